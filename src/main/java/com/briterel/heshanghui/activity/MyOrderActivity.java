/*
 * Shows the order list as six tabs over a pager, where each page is an OrderFragment built from a
 * type code string. It opens on the page given by the "page" extra. One loop adds both the tabs
 * and the fragments, so the tab, title and fragment positions line up and the adapter serves all
 * three by index.
 */
package com.briterel.heshanghui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseTitleActivity {
    TabLayout myorderTabs;
    ViewPager myorderViewPager;

    /**
     * The labels fix the tab count; each index also decides the code string passed to that tab's
     * fragment below.
     */
    public String[] orderTypes = {"全部", "待付款", "待发货", "待收货", "待评价", "售后"};
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        mTvTitle.setText("我的订单");
        for (int i = 0; i < orderTypes.length; i++) {
            myorderTabs.addTab(myorderTabs.newTab().setText(orderTypes[i]));
            // The first tab ("全部") passes code "5". Every later tab passes its index minus one, so
            // tab 1 gets "0", tab 2 gets "1", and so on up to tab 5, which gets "4".
            if (i == 0) {
                fragments.add(OrderFragment.newInstance("5"));
            } else {
                fragments.add(OrderFragment.newInstance((i - 1) + ""));
            }
        }
        // With the limit equal to the six pages, none of the fragments is destroyed when the user
        // swipes between tabs.
        myorderViewPager.setOffscreenPageLimit(fragments.size());
        myorderViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return orderTypes[position];
            }
        });
        // Replaces the tabs added in the loop with tabs taken from getPageTitle, which returns the
        // same labels.
        myorderTabs.setupWithViewPager(myorderViewPager);
        // A missing extra defaults to 0, the "全部" tab; 3 would open "待收货".
        myorderViewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
