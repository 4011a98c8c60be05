/*
 * Runs the login screen, which offers password login, SMS-code login and QQ or WeChat login
 * through the Umeng share library. Text watchers copy the phone and password fields into the tel
 * and psd fields, and click handlers validate those values before any network call. Each
 * successful login path stores the returned LoginModel in preferences and in BaseApplication. It
 * then posts EventBus refresh events, opens LiuliangKaActivity and finishes. A Handler-driven
 * 60-second countdown locks the send-code button after a code request, and a double back press
 * exits the app when this screen is the only activity left.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseActivity;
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
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy only while it
     * still points to this object. A newer instance is therefore not cleared when an older one is
     * destroyed.
     */
    public static LoginActivity loginActivity;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.login_ll)
    RelativeLayout loginLl;
    @BindView(R.id.login_llnormal)
    LinearLayout loginLlnormal;
    @BindView(R.id.login_tvnormal)
    TextView loginTvnormal;
    @BindView(R.id.login_llquick)
    LinearLayout loginLlquick;
    @BindView(R.id.login_tvquick)
    TextView loginTvquick;
    @BindView(R.id.login_edt_tel)
    EditText loginEdtTel;
    @BindView(R.id.login_edt_psd)
    EditText loginEdtPsd;
    @BindView(R.id.login_tvsendmsg)
    TextView loginTvsendmsg;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_login)
    TextView loginLogin;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wechat)
    ImageView loginWechat;
    @BindView(R.id.login_no_psd)
    TextView loginNoPsd;
    /**
     * These mirror the two EditTexts through the watchers in initListener, so the click handlers
     * read these fields instead of the views; psd holds either the password or the SMS code,
     * depending on isLoginQuick.
     */
    private String tel = "";
    private String psd = "";

    /**
     * Seconds left on the send-code countdown; it is reset to 60 when the countdown ends so the
     * next request starts again from the full value.
     */
    private int count = 60;//计数器总数

    //计数器句柄
    android.os.Handler mHandler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Message 1 is one countdown tick. It is first sent by getQuickPin after a code
            // request succeeds, then resent by this callback every second until count reaches
            // zero.
            if (message.what == 1) {
                if (count > 0) {
                    // Post-decrement shows the current value before lowering it. The first tick
                    // shows 60 and leaves 59, and the sixtieth shows 1 and leaves 0. The next
                    // tick, about 60 seconds after the first, takes the else branch.
                    loginTvsendmsg.setText(String.format(getString(R.string.login_pin_time), count--));
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // Ends the countdown without sending another message, restores the counter and
                    // re-enables the send-code view so a new code can be requested.
                    count = 60;
                    loginTvsendmsg.setEnabled(true);
                    loginTvnormal.setEnabled(true);
                    loginTvsendmsg.setText("发送验证码");
                }
            }
            // Returning false reports the message as unhandled here.
            return false;
        }
    });
    /**
     * True while the SMS-code tab is active. It picks the endpoint and parameter key in telLogin
     * and the error text for an empty second field.
     */
    private boolean isLoginQuick = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
//        注销计时器
        mHandler.removeMessages(1);
        // After removeMessages no tick is pending. The null lets the send-code success callback,
        // which may arrive after destruction, skip starting a countdown on a dead screen.
        mHandler = null;
        // Clears the static handle only if no newer LoginActivity has replaced it.
        if (loginActivity == this) {
            loginActivity = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    private void initListener() {
        // The screen starts in password mode, matching isLoginQuick's initial false.
        loginLlnormal.setSelected(true);
        loginLlquick.setSelected(false);
        loginEdtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps tel equal to the field's full text after every edit, including
                // programmatic setText calls.
                tel = editable.toString();

            }
        });
        loginEdtPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                psd = editable.toString();

            }
        });
    }

    @Override
    protected void initView() {
//        赋值
        loginActivity = this;
//        为状态栏留出边距
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgBack.getLayoutParams());
        // Copies the back button's layout params and pushes it down by the status bar height so it
        // is not drawn under the status bar.
        layoutParams.setMargins(0, LD_SystemUtils.getStatusBarHeight(this), 0, 0);
        imgBack.setLayoutParams(layoutParams);
        initListener();
        // When this is the only activity on the app's stack there is nothing to return to, so the
        // back button is hidden.
        if (BaseApplication.stackSize() == 1) {
            imgBack.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_back, R.id.login_llnormal, R.id.login_llquick, R.id.login_tvsendmsg, R.id.login_forget, R.id.login_login, R.id.login_qq, R.id.login_wechat, R.id.login_register, R.id.login_douyin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                // Leaving without a stored login posts a cart refresh so listeners can update for
                // the logged-out state.
                if (BaseApplication.loginModel == null) {
                    EventBus.getDefault().post(new CartRefreshEvent());
                }
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.login_llnormal:
//				密码登录
                loginLlnormal.setSelected(true);
                loginLlquick.setSelected(false);
                loginTvnormal.setTextColor(ContextCompat.getColor(this, R.color.white));
                loginTvsendmsg.setVisibility(View.GONE);
                loginTvquick.setTextColor(ContextCompat.getColor(this, R.color.black_normal));
                loginEdtPsd.setHint(getString(R.string.login_password_nulls));
                // Password mode uses plain text input masked by PasswordTransformationMethod and
                // capped at 16 characters.
                loginEdtPsd.setInputType(InputType.TYPE_CLASS_TEXT);
                loginEdtPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                loginEdtPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Clearing the field fires the password watcher, so psd becomes empty too and a
                // value typed in the other mode is not submitted.
                loginEdtPsd.setText(null);
                isLoginQuick = false;
                break;
            case R.id.login_llquick:
//				快速登录
                loginLlquick.setSelected(true);
                loginLlnormal.setSelected(false);
                loginTvquick.setTextColor(ContextCompat.getColor(this, R.color.white));
                loginTvnormal.setTextColor(ContextCompat.getColor(this, R.color.black_normal));
                loginTvsendmsg.setVisibility(View.VISIBLE);
                loginEdtPsd.setHint(getString(R.string.login_code_nulls));
                // Code mode takes digits only, at most 4, shown unmasked. The field is cleared
                // just after, as in password mode.
                loginEdtPsd.setInputType(InputType.TYPE_CLASS_NUMBER);
                loginEdtPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                loginEdtPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                loginEdtPsd.setText(null);
                isLoginQuick = true;
                break;
            case R.id.login_tvsendmsg:
//				获取验证码操作
                if (SomeUtil.isStrNull(tel)) {
                    // The error text is wrapped in a white font tag through Html.fromHtml. The
                    // request is skipped until the phone number is non-empty and passes
                    // SomeUtil.isMobileNum.
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.register_phone_number_null) + "</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_phone_number_not) + "</font>"));
                    return;
                }
                // Only reached with a phone number that passed both checks.
                getQuickPin();
                break;
            case R.id.login_douyin:
                if (SomeUtil.isInstalledOfApp(LoginActivity.this, "com.ss.android.ugc.aweme")) {
                    // 已安装时不做处理
                } else {
                    ToastUtil.showShortToast(LoginActivity.this, "您还未安装抖音");
                }

                break;
            case R.id.login_register:
                // 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_login:
                // Checks run in order: empty phone, invalid phone, then an empty second field. The
                // first failure sets an error on its field and returns without a request.
                if (SomeUtil.isStrNull(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.register_phone_number_null) + "</font>"));
                    return;
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    loginEdtTel.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_phone_number_not) + "</font>"));
                    return;
                }
                if (SomeUtil.isStrNull(psd)) {
                    // The same field holds a code or a password, so the error text follows the
                    // active mode.
                    if (isLoginQuick) {
                        loginEdtPsd.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_code_nulls) + "</font>"));
                    } else {
                        loginEdtPsd.setError(Html.fromHtml("<font color='white'>" + getString(R.string.login_password_nulls) + "</font>"));
                    }
                    return;
                }
                // The second argument is both the request parameter name and, inside telLogin, the
                // switch between sending the value as typed and hashing it.
                if (isLoginQuick) {
                    telLogin(NEWURLAPI.MOBILELOGIN, "Pin");
                } else {
                    telLogin(NEWURLAPI.USERLOGIN, "Password");
                }

                break;
            case R.id.login_qq:
                //			QQ快速登录
                if (checkIsInstallQQ()) {
                    thirdQQLogin();
                } else {
                    ToastUtil.showShortToast(this, "您还未安装QQ");
                }

                break;
            case R.id.login_wechat:
                //            微信快速登录
                if (checkIsInstallWechat()) {
                    thirdWEIXINLogin();
                } else {
                    ToastUtil.showShortToast(this, "您还未安装微信");
                }

                break;
        }
    }


    /*         double click exit    */
    long firstTime = 0;

    /**
     * When other activities remain on the stack, back simply finishes this one. When this is the
     * last one, two presses within 2000 ms are needed to exit the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BaseApplication.stackSize() > 1) {
                finish();
            } else {
                long secondTime = System.currentTimeMillis();
                // Worked example: firstTime starts at 0, so a press at time 10000 gives a gap over
                // 2000. It shows the toast, stores 10000 and consumes the key. A press at 11500
                // gives 1500, so AppExit and finish run.
                if (secondTime - firstTime > 2000) {
//                    如果两次按键时间间隔大于2000毫秒，则不退出
                    ToastUtil.showShortToast(LoginActivity.this, "再按一次退出程序");
                    firstTime = secondTime;//更新firstTime
                    return true;
                } else {
                    BaseApplication.getInstance().AppExit();
                    finish();
                }
            }
        }
        // Reached for non-back keys, for the multi-activity case and after the exit branch, so the
        // default key handling still runs.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取快速登录验证码
     */
    private void getQuickPin() {
        // Sends the phone number with a fixed FormType and the current time as sessionId to the
        // send-code endpoint. Only a success starts the countdown.
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", tel);
        params.put("FormType", 2);
        params.put("sessionId", System.currentTimeMillis());
        request.upLoadData(NEWURLAPI.SENDCODE, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
                displayMessage(message);
                // Disabling the button before the first tick blocks a second request while the
                // countdown runs; the countdown's end re-enables it.
                loginTvsendmsg.setEnabled(false);
                // 页面已销毁时计时器为空
                if (mHandler != null) {
                    // sendEmptyMessage delivers the first tick at once, so the button shows 60
                    // right away.
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void fail(String result) {
                displayMessage(result);
            }

            // This outcome of the upload listener is left empty, so nothing is shown for it.
            @Override
            public void login(String result) {
            }
        });
    }

    /**
     * 通过手机号登录
     *
     * @param url
     */
    private void telLogin(String url, final String key) {
        // The progress dialog is dismissed in every callback below, so each outcome closes it.
        dialogShow();
        NewNetRequest<LoginModel> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", tel);
        // A code is sent as typed. A password is sent as the MD5 hex from SomeUtil.getMD5ofStr of
        // a fixed prefix joined to the password, so the server must compare against the same hash.
        if (key.equals("Pin")) {
            params.put(key, psd);
        } else {
            params.put(key, SomeUtil.getMD5ofStr("TPSHOP" + psd));
        }
        request.queryModel(url, LoginModel.class, params, new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                dialogDismiss();
                // The model is saved to preferences and to the static BaseApplication.loginModel,
                // which other screens read as the logged-in state. The token is also stored on its
                // own under "Token".
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
//                保存token
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                // These events let other screens reload user info, cart count, push client ID,
                // home message count and product detail. Only this phone login path posts
                // UpdateClientIDRefreshEvent.
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                //                更新购物车数量
                EventBus.getDefault().post(new CartRefreshEvent());
//                更新推送ClientID
                EventBus.getDefault().post(new UpdateClientIDRefreshEvent());
//                更新首页消息更新
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                // RESULT_OK lets a caller that started this screen for a result know the login
                // succeeded before the activity moves on and finishes.
                setResult(RESULT_OK);
                startActivity(new Intent(LoginActivity.this, LiuliangKaActivity.class));

                finish();
            }

            @Override
            public void login(String result) {
                // The login and fail outcomes behave the same here: close the dialog and show the
                // server's text.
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

    /**
     * 使用友盟分享对象SHARE_MEDIA,第三方qq登录
     */
    private void thirdQQLogin() {
        // Asks Umeng for the QQ user's profile. The result arrives in onComplete only if
        // onActivityResult forwards results to UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Logs each returned entry except keys containing "token" in any letter case, so
                // token values stay out of the log.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // 不记录令牌
                    if (entry.getKey() != null && entry.getKey().toLowerCase().contains("token")) {
                        continue;
                    }
                    LogUtil.i("QQcanshu", "QQ参数---" + entry.getKey() + ": " + entry.getValue());
                }
                // QQ's identifier is read from the "uid" key, while the WeChat flow reads
                // "openid". Any absent key yields null and is passed on as is.
                String openId = map.get("uid");//获取qq返回值
                String nickname = map.get("name");
                String profileImageUrl = map.get("iconurl");
                LogUtil.d("iconurl", profileImageUrl);
                String unionid = map.get("unionid");
                // The server call runs asynchronously, so this toast shows before the server has
                // accepted the account.
                thirdLoginQQData(openId, unionid, profileImageUrl, nickname);
                ToastUtil.showShortToast(LoginActivity.this, "qq登录成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Shows the throwable's toString text directly as the toast.
                ToastUtil.showShortToast(LoginActivity.this, throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * 使用友盟分享对象SHARE_MEDIA,第三方微信登录
     */
    private void thirdWEIXINLogin() {
        // Same flow as thirdQQLogin, but for WeChat, with its identifier taken from "openid" and
        // logging through android.util.Log.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.i("devtag", "微信登录启动");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.i("devtag", "微信登录成功");
                // Skips any key containing "token" so token values are not written to the log.
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    // 不记录令牌
                    if (entry.getKey() != null && entry.getKey().toLowerCase().contains("token")) {
                        continue;
                    }
                    Log.i(LoginActivity.class.getSimpleName(), "微信参数---" + entry.getKey() + ": " + entry.getValue());
                }
                String openId = data.get("openid");
                String unionId = data.get("unionid");
                String nickname = data.get("name");
                String profileImageUrl = data.get("iconurl");
                // Values go on in the same order as the QQ flow: openid, unionid, icon URL, name.
                thirdLoginWXData(openId, unionId, profileImageUrl, nickname);
                ToastUtil.showShortToast(LoginActivity.this, "微信登录成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showShortToast(LoginActivity.this, t.toString());
                Log.i("devtag", "微信登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.i("devtag", "微信登录取消");
            }
        });
    }

    /**
     * @param openId   腾讯ID
     * @param unionid  unionid
     * @param iconurl  头像地址
     * @param nickname 昵称
     */
    private void thirdLoginQQData(String openId, String unionid, String iconurl, String nickname) {
        // Posts the QQ profile to the QQ login endpoint. A success logs the user in, and a failure
        // sends the user to phone binding.
        dialogShow();
        NewNetRequest<LoginModel> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("QQOpenID", openId);
        params.put("HeadPic", iconurl);
        params.put("NickName", nickname);
        params.put("Uinionid", unionid);
        String url = NEWURLAPI.QQLOGIN;
        // The raw listener type is used for the variable, and the anonymous class's generic
        // success(LoginModel) is what runs.
        NewNetRequest.OnQueryModelListener onQueryModelListener = new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                dialogDismiss();
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
//                保存token
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                // Same storage and events as telLogin's success, except that no
                // UpdateClientIDRefreshEvent is posted on this path.
                EventBus.getDefault().post(new MyInfoRefreshEvent());

//                更新购物车数量
                EventBus.getDefault().post(new CartRefreshEvent());
//                更新首页消息更新
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                setResult(RESULT_OK);
                startActivity(new Intent(LoginActivity.this, LiuliangKaActivity.class));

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
                // A failed QQ login carries the QQ profile to BindPhoneActivity with loginType 0
                // and closes this screen. The WeChat path sends the same extras with loginType 1.
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class).putExtra("loginType", 0).putExtra("openId", openId).putExtra("HeadPic", iconurl).putExtra("NickName", nickname).putExtra("Uinionid", unionid));
                finish();
            }
        };
        request.queryModel(url, LoginModel.class, params, onQueryModelListener);
    }

    /**
     * @param openId   腾讯ID
     * @param unionid  unionid
     * @param iconurl  头像地址
     * @param nickname 昵称
     */
    private void thirdLoginWXData(String openId, String unionid, String iconurl, String nickname) {
        // WeChat version of thirdLoginQQData. The only differences are the WXOpenID parameter, the
        // WXLOGIN endpoint and loginType 1 on failure.
        dialogShow();
        NewNetRequest<LoginModel> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("WXOpenID", openId);
        params.put("HeadPic", iconurl);
        params.put("NickName", nickname);
        params.put("Uinionid", unionid);
        String url = NEWURLAPI.WXLOGIN;
        NewNetRequest.OnQueryModelListener onQueryModelListener = new NewNetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                dialogDismiss();
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
//                保存token
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                EventBus.getDefault().post(new MyInfoRefreshEvent());

//                更新购物车数量
                EventBus.getDefault().post(new CartRefreshEvent());
//                更新首页消息更新
                EventBus.getDefault().post(new HomeMessageNumEvent());
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                setResult(RESULT_OK);
                startActivity(new Intent(LoginActivity.this, LiuliangKaActivity.class));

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
                // loginType 1 marks WeChat for BindPhoneActivity, against 0 from the QQ path. The
                // extra keys match so the binding screen can read either.
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class).putExtra("loginType", 1).putExtra("openId", openId).putExtra("HeadPic", iconurl).putExtra("NickName", nickname).putExtra("Uinionid", unionid));
                finish();
            }
        };
        request.queryModel(url, LoginModel.class, params, onQueryModelListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Umeng authorization returns through this activity's result. Forwarding it to
        // UMShareAPI is what delivers onComplete, onError or onCancel to the listeners above.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断是否安装微信
     *
     * @return
     */
    public boolean checkIsInstallWechat() {
        // Asks Umeng whether the WeChat client is present. Checked before thirdWEIXINLogin so a
        // missing client only produces a toast.
        return UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
    }

    /**
     * 判断是否安装QQ
     *
     * @return
     */
    public boolean checkIsInstallQQ() {
        // Same check for the QQ client, used before thirdQQLogin.
        return UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ);
    }

}
