/*
 * Binds LLBOrderConfirmActivity's views from its layout with ButterKnife helpers and routes clicks
 * on six views to onViewClicked, which tells them apart by view id. The constructor fills the
 * activity's fields and attaches the listeners. unbind later nulls those fields and detaches every
 * listener, so the activity must not use these views after unbind runs.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LLBOrderConfirmActivity_ViewBinding<T extends LLBOrderConfirmActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. They are set
   * only in the constructor.
   */
  private View view2131689578;

  private View view2131689728;

  private View view2131690117;

  private View view2131689729;

  private View view2131690199;

  private View view2131690202;

  public LLBOrderConfirmActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A required lookup throws when the id is missing from the layout or the view has another
    // type, and the message names the field it was meant for.
    target.orderconfirmAddressContact = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressContact, "field 'orderconfirmAddressContact'", TextView.class);
    target.orderconfirmAddressPhone = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressPhone, "field 'orderconfirmAddressPhone'", TextView.class);
    target.orderconfirmAddressAddress = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressAddress, "field 'orderconfirmAddressAddress'", TextView.class);
    // Views with click handlers are looked up once and then cast, so the same View both fills the
    // activity field and receives the listener.
    view = Utils.findRequiredView(source, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress' and method 'onViewClicked'");
    target.orderconfirmLlAddress = Utils.castView(view, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress'", LinearLayout.class);
    view2131689578 = view;
    // The debouncing listener ignores a click that arrives while another click on a bound view is
    // still being handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cz_img = Utils.findRequiredViewAsType(source, R.id.cz_img, "field 'cz_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.orderconfirm_submit, "field 'orderconfirmSubmit' and method 'onViewClicked'");
    target.orderconfirmSubmit = Utils.castView(view, R.id.orderconfirm_submit, "field 'orderconfirmSubmit'", TextView.class);
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overMoney = Utils.findRequiredViewAsType(source, R.id.orderconfirm_money, "field 'overMoney'", TextView.class);
    target.orderconfirmProductlist = Utils.findRequiredViewAsType(source, R.id.orderconfirm_productlist, "field 'orderconfirmProductlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_lease_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_lease_time, "field 'tvTime'", TextView.class);
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyDetail = Utils.findRequiredViewAsType(source, R.id.money_detail, "field 'moneyDetail'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_lease_money, "field 'tvMoney'", TextView.class);
    target.orderconfirmRemark = Utils.findRequiredViewAsType(source, R.id.orderconfirm_remark, "field 'orderconfirmRemark'", EditText.class);
    // cz_ll_chk, lease_skip and cz_info have no field in the activity; only their views are kept
    // here so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.cz_ll_chk, "method 'onViewClicked'");
    view2131690117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lease_skip, "method 'onViewClicked'");
    view2131690199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cz_info, "method 'onViewClicked'");
    view2131690202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local first, so the fields below can still be cleared after
    // super.unbind runs.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to its views.
    target.orderconfirmAddressContact = null;
    target.orderconfirmAddressPhone = null;
    target.orderconfirmAddressAddress = null;
    target.orderconfirmLlAddress = null;
    target.cz_img = null;
    target.orderconfirmSubmit = null;
    target.overMoney = null;
    target.orderconfirmProductlist = null;
    target.tvTime = null;
    target.moneyDetail = null;
    target.tvMoney = null;
    target.orderconfirmRemark = null;

    // Each listener is removed before its field is nulled, since the field is the only handle to
    // the view here.
    view2131689578.setOnClickListener(null);
    view2131689578 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131690117.setOnClickListener(null);
    view2131690117 = null;
    view2131690199.setOnClickListener(null);
    view2131690199 = null;
    view2131690202.setOnClickListener(null);
    view2131690202 = null;
  }
}
