/*
 * Resets the password for a mobile number verified by SMS code, through SmsCodeActivity. The
 * confirm handler checks the phone and code first, then that the new password is non-empty and
 * typed the same twice. submit posts the mobile, the code and the hashed password to FORGETPWD and
 * closes the page on success.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：手机号和验证码验证后设置新密码，密码与注册时一样加密。
 */
public class ForgetPwdActivity extends SmsCodeActivity {

    EditText forgetEdtPsd;
    EditText forgetEdtPsd2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected int formType() {
        return 4;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("忘记密码");
        forgetEdtPsd = findViewById(R.id.forget_edt_psd);
        forgetEdtPsd2 = findViewById(R.id.forget_edt_psd2);
        findViewById(R.id.forget_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String psd = forgetEdtPsd.getText().toString();
                // Phone and code are checked before the password fields, so their errors appear
                // first.
                if (!checkTelAndCode()) {
                    return;
                }
                if (psd.equals("")) {
                    forgetEdtPsd.setError("请输入您的新密码");
                    return;
                }
                if (!psd.equals(forgetEdtPsd2.getText().toString())) {
                    forgetEdtPsd2.setError("两次密码输入不一样");
                    return;
                }
                submit(psd);
            }
        });
    }

    private void submit(String psd) {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel());
        map.put("Pin", code());
        // Hashed as getMD5ofStr over "TPSHOP" plus the typed text, matching EditPwdActivity.
        map.put("Password", SomeUtil.getMD5ofStr("TPSHOP" + psd));
        new NewNetRequest<>().upLoadData(NEWURLAPI.FORGETPWD, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                finish();
            }

            // A login callback here only shows the message and does not open the login page.
            @Override
            public void login(String s) {
                dialogDismiss();
                displayMessage(s);
            }

            @Override
            public void fail(String s) {
                dialogDismiss();
                displayMessage(s);
            }
        });
    }
}
