/*
 * Connects LLBLeaseDetailActivity's view fields to the inflated layout by id, and forwards clicks
 * on the customer-service icon and the lease button to its onViewClicked. Every lookup uses the
 * required form, so a layout without one of these ids fails during construction instead of leaving
 * a null field. unbind reverses this work: it clears the fields and removes both click listeners
 * through the kept view references.
 */
package com.briterel.heshanghui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LLBLeaseDetailActivity_ViewBinding<T extends LLBLeaseDetailActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View kefuView;
  private View leaseView;

  public LLBLeaseDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu' and method 'onViewClicked'");
    target.titlebarImgKefu = Utils.castView(view, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    kefuView = view;
    // Debounced listener that forwards to onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.tvLeasePrice = Utils.findRequiredViewAsType(source, R.id.tv_lease_pirce, "field 'tvLeasePrice'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_lease, "field 'tvLease' and method 'onViewClicked'");
    target.tvLease = Utils.castView(view, R.id.tv_lease, "field 'tvLease'", TextView.class);
    leaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productCommission = Utils.findRequiredViewAsType(source, R.id.product_commission, "field 'productCommission'", TextView.class);
    // The scroll view id comes from the com.gxz resource class rather than the app's own R.
    target.scrollView = Utils.findRequiredViewAsType(source, com.gxz.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llb_lease_ll = Utils.findRequiredViewAsType(source, R.id.llb_lease_ll, "field 'llb_lease_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind() runs, and the fields below are
    // cleared through that local.
    LLBLeaseDetailActivity target = this.target;
    super.unbind();

    target.productImg = null;
    target.titlebarImgKefu = null;
    target.productTitle = null;
    target.productPrice = null;
    target.tvLeasePrice = null;
    target.webView = null;
    target.tvLease = null;
    target.productCommission = null;
    target.scrollView = null;
    target.llb_lease_ll = null;

    kefuView.setOnClickListener(null);
    kefuView = null;
    leaseView.setOnClickListener(null);
    leaseView = null;
  }
}
