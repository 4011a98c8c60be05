/*
 * Runs one package payment on a dialog-styled screen. It reads the pay method and package from the
 * intent, asks the server for a pay order, and hands the order to the Alipay or WeChat pay screen.
 * It then passes that screen's result back to its caller. onCreate starts the flow only on a fresh
 * start; mInit checks the intent, doConfirmPay builds the order request and branches on pay_way,
 * and onActivityResult relays the outcome and closes. A failed or login reply to the order request
 * sets result 824 and closes without opening a pay screen.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangbaoPackageBean;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 流量宝 支付界面 dialog效果
 */
public class LiuliangbaoPaymentActivity extends Activity {
    /**
     * The package being bought, read from the "model" extra; its short name, id and price go into
     * the order request.
     */
    LiuliangbaoPackageBean model;
    /**
     * Pay method from the "pay_way" extra: 1 asks for an Alipay order, 2 for a WeChat order, and
     * -1 (extra missing) closes the screen.
     */
    private int pay_way;
    /**
     * Built from the WeChat order reply and passed as the "wechat" extra to WechatPayActivity.
     */
    private Wechat wechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        // A screen recreated from saved state already asked for its pay order; the payment's
        // result still reaches onActivityResult.
        if (savedInstanceState == null) {
            mInit();
        }
    }

    private void mInit() {
        Intent intent = getIntent();
        // Without an intent there is nothing to pay for, so an error toast is shown and the screen
        // closes.
        if (intent == null) {
            Toast.makeText(this, getString(R.string.operation_error), Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else {
            pay_way = getIntent().getIntExtra("pay_way", -1);
            if (pay_way == -1) {
                finish();
                return;
            }
            model = (LiuliangbaoPackageBean) intent
                    .getSerializableExtra("model");
            doPayment();
        }

    }

    /**
     * 完成支付
     */
    private void doPayment() {
        doConfirmPay();
    }


    /**
     * 请求支付订单并调起对应的支付界面
     */
    private void doConfirmPay() {

        // tc_id and price are turned into strings with + "", for example a tc_id of 12 is sent as
        // "12"; v_type is the same fixed value on every request.
        Map<String, Object> map = new HashMap<>();
        map.put("type", pay_way);
        map.put("FlowPreciousID", LoginInfoUtil.getFlowPreciousId());
        map.put("tc_name", model.tc_name_short);
        map.put("tc_id", model.tc_id + "");
        map.put("tc_price", model.price + "");
        map.put("v_type", "01");


        // A pay_way other than 1 or 2 matches no case, so no request is sent and the screen stays
        // open.
        switch (pay_way) {
            case 1:
                // The Alipay reply is taken as a raw string and passed unchanged to
                // AlipayClientActivity.
                new NewNetRequest<String>().queryString(NEWURLAPI.APPFLOWPAY, map, new NewNetRequest.OnQueryStringListener() {
                    @Override
                    public void success(String responseString) {
                        Intent intent = new Intent();
                        intent.setClass(LiuliangbaoPaymentActivity.this, AlipayClientActivity.class);
                        intent.putExtra("alipay", responseString);
                        // Both pay screens use request code 100, the only code onActivityResult
                        // handles.
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void login(String msg) {
                        // 824 is the code onActivityResult treats as a failed payment, so the
                        // caller sees a failed order request the same way.
                        setResult(824);
                        LiuliangbaoPaymentActivity.this.finish();
                        // The toast uses the application context because this activity has already
                        // been asked to finish.
                        ToastUtil.showShortToast(BaseApplication.getInstance(), msg);
                    }

                    @Override
                    public void fail(String msg) {
                        setResult(824);
                        LiuliangbaoPaymentActivity.this.finish();
                        ToastUtil.showShortToast(BaseApplication.getInstance(), msg);
                    }
                });
                break;
            case 2:
                // The WeChat reply is parsed into WechatPayModel, and its fields are copied one by
                // one into the Wechat object.
                new NewNetRequest<WechatPayModel>().queryModel(NEWURLAPI.APPFLOWPAY, WechatPayModel.class, map, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
                    @Override
                    public void success(WechatPayModel wechatPayModel) {
                        wechat = new Wechat();
                        wechat.setAppid(wechatPayModel.appid);
                        wechat.setPartnerid(wechatPayModel.partnerid);
                        wechat.setPrepayid(wechatPayModel.prepayid);
                        wechat.setPackages(wechatPayModel.Package);
                        wechat.setNoncestr(wechatPayModel.noncestr);
                        wechat.setTimestamp(wechatPayModel.timestamp);
                        wechat.setSign(wechatPayModel.sign);
                        Intent intent = new Intent();
                        intent.setClass(LiuliangbaoPaymentActivity.this, WechatPayActivity.class);
                        intent.putExtra("wechat", wechat);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void login(String msg) {
                        setResult(824);
                        LiuliangbaoPaymentActivity.this.finish();
                        ToastUtil.showShortToast(getApplicationContext(), msg);
                    }

                    @Override
                    public void fail(String msg) {
                        setResult(824);
                        LiuliangbaoPaymentActivity.this.finish();
                        ToastUtil.showShortToast(getApplicationContext(), msg);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored and do not close the screen.
        if (requestCode == 100) {
            // 802 and 816 go to the caller with their data unchanged; 824 also shows an order
            // error toast, and any other code sets no result here.
            if (resultCode == 802) {
                setResult(resultCode, data);
            } else if (resultCode == 816) {
                setResult(resultCode, data);
            } else if (resultCode == 824) {//支付失败
                Toast.makeText(this, getString(R.string.alipay_order_error),
                        Toast.LENGTH_SHORT).show();
                setResult(resultCode, data);
            }
            // The screen closes after every result for request 100, whatever its code.
            finish();
        }
    }
}
