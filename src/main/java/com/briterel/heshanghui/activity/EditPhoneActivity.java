/*
 * Changes the account's mobile number using an SMS code sent to the new number, built on
 * SmsCodeActivity. initView shows the current number from BaseApplication.loginModel when one is
 * present. The confirm button submits only after checkTelAndCode passes. On success, the new
 * number is written into the in-memory LoginModel and saved back to preferences under
 * "loginModel".
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号：验证码发到新手机号，修改成功后更新保存的登录信息。
 */
public class EditPhoneActivity extends SmsCodeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected int formType() {
        return 5;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("修改手机号");
        if (BaseApplication.loginModel != null)
            ((TextView) findViewById(R.id.edit_phone_cur)).setText("当前手机号：" + BaseApplication.loginModel.Mobile);
        findViewById(R.id.edit_phone_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkTelAndCode()) {
                    submit();
                }
            }
        });
    }

    private void submit() {
        dialogShow();
        // Captured before the request, so the success callback stores exactly the number that was
        // sent, even if the field changes meanwhile.
        final String tel = tel();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("Pin", code());
        new NewNetRequest<>().upLoadData(NEWURLAPI.EDITMOBILE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                BaseApplication.loginModel.Mobile = tel;
                LD_PreferencesUtil.setObject("loginModel", BaseApplication.loginModel);
                finish();
            }

            @Override
            public void login(String s) {
                // When login has expired, the user goes straight to login without the message
                // being shown.
                dialogDismiss();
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
