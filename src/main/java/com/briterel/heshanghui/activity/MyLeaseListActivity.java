/*
 * Shows a titled screen with four tabs over a pager, where each page is a MyLeaseFragment created
 * with its tab index. It opens on the page named by the caller's "page" extra. initView fills the
 * tab strip and the fragment list in one loop, hands the list to a FragmentPagerAdapter, then
 * links the tabs to the pager. The title array, the tab order and the fragment order must
 * therefore stay aligned by index.
 */
package com.briterel.heshanghui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.fragment.MyLeaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的租赁
 */

public class MyLeaseListActivity extends BaseTitleActivity {
    TabLayout leaseTab;
    ViewPager leaseViewPager;
    /**
     * Each label's index is also the number passed to MyLeaseFragment.newInstance, so reordering
     * the labels changes which argument each label is paired with.
     */
    private String[] leaseTitle = new String[]{"全部", "待发货", "租赁中", "已完成"};
    List<MyLeaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        mTvTitle.setText("租赁列表");
        for (int i = 0; i < leaseTitle.length; i++) {
            leaseTab.addTab(leaseTab.newTab().setText(leaseTitle[i]));
            fragmentList.add(MyLeaseFragment.newInstance(i));
        }
        // The limit equals the page count, so all four fragments stay alive and switching tabs
        // does not rebuild them.
        leaseViewPager.setOffscreenPageLimit(fragmentList.size());
        leaseViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return leaseTitle[position];
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which replaces the
        // tabs added in the loop. That is why getPageTitle must return the same labels.
        leaseTab.setupWithViewPager(leaseViewPager);
        // With no "page" extra the first tab (0) is shown; a value of 2, for example, opens the
        // third tab, "租赁中".
        leaseViewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_lease_list;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // The screen is finished after the base back handling runs.
        finish();
    }
}
