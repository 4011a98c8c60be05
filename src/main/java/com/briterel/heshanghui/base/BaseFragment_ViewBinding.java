/*
 * ButterKnife binding for BaseFragment's title bar. The constructor finds the title text, back
 * button and bar container in the fragment's view, fails if any is missing or of the wrong type,
 * and routes back-button clicks to onBackClick. unbind clears those fields and the listener and
 * may run only once per binding.
 */
package com.briterel.heshanghui.base;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  private View titlebarImgBackView;

  public BaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'mTvTitle'", TextView.class);
    // The description string goes into the error message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.titlebar_img_back, "field 'mImgBack' and method 'onBackClick'");
    target.mImgBack = Utils.castView(view, R.id.titlebar_img_back, "field 'mImgBack'", ImageView.class);
    titlebarImgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mRlTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgBack = null;
    target.mRlTitleBar = null;

    // Removing the listener drops the anonymous listener's reference to target.
    titlebarImgBackView.setOnClickListener(null);
    titlebarImgBackView = null;
  }
}
