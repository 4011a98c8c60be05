/*
 * Runs one liuliangka payment and reports the outcome to its caller through result codes. mInit
 * reads the "pay_way" and "price" extras, doConfirmPay sends them with the stored card id to
 * APPLIULIANGKAPAY, and the reply starts the Alipay or WeChat pay activity with request code 100.
 * onActivityResult then copies that activity's result onto this one and finishes. The caller sees
 * 802, 816 or 824 from the pay screen, or 824 or 888 set here when the server request fails.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class LiuliangkaPaymentActivity extends Activity {

    /**
     * 1 selects Alipay and 2 WeChat in doConfirmPay; -1 means the extra was missing.
     */
    private int pay_way;
    /**
     * The amount sent as "Price"; 0.00 when the extra is absent.
     */
    private float price;

    private Wechat wechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        mInit();
    }

    private void mInit() {
        Intent intent = getIntent();
        // Without an intent there is nothing to pay, so a toast is shown and the activity closes.
        if (intent == null) {
            Toast.makeText(this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            pay_way = getIntent().getIntExtra("pay_way", -1);
            // A missing pay_way closes the activity with no result set and no request sent.
            if (pay_way == -1) {
                finish();
                return;
            }
            pay_way = intent.getIntExtra("pay_way", 3);
            price = getIntent().getFloatExtra("price", 0.00f);
            doPayment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the pay activity.
        AppConfig.setIsUpload(true);
    }

    private void doPayment() {
        //向服务器确认支付方式
        doConfirmPay();
    }

    private void doConfirmPay() {
        Map<String, Object> map = new HashMap<>();
        // The body carries the pay way, the card id saved under "liuliangkaid" (an empty string if
        // none) and the price.
        map.put("type", pay_way);
        map.put("LiuliangkaID", LD_PreferencesUtil.getStringData("liuliangkaid", ""));
        map.put("Price", price);

        // Only 1 and 2 have cases, so any other pay way sends no request.
        switch (pay_way) {
            case 1:
                new NewNetRequest().queryString(NEWURLAPI.APPLIULIANGKAPAY, map, new NewNetRequest.OnQueryStringListener() {
                    @Override
                    public void success(String alipay) {
                        //支付宝调起
                        Intent intent = new Intent();
                        // The reply string is passed on unchanged as the "alipay" extra.
                        intent.setClass(LiuliangkaPaymentActivity.this, AlipayClientActivity.class);
                        intent.putExtra("alipay", alipay);
                        // Request code 100 is the only one onActivityResult handles.
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void login(String message) {
                        // A login error gives 824 with no data, so the caller finds no "error"
                        // extra.
                        setResult(824);
                        finish();
                    }

                    @Override
                    public void fail(String message) {
                        // Only this exact server text maps to 888; any other failure gives 824
                        // with the message as "error".
                        if (message.equals("充值金额错误")) {
                            setResult(888);
                        }else {
                            setResult(824, new Intent().putExtra("error", message));
                        }
                        finish();
                    }
                });
                break;
            case 2:
                new NewNetRequest().queryModel(NEWURLAPI.APPLIULIANGKAPAY, WechatPayModel.class, map, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
                    @Override
                    public void success(WechatPayModel wechatPayModel) {
                        //微信调起
                        wechat = new Wechat();
                        // The server's WechatPayModel fields are copied one for one into the
                        // Wechat object handed to WechatPayActivity.
                        wechat.setAppid(wechatPayModel.appid);
                        wechat.setPartnerid(wechatPayModel.partnerid);
                        wechat.setPrepayid(wechatPayModel.prepayid);
                        wechat.setPackages(wechatPayModel.Package);
                        wechat.setNoncestr(wechatPayModel.noncestr);
                        wechat.setTimestamp(wechatPayModel.timestamp);
                        wechat.setSign(wechatPayModel.sign);
                        Intent intent = new Intent();
                        intent.setClass(LiuliangkaPaymentActivity.this, WechatPayActivity.class);
                        intent.putExtra("wechat", wechat);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void login(String message) {
                        setResult(824);
                        finish();
                    }

                    @Override
                    public void fail(String message) {
                        if (message.equals("充值金额错误")) {
                            setResult(888);
                        }else {
                            setResult(824, new Intent().putExtra("error", message));
                        }
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 802, 816 and 824 are passed on with the returned data, and 824 also shows a
            // toast. Any other code sets no result here, so Android's default result reaches the
            // caller.
            case 100:
                //pass the payment result on to the caller
                if (resultCode == 802) {
                    setResult(resultCode, data);
                } else if (resultCode == 816) {
                    setResult(resultCode, data);
                } else if (resultCode == 824) {
                    Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                    setResult(resultCode, data);
                }
                // Every result for request 100 closes this activity, whatever its code.
                finish();
                break;
        }
    }
}
