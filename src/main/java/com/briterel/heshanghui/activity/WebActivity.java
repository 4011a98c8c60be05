/*
 * Shows a web page from the intent. The title comes from the intent or, if that is empty, from the
 * page as it loads. The title-bar back button and the system back key both go through
 * onBackPressed, which first walks back through the page's own history.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;

/**
 * 网页：显示 "weburl"，标题用 "title"，没有时用网页标题。返回先在网页内后退，不能后退时关闭。
 */
public class WebActivity extends BaseTitleActivity {

    WebView webView;

    public static void startToMe(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title).putExtra("weburl", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webView);
        String title = getIntent().getStringExtra("title");
        // The page-title callback is only installed when no title was passed, so a passed title is
        // never overwritten.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    mTvTitle.setText(pageTitle);
                }
            });
        } else {
            mTvTitle.setText(title);
        }
        // JavaScript and DOM storage are turned on for every page this activity loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }

    /**
     * Routes the title bar's back button into the same history-aware logic as the system back key.
     */
    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the WebView has no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
