/*
 * Binds the web view of DetailFragment's layout into its webView field after the base binding
 * runs, and nulls it again in unbind() after the base has unbound.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;

public class DetailFragment_ViewBinding<T extends DetailFragment> extends BaseFragment_ViewBinding<T> {
  public DetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
