/*
 * Binds the eight views of the order list screen to fields of an OrderFragment, in addition to
 * what the base binding sets up, and nulls them again on unbind.
 */
package com.briterel.heshanghui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding<T extends OrderFragment> extends BaseFragment_ViewBinding<T> {
  public OrderFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with the quoted field description if the id is missing from source or the
    // view is not of the given class, so the layout and the fragment's fields have to stay in
    // step.
    target.orderlistList = Utils.findRequiredViewAsType(source, R.id.orderlist_list, "field 'orderlistList'", LD_EmptyRecycleView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.likeview = Utils.findRequiredViewAsType(source, R.id.likeview, "field 'likeview'", LinearLayout.class);
    target.shocartSuggestView = Utils.findRequiredViewAsType(source, R.id.shocartSuggestView, "field 'shocartSuggestView'", NestedScrollView.class);
    target.recyclerSuggestion = Utils.findRequiredViewAsType(source, R.id.shocartsuggest_recycle, "field 'recyclerSuggestion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the fields below can still be cleared even if the
    // base drops its own reference.
    T target = this.target;
    super.unbind();

    target.orderlistList = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.refreshLayout = null;
    target.likeview = null;
    target.shocartSuggestView = null;
    target.recyclerSuggestion = null;
  }
}
