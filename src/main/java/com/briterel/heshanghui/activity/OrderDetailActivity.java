/*
 * Shows one shop order, fetched by the id in the "orderID" extra, and offers the actions its
 * status allows. requestData runs on every resume and stores the reply in order, and showOrder
 * then maps it onto the views. Until the first reply arrives, order is null and most clicks do
 * nothing. Cancel and confirm-receipt go through the static orderAction, which asks for
 * confirmation, posts the order id and then runs refresh to reload. Paying goes through the static
 * pay into PayActivity, and after-sales goes through applyReturn into SelectProductListActivity.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderModel;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城：订单详情。每次回到本页都重新加载（支付、售后后状态会变）；待付款可取消、去支付，待收货可确认收货，
 * 已付款未售后可申请售后，已发货可查看物流。
 */
public class OrderDetailActivity extends BaseTitleActivity {
    TextView orderPayee;
    TextView paytitle;
    NestedScrollView detail_scroll;
    TextView orderTel;
    TextView orderAddress;
    LinearLayout orderLlHaveAddress;
    LinearLayout storeLlName;
    LinearLayout driver;
    TextView orderFreight;
    TextView orderJifenDiKou;
    TextView orderShiPay;
    TextView orderId;
    TextView orderOrderTime;
    TextView orderPayType;
    TextView orderPayTime;
    TextView orderKuaidiType;
    TextView orderState;
    LinearLayout orderLlKefu;
    LinearLayout moneyLlInfo;
    LinearLayout postLlMoney;
    LinearLayout jfLlMoney;
    LinearLayout couponLlMoney;
    TextView orderLook;
    RecyclerView recycler;
    TextView orderCouponDiKou;
    TextView orderReturn;
    TextView returnState;
    TextView tvCancel;
    TextView tvPay;
    TextView tvAccept;
    LinearLayout llKuaidiType;
    TextView tvStorename;
    ImageView imgStorelogo;

    /**
     * The last order from the server: null until the first successful request, and replaced whole
     * on each reload.
     */
    private OrderModel order;

    /**
     * The id travels as a String extra under "orderID", the same key requestData reads back.
     */
    public static void startToMe(Context context, String orderID) {
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderID", orderID));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("订单详情");
        // Item rows stack vertically; the adapter itself is set anew in showOrder on every load.
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * A loading dialog covers the request and is dismissed at the top of each of the three
     * callbacks.
     */
    private void requestData() {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderID", getIntent().getStringExtra("orderID"));
        new NewNetRequest<OrderModel>().queryModel(NEWURLAPI.ORDERDETAIL, OrderModel.class, map, new NewNetRequest.OnQueryModelListener<OrderModel>() {
            @Override
            public void success(OrderModel result) {
                dialogDismiss();
                // The reply can arrive after the page is destroyed; returning here keeps showOrder
                // from touching dead views, and the dialog has already been dismissed.
                if (isDestroy) return;
                order = result;
                showOrder();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // A login reply shows the server message and sends the user to log in; order keeps
                // its previous value.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Called only after order is set. Money uses two decimals, so a freight of 8.5 shows as ￥8.50,
     * and discount rows carry a leading minus.
     */
    private void showOrder() {
        orderState.setText(order._orderstatusvalue);
        // Without an address, the three address texts keep whatever they showed before.
        if (order.Address != null) {
            orderPayee.setText(order.Address._contact);
            orderTel.setText(order.Address._mobile);
            // The four address parts are joined with no separator between them.
            orderAddress.setText(order.Address._province_name + order.Address._city_name + order.Address._area_name + order.Address._adrdetail);
        }
        storeLlName.setVisibility(TextUtils.isEmpty(order._businessname) ? View.GONE : View.VISIBLE);
        tvStorename.setText(order._businessname);
        GlideImageLoader.getInstance().displayImage(this, order._businesslogo, imgStorelogo, true, 1);
        recycler.setAdapter(itemAdapter(this, order.OrderDetail));
        returnState.setVisibility(TextUtils.isEmpty(order._returnstatusvalue) ? View.GONE : View.VISIBLE);
        returnState.setText(order._returnstatusvalue);
        orderFreight.setText(String.format("￥%.2f", order._expressamount));
        // The points and coupon rows appear only for amounts above zero; a zero or negative amount
        // hides the row, but its text is still set.
        jfLlMoney.setVisibility(order._scoreamount > 0 ? View.VISIBLE : View.GONE);
        orderJifenDiKou.setText(String.format("-￥%.2f", order._scoreamount));
        couponLlMoney.setVisibility(order._couponamount > 0 ? View.VISIBLE : View.GONE);
        orderCouponDiKou.setText(String.format("-￥%.2f", order._couponamount));
        // Status 0 labels the total as still to pay; every other status labels it as paid.
        paytitle.setText(order._orderstatus == 0 ? "需付款" : "实付款");
        orderShiPay.setText(String.format("￥%.2f", order._payamount));
        orderId.setText(order._orderno);
        orderOrderTime.setText(order._createdatevalue);
        orderPayType.setText(order._paytypevalue);
        orderPayTime.setText(order._paydatevalue);
        llKuaidiType.setVisibility(TextUtils.isEmpty(order._expressname) ? View.GONE : View.VISIBLE);
        orderKuaidiType.setText(order._expressname);
        // Buttons follow the status number: 0 shows cancel and pay, 2 shows confirm receipt, and 1
        // to 3 inclusive show after-sales. So status 0 never shows after-sales, and status 4 shows
        // none of these buttons.
        tvCancel.setVisibility(order._orderstatus == 0 ? View.VISIBLE : View.GONE);
        tvPay.setVisibility(order._orderstatus == 0 ? View.VISIBLE : View.GONE);
        tvAccept.setVisibility(order._orderstatus == 2 ? View.VISIBLE : View.GONE);
        // The tracking link depends only on whether a waybill number exists, not on the status.
        orderLook.setVisibility(TextUtils.isEmpty(order._expressno) ? View.GONE : View.VISIBLE);
        orderReturn.setVisibility(order._orderstatus >= 1 && order._orderstatus <= 3 ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        // Clicks before the first load are ignored, since most branches read order.
        if (order == null) return;
        switch (view.getId()) {
            case R.id.order_ll_kefu:
                LiuliangBaoKeFuActivity.openKefu(this, 1);
                break;
            case R.id.order_look:
                LD_DialogUtil.showDialog(this, "物流信息", "快递公司：" + order._expressname + "\n运单号：" + order._expressno, "确定", null);
                break;
            case R.id.order_return:
                applyReturn();
                break;
            case R.id.orderitem_cancel:
                // Both actions pass refresh, so a successful request reloads this page.
                orderAction(this, "确定取消该订单吗？", NEWURLAPI.ORDERCANCEL, order._orderid, refresh);
                break;
            case R.id.orderitem_accept:
                orderAction(this, "确认已收到商品吗？", NEWURLAPI.ORDERACCEPT, order._orderid, refresh);
                break;
            case R.id.orderitem_pay:
                pay(this, order);
                break;
        }
    }

    /**
     * Handed to orderAction as its done callback; the isDestroy check skips the reload when the
     * page closed while the request was in flight.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (!isDestroy) requestData();
        }
    };

    /**
     * 可退的商品（购买数减已退数大于 0）交给选择商品页，数量默认为全部可退数；未发货只能退款，选好后直接填申请，否则先选服务类型
     */
    private void applyReturn() {
        List<OrderDetailModel> list = new ArrayList<>();
        for (OrderDetailModel model : order.OrderDetail) {
            // Quantities arrive as strings and must parse as integers. Example: bought 3 and
            // returned 1 leaves 2, which becomes selectCount, and the item is offered; bought 2
            // and returned 2 leaves 0, and the item is skipped.
            int left = Integer.parseInt(model._qty) - Integer.parseInt(model._returnqty);
            if (left > 0) {
                // This writes selectCount onto the objects inside order.OrderDetail themselves.
                model.selectCount = left;
                list.add(model);
            }
        }
        if (list.isEmpty()) {
            displayMessage("没有可以售后的商品");
            return;
        }
        // Status 1 passes 2 as the service type; any other status passes 0.
        SelectProductListActivity.startToMe(this, list, order._orderid, order._orderstatus == 1 ? 2 : 0, order._expressamount);
    }

    /**
     * Static, so it can be built with any context. Each row shows the picture, name, sku name,
     * price with two decimals, and "x" followed by the quantity string.
     */
    public static CommonAdapter<OrderDetailModel> itemAdapter(final Context context, List<OrderDetailModel> list) {
        return new CommonAdapter<OrderDetailModel>(context, R.layout.recycleitem_orderitem, list) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel model, int position) {
                GlideImageLoader.getInstance().displayImage(context, model._productpic, holder.getView(R.id.orderitem_proImage), true, 3);
                holder.setText(R.id.orderitem_proName, model._productname);
                holder.setText(R.id.orderitem_proMessage, model._skuname);
                holder.setText(R.id.orderitem_proPrice, String.format("￥%.2f", model._price));
                holder.setText(R.id.orderitem_proCount, "x" + model._qty);
            }
        };
    }

    /**
     * 商城订单支付（PayActivity 的 isLease 为 false）
     */
    public static void pay(Context context, OrderModel order) {
        // Only the order id and the pay amount are filled in; PayActivity shows Amount as the
        // price.
        OrderSaveModel model = new OrderSaveModel();
        model.OrderID = order._orderid;
        model.Amount = order._payamount;
        PayActivity.startToMe(context, model, false);
    }

    /**
     * 取消订单、确认收货：确认后请求，成功后 done
     */
    public static void orderAction(final Context context, String msg, final String url, final String orderID, final Runnable done) {
        // Nothing is sent until the positive button is tapped.
        LD_DialogUtil.showDialog(context, "提示", msg, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                // The dialog is closed first; the request then runs with the order id as its only
                // parameter.
                di.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("OrderID", orderID);
                new NewNetRequest().upLoadData(url, map, new NewNetRequest.OnUploadListener() {
                    @Override
                    public void success(String result) {
                        // The server's text is toasted in every outcome, but done runs only on
                        // success.
                        ToastUtil.showShortToast(context, result);
                        done.run();
                    }

                    @Override
                    public void login(String result) {
                        ToastUtil.showShortToast(context, result);
                        // A login reply opens LoginActivity directly with the caller's context,
                        // and done is not run.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }

                    @Override
                    public void fail(String result) {
                        ToastUtil.showShortToast(context, result);
                    }
                });
            }
        }, "取消", null);
    }
}
