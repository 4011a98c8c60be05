/*
 * Shows a guide page in a WebView loaded from the app's web host. On the start tap it opens
 * SuperZdActivity with the LiuliangkaStatisBean this screen received, then closes itself. The tap
 * reaches onViewClicked through the generated binding. firstTime holds the time of the last
 * accepted tap, so quick repeats are dropped.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;

//操作提示
public class OperationTipsActivity extends BaseTitleActivity {
    WebView webView;
    TextView tipsTvStartzd;
    TextView searchHead;
    ImageView titlebarImgKefu;
    private long firstTime = 0;
    private LiuliangkaStatisBean bean;

    @Override
    protected void initView() {
        // The bean is only passed on; it is null if the caller sent no "bean" extra.
        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        mTvTitle.setText("操作指南");
        webView.loadUrl(AppConfig.webHost() + "Home/jiebang");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link taps load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_tips;
    }

    /**
     * Called from the binding's click listener on the start button.
     */
    public void onViewClicked() {
        dontDoTwiceIntent();
    }

    // Ignores clicks within 700 ms of the last accepted one
    private void dontDoTwiceIntent() {
        long currentTime = System.currentTimeMillis();
        // The first tap always passes because firstTime starts at 0. For example, after a tap
        // accepted at 10,000 ms, a tap at 10,500 gives 500, which is not over 700, so it is
        // dropped. A tap at 10,800 gives 800 and is accepted. Dropped taps do not move firstTime.
        if ((currentTime - firstTime) > 700) {
            firstTime = currentTime;
        } else {
            return;
        }
        startActivity(new Intent(this, SuperZdActivity.class).putExtra("bean",bean));
        finish();
    }
}
