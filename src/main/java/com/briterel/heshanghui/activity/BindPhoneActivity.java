/*
 * Completes a third-party login for an account with no bound mobile by binding one with an SMS
 * code. The SmsCodeActivity base supplies the phone and code fields and checkTelAndCode. bindPhone
 * sends the mobile, the code and the profile values carried in the intent to BINDMOBILE. On
 * success, the returned LoginModel is stored in preferences and in BaseApplication, its token is
 * saved as "Token", refresh events are posted and LiuliangKaActivity is opened.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.event.ProductDetailRefreshEvent;
import com.briterel.heshanghui.event.UpdateClientIDRefreshEvent;
import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号：QQ（loginType 0）或微信（loginType 1）登录的账号还没有绑定手机时由登录页打开，
 * 用手机号和验证码绑定后按登录页的方式保存登录信息。
 */
public class BindPhoneActivity extends SmsCodeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected int formType() {
        // Value this subclass reports to SmsCodeActivity. ForgetPwdActivity returns 4 and
        // EditPhoneActivity returns 5.
        return 3;
    }

    @Override
    protected void initView() {
        // The base setup runs first, before this page sets its title and confirm button.
        super.initView();
        mTvTitle.setText("绑定手机号");
        findViewById(R.id.bind_phone_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkTelAndCode()) {
                    bindPhone();
                }
            }
        });
    }

    private void bindPhone() {
        dialogShow();
        Intent intent = getIntent();
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", tel());
        params.put("Pin", code());
        // 与 QQLOGIN / WXLOGIN 的参数同名
        params.put(intent.getIntExtra("loginType", 0) == 0 ? "QQOpenID" : "WXOpenID", intent.getStringExtra("openId"));
        params.put("HeadPic", intent.getStringExtra("HeadPic"));
        params.put("NickName", intent.getStringExtra("NickName"));
        // The key is spelled "Uinionid" both as the intent extra and as the parameter.
        params.put("Uinionid", intent.getStringExtra("Uinionid"));
        new NewNetRequest<LoginModel>().queryModel(NEWURLAPI.BINDMOBILE, LoginModel.class, params, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                dialogDismiss();
                // Stored in preferences and in the in-memory BaseApplication.loginModel, so later
                // reads in this process and after a restart both see the new login.
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                // These events let listening screens (my info, cart, client id, message count,
                // product detail) refresh now that a user is logged in.
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new UpdateClientIDRefreshEvent());
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                startActivity(new Intent(BindPhoneActivity.this, LiuliangKaActivity.class));
                // Closing this page keeps Back from returning to the binding form.
                finish();
            }

            @Override
            public void login(String result) {
                dialogDismiss();
                displayMessage(result);
            }

            @Override
            public void fail(String result) {
                dialogDismiss();
                displayMessage(result);
            }
        });
    }
}
