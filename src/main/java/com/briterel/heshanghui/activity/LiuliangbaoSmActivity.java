/*
 * Collects name, ID number, phone and an SMS code for a real-name check, then opens the address
 * the server returns in an external viewer. On start it records itself in the static instance,
 * shows the current ssid and fetches system info that fills the instructions WebView and the
 * agreement text. A pin request starts a 60-second countdown on the code button. Submit is only
 * sent once every field passes the checks in onViewClicked and the agreement box is ticked.
 * onDestroy clears instance and stops the countdown.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 流量宝实名：提交姓名、身份证、手机号和验证码后，服务器返回支付宝实名验证页面的地址，验证页面通过 datatalent
 * 链接回到 LiuliangbaoActivity，那里的结果对话框通过 instance 关闭本页。
 */
public class LiuliangbaoSmActivity extends BaseTitleActivity {
    /**
     * Set in initView and cleared in onDestroy, so it is null whenever no page of this class is
     * alive; readers must check for null.
     */
    public static LiuliangbaoSmActivity instance;

    TextView liuliangbaoSmSsid, liuliangbaoSmGetYzm, tvZysx1, smInfo;
    EditText liuliangbaoSmName, liuliangbaoSmSid, liuliangbaoSmTel, liuliangbaoSmYzm;
    Button liuliangbaoSmSumbit;
    WebView webView;
    LinearLayout smXieyiLl, smLlChk, getCodeView;
    ImageView sm_img;

    /**
     * Agreement checkbox state, toggled by the sm_ll_chk row; submit is refused while it is false.
     */
    private boolean isCheck = false;
    /**
     * Agreement HTML shown by the sm_info dialog; it stays empty if the system info request fails
     * or has no agreement, so the dialog then shows a blank page.
     */
    private String xieyi = "";
    /**
     * Only created after a pin request succeeds, so onDestroy checks it for null before
     * cancelling.
     */
    private CountDownTimer downTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liuliangbao_sm;
    }

    @Override
    protected void initView() {
        instance = this;
        mTvTitle.setText("流量宝实名");
        liuliangbaoSmSsid.setText(LoginInfoUtil.getSsId());
        requestSmInfo();
    }

    private void requestSmInfo() {
        new NewNetRequest<SystemInfoModel>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel data) {
                // The response may arrive after the page is gone; returning here leaves the
                // destroyed WebView untouched.
                if (isDestroy) return;
                xieyi = data._llbxieyi == null ? "" : data._llbxieyi;
                // A null base URL loads the HTML string itself rather than fetching a page; a
                // missing field gives an empty page.
                webView.loadDataWithBaseURL(null, data._liulianbaoshiming == null ? "" : data._liulianbaoshiming, "text/html", "utf-8", null);
            }

            // Login and failure are ignored, so the page stays usable with an empty WebView and
            // empty agreement.
            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    public void onViewClicked(View view) {
        String tel = liuliangbaoSmTel.getText().toString();
        switch (view.getId()) {
            case R.id.liuliangbao_sm_getYzm:
                if (SomeUtil.isMobileNum(tel)) {
                    getQuickPin(tel);
                } else {
                    liuliangbaoSmTel.setError("请输入正确的手机号码");
                }
                break;
            case R.id.liuliangbao_sm_sumbit:
                // Checks run in the order name, ID number, phone, code, agreement; only the first
                // failing one is reported, and submit runs only when all pass.
                if (SomeUtil.isStrNull(liuliangbaoSmName.getText().toString())) {
                    liuliangbaoSmName.setError("请输入您的真实姓名");
                } else if (SomeUtil.isStrNull(liuliangbaoSmSid.getText().toString())) {
                    liuliangbaoSmSid.setError("请输入您的身份证号码");
                } else if (!SomeUtil.isMobileNum(tel)) {
                    liuliangbaoSmTel.setError("请输入正确的手机号码");
                } else if (SomeUtil.isStrNull(liuliangbaoSmYzm.getText().toString())) {
                    liuliangbaoSmYzm.setError("请输入您收到的验证码");
                } else if (!isCheck) {
                    displayMessage("请阅读并同意《实名认证协议》");
                } else {
                    submit(tel);
                }
                break;
            case R.id.sm_info:
                // The agreement dialog inflates a fresh WebView each time, so it always shows the
                // current value of xieyi.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_web, null, false);
                ((WebView) dialogView.findViewById(R.id.dialog_webView)).loadDataWithBaseURL(null, xieyi, "text/html", "utf-8", null);
                new AlertDialog.Builder(this).setView(dialogView).setPositiveButton("确定", null).show();
                break;
            case R.id.sm_ll_chk:
                isCheck = !isCheck;
                sm_img.setImageResource(isCheck ? R.mipmap.register_selected_icon : R.mipmap.register_select_default_icon);
                break;
        }
    }

    private void getQuickPin(String tel) {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", tel);
        map.put("FormType", 6);
        map.put("sessionId", System.currentTimeMillis());
        new NewNetRequest<>().upLoadData(NEWURLAPI.SENDCODE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // The button stays disabled until the countdown finishes, which blocks a second
                // request within the minute.
                liuliangbaoSmGetYzm.setEnabled(false);
                downTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // millisUntilFinished is in milliseconds, so integer division gives whole
                        // seconds; with 59400 left the text shows 59.
                        liuliangbaoSmGetYzm.setText(String.format(getString(R.string.pin_time), millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        liuliangbaoSmGetYzm.setEnabled(true);
                        liuliangbaoSmGetYzm.setText("获取验证码");
                    }
                }.start();
            }

            @Override
            public void login(String msg) {
                // Pin failures and login prompts only show the message; the countdown is not
                // started, so the button stays usable.
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    private void submit(String tel) {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("ssid", LoginInfoUtil.getSsId());
        map.put("Name", liuliangbaoSmName.getText().toString());
        map.put("IdNum", liuliangbaoSmSid.getText().toString());
        map.put("Phone", tel);
        map.put("Pin", liuliangbaoSmYzm.getText().toString());
        new NewNetRequest<>().queryString(NEWURLAPI.LIULIANGBAOSHIMING, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String url) {
                dialogDismiss();
                // The returned string is opened with ACTION_VIEW, so whichever app handles that
                // URI shows the verification page while this page stays on the back stack.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // Unlike the pin request, an expired login here also sends the user to log in.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field drops the reference to this destroyed page; cancelling the
        // timer stops ticks from updating its views.
        instance = null;
        if (downTimer != null) downTimer.cancel();
    }
}
