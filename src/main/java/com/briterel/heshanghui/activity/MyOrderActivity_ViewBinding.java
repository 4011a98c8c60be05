/*
 * Binds the order screen's tab strip and pager into MyOrderActivity and clears both fields on
 * unbind.
 */
package com.briterel.heshanghui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

/**
 * 我的订单
 */
public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> extends BaseTitleActivity_ViewBinding<T> {

    public MyOrderActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Throws during construction if either id is absent or holds a view of a different class.
        target.myorderTabs = Utils.findRequiredViewAsType(source, R.id.myorder_tabs, "field 'myorderTabs'", TabLayout.class);
        target.myorderViewPager = Utils.findRequiredViewAsType(source, R.id.myorder_viewPager, "field 'myorderViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the fields below can still be reached
        // afterwards.
        T target = this.target;
        super.unbind();

        target.myorderTabs = null;
        target.myorderViewPager = null;
    }
}
