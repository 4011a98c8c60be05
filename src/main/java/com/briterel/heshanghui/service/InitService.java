package com.briterel.heshanghui.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.briterel.heshanghui.constant.Constants;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sets up the SDKs off the main thread once the user has accepted the agreements.
 */
public class InitService extends IntentService {

    public InitService() {
        super("InitService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, InitService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        WXAPIFactory.createWXAPI(this, Constants.AppID_WEIXIN, true).registerApp(Constants.AppID_WEIXIN);
    }
}
