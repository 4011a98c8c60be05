/*
 * Base for pages that send an SMS code. Subclasses provide the form type, call checkTel or
 * checkTelAndCode before their own submit, and read the inputs through tel() and code(). Tapping
 * the send button validates the number and posts it with formType() to SENDCODE. On success it
 * disables the button and starts a Handler loop that ticks once per second. A subclass that
 * overrides initView must call through to this one, because it binds the three shared views every
 * other method uses.
 */
package com.briterel.heshanghui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 带短信验证码的账户页面（绑定手机、忘记密码、修改手机）共用的部分：布局包含 layout_sms_code，
 * 验证码通过 NEWURLAPI.SENDCODE 发送，发送成功后按钮倒计时 60 秒，与注册页相同。
 */
public abstract class SmsCodeActivity extends BaseTitleActivity {

    EditText smsEdtTel;
    EditText smsEdtCode;
    TextView smsTvGetCode;
    /**
     * Seconds left in the countdown; it counts down to 0, then resets to 60 for the next send.
     */
    private int count = 60;

    /**
     * Each message shows the current count, decrements it and schedules the next message a second
     * later. Starting at 60, the button shows 60, 59 … 1; the 61st message finds 0, re-enables the
     * button and resets the count. Every message uses what 1, which onDestroy removes.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (count > 0) {
                smsTvGetCode.setText(String.format(getString(R.string.pin_time), count--));
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                count = 60;
                smsTvGetCode.setEnabled(true);
                smsTvGetCode.setText("发送验证码");
            }
            // Returning false lets the Handler's own handleMessage run too, which is empty for a
            // plain Handler.
            return false;
        }
    });

    /** SENDCODE 的 FormType（注册 1，快捷登录 2） */
    protected abstract int formType();

    @Override
    protected void initView() {
        smsEdtTel = findViewById(R.id.sms_edt_tel);
        smsEdtCode = findViewById(R.id.sms_edt_code);
        smsTvGetCode = findViewById(R.id.sms_tv_getcode);
        smsTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkTel puts its error on the phone field, so no request is made for an empty
                // or malformed number.
                if (checkTel()) {
                    getQuickPin();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the loop from touching the button after the page is gone.
        // Without this, the handler keeps rescheduling until the count runs out.
        mHandler.removeMessages(1);
    }

    String tel() {
        return smsEdtTel.getText().toString();
    }

    String code() {
        return smsEdtCode.getText().toString();
    }

    boolean checkTel() {
        if (SomeUtil.isStrNull(tel())) {
            smsEdtTel.setError("请输入您的手机号码");
            return false;
        }
        if (!SomeUtil.isMobileNum(tel())) {
            smsEdtTel.setError("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    boolean checkTelAndCode() {
        if (!checkTel()) {
            return false;
        }
        // Only the code's presence is checked here; whether it matches is decided by the server.
        if (SomeUtil.isStrNull(code())) {
            smsEdtCode.setError("请输入您收到的验证码");
            return false;
        }
        return true;
    }

    private void getQuickPin() {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel());
        map.put("FormType", formType());
        // sessionId is the current time in milliseconds, so each send carries a new value.
        map.put("sessionId", System.currentTimeMillis());
        new NewNetRequest<>().upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                // The button is disabled only after a successful send, so a failed send leaves it
                // clickable for a retry.
                smsTvGetCode.setEnabled(false);
                // Starts the countdown at once with the current count, which is 60 after a reset.
                mHandler.sendEmptyMessage(1);
            }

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
