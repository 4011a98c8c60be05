/*
 * Binds the tab strip and pager of the lease list screen into MyLeaseListActivity before its
 * initView can use them. It nulls both fields on unbind.
 */
package com.briterel.heshanghui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

/**
 * 我的租赁
 */
public class MyLeaseListActivity_ViewBinding<T extends MyLeaseListActivity> extends BaseTitleActivity_ViewBinding<T> {

    public MyLeaseListActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Required lookups: a missing id or a view of the wrong class makes construction throw.
        target.leaseTab = Utils.findRequiredViewAsType(source, R.id.lease_tab, "field 'leaseTab'", TabLayout.class);
        target.leaseViewPager = Utils.findRequiredViewAsType(source, R.id.lease_viewPager, "field 'leaseViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the two fields can still be cleared through this local.
        T target = this.target;
        super.unbind();

        target.leaseTab = null;
        target.leaseViewPager = null;
    }
}
