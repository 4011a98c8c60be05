/*
 * Binds LeaseDetailActivity's views from a source view into its fields, and wires four clickable
 * views to the activity's single onViewClicked handler. The constructor looks up each view by id
 * and stores it on the target. For the clickable views, it also keeps the View in a private field
 * so unbind can later detach its listener. unbind reverses both steps: it nulls every target field
 * and clears each listener, so the views no longer point back at the activity.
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

public class LeaseDetailActivity_ViewBinding<T extends LeaseDetailActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Each of these four fields holds a view that got a click listener in the constructor, so unbind
   * can reach it again to detach that listener.
   */
  private View view2131231498;

  private View view2131231505;

  private View view2131231511;

  private View view2131231366;

  /**
   * Every lookup is required: if an id is missing from the layout, Utils throws, using the quoted
   * description to name the field, so the layout must contain all of these views.
   */
  public LeaseDetailActivity_ViewBinding(final T target, View source) {
    // super runs first, so the base binding's own views are bound before these lookups start.
    super(target, source);

    // view is reused as scratch for each clickable lookup, because those need the raw View both
    // for the cast into the field and for the listener.
    View view;
    target.orderPayee = Utils.findRequiredViewAsType(source, R.id.order_payee, "field 'orderPayee'", TextView.class);
    target.orderTel = Utils.findRequiredViewAsType(source, R.id.order_tel, "field 'orderTel'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderLlHaveAddress = Utils.findRequiredViewAsType(source, R.id.order_ll_haveAddress, "field 'orderLlHaveAddress'", LinearLayout.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderOrderTime = Utils.findRequiredViewAsType(source, R.id.order_order_time, "field 'orderOrderTime'", TextView.class);
    target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_payType, "field 'orderPayType'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.order_payTime, "field 'orderPayTime'", TextView.class);
    target.orderStartTime = Utils.findRequiredViewAsType(source, R.id.order_start_time, "field 'orderStartTime'", TextView.class);
    target.orderEndTime = Utils.findRequiredViewAsType(source, R.id.order_end_time, "field 'orderEndTime'", TextView.class);
    target.orderKuaidiType = Utils.findRequiredViewAsType(source, R.id.order_kuaidiType, "field 'orderKuaidiType'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    // The description names both the field and the method, so a missing view reports which of the
    // two bindings needed it.
    view = Utils.findRequiredView(source, R.id.order_look, "field 'orderLook' and method 'onViewClicked'");
    target.orderLook = Utils.castView(view, R.id.order_look, "field 'orderLook'", TextView.class);
    view2131231498 = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself after the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_return, "field 'orderReturn' and method 'onViewClicked'");
    target.orderReturn = Utils.castView(view, R.id.order_return, "field 'orderReturn'", TextView.class);
    view2131231505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderitemProImage = Utils.findRequiredViewAsType(source, R.id.orderitem_proImage, "field 'orderitemProImage'", ImageView.class);
    target.orderitemProName = Utils.findRequiredViewAsType(source, R.id.orderitem_proName, "field 'orderitemProName'", TextView.class);
    target.orderitemProMessage = Utils.findRequiredViewAsType(source, R.id.orderitem_proMessage, "field 'orderitemProMessage'", TextView.class);
    target.orderitemZj = Utils.findRequiredViewAsType(source, R.id.orderitem_zj, "field 'orderitemZj'", TextView.class);
    target.tvCurZj = Utils.findRequiredViewAsType(source, R.id.tv_cur_zj, "field 'tvCurZj'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_video, "field 'orderVideo' and method 'onViewClicked'");
    target.orderVideo = Utils.castView(view, R.id.order_video, "field 'orderVideo'", TextView.class);
    view2131231511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDamage = Utils.findRequiredViewAsType(source, R.id.ll_damage, "field 'llDamage'", LinearLayout.class);
    target.tvDamage = Utils.findRequiredViewAsType(source, R.id.tv_damage, "field 'tvDamage'", TextView.class);
    target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    target.deviceState = Utils.findRequiredViewAsType(source, R.id.device_state, "field 'deviceState'", TextView.class);
    target.llDeviceID = Utils.findRequiredViewAsType(source, R.id.ll_deviceID, "field 'llDeviceID'", LinearLayout.class);
    target.llPayMd = Utils.findRequiredViewAsType(source, R.id.ll_payMd, "field 'llPayMd'", LinearLayout.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.llKuaidiType = Utils.findRequiredViewAsType(source, R.id.ll_kuaidiType, "field 'llKuaidiType'", LinearLayout.class);
    target.llStartEnd = Utils.findRequiredViewAsType(source, R.id.ll_start_end, "field 'llStartEnd'", LinearLayout.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.order_pay, "field 'orderPay'", TextView.class);
    target.warnInfo = Utils.findRequiredViewAsType(source, R.id.warnInfo, "field 'warnInfo'", TextView.class);
    // ll_kefu is bound only for its click and has no target field, so view2131231366 is the sole
    // reference unbind has for clearing its listener.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), so the nulling below does not rely on
    // this.target once the base cleanup has run.
    T target = this.target;
    super.unbind();

    // After this block the activity holds no view references, and any activity code that touches
    // these fields after unbind will see null.
    target.orderPayee = null;
    target.orderTel = null;
    target.orderAddress = null;
    target.orderLlHaveAddress = null;
    target.orderId = null;
    target.orderOrderTime = null;
    target.orderPayType = null;
    target.orderPayTime = null;
    target.orderStartTime = null;
    target.orderEndTime = null;
    target.orderKuaidiType = null;
    target.orderState = null;
    target.orderLook = null;
    target.orderReturn = null;
    target.orderitemProImage = null;
    target.orderitemProName = null;
    target.orderitemProMessage = null;
    target.orderitemZj = null;
    target.tvCurZj = null;
    target.tvDevice = null;
    target.tvRemark = null;
    target.llAll = null;
    target.orderVideo = null;
    target.llDamage = null;
    target.tvDamage = null;
    target.llDeposit = null;
    target.tvDeposit = null;
    target.llDevice = null;
    target.deviceState = null;
    target.llDeviceID = null;
    target.llPayMd = null;
    target.llPayTime = null;
    target.llStartTime = null;
    target.llEndTime = null;
    target.llKuaidiType = null;
    target.llStartEnd = null;
    target.orderPay = null;
    target.warnInfo = null;

    // Listeners are cleared as well as the fields, because each anonymous listener captures target
    // and would keep the activity reachable from its view.
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231511.setOnClickListener(null);
    view2131231511 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
  }
}
