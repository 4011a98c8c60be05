/*
 * Shows one lease order: it fetches the order named by the floworderid extra from FLOWDETAINEW,
 * keeps it in model and fills the view in initInfo. Rows that lease orders do not use are hidden
 * up front, and the return and pay buttons stay hidden until the order's status decides them. Pay
 * builds an OrderSaveModel from model for PayActivity, return hands model to ReturnDeviceActivity,
 * and a LeaseListRefreshEvent reloads the order.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LeaseListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.FlowOrderModel;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 租赁订单详情：按 FLOWDETAINEW 显示订单、设备、租金、押金和赔偿，可归还设备、支付租金和联系客服。
 */
public class LeaseDetailActivity extends BaseTitleActivity {
    TextView orderPayee, orderTel, orderAddress, orderId, orderOrderTime, orderPayType, orderPayTime, orderStartTime, orderEndTime;
    TextView orderKuaidiType, orderState, orderLook, orderReturn, orderitemProName, orderitemProMessage, orderitemZj, tvCurZj;
    TextView tvDevice, tvRemark, orderVideo, tvDamage, tvDeposit, deviceState, orderPay, warnInfo;
    ImageView orderitemProImage;
    LinearLayout orderLlHaveAddress, llAll, llDamage, llDeposit, llDevice, llDeviceID, llPayMd, llPayTime, llStartTime, llEndTime, llKuaidiType, llStartEnd;

    private String flowOrderId;
    private FlowOrderModel model;

    /**
     * Entry point; the order id travels as the floworderid extra read in initView.
     */
    public static void startToMe(Context context, String floworderid) {
        context.startActivity(new Intent(context, LeaseDetailActivity.class).putExtra("floworderid", floworderid));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("订单详情");
        flowOrderId = getIntent().getStringExtra("floworderid");
        // 租赁订单不带收货地址、物流、支付时间和视频，这些行不显示；归还和支付按钮等订单加载后再定
        for (View v : new View[]{orderLlHaveAddress, llKuaidiType, llPayTime, orderLook, orderVideo, warnInfo, orderReturn, orderPay}) {
            v.setVisibility(View.GONE);
        }
        // The listener reads model when clicked; the pay button only becomes visible in initInfo,
        // after model is set.
        orderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSaveModel saveModel = new OrderSaveModel();
                // Amount, order id, days, damage amount and refund method are copied field by
                // field from the loaded order.
                saveModel.Amount = model._payamount;
                saveModel.OrderID = model._floworderid;
                saveModel.Day = model._days;
                saveModel.BrokeAmount = model._brokenprice;
                saveModel._refundmethod = model._refundmethod;
                PayActivity.startToMe(LeaseDetailActivity.this, saveModel, true);
            }
        });
        requestData();
    }

    private void requestData() {
        dialogShow();
        Map<String, Object> params = new HashMap<>();
        params.put("FlowOrderID", flowOrderId);
        new NewNetRequest<FlowOrderModel>().queryModel(NEWURLAPI.FLOWDETAINEW, FlowOrderModel.class, params, new NewNetRequest.OnQueryModelListener<FlowOrderModel>() {
            @Override
            public void success(FlowOrderModel data) {
                dialogDismiss();
                // The spinner is dismissed before the isDestroy check so it never stays open.
                if (isDestroy) return;
                model = data;
                initInfo();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // The message is shown first, then gotoLogin opens the login flow.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    private void initInfo() {
        // 状态与租赁列表的页签一致：1 待发货，2 租赁中，之后已完成
        orderState.setText(model._orderstatus <= 1 ? "待发货" : model._orderstatus == 2 ? "租赁中" : "已完成");
        GlideImageLoader.getInstance().displayImage(this, model._flowproductpic, orderitemProImage, true, 3);
        orderitemProName.setText(model._productname);
        orderitemProMessage.setText("租期：" + model._days + "天");
        orderitemZj.setText("月租金：￥" + model._calcamount);
        tvCurZj.setText("￥" + model._payamount);
        // 支付宝免押没有押金
        tvDeposit.setText("支付宝免押".equals(model._paymethodvalue) ? "-/-" : model._payprice);
        llDamage.setVisibility(model._isbroken == 1 ? View.VISIBLE : View.GONE);
        // The damage text is set whatever _isbroken is, but its row shows only when _isbroken is
        // 1.
        tvDamage.setText("￥" + SomeUtil.killzero(model._brokenprice));
        tvDevice.setText(model._ssid);
        // Device id and device status rows are hidden when their text is empty.
        llDeviceID.setVisibility(TextUtils.isEmpty(model._ssid) ? View.GONE : View.VISIBLE);
        deviceState.setText(model._devicestatus);
        llDevice.setVisibility(TextUtils.isEmpty(model._devicestatus) ? View.GONE : View.VISIBLE);
        orderId.setText(model._floworderid);
        orderOrderTime.setText(model._createdatevalue);
        orderPayType.setText(model._paymethodvalue);
        orderStartTime.setText(model._activedatevalue);
        orderEndTime.setText(model._expiredatevalue);
        // The start/end row depends only on the activation date being present.
        llStartEnd.setVisibility(TextUtils.isEmpty(model._activedatevalue) ? View.GONE : View.VISIBLE);
        // 归还与支付按钮的显示规则同租赁列表
        orderReturn.setVisibility(model._orderstatus >= 2 ? View.VISIBLE : View.GONE);
        orderReturn.setText(model._orderstatus == 2 ? "归还设备" : "归还信息");
        // Pay shows when status is 4 or more and _zupaystatus is 0, except for payment method 3
        // without damage; e.g. status 4, unpaid, method 3 and _isbroken 1 shows it, while the same
        // order with _isbroken 0 hides it.
        boolean canPay = model._orderstatus >= 4 && model._zupaystatus == 0 && !(model._paymethod == 3 && model._isbroken == 0);
        orderPay.setVisibility(canPay ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_return:
                // Reachable only once initInfo has made the button visible, so model is set.
                ReturnDeviceActivity.startToMe(this, model);
                break;
            case R.id.ll_kefu:
                // Type 4 asks openKefu for the lease customer service address.
                LiuliangBaoKeFuActivity.openKefu(this, 4);
                break;
        }
    }

    @Override
    public void event(BaseEvent event) {
        // super runs first so the base class still handles every event.
        super.event(event);
        if (event instanceof LeaseListRefreshEvent) {
            requestData();
        }
    }
}
