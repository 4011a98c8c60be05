/*
 * Starts the server-side payment of a lease order and hands the outcome back to its caller.
 * onCreate reads pay_way and a LeaseOrderSaveModel from the intent, then doPayment posts
 * FlowOrderID and PayType to NEWURLAPI.FLOWORDERPAY: pay_way 1 or 3 takes the Alipay path, which
 * expects a plain string, and 2 takes the WeChat path, which expects a WechatPayModel. The reply
 * goes to AlipayClientActivity or WechatPayActivity under request code 100, and onActivityResult
 * copies that child's result onto this page before finishing.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LeaseOrderSaveModel;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 租赁订单支付页面
 */

public class LeasePaymentActivity extends Activity {
    /**
     * Payment channel from the "pay_way" extra, also sent to the server as PayType; -1 means the
     * extra was absent.
     */
    private int pay_way;
    /**
     * Filled only in the WeChat success callback and passed on as the "wechat" extra.
     */
    private Wechat wechat;
    LeaseOrderSaveModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        mInit();
    }

    private void mInit() {
        Intent intent = getIntent();
        // With no intent the page shows the operation_error toast and closes without calling
        // setResult.
        if (intent == null) {
            Toast.makeText(this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            pay_way = getIntent().getIntExtra("pay_way", -1);
            // No pay_way extra closes the page silently; the return keeps doPayment from starting
            // a request on a finishing activity.
            if (pay_way == -1) {
                finish();
                return;
            }
            pay_way = intent.getIntExtra("pay_way", -1);
            model = (LeaseOrderSaveModel) intent.getSerializableExtra("model");
            doPayment();
        }
    }

    private void doPayment() {
        // Values other than 1, 2 and 3 start no request, so the page stays open with no result
        // set.
        switch (pay_way) {
            case 1:
            case 3:
                doAliPay();//手机支付宝支付
                break;
            case 2:
                doWeChatPay();//微信支付
                break;
        }
    }


    private void doWeChatPay() {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("FlowOrderID", model.FlowOrderID);
        params.put("PayType", pay_way);
        // On success the server fields are copied one to one into a Wechat object. The login
        // callback returns result 816 and fail returns 824 after showing the server message; both
        // close the page.
        request.queryModel(NEWURLAPI.FLOWORDERPAY, WechatPayModel.class, params, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
            @Override
            public void success(WechatPayModel wechatPayModel) {
                wechat = new Wechat();
                wechat.setAppid(wechatPayModel.appid);
                wechat.setPartnerid(wechatPayModel.partnerid);//partnerid
                wechat.setPrepayid(wechatPayModel.prepayid);//prepayid
                wechat.setPackages(wechatPayModel.Package);//Package数据
                wechat.setNoncestr(wechatPayModel.noncestr);//随机数
                wechat.setTimestamp(wechatPayModel.timestamp);//时间戳
                wechat.setSign(wechatPayModel.sign);//签名
                Intent intent = new Intent();
                intent.setClass(LeasePaymentActivity.this, WechatPayActivity.class);
                intent.putExtra("wechat", wechat);
                startActivityForResult(intent, 100);
            }

            @Override
            public void login(String loginErrorMsg) {
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                ToastUtil.showShortToast(LeasePaymentActivity.this, msg);
                finish();
            }
        });
    }


    private void doAliPay() {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("FlowOrderID", model.FlowOrderID);
        params.put("PayType", pay_way);
        // The server's string reply is passed unchanged as the "alipay" extra. Unlike the WeChat
        // path, fail returns 824 without showing msg.
        request.queryString(NEWURLAPI.FLOWORDERPAY, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String aliPayInfo) {
                Intent intent = new Intent();
                intent.setClass(LeasePaymentActivity.this, AlipayClientActivity.class);
                intent.putExtra("alipay", aliPayInfo);
                startActivityForResult(intent, 100);
            }

            @Override
            public void login(String loginErrorMsg) {
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both payment children use request code 100. Codes 802, 816 and 824 are copied with the
        // child's data; any other code, such as RESULT_CANCELED, finishes with no result set. The
        // alipay_order_error text shows for 824 from either channel.
        switch (requestCode) {
            case 100:
                if (resultCode == 802) {
                    setResult(resultCode, data);
                } else if (resultCode == 816) {
                    setResult(resultCode, data);
                } else if (resultCode == 824) {
                    Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                    setResult(resultCode, data);
                }
                finish();
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sets the AppConfig upload flag each time the page comes to the front, including on
        // return from a payment child.
        AppConfig.setIsUpload(true);
    }
}
