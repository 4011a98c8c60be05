package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 在线客服：在网页中打开 NEWURLAPI.MINEKEFU 返回的客服地址 "weburl"。
 */
public class LiuliangBaoKeFuActivity extends WebActivity {

    public static void startToMe(Context context, String url) {
        context.startActivity(new Intent(context, LiuliangBaoKeFuActivity.class).putExtra("weburl", url));
    }
}
