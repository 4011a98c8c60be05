/*
 * Drives the account screens through their fields and buttons against the stub server. It checks
 * toasts, field errors, saved preferences and the server's user records afterwards. Each test
 * reaches the login screen through toLogin and then acts on front(), the latest recorded screen
 * that is not finishing. click lets the clock run 2 s after each tap so replies and new screens
 * arrive before the next check. smsCode reads the code the server stored for a phone, so
 * code-based flows need no real message. Tests read and change StubServer.state() directly to set
 * up cases and to see what the app sent.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.AppRun;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.dream.liuliangdaren.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account and security: logging in, registering, the forgotten password, QQ / WeChat, the security centre, closing the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit makes a new instance for each test, so the screens list starts empty every time.
     */
    private final AppRun app = new AppRun(null);

    @Before
    public void server() throws Exception {
        AppRun.useServer();
        // Stored before any launch, so each test starts with isRead already true; toLogin taps no
        // consent dialog.
        LD_PreferencesUtil.saveBooleanData("isRead", true);
    }

    @After
    public void stop() {
        AppRun.stopServer();
    }

    /** The start without a login: splash (skipped), card home, card management, login. */
    private Activity toLogin() throws Exception {
        // Tapping splash_go skips the splash wait, and 3 s of clock is then enough for the
        // following screens to open up to the login screen.
        app.launch().findViewById(R.id.splash_go).performClick();
        app.run(3000);
        assertEquals(LoginActivity.class, app.current().getClass());
        return app.current();
    }

    /** The screen in front: the last one opened that is not closing. */
    private Activity front() {
        // Expects at least one open screen: if every recorded screen is finishing, the index runs
        // below zero and get throws.
        for (int i = app.screens.size() - 1; ; i--) if (!app.screens.get(i).isFinishing()) return app.screens.get(i);
    }

    private void type(int id, String text) {
        ((EditText) front().findViewById(id)).setText(text);
    }

    private void click(int id) throws Exception {
        front().findViewById(id).performClick();
        app.run(2000);
    }

    private String error(int id) {
        // String.valueOf turns a missing error into "null", so an assertion against a message
        // fails instead of throwing.
        return String.valueOf(((EditText) front().findViewById(id)).getError());
    }

    private static State.User user(String mobile) {
        // Returns null when no user has that phone, which is how the account-closing test sees the
        // user removed.
        return StubServer.state().users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** Sends a code to the phone typed in sms_edt_tel and types the code the server keeps. */
    private void smsCode(String tel) throws Exception {
        type(R.id.sms_edt_tel, tel);
        click(R.id.sms_tv_getcode);
        // Read after click's 2 s run, by which time the server has stored the code it sent under
        // this phone number.
        type(R.id.sms_edt_code, StubServer.state().codes.get(tel));
    }

    /** Logs in on the login screen in front; true when the flow-card home opened. */
    private boolean logIn(String tel, String psd) throws Exception {
        // The size before the tap marks where new screens start. A refused login opens none and
        // returns false, and a success must open LiuliangKaActivity first.
        int before = app.screens.size();
        type(R.id.login_edt_tel, tel);
        type(R.id.login_edt_psd, psd);
        click(R.id.login_login);
        return app.screens.size() > before && app.screens.get(before).getClass() == LiuliangKaActivity.class;
    }

    private void open(Class<? extends Activity> screen) throws Exception {
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.run(1500);
    }

    @Test
    public void passwordLoginChecksTheFieldsAndThePasswordThenSavesTheLogin() throws Exception {
        Activity login = toLogin();
        // The empty form fails on the phone field first; once a phone is typed, the same click
        // fails on the password.
        click(R.id.login_login);
        assertEquals(login.getString(R.string.register_phone_number_null), error(R.id.login_edt_tel));
        type(R.id.login_edt_tel, "13800138000");
        click(R.id.login_login);
        assertEquals(login.getString(R.string.login_password_nulls), error(R.id.login_edt_psd));

        assertFalse(logIn("13800138000", "wrong123"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal no token has been saved.
        assertEquals("", LD_PreferencesUtil.getStringData("Token", ""));

        assertTrue(logIn("13800138000", "test1234"));
        // The seeded user 13800138000 has customer ID 10001. The token must match in the saved
        // login, in the Token preference and on the server.
        assertEquals("10001", LD_PreferencesUtil.getObject("loginModel", LoginModel.class).CustomerID);
        assertEquals(BaseApplication.loginModel.LoginToken, LD_PreferencesUtil.getStringData("Token", ""));
        assertTrue(StubServer.state().tokens.containsKey(BaseApplication.loginModel.LoginToken));
    }

    @Test
    public void smsLoginAcceptsOnlyTheCodeSentToThePhone() throws Exception {
        toLogin();
        // Switches to code login, which reuses login_edt_psd for the code; that is why logIn can
        // type the code there.
        click(R.id.login_llquick);
        type(R.id.login_edt_tel, "13800138000");
        click(R.id.login_tvsendmsg);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String code = StubServer.state().codes.get("13800138000");

        // A code that cannot be the real one: "0000", or "1111" when the server's code happens to
        // be "0000".
        assertFalse(logIn("13800138000", code.equals("0000") ? "1111" : "0000"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn("13800138000", code));
        assertEquals("10001", BaseApplication.loginModel.CustomerID);
    }

    @Test
    public void registerChecksPasswordsAgreementAndPhoneThenTheNewAccountLogsIn() throws Exception {
        toLogin();
        click(R.id.login_register);
        assertEquals(RegisterActivity.class, app.current().getClass());
        type(R.id.register_edt_tel, "13800138000");
        type(R.id.register_edt_yzm, "1234");
        type(R.id.register_edt_psd, "abc12345");
        type(R.id.register_edt_psd2, "abc12346");
        click(R.id.register_register);
        // The checks run in order: mismatched passwords set a field error, then an unticked
        // agreement gives a toast, then an existing phone is refused.
        assertEquals("两次密码输入不一样", error(R.id.register_edt_psd2));
        type(R.id.register_edt_psd2, "abc12345");
        click(R.id.register_register);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请阅读"));
        click(R.id.register_ll_chk);
        click(R.id.register_register);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        type(R.id.register_edt_tel, "13900139000");
        click(R.id.register_txt_getYzm);
        type(R.id.register_edt_yzm, StubServer.state().codes.get("13900139000"));
        // The referrer typed here must be stored by the server as the new user's parentMobile.
        type(R.id.register_edt_tjr, "13800138000");
        click(R.id.register_register);
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals("13800138000", user("13900139000").parentMobile);
        assertTrue(logIn("13900139000", "abc12345"));
        assertEquals("13900139000", BaseApplication.loginModel.Mobile);

        // left before the code is sent
        ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class).setup();
        ((EditText) left.get().findViewById(R.id.register_edt_tel)).setText("13900139001");
        // The registration screen is destroyed right after asking for a code; the server must
        // still receive the request within the next second.
        left.get().findViewById(R.id.register_txt_getYzm).performClick();
        left.pause().stop().destroy();
        app.run(1000);
        assertTrue(StubServer.state().codes.containsKey("13900139001"));
    }

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() throws Exception {
        Activity login = toLogin();
        click(R.id.login_forget);
        smsCode("13800138000");
        type(R.id.forget_edt_psd, "newpass1");
        type(R.id.forget_edt_psd2, "newpass1");
        click(R.id.forget_sure);
        // front() rather than current(), since the reset screen can still be last in the list
        // while it finishes.
        assertEquals(LoginActivity.class, front().getClass());
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        assertFalse(logIn("13800138000", "test1234"));
        assertTrue(logIn("13800138000", "newpass1"));
    }

    @Test
    public void qqAndWechatAreNotAvailableAndBindPhoneLogsTheSignInAccountIn() throws Exception {
        Activity login = toLogin();
        click(R.id.login_qq);
        assertEquals("您还未安装QQ", ShadowToast.getTextOfLatestToast());
        click(R.id.login_wechat);
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        // Opens the bind screen directly with the extras a third-party sign-in would pass;
        // loginType 1 must store the openId in the WeChat field.
        login.startActivity(new Intent(login, BindPhoneActivity.class).putExtra("loginType", 1).putExtra("openId", "wx-1")
                .putExtra("HeadPic", "").putExtra("NickName", "微信用户").putExtra("Uinionid", "union-1"));
        app.run(1500);
        smsCode("13800138000");
        click(R.id.bind_phone_sure);
        // Checks that the card home opened at some point, since more screens may follow it.
        assertTrue(app.screens.stream().anyMatch(s -> s instanceof LiuliangKaActivity));
        assertEquals("10001", BaseApplication.loginModel.CustomerID);
        assertEquals("wx-1", BaseApplication.loginModel.WXOpenID);
        assertEquals("wx-1", user("13800138000").wxOpenId);
    }

    @Test
    public void securityCentreChangesPasswordAndPhoneForTheNextLogin() throws Exception {
        toLogin();
        assertTrue(logIn("13800138000", "test1234"));
        open(MainActivity.class);
        // The mine tab leads to the security centre, which must show the logged-in phone.
        click(R.id.rbtn_mine);
        click(R.id.mine_ll_goSafety);
        assertEquals("13800138000", ((TextView) front().findViewById(R.id.safety_tel)).getText().toString());

        click(R.id.safety_email_bind);
        type(R.id.tv_cur_pwd, "wrong123");
        type(R.id.tv_new_pwd, "newpass1");
        type(R.id.tv_new_pwd2, "newpass1");
        click(R.id.tv_sure);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        type(R.id.tv_cur_pwd, "test1234");
        click(R.id.tv_sure);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        click(R.id.safety_tel_bind2);
        smsCode("13700137000");
        click(R.id.edit_phone_sure);
        assertEquals(SafetyActivity.class, front().getClass());
        // Closing and reopening the security centre makes it show the phone again, now the changed
        // one.
        front().finish();
        click(R.id.mine_ll_goSafety);
        assertEquals("13700137000", ((TextView) front().findViewById(R.id.safety_tel)).getText().toString());

        open(LoginActivity.class);
        // After both changes the old phone fails even with the new password, and only the new
        // phone and password log in.
        assertFalse(logIn("13800138000", "newpass1"));
        assertTrue(logIn("13700137000", "newpass1"));
    }

    @Test
    public void closingTheAccountLogsOutAndItsLoginIsThenRefused() throws Exception {
        toLogin();
        assertTrue(logIn("13800138000", "test1234"));
        // Taps the card row to reach its home, whose settings lead to the account-closing screen.
        app.tap("14800000001");
        app.run(2000);
        click(R.id.liuliangKa_setting_txt);
        click(R.id.cancel_account);
        assertEquals(KillAccountActivity.class, app.current().getClass());
        click(R.id.kill_account_sure);
        // The closing is confirmed on a dialog, and 3 s let the server call and the return to the
        // login screen finish.
        AppRun.tapOnDialog("确定");
        app.run(3000);

        assertEquals(LoginActivity.class, front().getClass());
        // Closing clears the login in memory, the token and the saved login model, and removes the
        // user on the server, so the next login is refused as unregistered.
        assertNull(BaseApplication.loginModel);
        assertEquals("", LD_PreferencesUtil.getStringData("Token", ""));
        assertNull(LD_PreferencesUtil.getObject("loginModel", LoginModel.class));
        assertNull(user("13800138000"));
        assertFalse(logIn("13800138000", "test1234"));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }
}
