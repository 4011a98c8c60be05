/*
 * Runs a payment flow from its launch intent and reports the outcome through its result. mInit
 * reads pay_way, model and isLease, and doPayment picks Alipay for 1 or WeChat for 2. Each path
 * asks the server for payment data and hands it to AlipayClientActivity or WechatPayActivity with
 * request code 100. Server failures and login callbacks finish at once with 824 or 816, and
 * onActivityResult passes on the payment screen's result and finishes.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 流量支付页面：isLease 为 false 时支付商城订单（ORDERPAY），否则支付租金
 */

public class RentPaymentActivity extends Activity {
    
    private int pay_way;
    private Wechat wechat;
    /**
     * The order to pay, taken from the "model" extra; only its OrderID is sent.
     */
    OrderSaveModel model;
    /**
     * Chooses both the endpoint and the id key. It defaults to true when the extra is absent, so a
     * caller paying a mall order has to pass false.
     */
    private boolean isLease;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        mInit();
    }
    
    private void mInit() {
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // -1 is the default for a missing extra, so a launch without pay_way ends here with no
            // result set.
            pay_way = getIntent().getIntExtra("pay_way", -1);
            if (pay_way == -1) {
                finish();
                return;
            }
            pay_way = intent.getIntExtra("pay_way", -1);
            
            model = (OrderSaveModel) intent.getSerializableExtra("model");
            isLease = intent.getBooleanExtra("isLease", true);
            
            doPayment();
        }
    }
    
    private void doPayment() {
        // Values other than 1 and 2 match no case, so no request is made.
        switch (pay_way) {
            case 1:
                doAliPay();
                break;
            case 2:
                doWeChatPay();
                break;
        }
    }
    
    private void doWeChatPay() {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        // Lease payments send the id as FlowOrderID to FLOWORDERZUPAY; other payments send it as
        // OrderID to ORDERPAY. In both cases PayType repeats pay_way.
        map.put(isLease ? "FlowOrderID" : "OrderID", model.OrderID);
        map.put("PayType", pay_way);
        request.queryModel(isLease ? NEWURLAPI.FLOWORDERZUPAY : NEWURLAPI.ORDERPAY, WechatPayModel.class, map, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
            
            @Override
            public void fail(String s) {
                setResult(824);
                ToastUtil.showShortToast(RentPaymentActivity.this, s);
                finish();
            }
            
            
            @Override
            public void login(String msg) {
                setResult(816);
                finish();
            }
            
            @Override
            public void success(WechatPayModel model) {
                wechat = new Wechat();
                wechat.setAppid(model.appid);
                wechat.setPartnerid(model.partnerid);
                wechat.setPrepayid(model.prepayid);
                wechat.setPackages(model.Package);
                wechat.setNoncestr(model.noncestr);
                wechat.setTimestamp(model.timestamp);
                wechat.setSign(model.sign);
                Intent intent = new Intent();
                intent.setClass(RentPaymentActivity.this, WechatPayActivity.class);
                intent.putExtra("wechat", wechat);
                startActivityForResult(intent, 100);
            }
            
           
        });
    }
    
    
    private void doAliPay() {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put(isLease ? "FlowOrderID" : "OrderID", model.OrderID);
        map.put("PayType", pay_way);
        request.queryString(isLease ? NEWURLAPI.FLOWORDERZUPAY : NEWURLAPI.ORDERPAY, map, new NewNetRequest.OnQueryStringListener() {
            
            @Override
            public void fail(String s) {
                setResult(824);
                finish();
            }
            
            @Override
            public void login(String msg) {
                setResult(816);
                finish();
            }
            
            @Override
            public void success(String aliPayInfoJson) {
                // The server's string is passed unparsed to AlipayClientActivity under the
                // "alipay" key.
                Intent intent = new Intent();
                intent.setClass(RentPaymentActivity.this, AlipayClientActivity.class);
                intent.putExtra("alipay", aliPayInfoJson);
                startActivityForResult(intent, 100);
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 100 finishes this screen. Codes 802, 816 and 824 are passed on
        // with their data, and 824 also shows a toast. Any other code leaves the result unset,
        // which Activity reports as RESULT_CANCELED.
        if (requestCode == 100) {
            if (resultCode == 802) {
                setResult(resultCode, data);
            } else if (resultCode == 816) {
                setResult(resultCode, data);
            } else if (resultCode == 824) {
                Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                setResult(resultCode, data);
            }
            finish();
        }
    }
    
    @Override
    protected void onResume() {
        // Sets the AppConfig upload flag to true on every resume, including the resume after
        // returning from a payment screen.
        super.onResume();
        AppConfig.setIsUpload(true);
    }
    
}
