/*
 * Wires the order-detail screen's views into an OrderDetailActivity. The constructor looks up each
 * view by its resource id under source, casts it to the declared widget type and stores it in the
 * activity's field. For seven of the views it also installs a debounced click listener that passes
 * the clicked view to the one shared onViewClicked(View) handler. Those seven views are also kept
 * in this object's own fields, so that unbind, run after the constructor, can clear every activity
 * field and then detach each listener.
 */
package com.briterel.heshanghui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

/**
 * The base constructor runs first; the type parameter lets any subclass of OrderDetailActivity
 * reuse these same field assignments.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Each of these holds a view that got a click listener in the constructor; unbind uses them to
   * remove the listeners and then nulls them.
   */
  private View haveAddressClickView;
  private View kefuClickView;
  private View lookClickView;
  private View returnClickView;
  private View cancelClickView;
  private View payClickView;
  private View acceptClickView;

  /**
   * Every lookup is required: if the layout under source lacks one of these ids, or the view there
   * is of another type, Butter Knife throws with the quoted field description. The layout and
   * these ids must therefore change together.
   */
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.orderPayee = Utils.findRequiredViewAsType(source, R.id.order_payee, "field 'orderPayee'", TextView.class);
    target.paytitle = Utils.findRequiredViewAsType(source, R.id.paytitle, "field 'paytitle'", TextView.class);
    target.detail_scroll = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'detail_scroll'", NestedScrollView.class);
    target.orderTel = Utils.findRequiredViewAsType(source, R.id.order_tel, "field 'orderTel'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    // One scratch variable is reused for every clickable view; after each block, what matters is
    // the copy saved in the matching ...ClickView field.
    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is needed again to register the listener.
    view = Utils.findRequiredView(source, R.id.order_ll_haveAddress, "field 'orderLlHaveAddress' and method 'onViewClicked'");
    target.orderLlHaveAddress = Utils.castView(view, R.id.order_ll_haveAddress, "field 'orderLlHaveAddress'", LinearLayout.class);
    // Saved so unbind can detach this listener later.
    haveAddressClickView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap reaches onViewClicked
    // once. The clicked view is passed on so the shared handler can tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeLlName = Utils.findRequiredViewAsType(source, R.id.store_ll_name, "field 'storeLlName'", LinearLayout.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", LinearLayout.class);
    target.orderFreight = Utils.findRequiredViewAsType(source, R.id.order_freight, "field 'orderFreight'", TextView.class);
    target.orderJifenDiKou = Utils.findRequiredViewAsType(source, R.id.order_jifenDiKou, "field 'orderJifenDiKou'", TextView.class);
    target.orderShiPay = Utils.findRequiredViewAsType(source, R.id.order_shiPay, "field 'orderShiPay'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderOrderTime = Utils.findRequiredViewAsType(source, R.id.order_order_time, "field 'orderOrderTime'", TextView.class);
    target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_payType, "field 'orderPayType'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.order_payTime, "field 'orderPayTime'", TextView.class);
    target.orderKuaidiType = Utils.findRequiredViewAsType(source, R.id.order_kuaidiType, "field 'orderKuaidiType'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_ll_kefu, "field 'orderLlKefu' and method 'onViewClicked'");
    target.orderLlKefu = Utils.castView(view, R.id.order_ll_kefu, "field 'orderLlKefu'", LinearLayout.class);
    kefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyLlInfo = Utils.findRequiredViewAsType(source, R.id.money_ll_info, "field 'moneyLlInfo'", LinearLayout.class);
    target.postLlMoney = Utils.findRequiredViewAsType(source, R.id.post_ll_money, "field 'postLlMoney'", LinearLayout.class);
    target.jfLlMoney = Utils.findRequiredViewAsType(source, R.id.jf_ll_money, "field 'jfLlMoney'", LinearLayout.class);
    target.couponLlMoney = Utils.findRequiredViewAsType(source, R.id.coupon_ll_money, "field 'couponLlMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_look, "field 'orderLook' and method 'onViewClicked'");
    target.orderLook = Utils.castView(view, R.id.order_look, "field 'orderLook'", TextView.class);
    lookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView itself is stored; nothing here sets its adapter or layout manager.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.orderCouponDiKou = Utils.findRequiredViewAsType(source, R.id.order_CouponDiKou, "field 'orderCouponDiKou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_return, "field 'orderReturn' and method 'onViewClicked'");
    target.orderReturn = Utils.castView(view, R.id.order_return, "field 'orderReturn'", TextView.class);
    returnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnState = Utils.findRequiredViewAsType(source, R.id.return_state, "field 'returnState'", TextView.class);
    // The field names differ from the orderitem_ ids, so renaming either side means editing the
    // id, the field and the quoted description together.
    view = Utils.findRequiredView(source, R.id.orderitem_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.orderitem_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderitem_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.orderitem_pay, "field 'tvPay'", TextView.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderitem_accept, "field 'tvAccept' and method 'onViewClicked'");
    target.tvAccept = Utils.castView(view, R.id.orderitem_accept, "field 'tvAccept'", TextView.class);
    acceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKuaidiType = Utils.findRequiredViewAsType(source, R.id.ll_kuaidiType, "field 'llKuaidiType'", LinearLayout.class);
    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.item_tv_storename, "field 'tvStorename'", TextView.class);
    target.imgStorelogo = Utils.findRequiredViewAsType(source, R.id.item_img_storelogo, "field 'imgStorelogo'", ImageView.class);
  }

  /**
   * Expects to run once, after the constructor, because it calls methods on the saved click views
   * before nulling them.
   */
  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the clears below still reach the activity,
    // whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // After these clears, any later use of these fields inside the activity sees null.
    target.orderPayee = null;
    target.paytitle = null;
    target.detail_scroll = null;
    target.orderTel = null;
    target.orderAddress = null;
    target.orderLlHaveAddress = null;
    target.storeLlName = null;
    target.driver = null;
    target.orderFreight = null;
    target.orderJifenDiKou = null;
    target.orderShiPay = null;
    target.orderId = null;
    target.orderOrderTime = null;
    target.orderPayType = null;
    target.orderPayTime = null;
    target.orderKuaidiType = null;
    target.orderState = null;
    target.orderLlKefu = null;
    target.moneyLlInfo = null;
    target.postLlMoney = null;
    target.jfLlMoney = null;
    target.couponLlMoney = null;
    target.orderLook = null;
    target.recycler = null;
    target.orderCouponDiKou = null;
    target.orderReturn = null;
    target.returnState = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvAccept = null;
    target.llKuaidiType = null;
    target.tvStorename = null;
    target.imgStorelogo = null;

    // Removing each listener cuts the link from the view to the anonymous listener that holds the
    // target, and then the reference is dropped.
    haveAddressClickView.setOnClickListener(null);
    haveAddressClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
    lookClickView.setOnClickListener(null);
    lookClickView = null;
    returnClickView.setOnClickListener(null);
    returnClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
  }
}
