/*
 * Shows the account-deletion notice HTML from SYSTEMINFO in a WebView and, after a confirmation
 * dialog, sends LOGOFF. On success it clears the login through BaseApplication.exitAccount, closes
 * the card home and new-card info screens, and posts four events for cart, mine and like state. It
 * then opens the login screen and finishes itself. Each request shows the loading dialog and
 * dismisses it in every callback.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 注销账户：显示注销须知（SystemInfoModel._logoff），确认后注销，并像设置页退出登录一样清除登录信息、打开登录页。
 */
public class KillAccountActivity extends BaseTitleActivity {

    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kill_account;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("注销账户");
        webView = findViewById(R.id.webView);
        // The confirm button works at once; it does not wait for the notice to load.
        findViewById(R.id.kill_account_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LD_DialogUtil.showDialog(KillAccountActivity.this, "提示", "注销后账户将无法恢复，确定注销吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        killAccount();
                    }
                }, "取消", null);
            }
        });
        // The notice request starts as soon as the views are set up.
        requestInfo();
    }

    private void requestInfo() {
        dialogShow();
        new NewNetRequest<SystemInfoModel>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel model) {
                dialogDismiss();
                // A null _logoff is loaded as an empty page instead of passing null to the
                // WebView.
                webView.loadDataWithBaseURL(null, model._logoff == null ? "" : model._logoff, "text/html", "utf-8", null);
            }

            @Override
            public void login(String msg) {
                // A login-required reply only dismisses the spinner, leaving the notice blank.
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    private void killAccount() {
        dialogShow();
        new NewNetRequest<>().upLoadData(NEWURLAPI.LOGOFF, new HashMap<String, Object>(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                // The login state is cleared before the events are posted and before the login
                // screen opens.
                BaseApplication.exitAccount();
                BaseApplication.getInstance().finishActivity(LiuliangKaActivity.class);
                BaseApplication.getInstance().finishActivity(NewCardInfoActivity.class);
                EventBus.getDefault().post(new MainCartNumEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new MineLikeVisibilityEvent());
                EventBus.getDefault().post(new MineQbageEvent());
                // The login screen is started before finish so the user lands on it instead of the
                // screen below.
                startActivity(new Intent(KillAccountActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void login(String s) {
                dialogDismiss();
                // A login-required reply goes through gotoLogin instead of showing the message.
                gotoLogin();
            }

            @Override
            public void fail(String s) {
                dialogDismiss();
                displayMessage(s);
            }
        });
    }
}
