/*
 * Binds the cart screen's views to a ShopCartFragment, in addition to the base binding: the buy
 * and select-all buttons, the totals, the product list, the empty and suggestion views and the
 * refresh layout. The two buttons forward their clicks to the fragment's onViewClicked. unbind
 * clears the same fields and detaches both listeners.
 */
package com.briterel.heshanghui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Held so unbind can remove the buy and select-all listeners.
   */
  private View view2131231833;

  private View view2131231838;

  public ShopCartFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each button is fetched untyped, cast to TextView for the field, and wired to one shared
    // handler that receives the clicked view.
    view = Utils.findRequiredView(source, R.id.shopcart_buy, "field 'shopcartBuy' and method 'onViewClicked'");
    target.shopcartBuy = Utils.castView(view, R.id.shopcart_buy, "field 'shopcartBuy'", TextView.class);
    view2131231833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopcartMoney = Utils.findRequiredViewAsType(source, R.id.shopcart_money, "field 'shopcartMoney'", TextView.class);
    target.shopcartLlmoney = Utils.findRequiredViewAsType(source, R.id.shopcart_llmoney, "field 'shopcartLlmoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopcart_selectAll, "field 'shopcartSelectAll' and method 'onViewClicked'");
    target.shopcartSelectAll = Utils.castView(view, R.id.shopcart_selectAll, "field 'shopcartSelectAll'", TextView.class);
    view2131231838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopcartBottomview = Utils.findRequiredViewAsType(source, R.id.shopcart_bottomview, "field 'shopcartBottomview'", RelativeLayout.class);
    target.shopcartProductlist = Utils.findRequiredViewAsType(source, R.id.shopcart_productlist, "field 'shopcartProductlist'", LD_EmptyRecycleView.class);
    target.shopcartLikeview = Utils.findRequiredViewAsType(source, R.id.shopcart_likeview, "field 'shopcartLikeview'", LinearLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    target.shocartSuggestView = Utils.findRequiredViewAsType(source, R.id.shocartSuggestView, "field 'shocartSuggestView'", NestedScrollView.class);
    target.recyclerSuggestion = Utils.findRequiredViewAsType(source, R.id.shocartsuggest_recycle, "field 'recyclerSuggestion'", RecyclerView.class);
    // In this layout the refresh container has the id smartRefresh, unlike the refreshLayout id
    // that the order screen binds.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() so the clearing below still reaches the fragment
    // even if the base drops its reference.
    T target = this.target;
    super.unbind();

    target.shopcartBuy = null;
    target.shopcartMoney = null;
    target.shopcartLlmoney = null;
    target.shopcartSelectAll = null;
    target.shopcartBottomview = null;
    target.shopcartProductlist = null;
    target.shopcartLikeview = null;
    target.emptyview = null;
    target.shocartSuggestView = null;
    target.recyclerSuggestion = null;
    target.refreshLayout = null;

    // Detaching the listeners releases the handlers, which capture the fragment, from the two
    // buttons.
    view2131231833.setOnClickListener(null);
    view2131231833 = null;
    view2131231838.setOnClickListener(null);
    view2131231838 = null;
  }
}
