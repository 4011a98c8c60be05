/*
 * Robolectric tests that drive the card screens of the app through AppRun and check both the views
 * and StubServer's state. Each test logs in through home(), taps through the screens, and
 * sometimes edits a card in StubServer.state() so that a later fetch shows the change. Activity
 * results are not passed between screens here, so answer() hands each finished payment or scanner
 * screen's result back to its starter, innermost first. The @Before and @After pair starts the
 * server and then stops it. The @After method also restores the static PayTask.pay hook and
 * unregisters any screen still on the default EventBus, because both outlive a single test.
 */
package com.briterel.heshanghui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.AppRun;
import com.briterel.heshanghui.activity.kotact.CommonPayActivity;
import com.briterel.heshanghui.activity.kotact.DoPayActivity;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.daimajia.slider.library.SliderLayout;
import com.dream.liuliangdaren.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old-card jobs from the card home, and the rules they rest on, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    /**
     * Collects every screen the tests start in app.screens. run(ms) advances the clock and returns
     * the screen in front, and the helpers below read the current screen through it.
     */
    private final AppRun app = new AppRun(null);
    /**
     * Captured when JUnit builds the test instance, before any test assigns a success lambda, so
     * stop() can put back the value the app started with.
     */
    private final PayTask.Pay standIn = PayTask.pay;

    @Before
    public void server() throws Exception {
        // Runs before any screen starts, so the first request from the splash already reaches the
        // server.
        AppRun.useServer();
    }

    @After
    public void stop() {
        // Tests swap in a lambda that answers "9000". Without this reset, that lambda would stay
        // on the static field and make every later pay succeed.
        PayTask.pay = standIn;
        // The default EventBus lives for the whole process, so a screen left registered would keep
        // receiving events posted by later tests.
        for (Activity screen : app.screens) {
            if (EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().unregister(screen);
        }
        AppRun.stopServer();
    }

    /** From the start: splash, card management, login, then the card chosen in the list. */
    private Activity home(String number) throws Exception {
        // Stores the flag before launch() so the splash reads it as already set.
        LD_PreferencesUtil.saveBooleanData("isRead", true);
        app.launch();
        // Six seconds covers the splash and card-management hops, which leaves the login form in
        // front.
        app.run(6000);
        Activity login = app.current();
        ((EditText) login.findViewById(R.id.login_edt_tel)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_edt_psd)).setText("test1234");
        // Logging in returns to the card list, where tapping the number opens that card's home.
        // The screen returned after two seconds is that home.
        login.findViewById(R.id.login_login).performClick();
        app.run(2000);
        app.tap(number);
        return app.run(2000);
    }

    /**
     * A linear scan of the live server state, so an edit here is what the next request reads. It
     * returns null for an unknown number, and callers then fail on the dereference.
     */
    private static State.Card card(String number) {
        for (State.Card c : StubServer.state().cards) if (c.number.equals(number)) return c;
        return null;
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private List<String> texts() {
        return AppRun.texts(app.current().getWindow().getDecorView());
    }

    /**
     * Returns the latest toast of the whole test, so a step that shows none leaves the previous
     * text as the answer.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the most recent dialog, which may come from an earlier step. It throws
     * NullPointerException if no dialog has been shown since the last reset.
     */
    private static String dialogText() {
        return AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    private Activity click(int id) throws Exception {
        app.current().findViewById(id).performClick();
        return app.run(2000);
    }

    /**
     * Searches from the newest screen backwards and compares exact classes, so subclasses do not
     * match. The loop has no lower bound: if no screen of that type exists, get(-1) throws.
     */
    private Activity last(Class<?> type) {
        for (int i = app.screens.size() - 1; ; i--) if (app.screens.get(i).getClass() == type) return app.screens.get(i);
    }

    /** Hands the result of a screen that has finished to the screen that started it. */
    private static void answer(Activity parent, Activity child) {
        // Robolectric finds the request by the child's starting intent, so the child must have
        // been started for a result from this parent. Its result code and data are read from the
        // child's shadow.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Builds a downward drag at x=100 with every event on one timestamp: down at y=10, moves to
     * 400 and 900, then up at 900. The 890-px pull is what asks the refresh layout to reload.
     */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 400, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
    }

    @Test
    public void homeShowsTheCardFromTheServerItsPopupOpensItsLinkRefreshReloadsAndLogoutLeaves() throws Exception {
        // In the seeded state, card ...04 is normal, real-named and frozen, with a balance of 15.
        // The home shows each value in its own row.
        Activity home = home("14800000004");
        assertEquals(Arrays.asList("正常", "已实名", "已冻结", "5.00G", "512.00M", "0.00M", "余额：￥15.00", "ICCID：89860000000000000004"),
                Arrays.asList(text(home, R.id.liuliangKa_state_txt), text(home, R.id.liuliangKa_sm_txt), text(home, R.id.liuliangKa_freeze_txt),
                        text(home, R.id.liuliangKa_cur_txt), text(home, R.id.liuliangKa_used_txt), text(home, R.id.liuliangKa_next_txt),
                        text(home, R.id.liuliangKa_used), text(home, R.id.liuliangKa_ICCID)));
        assertEquals(System.getProperty("liuliangdaren.server") + "img/card-banner.png",
                ((SliderLayout) home.findViewById(R.id.llk_slider)).getCurrentSlider().getUrl());

        // The popup has no accessor, so it is read through reflection. This requires the home to
        // be a LiuliangKaActivity.
        Field field = LiuliangKaActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(home);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popup_image).performClick();
        Activity web = app.run(500);
        assertEquals(WebActivity.class, web.getClass());
        assertEquals(System.getProperty("liuliangdaren.server") + "web/notice", web.getIntent().getStringExtra("weburl"));

        // Changing the server's balance first shows that the pull really re-fetches: 20 is
        // rendered with two decimals as "￥20.00".
        card("14800000004").balance = 20;
        pull(home.findViewById(R.id.refreshLayout));
        app.run(2000);
        assertEquals("余额：￥20.00", text(home, R.id.liuliangKa_used));

        // Puts the home back at the end of app.screens, after the web screen the popup opened, so
        // the tap finds the logout row on it.
        app.screens.add(home);
        app.tap("退出登录");
        assertEquals(LoginActivity.class, app.run(500).getClass());
    }

    @Test
    public void commitmentLetterIsAgreedOnceThenTheRealNamePromptOpensItsPage() throws Exception {
        // Card ...05 starts without the commitment agreed and without a real name, so the letter
        // dialog opens first.
        Activity home = home("14800000005");
        assertTrue(dialogText().contains("本人承诺本卡仅供本人使用。"));
        AppRun.tapOnDialog("同意");
        app.run(2000);
        // Agreeing is stored on the server before the real-name prompt replaces the letter.
        assertTrue(card("14800000005").agreed);
        assertTrue(dialogText().contains("请先完成实名认证"));
        assertEquals("未实名", text(home, R.id.liuliangKa_sm_txt));

        AppRun.tapOnDialog("前往实名");
        // The ACTION_VIEW start is queued on the main looper, so the looper is drained before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(System.getProperty("liuliangdaren.server") + "web/shiming", page.getDataString());
        assertTrue(dialogText().contains("已完成实名"));
    }

    @Test
    public void cardManagementOpensTheChosenCardsHomeAndDeletesACardOnTheServer() throws Exception {
        home("14800000001");
        app.tap("切换卡号");
        app.run(2000);
        // The list holds every card of the user, and one entry is listed by its ICCID rather than
        // a number.
        assertTrue(texts().containsAll(Arrays.asList("14800000001", "14800000003", "14800000004", "14800000005", "89860000000000000002")));
        app.tap("14800000003");
        Activity home = app.run(2000);
        assertEquals(LiuliangKaActivity.class, home.getClass());
        assertEquals("14800000003", text(home, R.id.liuliangKa_ssid));
        assertEquals("停机", text(home, R.id.liuliangKa_state_txt));

        app.tap("切换卡号");
        Activity list = app.run(2000);
        app.tap("编辑");
        // Only laid-out children can be scanned, so the card to delete must be visible in the
        // list. Its row's delete icon is clicked, then the confirmation dialog is accepted.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRun.texts(rows.getChildAt(i)).contains("14800000005")) rows.getChildAt(i).findViewById(R.id.img_delete).performClick();
        }
        AppRun.tapOnDialog("确定");
        app.run(1000);
        // Deleting clears the card's owner on the server instead of removing the card.
        assertEquals("", card("14800000005").owner);
        assertFalse(texts().contains("14800000005"));
    }

    @Test
    public void aTypedCardIsBoundAndListedWrongOnesShowTheirMessageAndAnEmptyScanChangesNothing() throws Exception {
        home("14800000001");
        app.tap("切换卡号");
        app.run(2000);
        app.tap("+ 添加流量卡");
        Activity bind = app.run(500);
        EditText number = (EditText) bind.findViewById(R.id.bind_device_edit);

        // With an empty field the check stops at a local toast. An unknown number reaches the
        // server, which answers with its own message.
        click(R.id.bind_device_btn_qr);
        assertEquals("请输入流量卡号", toast());
        number.setText("14899999999");
        click(R.id.bind_device_btn_qr);
        assertEquals("卡号不存在，请核对后重试", toast());

        // Granting the camera permission first lets the scan button start CaptureActivity directly
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = click(R.id.bind_device_iv_scan);
        assertEquals(CaptureActivity.class, scanner.getClass());
        // The scanner returns a result without any code, and the number typed before the scan must
        // stay in the field.
        answer(bind, scanner);
        // Drops the scanner so later helpers do not treat it as the front screen.
        app.screens.remove(scanner);
        assertEquals("14899999999", number.getText().toString());

        number.setText("14800000006");
        bind.findViewById(R.id.bind_device_btn_qr).performClick();
        app.run(2000);
        assertEquals("绑定成功", toast());
        assertTrue(bind.isFinishing());
        // Card ...06 has no owner in the seed. Binding gives it to the logged-in user 10001.
        assertEquals("10001", card("14800000006").owner);
        // Drops the finished bind screen so texts() reads the card list underneath it.
        app.screens.remove(bind);
        assertTrue(texts().contains("14800000006"));
    }

    /** Balance top-up up to the pay screen with the chosen amount. */
    private Activity topUpPay(String amount) throws Exception {
        // Chooses the amount by its text, presses recharge, and accepts the confirm dialog. The
        // screen returned is the pay screen for that amount.
        app.tap(amount);
        click(R.id.liuliangKa_cz_btn);
        AppRun.tapOnDialog("继续充值");
        return app.run(500);
    }

    @Test
    public void accountTopUpMakesAnOrderForTheCardNotPaidIsShownAndPaidReloadsTheHome() throws Exception {
        Activity home = home("14800000001");
        app.tap("账户余额");
        Activity balance = app.run(2000);
        assertEquals(LLKBalanceActivity.class, balance.getClass());
        // Type 0 is the extra with which the home's balance row opens this screen.
        assertEquals(0, balance.getIntent().getIntExtra("type", -1));
        assertTrue(texts().containsAll(Arrays.asList("￥30.00", "￥50.00", "￥100.00")));

        Activity pay = topUpPay("￥50.00");
        assertEquals("￥50.00", text(pay, R.id.tv_price));
        click(R.id.tv_sure);
        // Paying opens two screens, one inside the other. Both are found by class because their
        // results must be handed back in order.
        Activity payment = last(LiuliangkaPaymentActivity.class), alipay = last(AlipayClientActivity.class);
        // The server records one order of 50 for the card before any payment answer arrives.
        assertEquals(Collections.singletonList(50f), card("14800000001").payOrders);
        // The default PayTask.pay does not report success, so the chain carries a failure. The
        // innermost result goes first, then the payment screen's result goes to the pay screen,
        // which shows the toast and finishes.
        answer(payment, alipay);
        answer(pay, payment);
        assertEquals("支付失败，请重试", toast());
        assertTrue(pay.isFinishing());

        PayTask.pay = orderInfo -> Collections.singletonMap("resultStatus", "9000");
        // The balance screen is put back in front so topUpPay taps its amount row again.
        app.screens.add(balance);
        pay = topUpPay("￥50.00");
        click(R.id.tv_sure);
        payment = last(LiuliangkaPaymentActivity.class);
        answer(payment, last(AlipayClientActivity.class));
        card("14800000001").balance = 75.5f; // the pay notice has reached the server
        answer(pay, payment);
        assertTrue(dialogText().contains("充值成功！"));
        // The success dialog then reloads the home, which shows 75.5 as "￥75.50".
        app.run(1000);
        assertEquals("余额：￥75.50", text(home, R.id.liuliangKa_used));
    }

    @Test
    public void packageRechargeMakesTheOrderAndTheNotPaidAnswerKeepsTheScreen() throws Exception {
        home("14800000001");
        app.tap("流量充值");
        Activity recharge = app.run(2000);
        assertEquals(LiuliangKaCzActivity.class, recharge.getClass());
        // Choosing the 20G row sets the summary line to that package and price before anything is
        // sent.
        app.tap("20G");
        assertEquals("已选择套餐：20G当月包 ￥50.00", text(recharge, R.id.tv_result_info));
        click(R.id.liuliangKa_cz_btn);
        AppRun.tapOnDialog("继续充值");
        Activity common = app.run(500);
        assertEquals(CommonPayActivity.class, common.getClass());
        click(R.id.tv_sure);
        Activity doPay = last(DoPayActivity.class), wechat = last(WechatPayActivity.class);
        assertEquals(Collections.singletonList(50f), card("14800000001").payOrders);
        // The WeChat path has three screens, so results go WechatPay to DoPay, DoPay to CommonPay,
        // then CommonPay to the recharge screen. A not-paid result leaves the recharge screen
        // open.
        answer(doPay, wechat);
        answer(common, doPay);
        answer(recharge, common);
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void cardPasswordChangesOnlyWithTheRightOldOneAndTwoEqualNewOnes() throws Exception {
        home("14800000001");
        app.tap("修改密码");
        Activity edit = app.run(500);
        ((EditText) edit.findViewById(R.id.tv_cur_pwd)).setText("000000");
        ((EditText) edit.findViewById(R.id.tv_new_pwd)).setText("654321");
        ((EditText) edit.findViewById(R.id.tv_new_pwd2)).setText("654322");
        // The two new entries are compared locally before anything is sent, so the wrong old
        // password is not reported yet.
        click(R.id.tv_sure);
        assertEquals("两次密码输入不一样", toast());
        ((EditText) edit.findViewById(R.id.tv_new_pwd2)).setText("654321");
        click(R.id.tv_sure);
        // Once the new entries match, the server rejects the old password and the stored one stays
        // "123456".
        assertEquals("原密码错误", toast());
        assertEquals("123456", card("14800000001").password);

        ((EditText) edit.findViewById(R.id.tv_cur_pwd)).setText("123456");
        click(R.id.tv_sure);
        assertEquals("密码修改成功", toast());
        assertTrue(edit.isFinishing());
        assertEquals("654321", card("14800000001").password);
    }

    @Test
    public void purchaseHistoryListsTheCardsRecords() throws Exception {
        home("14800000001");
        app.tap("购买记录");
        app.run(2000);
        assertTrue(texts().containsAll(Arrays.asList("10G当月包", "2026-12-01 09:30:00", "￥30.00", "20G当月包", "￥50.00", "交易完成")));
    }

    @Test
    public void unbindingTakesTheCardOffTheUsersListAndOpensCardManagement() throws Exception {
        home("14800000001");
        app.tap("解绑流量卡");
        app.run(500);
        // The unbind screen shows the number and the ICCID on two lines of one text.
        assertTrue(texts().contains("卡号：14800000001\nICCID：89860000000000000001"));
        click(R.id.unbind_tv_sure);
        AppRun.tapOnDialog("确定");
        Activity list = app.run(2000);
        assertEquals(LiuliangbaoGLActivity.class, list.getClass());
        // Unbinding clears the owner, and the card management list opened after it no longer has
        // the card.
        assertEquals("", card("14800000001").owner);
        assertTrue(texts().contains("14800000003"));
        assertFalse(texts().contains("14800000001"));
    }

    @Test
    public void aStoppedCardIsReactivatedAndTheHomeShowsItNormal() throws Exception {
        Activity home = home("14800000003");
        // Card ...03 is seeded as stopped with a balance, so the reactivation question appears.
        app.tap("立即复机");
        assertTrue(dialogText().contains("当前卡号已停机，是否需要复机"));
        AppRun.tapOnDialog("是");
        app.run(1000);
        assertEquals("处理成功，卡号已恢复正常", toast());
        // Status 0 is what the home renders as "正常" after the pull reloads it.
        assertEquals(0, card("14800000003").status);
        pull(home.findViewById(R.id.refreshLayout));
        app.run(1000);
        assertEquals("正常", text(home, R.id.liuliangKa_state_txt));
    }

    @Test
    public void customerServiceAndFaqOpenTheServersPages() throws Exception {
        home("14800000001");
        app.tap("在线客服");
        // The service link comes from the server address and opens in its own screen class.
        Activity kefu = app.run(1000);
        assertEquals(LiuliangBaoKeFuActivity.class, kefu.getClass());
        assertEquals(System.getProperty("liuliangdaren.server") + "web/kefu2", kefu.getIntent().getStringExtra("weburl"));
        // Drops the service screen so the next tap hits the home again.
        app.screens.remove(kefu);
        app.tap("常见问题");
        Activity faq = app.run(500);
        assertEquals(WebActivity.class, faq.getClass());
        assertTrue(faq.getIntent().getStringExtra("weburl").endsWith("Home/Changjianwenti"));
    }

    @Test
    public void diagnosisFromTheFrozenRowUnfreezesOnTheServerAndSuperDiagnosisChecksThisMachine() throws Exception {
        home("14800000004");
        // Tapping the frozen row opens the diagnosis, which needs four seconds to load the card's
        // balance, status and freeze state.
        click(R.id.liuliangKa_freeze_Ll);
        Activity check = app.run(4000);
        assertEquals(IntelligenceZd2Activity.class, check.getClass());
        assertEquals(Arrays.asList("￥15.00", "正常", "已冻结"),
                Arrays.asList(text(check, R.id.zhenduan_tv_balance), text(check, R.id.zhenduan_tv_status), text(check, R.id.zhenduan_tv_freeze)));
        click(R.id.zhenduan_tv_freeze_regain);
        AppRun.tapOnDialog("确定");
        // Unfreezing clears the flag on the server, and the diagnosis then shows the freeze row as
        // normal.
        app.run(4000);
        assertFalse(card("14800000004").frozen);
        assertEquals("正常", text(check, R.id.zhenduan_tv_freeze));

        click(R.id.zhenduan_tv_super);
        assertEquals(OperationTipsActivity.class, app.current().getClass());
        Activity sup = click(R.id.tips_tv_startzd);
        assertEquals(SuperZdActivity.class, sup.getClass());
        app.run(5000);
        // Super diagnosis reads the ICCID of the current card. The network and DNS rows show what
        // the loopback test host answers.
        assertEquals("89860000000000000004", text(sup, R.id.super_tv_iccid));
        assertEquals("127.0.0.1", text(sup, R.id.super_tv_networkip));
        assertTrue(text(sup, R.id.super_tv_dns).startsWith("127.0.0.1 → 127.0.0.1"));
        assertEquals(Arrays.asList("正常", "正常", "正常"), Arrays.asList(text(sup, R.id.super_tv_pingstatus1),
                text(sup, R.id.super_tv_pingstatus2), text(sup, R.id.super_tv_pingstatus3)));
    }

    // Rules

    @Test
    public void cardNotRealNamedIsHeldAtThePhoneNumbindPhoneGate() throws Exception {
        home("14800000005");
        AppRun.tapOnDialog("同意");
        app.run(2000);
        // Each row that needs a real name is tried in turn. The dialogs are reset first, so the
        // latest dialog can only be the prompt this row raised, and the home must stay in front.
        // The row text is used as the assertion message.
        for (String row : new String[]{"流量充值", "账户余额", "修改密码", "解绑流量卡", "立即复机"}) {
            ShadowDialog.reset();
            app.tap(row);
            app.run(500);
            assertTrue(row, dialogText().contains("请先完成实名认证"));
            assertEquals(row, LiuliangKaActivity.class, app.current().getClass());
        }
    }

    @Test
    public void normalCardNeedsNoReactivationAndAStoppedOneWithoutBalanceIsRefused() throws Exception {
        home("14800000001");
        // The reset makes the null check below prove that this tap opened no dialog at all.
        ShadowDialog.reset();
        app.tap("立即复机");
        app.run(100);
        assertEquals("当前卡号正常", toast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // With no balance, the server refuses to reactivate, and the card keeps status 2, the
        // stopped state it had in the seed.
        card("14800000003").balance = 0;
        app.tap("切换卡号");
        app.run(2000);
        app.tap("14800000003");
        app.run(2000);
        app.tap("立即复机");
        AppRun.tapOnDialog("是");
        app.run(1000);
        assertEquals("余额不足，请充值后再试", toast());
        assertEquals(2, card("14800000003").status);
    }

    @Test
    public void diagnosisOffersUnfreezingOnlyWithABalanceElseTheBalanceRowOpensTopUp() throws Exception {
        // The balance is set before the home opens, so the first fetch and the diagnosis both see
        // 0.
        card("14800000004").balance = 0;
        home("14800000004");
        click(R.id.liuliangKa_freeze_Ll);
        Activity check = app.run(4000);
        assertEquals(View.GONE, check.findViewById(R.id.zhenduan_tv_freeze_regain).getVisibility());
        assertEquals(View.VISIBLE, check.findViewById(R.id.zhenduan_tv_recharge).getVisibility());
        Activity balance = click(R.id.zhenduan_tv_recharge);
        assertEquals(LLKBalanceActivity.class, balance.getClass());
        assertEquals(0, balance.getIntent().getIntExtra("type", -1));
        assertEquals("已冻结", text(balance, R.id.liuliangKa_freeze_txt));

        card("14800000004").balance = 5;
        // Drops the balance screen so the click goes to the diagnosis, whose check-again button
        // must refetch and now offer unfreezing.
        app.screens.remove(balance);
        click(R.id.zhenduan_tv_again);
        app.run(4000);
        assertEquals(View.VISIBLE, check.findViewById(R.id.zhenduan_tv_freeze_regain).getVisibility());
    }

    @Test
    public void oldDiagnosisEndsThoughTheStatusFailsAndCheckingAgainRunsOneCheck() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Starts the old diagnosis straight from the application, with no login, which needs
        // NEW_TASK.
        context.startActivity(new Intent(context, IntelligenceZdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity check = app.run(100);
        // The check runs on its own thread, so this waits in real time, up to 200 rounds of 50 ms
        // (ten seconds), idling the looper each round until the button reads "重新诊断".
        for (int i = 0; i < 200 && !text(check, R.id.tv_check).equals("重新诊断"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("100%", text(check, R.id.tv_progress));
        check.findViewById(R.id.tv_check).performClick();
        Thread.sleep(200);
        // Counts live StartThread threads 200 ms after checking again. The count is taken before
        // pausing, and exactly one is expected.
        long checks = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof IntelligenceZdActivity.StartThread).count();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(check);
        Thread.sleep(100);
        // Pausing is done before destroying the screen, with the looper drained in between.
        shadowOf(Looper.getMainLooper()).idle(); // what the check posted before the pause
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(check);
        assertEquals(1, checks);
    }

    @Test
    public void topUpConfirmDialogsChangeCardOpensCardManagement() throws Exception {
        Activity home = home("14800000001");
        // Starting without a card extra makes the balance screen fetch the current card, here
        // ...01.
        home.startActivity(new Intent(home, LLKBalanceActivity.class).putExtra("type", 0)); // no card passed: it is fetched
        assertEquals("ICCID：89860000000000000001", text(app.run(2000), R.id.liuliangKa_ICCID));
        // Drops that screen so the tap on the balance row runs from the home.
        app.screens.remove(app.current());
        app.tap("账户余额");
        Activity balance = app.run(2000);
        app.tap("￥30.00");
        click(R.id.liuliangKa_cz_btn);
        // Choosing to change the card in the confirm dialog opens card management with type 1 and
        // finishes the balance screen.
        AppRun.tapOnDialog("更改卡号");
        Activity list = app.run(1000);
        assertEquals(LiuliangbaoGLActivity.class, list.getClass());
        assertEquals(1, list.getIntent().getIntExtra("type", -1));
        assertTrue(balance.isFinishing());
    }
}
