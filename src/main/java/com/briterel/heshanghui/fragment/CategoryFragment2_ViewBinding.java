/*
 * Connects a CategoryFragment2's view fields to views found by id in an inflated layout, and
 * clears those fields again on unbind. The constructor lets the base binding run first. Unbind
 * runs the base cleanup before setting each field it bound to null, so the fragment keeps no stale
 * view references once its views are gone.
 */
package com.briterel.heshanghui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class CategoryFragment2_ViewBinding<T extends CategoryFragment2> extends BaseFragment_ViewBinding<T> {
    public CategoryFragment2_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into that error message.
        target.mallTypeparent = Utils.findRequiredViewAsType(source, R.id.mall_typeparent, "field 'mallTypeparent'", VerticalTabLayout.class);
        target.scrollViewCategroy = Utils.findRequiredViewAsType(source, R.id.scrollView_categroy, "field 'scrollViewCategroy'", NestedScrollView.class);
        target.mallTyplechildren = Utils.findRequiredViewAsType(source, R.id.mall_typlechildren, "field 'mallTyplechildren'", RecyclerView.class);
        target.tjRecycler = Utils.findRequiredViewAsType(source, R.id.tj_recycler, "field 'tjRecycler'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.img_adv = Utils.findRequiredViewAsType(source, R.id.img_adv, "field 'img_adv'", ImageView.class);
        target.fragmentMallMain = Utils.findRequiredViewAsType(source, R.id.fragment_mall_main, "field 'fragmentMallMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Held locally so the fields below can still be cleared after the base unbind runs.
        T target = this.target;

        super.unbind();

        target.mallTypeparent = null;
        target.scrollViewCategroy = null;
        target.mallTyplechildren = null;
        target.tjRecycler = null;
        target.smartRefresh = null;
        target.img_adv = null;
        target.fragmentMallMain = null;
    }
}
