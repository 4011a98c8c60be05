package com.briterel.heshanghui.paymodule;

import android.app.Activity;
import android.os.Bundle;

import com.briterel.heshanghui.constant.Constants;
import com.briterel.heshanghui.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands the "wechat" pay request to the WeChat app and answers the caller with 824 (failed) when
 * it can't be sent, or 816 (cancelled) when the user comes back: no pay confirmation is relayed
 * back to this app, so it never answers 802.
 */
public class WechatPayActivity extends Activity {
    private boolean sent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Wechat wechat = (Wechat) getIntent().getSerializableExtra("wechat");
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.AppID_WEIXIN);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast(this, "未安装微信");
            answer(824);
            return;
        }
        api.registerApp(Constants.AppID_WEIXIN);
        PayReq req = new PayReq();
        req.appId = wechat.getAppid();
        req.partnerId = wechat.getPartnerid();
        req.prepayId = wechat.getPrepayid();
        req.packageValue = wechat.getPackages();
        req.nonceStr = wechat.getNoncestr();
        req.timeStamp = wechat.getTimestamp();
        req.sign = wechat.getSign();
        sent = api.sendReq(req);
        if (!sent) {
            answer(824);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the WeChat app.
        if (sent) {
            answer(816);
        }
    }

    private void answer(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
