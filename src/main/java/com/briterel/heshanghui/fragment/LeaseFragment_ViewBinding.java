/*
 * Looks up five views by id under a root view, stores them in a LeaseFragment's fields, and later
 * sets those fields to null so the fragment stops holding them; build one instance per view
 * hierarchy and call unbind once.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;

public class LeaseFragment_ViewBinding<T extends LeaseFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup must find a view of the stated class, or Utils throws and the constructor stops
   * part-way, leaving the later fields unset.
   */
  public LeaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.tvLeasePrice = Utils.findRequiredViewAsType(source, R.id.tv_lease_pirce, "field 'tvLeasePrice'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImg = null;
    target.productTitle = null;
    target.productPrice = null;
    target.tvLeasePrice = null;
    target.webView = null;

    this.target = null;
  }
}
