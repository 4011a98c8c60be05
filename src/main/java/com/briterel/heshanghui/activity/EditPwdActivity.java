/*
 * Changes the login password. initView binds the three fields of the shared password layout. On
 * confirm it checks that the current password is non-empty, the new one is non-empty and the
 * repeat matches, showing the first failure as a field error. requestEditPwd sends both passwords
 * hashed to EDITPWD and closes the page on success.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码：与流量卡修改密码同一布局，旧密码和新密码都与注册时一样加密后发送。
 */
public class EditPwdActivity extends BaseTitleActivity {

    EditText tvCurPwd;
    EditText tvNewPwd;
    EditText tvNewPwd2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liuliangka_edit_pwd;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("修改密码");
        tvCurPwd = findViewById(R.id.tv_cur_pwd);
        tvNewPwd = findViewById(R.id.tv_new_pwd);
        tvNewPwd2 = findViewById(R.id.tv_new_pwd2);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curPwd = tvCurPwd.getText().toString();
                String newPwd = tvNewPwd.getText().toString();
                // Only an empty value is rejected; no length or character rule is applied.
                if (curPwd.equals("")) {
                    tvCurPwd.setError("请输入您当前的密码");
                    return;
                }
                if (newPwd.equals("")) {
                    tvNewPwd.setError("请输入您的新密码");
                    return;
                }
                // Compared exactly, spaces included, since neither field is trimmed.
                if (!newPwd.equals(tvNewPwd2.getText().toString())) {
                    tvNewPwd2.setError("两次密码输入不一样");
                    return;
                }
                requestEditPwd(curPwd, newPwd);
            }
        });
    }

    private void requestEditPwd(String curPwd, String newPwd) {
        dialogShow();
        Map<String, Object> params = new HashMap<>();
        // Each password is hashed with getMD5ofStr over "TPSHOP" followed by the typed text, the
        // same form ForgetPwdActivity uses when it sets a password.
        params.put("OldPassword", SomeUtil.getMD5ofStr("TPSHOP" + curPwd));
        params.put("Password", SomeUtil.getMD5ofStr("TPSHOP" + newPwd));
        new NewNetRequest<>().upLoadData(NEWURLAPI.EDITPWD, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                // Closes the page after the server's message is shown.
                finish();
            }

            @Override
            public void login(String s) {
                dialogDismiss();
                // When login has expired, the user goes straight to login without the message
                // being shown.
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
