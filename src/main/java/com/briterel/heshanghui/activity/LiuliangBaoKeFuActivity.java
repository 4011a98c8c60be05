/*
 * Web page for online customer service. openKefu asks MINEKEFU for the address of the given
 * service type and opens this screen with it as the weburl extra of WebActivity. A login-required
 * reply opens the login screen and a failure shows a toast.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;

import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线客服：在网页中打开 NEWURLAPI.MINEKEFU 返回的客服地址 "weburl"。
 */
public class LiuliangBaoKeFuActivity extends WebActivity {

    public static void startToMe(Context context, String url) {
        context.startActivity(new Intent(context, LiuliangBaoKeFuActivity.class).putExtra("weburl", url));
    }

    /**
     * 取 kefuType（1 商城，4 租赁）的客服地址后打开
     */
    public static void openKefu(final Context context, int kefuType) {
        Map<String, Object> map = new HashMap<>();
        map.put("KefuType", kefuType);
        // Version is sent as 2 on every call.
        map.put("Version", 2);
        new NewNetRequest().queryString(NEWURLAPI.MINEKEFU, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                try {
                    // The address is the _url field of the JSON reply; malformed JSON or a missing
                    // key is only logged and nothing opens.
                    startToMe(context, new JSONObject(result).getString("_url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login(String result) {
                // Only the login screen is opened; the service page is not retried afterwards.
                context.startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void fail(String result) {
                ToastUtil.showShortToast(context, result);
            }
        });
    }
}
