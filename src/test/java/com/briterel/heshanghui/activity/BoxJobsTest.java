/*
 * Exercises the flow-box screens against the stub server: binding, the home, real-naming, package
 * recharge and payment, records, sign-in and customer service. The tests pair server devices 0, 1
 * and 2 with BOX, UNNAMED and FREE. They change those records directly to set up a case, such as a
 * blacklist, an end time or no packages, and read them back to see what the app sent. home() logs
 * in through the login screen, optionally writes the box into preferences and opens the box home.
 * click, text and texts act on AppRun's current screen, while dialog() and screen() search
 * backward for the latest match. answer() passes activity results by hand through the payment
 * chain.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.AppRun;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.daimajia.slider.library.SliderLayout;
import com.dream.liuliangdaren.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flow box: bind, home, real-name, package recharge, records, sign-in and customer service, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BoxJobsTest {
    private static final String BOX = "860000000003001", UNNAMED = "860000000003002", FREE = "860000000003003";
    private final AppRun app = new AppRun(null);
    /**
     * PayTask.pay is a static hook the tests replace; its value at construction is kept so stop()
     * can restore it and a replacement does not carry into the next test.
     */
    private final PayTask.Pay standIn = PayTask.pay;

    @Before
    public void server() throws Exception {
        AppRun.useServer();
    }

    @After
    public void stop() {
        PayTask.pay = standIn;
        AppRun.stopServer();
    }

    private State.Device device(int index) {
        return StubServer.state().devices.get(index);
    }

    /** Logs in as the seeded user, makes the box current (unless null) and opens the flow-box home as the shop home's menu does. */
    private Activity home(String ssid, String id) throws Exception {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // 200 ms is enough for the login screen to open; run returns the screen in front.
        Activity login = app.run(200);
        ((EditText) login.findViewById(R.id.login_edt_tel)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_edt_psd)).setText("test1234");
        login.findViewById(R.id.login_login).performClick();
        app.run(2000);
        // With a null ssid the preferences are left as they are, so the home starts with no chosen
        // box and must send the user to box management.
        if (ssid != null) {
            LD_PreferencesUtil.saveStringData("ssid", ssid);
            LD_PreferencesUtil.saveStringData("FlowPreciousID", id);
        }
        app.current().startActivity(new Intent(app.current(), LiuliangbaoActivity.class));
        return app.run(2000);
    }

    /** Clicks a view of the screen in front and lets the app run (clicks are debounced until the looper runs). */
    private Activity click(int id) throws Exception {
        app.current().findViewById(id).performClick();
        return app.run(1500);
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private List<String> texts() {
        return AppRun.texts(app.current().getWindow().getDecorView());
    }

    /** The showing dialog that holds this text, latest first; null if none. */
    private static Dialog dialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    private <T extends Activity> T screen(Class<T> type) {
        for (int i = app.screens.size() - 1; i >= 0; i--) if (type.isInstance(app.screens.get(i))) return type.cast(app.screens.get(i));
        return null;
    }

    /** Hands the result of a screen that ended to the screen that started it for a result, as the system does. */
    private static void answer(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    @Test
    public void boxBoundThroughManagementBecomesCurrentAndTheHomeShowsIt() throws Exception {
        home(null, null);
        assertFalse(ShadowToast.showedToast("请先选择设备"));
        // Exactly one management screen of type 0 must open, and no toast asks to choose a device
        // first.
        assertEquals(1, app.screens.stream().filter(s -> s instanceof LiuliangbaoGLActivity && s.getIntent().getIntExtra("type", -1) == 0).count());
        assertEquals(LiuliangbaoGLActivity.class, app.current().getClass());
        assertEquals(0, app.current().getIntent().getIntExtra("type", -1));

        app.tap("+ 添加流量卡");
        Activity bind = app.run(500);
        assertEquals(BindDeviceActivity.class, bind.getClass());
        click(R.id.bind_device_btn_qr);
        assertEquals("请输入设备id", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.bind_device_edit)).setText("860000000009999");
        // An unknown id is refused with a toast and the bind screen stays in front.
        click(R.id.bind_device_btn_qr);
        assertEquals("设备不存在，请核对设备ID", ShadowToast.getTextOfLatestToast());
        assertEquals(BindDeviceActivity.class, app.current().getClass());

        ((EditText) bind.findViewById(R.id.bind_device_edit)).setText(FREE);
        // Binding a free box must set its owner on the server to the seeded user 10001 and open
        // its home with it as the current box.
        click(R.id.bind_device_btn_qr);
        assertEquals("10001", device(2).owner);
        assertEquals(LiuliangbaoActivity.class, app.current().getClass());
        assertEquals(FREE, text(R.id.liuliangbao_ssid));
        assertEquals("已实名", text(R.id.liuliangbao_sm_txt));
    }

    @Test
    public void homeShowsTheServersBoxAndAsksForTheAgreementUntilAgreed() throws Exception {
        // End time 74 hours ahead, in the server's date format; 74 / 24 = 3.08 shows as "3天", and
        // the extra 2 hours keep it at 3 days while the test runs.
        device(0).endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(System.currentTimeMillis() + (3 * 24 + 2) * 3600 * 1000L);
        Activity home = home(BOX, "3001");
        assertEquals(BOX, text(R.id.liuliangbao_ssid));
        assertEquals("正常", text(R.id.liuliangbao_state_txt));
        assertEquals("已实名", text(R.id.liuliangbao_sm_txt));
        assertEquals("3天", text(R.id.liuliangbao_sy_txt));
        assertEquals("1.50G", text(R.id.liuliangbao_used));
        // the slider cycles through the server's two pictures
        assertTrue(((SliderLayout) home.findViewById(R.id.llb_slider)).getCurrentSlider().getUrl()
                .matches(System.getProperty(AppConfig.SERVER_PROPERTY) + "img/box-banner[12].png"));

        // The agreement dialog is found by its "不同意" button. Its agree button starts disabled with
        // a countdown in brackets, and after 6 s of clock it reads plain "同意".
        Dialog agreement = dialog("不同意");
        TextView agree = agreement.findViewById(R.id.positiveButton);
        assertTrue(agree.getText().toString().startsWith("同意(") && !agree.isEnabled());
        app.run(6000);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        assertFalse(agreement.isShowing());

        // The change control opens box management as type 0. Reopening the home after agreeing
        // must show the same box and no agreement dialog.
        click(R.id.liuliangbao_change_LL);
        assertEquals(LiuliangbaoGLActivity.class, app.current().getClass());
        assertEquals(0, app.current().getIntent().getIntExtra("type", -1));

        app.current().startActivity(new Intent(app.current(), LiuliangbaoActivity.class));
        app.run(2000);
        assertEquals(BOX, text(R.id.liuliangbao_ssid));
        assertNull(dialog("不同意"));

        // back from the verification page without success
        app.current().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("liuliangdaren://datatalent?result=0"),
                app.current(), LiuliangbaoActivity.class));
        // The deep link with result=0 must make the home show the failed-verification dialog.
        app.run(2000);
        assertTrue(dialog("支付宝验证失败") != null);
    }

    @Test
    public void realNamingTheBoxOpensRecharge() throws Exception {
        home(UNNAMED, "3002");
        assertEquals("未实名", text(R.id.liuliangbao_sm_txt));
        click(R.id.liuliangbao_cz_txt);
        // Recharge on an unnamed box offers real-naming first; "去实名" opens the real-name screen.
        AppRun.tapOnDialog("去实名");
        Activity sm = app.run(1000);
        assertEquals(LiuliangbaoSmActivity.class, sm.getClass());

        click(R.id.liuliangbao_sm_sumbit);
        // Submitting the empty form sets an error on the name field before anything else is
        // checked.
        assertEquals("请输入您的真实姓名", ((EditText) sm.findViewById(R.id.liuliangbao_sm_name)).getError().toString());
        ((EditText) sm.findViewById(R.id.liuliangbao_sm_name)).setText("张三");
        ((EditText) sm.findViewById(R.id.liuliangbao_sm_sid)).setText("110101199001011234");
        ((EditText) sm.findViewById(R.id.liuliangbao_sm_tel)).setText("13800138000");
        click(R.id.liuliangbao_sm_getYzm);
        ((EditText) sm.findViewById(R.id.liuliangbao_sm_yzm)).setText(StubServer.state().codes.get("13800138000"));
        // With every field filled but the agreement unticked, a toast stops the submit, and the
        // server's device stays unnamed.
        click(R.id.liuliangbao_sm_sumbit);
        assertEquals("请阅读并同意《实名认证协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(device(1).realName);
        click(R.id.sm_ll_chk);

        // the server answers the verification page, which the browser opens (not one of the app's screens)
        sm.findViewById(R.id.liuliangbao_sm_sumbit).performClick();
        // Polled by hand, up to 300 × 10 ms = 3 s, instead of with app.run, because run opens
        // every started intent as one of the app's activity classes and this one is a browser
        // view.
        Intent page = null;
        for (int i = 0; i < 300 && page == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The page URL carries the box id, and by the time it opens the server has marked the
        // device real-named.
        assertEquals(System.getProperty(AppConfig.SERVER_PROPERTY) + "web/llbsm?ssid=" + UNNAMED, page.getDataString());
        assertTrue(device(1).realName);

        // the page's return link
        sm.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("liuliangdaren://datatalent?result=1"), sm, LiuliangbaoActivity.class));
        app.run(2000);
        ((android.app.AlertDialog) dialog("支付宝验证成功")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the success dialog closes the real-name screen, and the home then shows the
        // box named, so recharge opens.
        app.run(200);
        assertTrue(sm.isFinishing());
        assertEquals("已实名", text(R.id.liuliangbao_sm_txt));
        click(R.id.liuliangbao_cz_txt);
        assertEquals(LiuliangbaoCzActivity.class, app.current().getClass());
    }

    @Test
    public void packageRechargeCreatesThePayOrderForTheCurrentBox() throws Exception {
        Activity home = home(BOX, "3001");
        Activity cz = click(R.id.liuliangbao_cz_txt);
        assertEquals(LiuliangbaoCzActivity.class, cz.getClass());
        // The recharge screen lists the server's packages with their prices, loads the recharge
        // notes into its WebView and shows a dialog whose positive button starts with "确定".
        assertTrue(texts().containsAll(Arrays.asList("月包10G", "售价:29.9元", "季包50G", "售价:79.0元")));
        assertEquals("<p>流量宝充值说明</p>", shadowOf((WebView) cz.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().startsWith("确定"));

        click(R.id.liuliangbao_cz_btn);
        assertEquals("请阅读并同意《流量达人用户协议》", ShadowToast.getTextOfLatestToast());
        click(R.id.cz_ll_chk);
        click(R.id.liuliangbao_cz_btn);
        // "更改设备号" on the confirm dialog sends the user to box management of type 0 and closes the
        // recharge screen.
        AppRun.tapOnDialog("更改设备号");
        app.run(1000);
        assertEquals(LiuliangbaoGLActivity.class, app.current().getClass());
        assertEquals(0, app.current().getIntent().getIntExtra("type", -1));
        assertTrue(cz.isFinishing());

        // The recharge is reopened from the home, which is no longer in front, so the agreement
        // must be ticked again on the new screen.
        home.findViewById(R.id.liuliangbao_cz_txt).performClick();
        app.run(2000);
        click(R.id.cz_ll_chk);
        app.tap("季包50G");
        app.run(200);
        click(R.id.liuliangbao_cz_btn);
        AppRun.tapOnDialog("继续充值");
        Activity pay = app.run(1000);
        assertEquals(LiuLiangBaoPayActivity.class, pay.getClass());
        // Picking the 50G quarterly package carries its 79.0 price to the pay screen as "￥79.00".
        assertEquals("￥79.00", text(R.id.tv_price));

        // the pay client's stand-in answers not paid
        click(R.id.tv_sure);
        app.run(1000);
        // The server receives one order for the chosen package even though payment does not
        // succeed.
        assertEquals(1, device(0).orders.size());
        assertEquals("季包50G", device(0).orders.get(0).name);
        // Results are handed back by hand, first from the Alipay client to the payment screen,
        // then from the payment screen to the pay screen, which then shows the failure toast and
        // finishes.
        answer(screen(LiuliangbaoPaymentActivity.class), screen(AlipayClientActivity.class));
        answer(pay, screen(LiuliangbaoPaymentActivity.class));
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        // paid: the home reloads
        PayTask.pay = orderInfo -> Collections.singletonMap("resultStatus", "9000");
        device(0).used = 3072;
        // The second attempt starts from the recharge screen still kept in the list, and creates
        // the second order.
        screen(LiuliangbaoCzActivity.class).findViewById(R.id.liuliangbao_cz_btn).performClick();
        AppRun.tapOnDialog("继续充值");
        pay = app.run(1000);
        click(R.id.tv_sure);
        app.run(1000);
        answer(screen(LiuliangbaoPaymentActivity.class), screen(AlipayClientActivity.class));
        answer(pay, screen(LiuliangbaoPaymentActivity.class));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        app.run(1000);
        // The home is read directly, since it is not the screen in front after payment.
        assertEquals("3.00G", ((TextView) home.findViewById(R.id.liuliangbao_used)).getText().toString());

        // the pay screen recreated from saved state asks for no second order
        Robolectric.buildActivity(LiuliangbaoPaymentActivity.class, screen(LiuliangbaoPaymentActivity.class).getIntent()).setup(new Bundle());
        app.run(1000);
        assertEquals(2, device(0).orders.size());
    }

    @Test
    public void rechargeOfABoxWithNoPackagesListsNoneAndPaysNothing() throws Exception {
        home(BOX, "3001");
        // The packages are cleared after the home loaded and before recharge opens, so the
        // recharge screen lists none and its pay button leaves it in front.
        device(0).packages.clear();
        click(R.id.liuliangbao_cz_txt);
        click(R.id.cz_ll_chk);
        click(R.id.liuliangbao_cz_btn);
        assertEquals(LiuliangbaoCzActivity.class, app.current().getClass());
        assertFalse(texts().contains("月包10G"));
    }

    @Test
    public void recordsShowTheBoxsChargesAndType1TheNewCards() throws Exception {
        home(BOX, "3001");
        // a new card is the current card as well
        LoginInfoUtil.setPhoneNum("89860000000000000002");
        LoginInfoUtil.setCardType(1);
        Activity records = click(R.id.liuliangbao_buy_txt);
        assertEquals(LiuliangbaoRecordActivity.class, records.getClass());
        assertEquals(0, records.getIntent().getIntExtra("type", -1));
        // Type 0 from the box home lists the box's orders with their prices and times.
        assertTrue(texts().containsAll(Arrays.asList("季包50G", "￥79.0", "2026-09-01 10:20:00", "月包10G", "￥29.9")));

        // as the new card's home opens it
        records.startActivity(new Intent(records, LiuliangbaoRecordActivity.class).putExtra("type", 1));
        // Type 1 lists the new card's purchases instead, and an intent with no type must list them
        // too.
        app.run(1500);
        assertTrue(texts().containsAll(Arrays.asList("当月通用流量20G", "￥29.0", "2026-12-01 09:30", "次月通用流量10G")));

        // with no type given, as a new card's
        records.startActivity(new Intent(records, LiuliangbaoRecordActivity.class));
        app.run(1500);
        assertTrue(texts().contains("当月通用流量20G"));
    }

    @Test
    public void agreementIsAskedPerBoxAndRechargeReadsTheSameFlag() throws Exception {
        device(1).realName = true;
        home(BOX, "3001");
        app.run(6000);
        // Agreeing for BOX after the 6 s countdown lets recharge go on to the "继续充值" confirmation.
        dialog("不同意").findViewById(R.id.positiveButton).performClick();
        click(R.id.liuliangbao_cz_txt);
        click(R.id.liuliangbao_cz_btn);
        assertTrue(dialog("继续充值") != null);

        LD_PreferencesUtil.saveStringData("ssid", UNNAMED);
        LD_PreferencesUtil.saveStringData("FlowPreciousID", "3002");
        app.current().startActivity(new Intent(app.current(), LiuliangbaoActivity.class));
        app.run(2000);
        assertEquals(UNNAMED, text(R.id.liuliangbao_ssid));
        // Switching the preferences to the second box brings the agreement dialog back, so consent
        // is kept per box.
        assertTrue(dialog("不同意") != null);
    }

    @Test
    public void blacklistedBoxGetsTheServersMessageAndNoRecharge() throws Exception {
        // The blacklist flag and message are set on the server device before the home loads. The
        // home must show that message, refuse recharge, and still offer real-naming.
        device(1).black = true;
        device(1).blackMsg = "该设备存在风险，请重新实名";
        home(UNNAMED, "3002");
        assertTrue(dialog("该设备存在风险，请重新实名") != null);
        click(R.id.liuliangbao_cz_txt);
        assertEquals(LiuliangbaoActivity.class, app.current().getClass());
        click(R.id.liuliangbao_sm_Ll);
        AppRun.tapOnDialog("去实名");
        assertEquals(LiuliangbaoSmActivity.class, app.run(1000).getClass());
    }

    @Test
    public void signInAndCustomerServiceOpenTheirScreens() throws Exception {
        home(BOX, "3001");
        // Sign-in opens from the home. After closing it, the customer-service control is clicked
        // on the home found by screen(), since the finishing sign-in screen is still last in the
        // list.
        assertEquals(SignInActivity.class, click(R.id.liuliangbao_sign_txt).getClass());
        app.current().finish();
        screen(LiuliangbaoActivity.class).findViewById(R.id.liuliangbao_kefu_txt).performClick();
        Activity kefu = app.run(1000);
        assertEquals(LiuliangBaoKeFuActivity.class, kefu.getClass());
        // The customer-service page address is built from the server setting plus web/kefu3.
        assertEquals(System.getProperty(AppConfig.SERVER_PROPERTY) + "web/kefu3", kefu.getIntent().getStringExtra("weburl"));
    }
}
