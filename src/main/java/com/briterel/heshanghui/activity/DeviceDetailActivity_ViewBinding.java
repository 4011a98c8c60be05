/*
 * Connects DeviceDetailActivity's fields to the views in its layout using ButterKnife helpers. The
 * constructor first lets the base binding handle its own views. It then looks up each of the
 * seventeen views by id, casts each to the field's type and assigns it to the activity. Fourteen
 * of these views also get a debouncing click listener that forwards to onViewClicked, and each of
 * those views is kept in its own field so unbind can detach it later. unbind reverses this,
 * clearing the activity's fields and then removing and dropping each stored listener view.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

/**
 * Generic over the activity type so that a subclass of DeviceDetailActivity can reuse the same
 * binding.
 */
public class DeviceDetailActivity_ViewBinding<T extends DeviceDetailActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Each view field like this one holds a view that received a click listener, so that unbind can
   * remove the listener. Views bound without a listener have no such field.
   */
  private View view2131230957;

  private View view2131231264;

  private View view2131231247;

  private View view2131230945;

  private View view2131230946;

  private View view2131230943;

  private View view2131230944;

  private View view2131231261;

  private View view2131231268;

  private View view2131231555;

  private View view2131231255;

  private View view2131231260;

  private View view2131231262;

  private View view2131231257;

  public DeviceDetailActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its views are bound before this activity's fields.
    super(target, source);

    View view;
    // findRequiredViewAsType looks the id up in source and casts it in one step; the quoted
    // description is used in the failure message if the view is missing or of the wrong type.
    // deviceTitle and deviceId use this form because they get no listener.
    target.deviceTitle = Utils.findRequiredViewAsType(source, R.id.device_title, "field 'deviceTitle'", TextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    // The lookup and the cast are split here because the same view object is both assigned to the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.device_status, "field 'deviceStatus' and method 'onViewClicked'");
    target.deviceStatus = Utils.castView(view, R.id.device_status, "field 'deviceStatus'", TextView.class);
    view2131230957 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick. Every
    // listener in this constructor forwards the clicked view to the same onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lease_status, "field 'leaseStatus' and method 'onViewClicked'");
    target.leaseStatus = Utils.castView(view, R.id.lease_status, "field 'leaseStatus'", TextView.class);
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaishi_icon, "field 'kaishiIcon' and method 'onViewClicked'");
    target.kaishiIcon = Utils.castView(view, R.id.kaishi_icon, "field 'kaishiIcon'", ImageView.class);
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_kaishi, "field 'desKaishi' and method 'onViewClicked'");
    target.desKaishi = Utils.castView(view, R.id.des_kaishi, "field 'desKaishi'", TextView.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_kaishishijian, "field 'desKaishishijian' and method 'onViewClicked'");
    target.desKaishishijian = Utils.castView(view, R.id.des_kaishishijian, "field 'desKaishishijian'", TextView.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jieshuIcon is bound without a click listener, so it has no stored view field and unbind only
    // nulls the activity field.
    target.jieshuIcon = Utils.findRequiredViewAsType(source, R.id.jieshu_icon, "field 'jieshuIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.des_jieshu, "field 'desJieshu' and method 'onViewClicked'");
    target.desJieshu = Utils.castView(view, R.id.des_jieshu, "field 'desJieshu'", TextView.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_jieshushijian, "field 'desJieshushijian' and method 'onViewClicked'");
    target.desJieshushijian = Utils.castView(view, R.id.des_jieshushijian, "field 'desJieshushijian'", TextView.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lease_rent, "field 'leaseRent' and method 'onViewClicked'");
    target.leaseRent = Utils.castView(view, R.id.lease_rent, "field 'leaseRent'", TextView.class);
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lease_way, "field 'leaseWay' and method 'onViewClicked'");
    target.leaseWay = Utils.castView(view, R.id.lease_way, "field 'leaseWay'", TextView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_fee, "field 'packageFee' and method 'onViewClicked'");
    target.packageFee = Utils.castView(view, R.id.package_fee, "field 'packageFee'", TextView.class);
    view2131231555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lease_deposit, "field 'leaseDeposit' and method 'onViewClicked'");
    target.leaseDeposit = Utils.castView(view, R.id.lease_deposit, "field 'leaseDeposit'", TextView.class);
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Of all the forwarded views, only this one, lease_return and lease_kefu match a case in
    // onViewClicked; clicks on the other views reach its default branch.
    view = Utils.findRequiredView(source, R.id.lease_renewal, "field 'leaseRenewal' and method 'onViewClicked'");
    target.leaseRenewal = Utils.castView(view, R.id.lease_renewal, "field 'leaseRenewal'", LinearLayout.class);
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lease_return, "field 'leaseReturn' and method 'onViewClicked'");
    target.leaseReturn = Utils.castView(view, R.id.lease_return, "field 'leaseReturn'", LinearLayout.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lease_kefu, "field 'leaseKefu' and method 'onViewClicked'");
    target.leaseKefu = Utils.castView(view, R.id.lease_kefu, "field 'leaseKefu'", LinearLayout.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() so the clearing below still has it,
    // whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // After this block every bound view field on the activity is null. Any code that later writes
    // to them, such as a network callback filling in text, would hit null.
    target.deviceTitle = null;
    target.deviceId = null;
    target.deviceStatus = null;
    target.leaseStatus = null;
    target.kaishiIcon = null;
    target.desKaishi = null;
    target.desKaishishijian = null;
    target.jieshuIcon = null;
    target.desJieshu = null;
    target.desJieshushijian = null;
    target.leaseRent = null;
    target.leaseWay = null;
    target.packageFee = null;
    target.leaseDeposit = null;
    target.leaseRenewal = null;
    target.leaseReturn = null;
    target.leaseKefu = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity. Because these fields are then null, calling unbind a second time would fail at
    // this line.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231555.setOnClickListener(null);
    view2131231555 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
  }
}
