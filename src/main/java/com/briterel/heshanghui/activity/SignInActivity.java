/*
 * This daily sign-in page requires a logged-in user. It loads the streak, points and today's
 * sign-in flag, and lets the user sign in once. requestData paints the screen from the server
 * model. signIn posts the sign-in and on success calls requestData again, so afterwards the
 * streak, points and button state come from the server rather than being changed locally.
 */
package com.briterel.heshanghui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.SignInModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;

import java.util.HashMap;

/**
 * 每日签到：显示连续签到天数和金豆，今天未签时可签到（金豆明细在 IntegrationActivity）
 */
public class SignInActivity extends BaseTitleActivity {
    private TextView signinDays;
    private TextView signinScore;
    private TextView signinBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("每日签到");
        // checkLogin runs before any view lookup, so when it fails the page closes without
        // touching the views or making a request.
        if (!checkLogin()) {
            finish();
            return;
        }
        signinDays = findViewById(R.id.signin_days);
        signinScore = findViewById(R.id.signin_score);
        signinBtn = findViewById(R.id.signin_btn);
        signinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        requestData();
    }

    private void requestData() {
        dialogShow();
        new NewNetRequest<SignInModel>().queryModel(NEWURLAPI.SIGNININFO, SignInModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<SignInModel>() {
            @Override
            public void success(SignInModel model) {
                dialogDismiss();
                // The dismiss runs before this guard so the dialog is closed even when the page is
                // already gone.
                if (isDestroy) return;
                signinDays.setText("已连续签到" + model._signdays + "天");
                signinScore.setText("我的金豆：" + model._score);
                // Only the value 1 counts as signed, and any other value leaves the button enabled
                // and orange. For example, _issign 1 gives a grey, disabled 今日已签到 button.
                boolean signed = model._issign == 1;
                signinBtn.setText(signed ? "今日已签到" : "签到");
                signinBtn.setEnabled(!signed);
                signinBtn.setBackgroundColor(signed ? Color.parseColor("#CCCCCC") : Color.parseColor("#FF6600"));
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                gotoLogin();
                // A login reply while loading closes this page as well as opening login.
                finish();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    private void signIn() {
        dialogShow();
        new NewNetRequest().upLoadData(NEWURLAPI.SIGNIN, new HashMap<String, Object>(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // The refresh is skipped if the page closed while the request ran, so no new
                // dialog or request starts for a gone page.
                if (!isDestroy) requestData();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }
}
