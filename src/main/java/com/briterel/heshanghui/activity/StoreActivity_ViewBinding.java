/*
 * Connects the store home screen's views to fields of a StoreActivity and sends clicks on five of
 * them to its single onViewClicked handler. The constructor finds each view by id in the source
 * tree, casts it to the field's widget type and stores it on the target. The five clickable views
 * are also kept in private fields so that unbind can detach their listeners. unbind nulls every
 * target field, removes those listeners and then clears the target, so a second call finds target
 * null and throws.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.view.StarView;

/**
 * 文件描述：店铺首页
 */

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the four View fields after it hold the clickable views, so unbind can remove
   * the listeners installed on them.
   */
  private View view2131231922;

  private View view2131231913;

  private View view2131231923;

  private View view2131231920;

  private View view2131231914;

  /**
   * target is final because the anonymous listeners capture it; every id looked up in source must
   * exist, or the lookup fails and reports the description string.
   */
  public StoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = Utils.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    view2131231922 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap calls onViewClicked once; passing p0 lets the handler tell by id which view
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_focus, "field 'storeFocus' and method 'onViewClicked'");
    target.storeFocus = Utils.castView(view, R.id.store_focus, "field 'storeFocus'", TextView.class);
    view2131231913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_tohome, "field 'storeTohome' and method 'onViewClicked'");
    target.storeTohome = Utils.castView(view, R.id.store_tohome, "field 'storeTohome'", TextView.class);
    view2131231923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to radioGroup the views are only bound, with no listener, so unbind only has to
    // null them.
    target.storeFans = Utils.findRequiredViewAsType(source, R.id.store_fans, "field 'storeFans'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    target.fragmentView = Utils.findRequiredViewAsType(source, R.id.fragmentView, "field 'fragmentView'", RelativeLayout.class);
    target.rbtnStoreHome = Utils.findRequiredViewAsType(source, R.id.rbtn_store_home, "field 'rbtnStoreHome'", RadioButton.class);
    target.rbtnStoreAll = Utils.findRequiredViewAsType(source, R.id.rbtn_store_all, "field 'rbtnStoreAll'", RadioButton.class);
    target.rbtnStoreCategory = Utils.findRequiredViewAsType(source, R.id.rbtn_store_category, "field 'rbtnStoreCategory'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.store_ll_info, "field 'storeLlInfo' and method 'onViewClicked'");
    target.storeLlInfo = Utils.castView(view, R.id.store_ll_info, "field 'storeLlInfo'", LinearLayout.class);
    view2131231920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_img_close, "field 'storeImgClose' and method 'onViewClicked'");
    target.storeImgClose = Utils.castView(view, R.id.store_img_close, "field 'storeImgClose'", ImageView.class);
    view2131231914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // starView and rbtnStoreCall are bound without a click listener here, so no listener cleanup
    // is needed for them.
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view_store, "field 'starView'", StarView.class);
    target.rbtnStoreCall = Utils.findRequiredViewAsType(source, R.id.rbtn_store_call, "field 'rbtnStoreCall'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local and checking it for null makes a second unbind fail at once
    // instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeName = null;
    target.storeFocus = null;
    target.storeTohome = null;
    target.storeFans = null;
    target.head = null;
    target.fragmentView = null;
    target.rbtnStoreHome = null;
    target.rbtnStoreAll = null;
    target.rbtnStoreCategory = null;
    target.radioGroup = null;
    target.storeLlInfo = null;
    target.storeImgClose = null;
    target.starView = null;
    target.rbtnStoreCall = null;

    // Each listener is removed before its view reference is dropped, which breaks the link from
    // the view back to the activity through the anonymous listener.
    view2131231922.setOnClickListener(null);
    view2131231922 = null;
    view2131231913.setOnClickListener(null);
    view2131231913 = null;
    view2131231923.setOnClickListener(null);
    view2131231923 = null;
    view2131231920.setOnClickListener(null);
    view2131231920 = null;
    view2131231914.setOnClickListener(null);
    view2131231914 = null;
    // Clearing target last is what arms the null check at the top of unbind.
    this.target = null;
  }
}
