/*
 * Registration screen: five text watchers keep tel, yzm, psd, psd2 and tjr in step with their
 * inputs, and onViewClicked, reached through the click bindings, validates those fields before
 * calling the server. Asking for a code posts the number to NEWURLAPI.SENDCODE and, on success,
 * starts a countdown on mHandler that keeps the send button disabled. Registering posts the fields
 * to NEWURLAPI.REGSITER and moves to LoginActivity on success. The countdown state in count and
 * mHandler is shared by the handler, the send callback and onDestroy, which cancels pending ticks.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity {
    
    
    ImageView imageBack;
    EditText registerEdtTel;
    EditText registerEdtYzm;
    TextView registerTxtGetYzm;
    EditText registerEdtPsd;
    EditText registerEdtPsd2;
    EditText registerEdtTjr;
    TextView registerInfo;
    TextView registerRegister;
    LinearLayout register_ll_chk;
    ImageView registerImg;
    
    /**
     * Copies of the input texts, written by the watchers in initEdit; they start empty, so an
     * input the user never touched reads as "" and fails the empty checks in onViewClicked.
     */
    private String tel = "";
    private String yzm = "";
    private String psd = "";
    private String psd2 = "";
    private String tjr = "";
    /**
     * Seconds left in the resend countdown; the handler shows it, counts it down and sets it back
     * to 60 when it reaches 0.
     */
    private int count = 60;
    /**
     * Agreement toggle state; it starts false, so registering is refused until the user taps
     * register_ll_chk once.
     */
    private boolean isChecked = false;
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued what==1 message ends the countdown chain, because each tick only
        // runs if the previous tick scheduled it.
        mHandler.removeMessages(1);
        mHandler = null;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
    
    @Override
    protected void initView() {
        initEdit();
        // Copies the back button's current params into RelativeLayout params and sets its top
        // margin to the status bar height, moving the button below the status bar; its other
        // margins become 0.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageBack.getLayoutParams());
        layoutParams.setMargins(0, LD_SystemUtils.getStatusBarHeight(this), 0, 0);
        imageBack.setLayoutParams(layoutParams);
    }
    
    /**
     * Each watcher copies the whole text after every edit, so the fields always match the inputs
     * and the click handler never reads the views directly.
     */
    private void initEdit() {
        registerEdtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                tel = s.toString();
            }
        });
        
        registerEdtTjr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                tjr = s.toString();
            }
        });
        
        registerEdtYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                yzm = s.toString();
            }
        });
        
        registerEdtPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                psd = s.toString();
            }
        });
        
        registerEdtPsd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                psd2 = s.toString();
            }
        });
    }
    
    /**
     * Runs one countdown tick per what==1 message. With count at 60 the first tick shows 60 and
     * later ticks show 59 down to 1, one second apart. The tick about 60 seconds after the first
     * finds 0, resets count and re-enables the button without scheduling another tick.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                if (count > 0) {
                    registerTxtGetYzm.setText(String.format(getString(R.string.pin_time), count--));
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    count = 60;
                    registerTxtGetYzm.setEnabled(true);
                    registerTxtGetYzm.setText("发送验证码");
                }
            }
            // Returning false lets the Handler's own handleMessage run as well; the plain Handler
            // built here does nothing there.
            return false;
        }
    });
    
    
    /**
     * Single click entry for all bound views, dispatched by id. Each validation branch shows an
     * error on the first failing input and returns, so later checks and the request only run when
     * every earlier check passes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.register_txt_getYzm://获取验证码
                // Same two phone checks as registration, so a code is only requested for a
                // non-empty number that SomeUtil.isMobileNum accepts.
                if (tel.equals("")) {
                    registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                    return;
                }
                getQuickPin();
                break;
            case R.id.register_info://注册协议
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "注册协议").putExtra("weburl", URLAPI.ZHUCE));
                break;
            case R.id.register_register://注册
                if (tel.equals("")) {
                    registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    registerEdtTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"));
                    return;
                }
                if (yzm.equals("")) {
                    registerEdtYzm.setError(Html.fromHtml("<font color='white'>请输入您的收到的验证码</font>"));
                    return;
                }
                if (psd.equals("")) {
                    registerEdtPsd.setError(Html.fromHtml("<font color='white'>请输入您的密码</font>"));
                    return;
                }
                if (psd2.equals("")) {
                    registerEdtPsd2.setError(Html.fromHtml("<font color='white'>请再次输入您的密码</font>"));
                    return;
                }
                // Both fields are non-empty at this point. For example, psd "abc" and psd2 "abd"
                // stop at this check, with the error shown on the second field.
                if (!psd2.equals(psd)) {
                    registerEdtPsd2.setError(Html.fromHtml("<font color='white'>两次密码输入不一样</font>"));
                    return;
                }
                if (!isChecked) {
                    displayMessage("请阅读《青禾用户协议》和《隐私协议》");
                    return;
                }
                
                submit();
                break;
            case R.id.register_ll_chk://选中协议
                // Each tap flips the state and swaps the icon to match, so the icon always
                // reflects isChecked.
                isChecked = !isChecked;
                if (isChecked) {
                    registerImg.setImageResource(R.mipmap.register_selected_icon);
                } else {
                    registerImg.setImageResource(R.mipmap.register_select_default_icon);
                    
                }
                break;
            case R.id.register_info2://隐私声明
                startActivity(new Intent(this, WebActivity.class).putExtra("weburl", URLAPI.YINSI));
                break;
            case R.id.register_login://登录按钮
                finish();
                break;
            default:
                break;
        }
        
        
    }
    
    /**
     * Sends the code request, and every callback closes the progress dialog shown here. FormType
     * is fixed at 1, and sessionId is the current time in milliseconds, boxed as a Long.
     */
    private void getQuickPin() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 1);
        map.put("sessionId", System.currentTimeMillis());
        request.upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void login(String s) {
                dialogDismiss();
                displayMessage(s);
            }
            
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                // onDestroy has dropped the countdown and the views.
                if (isDestroy) {
                    return;
                }
                // Starts the countdown at once and disables the send button; only the handler
                // re-enables it, when count runs out.
                mHandler.sendEmptyMessage(1);
                registerTxtGetYzm.setEnabled(false);
            }
            
            @Override
            public void fail(String s) {
                dialogDismiss();
                displayMessage(s);
            }
        });
    }
    
    /**
     * Sends the registration. tjr goes as ParentMobile and may be empty, because onViewClicked has
     * no check for it.
     */
    private void submit() {
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("Email", "");
        // The password is sent only as the output of SomeUtil.getMD5ofStr over a fixed prefix
        // joined to psd. psd2 is not sent; it is used only for the match check.
        map.put("Password", SomeUtil.getMD5ofStr("TPSHOP" + psd));
        map.put("Pin", yzm);
        map.put("ParentMobile", tjr);
        LogUtil.d("验证码", "submit");
        request.upLoadData(NEWURLAPI.REGSITER, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void login(String s) {
                dialogDismiss();
                displayMessage(s);
                
            }
            
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                // On success the user goes to LoginActivity and this screen finishes, so Back does
                // not return to the filled form.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
            }
            
            @Override
            public void fail(String s) {
                dialogDismiss();
                displayMessage(s);
            }
        });
    }
}
