/*
 * Drives the app under Robolectric through the new-card screens while StubServer holds the cards,
 * packages, offers and users, then checks both what the screens show and what the server state
 * holds afterwards. Each test starts the server in server(), logs in and opens one card's home
 * through home(), then works its actions with open(), tab() and confirmWithPassword(), each of
 * which ends in run() so pending work and for-result returns settle before any assertion. run()
 * notes which screens were started for a result in openedForResult and, when such a screen
 * finishes, delivers its result to the nearest unfinished screen below it, repeating until no
 * result moves. stop() puts PayTask.pay back, destroys any NewCardCzActivity2 still listed in
 * app.screens and stops the server.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.AppRun;
import com.briterel.heshanghui.activity.kotact.CommonPayActivity;
import com.briterel.heshanghui.activity.kotact.NewCardCzActivity;
import com.briterel.heshanghui.activity.kotact.NewCardCzActivity2;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.activity.kotact.NewCardSmActivity;
import com.briterel.heshanghui.activity.kotact.PackageUsedActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.daimajia.slider.library.SliderLayout;
import com.dream.liuliangdaren.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.test.platform.app.InstrumentationRegistry;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new card's jobs, from card management to the new-card home and its actions, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewCardJobsTest {
    /**
     * ICCIDs of cards in the server state; which card a test opens decides the recharge screen it
     * gets, as SALE_CARD and MERGE_CARD lead to NewCardCzActivity2 while NEW_CARD leads to
     * NewCardCzActivity.
     */
    private static final String NEW_CARD = "89860000000000000002", SALE_CARD = "89860000000000000003", MERGE_CARD = "89860000000000000005",
            UNNAMED_CARD = "89860000000000000004";
    private final AppRun app = new AppRun(null);
    /**
     * Captured when the test instance is built so stop() can restore the hook that payWith()
     * replaces; otherwise a later test would inherit this test's payment result.
     */
    private final PayTask.Pay notPaid = PayTask.pay;
    /**
     * Class names of activities started with a non-negative request code; run() removes a name
     * when it hands that screen's result back, so one start yields at most one delivered result.
     */
    private final Set<String> openedForResult = new HashSet<>();
    /**
     * Order string last given to the hook installed by payWith(); tests look for total_amount in
     * it.
     */
    private String orderPaid;

    /**
     * Switches the app to the server state before each test; stop() undoes it.
     */
    @Before
    public void server() throws Exception {
        AppRun.useServer();
    }

    @After
    public void stop() {
        PayTask.pay = notPaid;
        // Only NewCardCzActivity2 screens get onDestroy here; the other screens in app.screens are
        // left as they are.
        for (Activity screen : app.screens) {
            if (screen instanceof NewCardCzActivity2) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        }
        AppRun.stopServer();
    }

    /** Logged in as 10001 (what the login screen leaves), the card chosen in card management: its home. */
    private Activity home(String iccid) throws Exception {
        AppRun.logIn("token13");
        Application context = RuntimeEnvironment.getApplication();
        // Dropping the type-0 cards leaves only new cards in card management, so each ICCID is on
        // the screen and can be tapped by its text.
        StubServer.state().cards.removeIf(c -> c.type == 0); // the new cards alone, all on the screen
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the Application context
        // rather than from an Activity.
        context.startActivity(new Intent(context, LiuliangbaoGLActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The card list needs this run to load before its ICCID can be tapped; the final run(1500)
        // then lets the home fetch its card.
        app.run(1000);
        app.tap(iccid);
        return run(1500);
    }

    /** Runs the app; a screen opened for a result that has finished hands it to the screen below, as the system does. */
    private Activity run(long millis) throws Exception {
        // Passes repeat while the previous one delivered a result, because the screen that
        // receives a result may itself finish or open another screen.
        for (boolean returned = true; returned; ) {
            app.run(millis);
            returned = false;
            ShadowActivity.IntentForResult started;
            // Drains the started-for-result records read through the first screen's shadow; only
            // those with requestCode >= 0 are remembered, by class name.
            while ((started = shadowOf(app.screens.get(0)).getNextStartedActivityForResult()) != null) {
                if (started.requestCode >= 0) openedForResult.add(started.intent.getComponent().getClassName());
            }
            // Scans from the top screen down and stops after one delivery per pass; index 0 never
            // sends a result, as nothing lies below it.
            for (int i = app.screens.size() - 1; i > 0 && !returned; i--) {
                Activity screen = app.screens.get(i);
                // A screen hands back a result only when it is finishing and its class was noted
                // as started for a result; remove() both tests and consumes the name.
                if (!screen.isFinishing() || !openedForResult.remove(screen.getClass().getName())) continue;
                // below skips finishing screens so the result lands on the nearest live one, e.g.
                // with [home, recharge finishing, pay finishing] and pay noted, home receives it;
                // screen 0 must therefore not be finishing.
                int below = i - 1;
                while (app.screens.get(below).isFinishing()) below--;
                // Gives the finished screen's own intent, result code and result intent to the
                // receiver, as the system would for onActivityResult.
                shadowOf(app.screens.get(below)).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                        shadowOf(screen).getResultIntent());
                returned = true;
            }
        }
        // The screen left on top after all results have settled.
        return app.current();
    }

    /** Back to the screen below the finished ones. */
    private Activity back() {
        while (app.current().isFinishing()) app.screens.remove(app.screens.size() - 1);
        return app.current();
    }

    /**
     * Taps the action by its visible text and returns whichever screen is on top after 1.5 s.
     */
    private Activity open(String action) throws Exception {
        app.tap(action);
        return run(1500);
    }

    /**
     * The id must name a TextView or a subclass; anything else fails the cast.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity screen) {
        return AppRun.texts(screen.getWindow().getDecorView());
    }

    /**
     * Reads the most recently shown dialog, so it must follow the action that opens the dialog
     * being checked.
     */
    private static List<String> dialogTexts() {
        return AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Server-side card by ICCID, or null if none matches; tests use it to see what an action
     * changed on the server.
     */
    private static State.Card card(String iccid) {
        for (State.Card c : StubServer.state().cards) if (c.number.equals(iccid)) return c;
        return null;
    }

    /**
     * The next payment returns at once with the given resultStatus and records its order string;
     * the tests use "4000" for a failed payment and "9000" for a paid one, as the toasts and
     * dialogs they check show.
     */
    private void payWith(String resultStatus) {
        PayTask.pay = orderInfo -> {
            orderPaid = orderInfo;
            return Collections.singletonMap("resultStatus", resultStatus);
        };
    }

    /** Taps the tab and lets it show: the texts of the screen. */
    private List<String> tab(Activity screen, int id) throws Exception {
        // Only 100 ms of running: enough for the tab to swap its list, which needs no further
        // screen.
        screen.findViewById(id).performClick();
        run(100);
        return texts(screen);
    }

    /**
     * Types into the latest dialog's password field and taps its confirm button, so a prior click
     * must have opened that dialog.
     */
    private Activity confirmWithPassword(String password) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_pwd)).setText(password);
        dialog.findViewById(R.id.btn_cz).performClick();
        return run(1500);
    }

    @Test
    public void homeShowsTheCardFromTheServerAndItsActionsOpenTheirScreens() throws Exception {
        // The home reads its fields from the server card: state, real-name status, a balance of
        // 12.0, operator and ICCID, plus a banner from the server's image.
        Activity home = home(NEW_CARD);
        assertEquals(NewCardInfoActivity.class, home.getClass());
        assertEquals("正常", text(home, R.id.liuliangKa_state_txt));
        assertEquals("已实名", text(home, R.id.liuliangKa_sm_txt));
        assertEquals("余额：￥12.0", text(home, R.id.liuliangKa_used));
        assertEquals("中国联通", text(home, R.id.liuliangKa_operator_txt));
        assertEquals("ICCID：" + NEW_CARD, text(home, R.id.liuliangKa_ICCID));
        assertTrue(((SliderLayout) home.findViewById(R.id.card_slider)).getCurrentSlider().getUrl().endsWith("img/card-banner.png"));

        // Pairs of visible action text and expected screen class, read two entries at a time by
        // the loop below.
        List<Object> actions = Arrays.asList("账户储值", LLKBalanceActivity.class, "流量充值", NewCardCzActivity.class,
                "套餐查询", PackageUsedActivity.class, "修改密码", LiuliangKaEditPwdActivity.class,
                "购买记录", LiuliangbaoRecordActivity.class);
        for (int i = 0; i < actions.size(); i += 2) {
            Activity screen = open((String) actions.get(i));
            assertEquals(actions.get(i + 1), screen.getClass());
            // Only the first action, balance top-up, is checked for its "type" extra of 1.
            if (i == 0) assertEquals(1, screen.getIntent().getIntExtra("type", -1));
            // Finishing the opened screen and calling back() drops it from app.screens, so the
            // next tap lands on the home again.
            screen.finish();
            back();
        }

        // Switching cards leads back to card management.
        home.findViewById(R.id.liuliangKa_change_LL).performClick();
        assertEquals(LiuliangbaoGLActivity.class, run(500).getClass());
        // Drops that newly opened screen from app.screens without finishing it, so the logout tap
        // goes to the screen beneath.
        app.screens.remove(app.screens.size() - 1);
        app.tap("退出登录");
        assertEquals(LoginActivity.class, run(500).getClass());
        // Logging out clears BaseApplication.loginModel as well as showing LoginActivity.
        assertNull(BaseApplication.loginModel);
    }

    @Test
    public void topUpTakesAnAmountOrAnyOtherAndPaysThroughTheBridge() throws Exception {
        home(NEW_CARD);
        Activity balance = open("账户储值");
        assertTrue(texts(balance).containsAll(Arrays.asList("￥30.00", "￥50.00", "￥100.00")));
        EditText other = null;
        // The other-amount field is taken as the last touchable EditText on the screen.
        for (View view : balance.getWindow().getDecorView().getTouchables()) {
            if (view instanceof EditText) other = (EditText) view;
        }
        // A lone "." is entered first so the field passes through text that is not yet a number
        // before the valid 45; the test fails if the screen throws on it.
        other.setText("."); // not yet a number
        other.setText("45");

        balance.findViewById(R.id.liuliangKa_cz_btn).performClick();
        // Before any payment, a dialog names the card being topped up and asks to check it.
        assertTrue(dialogTexts().contains("您当前充值的卡号是：" + NEW_CARD + "，请仔细核对卡号，充值成功后将无法帮助到您转移或退款。"));
        AppRun.tapOnDialog("继续充值");
        Activity pay = run(500);
        assertEquals("￥45.00", text(pay, R.id.tv_price));
        // The failing hook is installed after the pay screen opens but before its confirm button
        // is tapped.
        payWith("4000");
        pay.findViewById(R.id.tv_sure).performClick();
        run(1500);
        // The typed 45 reaches the payment order as total_amount=45.0.
        assertTrue(orderPaid.contains("total_amount=45.0"));
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        // A failed payment shows a toast and closes the pay screen.
        assertTrue(pay.isFinishing());

        // Second round: back() removes the closed pay screen, and with "9000" the same path ends
        // in the success dialog.
        back();
        payWith("9000");
        balance.findViewById(R.id.liuliangKa_cz_btn).performClick();
        AppRun.tapOnDialog("继续充值");
        run(500).findViewById(R.id.tv_sure).performClick();
        run(1500);
        assertTrue(dialogTexts().contains("充值成功！"));
    }

    @Test
    public void packageRechargeTakesThePriceFromTheBalanceAndReloadsTheCard() throws Exception {
        Activity home = home(NEW_CARD);
        // Started without a card extra, NewCardCzActivity fetches the card itself, shown by the
        // balance of 12.0.
        home.startActivity(new Intent(home, NewCardCzActivity.class)); // no card passed: it is fetched
        Activity fetched = run(1500);
        assertEquals("余额：￥12.0", text(fetched, R.id.liuliangKa_used));
        fetched.finish();
        back();
        Activity recharge = open("流量充值");
        assertEquals(NewCardCzActivity.class, recharge.getClass());
        assertTrue(texts(recharge).containsAll(Arrays.asList("5G", "20G")));
        app.tap("5G");
        // Tapping a package fills in the chosen-package line with its name and price of 10.00.
        assertEquals("已选择套餐：当月通用流量5G ￥10.00", text(recharge, R.id.tv_result_info));
        recharge.findViewById(R.id.liuliangKa_cz_btn).performClick();
        confirmWithPassword("123456");

        State.Card card = card(NEW_CARD);
        // 12.0 balance minus the 10.00 package leaves 2.0 on the server card.
        assertEquals(2.0f, card.balance, 0.001f);
        // The bought package is appended last with renew set, while the purchase record is placed
        // first in card.records.
        State.Pack added = card.packages.get(card.packages.size() - 1);
        assertEquals("当月通用流量5G", added.name);
        assertTrue(added.renew);
        assertEquals("当月通用流量5G", card.records.get(0).name);
        assertTrue(dialogTexts().contains("充值成功！"));
        // The recharge screen reloads the card after paying, so its balance line shows 2.0.
        assertEquals("余额：￥2.0", text(recharge, R.id.liuliangKa_used));
    }

    @Test
    public void packageTabsFilterAndAWrongPasswordOrTooLowABalanceChangesNothing() throws Exception {
        home(NEW_CARD);
        Activity recharge = open("流量充值");
        List<String> shown = tab(recharge, R.id.cz_tv_next);
        // The next-month tab lists only next-month packages, dropping the current month's 5G.
        assertTrue(shown.containsAll(Arrays.asList("10G", "30G")) && !shown.contains("5G"));
        assertTrue(tab(recharge, R.id.cz_tv_long).containsAll(Arrays.asList("60G/季", "240G/年")));
        // The renewal checkbox is hidden on the long-term tab.
        assertEquals(View.GONE, recharge.findViewById(R.id.check_xuding).getVisibility());
        app.tap("240G/年");
        recharge.findViewById(R.id.liuliangKa_cz_btn).performClick();
        // Choosing the yearly package with a balance of 12 gives the too-low-balance toast.
        assertEquals("余额不足，请充值或选择合适的套餐", ShadowToast.getTextOfLatestToast());

        tab(recharge, R.id.cz_tv_current);
        app.tap("5G");
        recharge.findViewById(R.id.liuliangKa_cz_btn).performClick();
        // A wrong password is refused with a toast.
        confirmWithPassword("000000");
        assertEquals("账号密码错误", ShadowToast.getTextOfLatestToast());
        State.Card card = card(NEW_CARD);
        // Lowering the server balance to 5, below the 5G price of 10.00, makes the server refuse
        // even with the right password.
        card.balance = 5;
        recharge.findViewById(R.id.liuliangKa_cz_btn).performClick();
        confirmWithPassword("123456");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // Neither refusal touched the card: the balance stays 5 and the card keeps its two
        // packages.
        assertEquals(5f, card.balance, 0.001f);
        assertEquals(2, card.packages.size());
    }

    @Test
    public void sourceThreeCardRechargesFromTheSaleTabWithItsPassword() throws Exception {
        home(SALE_CARD);
        Activity recharge = open("流量充值");
        // This card opens NewCardCzActivity2, which lists sale offers and shows a price of 9.9 and
        // a non-empty day text.
        assertEquals(NewCardCzActivity2.class, recharge.getClass());
        assertTrue(texts(recharge).containsAll(Arrays.asList("限时优惠30G", "新人体验1G", "月底截止")));
        assertEquals("￥9.9", text(recharge, R.id.tv_price));
        assertFalse(text(recharge, R.id.tv_day).isEmpty());
        recharge.findViewById(R.id.tv_sure).performClick();
        // This card's own password, different from NEW_CARD's, confirms the purchase.
        confirmWithPassword("654321");

        State.Card card = card(SALE_CARD);
        // The server balance reads 30.1 after the 9.9 offer, and the offer is the newest package.
        assertEquals(30.1f, card.balance, 0.001f);
        assertEquals("限时优惠30G", card.packages.get(card.packages.size() - 1).name);
        assertTrue(dialogTexts().contains("充值成功！"));
    }

    @Test
    public void version2ClosedBeforeItsPackagesComeOrWithOtherBlocksAloneShowsThese() throws Exception {
        home(SALE_CARD);
        app.tap("流量充值");
        // The screen is removed from app.screens and destroyed inside the block, so its package
        // request is still unanswered at onDestroy; the run(500) after the block lets that late
        // answer arrive without failing the test.
        synchronized (StubServer.class) { // the stand-in answers once the screen is closed
            app.run(50);
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(app.screens.remove(app.screens.size() - 1));
        }
        run(500);

        // With the youhui and zhengchang groups removed, only the remaining offers show: a price
        // of 10.0 and the month tabs.
        StubServer.state().offers.removeIf(o -> o.group.equals("youhui") || o.group.equals("zhengchang"));
        Activity recharge = open("流量充值");
        assertEquals("￥10.0", text(recharge, R.id.tv_price));
        assertTrue(texts(recharge).containsAll(Arrays.asList("当月套餐", "次月套餐")));
    }

    @Test
    public void version2TabsMergePayAndZeroPrice() throws Exception {
        home(MERGE_CARD);
        Activity recharge = open("流量充值");
        // The original tab lists the regular packages but not the newcomer one, while the other
        // tab collects the month packages.
        List<String> shown = tab(recharge, R.id.tv_tab_original);
        assertTrue(shown.containsAll(Arrays.asList("常规流量5G", "常规流量50G")) && !shown.contains("新人体验1G"));
        assertTrue(tab(recharge, R.id.tv_tab_other).containsAll(Arrays.asList("当月套餐", "次月套餐", "当月通用流量20G", "次月通用流量30G")));
        tab(recharge, R.id.tv_tab_live);

        // a merge-pay package is paid by itself: not paid leaves all as it was
        payWith("4000");
        // A merge-pay package goes through CommonPayActivity priced at 9.90 instead of being taken
        // from the balance.
        recharge.findViewById(R.id.tv_sure).performClick();
        Activity pay = run(500);
        assertEquals(CommonPayActivity.class, pay.getClass());
        assertEquals("￥9.90", text(pay, R.id.tv_price));
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.tv_sure).performClick();
        run(1500);
        // A failed payment closes only the pay screen; the recharge screen stays open and the card
        // keeps its single package.
        assertTrue(orderPaid.contains("total_amount=9.9") && pay.isFinishing() && !recharge.isFinishing());
        assertEquals(pay.getString(R.string.alipay_order_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, card(MERGE_CARD).packages.size());

        payWith("9000");
        back();
        recharge.findViewById(R.id.tv_sure).performClick();
        pay = run(500);
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.tv_sure).performClick();
        run(1500);
        assertTrue(ShadowToast.showedToast("支付成功"));
        // A successful payment closes the recharge screen as well.
        assertTrue(recharge.isFinishing());

        // a price of 0 counts as paid; the server puts the package on the card
        back();
        recharge = open("流量充值");
        // The newcomer package costs 0, so confirming it completes without charging; the server
        // adds it as the card's second package, index 1.
        app.tap("新人体验1G");
        recharge.findViewById(R.id.tv_sure).performClick();
        run(500).findViewById(R.id.tv_sure).performClick();
        run(1500);
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals("新人体验1G", card(MERGE_CARD).packages.get(1).name);
    }

    @Test
    public void realNameSendsTheTypedDetailsAndTheHomeShowsTheCardRealNamed() throws Exception {
        Activity home = home(UNNAMED_CARD);
        // An unnamed card's home shows its status and opens the real-name dialog at once.
        assertEquals("未实名未活体", text(home, R.id.liuliangKa_sm_txt));
        assertTrue(dialogTexts().contains("您的流量卡未实名"));
        AppRun.tapOnDialog("去实名");
        Activity realName = run(500);
        assertEquals(NewCardSmActivity.class, realName.getClass());
        EditText name = realName.findViewById(R.id.liuliangbao_sm_name), id = realName.findViewById(R.id.liuliangbao_sm_sid),
                phone = realName.findViewById(R.id.liuliangbao_sm_tel);
        View submit = realName.findViewById(R.id.liuliangbao_sm_sumbit);
        // Submit checks fields in order — name, ID number, phone, then phone format — setting an
        // error on the first that fails and sending nothing.
        submit.performClick();
        assertEquals("请输入您的真实姓名", name.getError().toString());
        name.setText("张三");
        submit.performClick();
        assertEquals("请输入您的身份证号码", id.getError().toString());
        id.setText("110101199001011234");
        submit.performClick();
        assertEquals("请输入您的手机号码", phone.getError().toString());
        // A 7-digit phone fails the format check; the run afterwards proves no request changed the
        // server card.
        phone.setText("1380013");
        submit.performClick();
        assertEquals("请输入正确的手机号码", phone.getError().toString());
        run(300);
        assertFalse(card(UNNAMED_CARD).realName);

        // An 11-digit phone passes, the server marks the card real-named, the screen finishes and
        // the home updates without being reopened.
        phone.setText("13800138000");
        submit.performClick();
        run(1500);
        assertTrue(ShadowToast.showedToast("实名成功"));
        assertTrue(realName.isFinishing() && card(UNNAMED_CARD).realName);
        assertEquals("已实名", text(home, R.id.liuliangKa_sm_txt));
    }

    @Test
    public void packageUsageShowsEachPackageAndCancelsRenewalOnTheServer() throws Exception {
        home(NEW_CARD);
        Activity usage = open("套餐查询");
        // Each package shows used and total traffic; an unused package reads 0.00M used.
        assertTrue(texts(usage).containsAll(Arrays.asList("当月通用流量20G", "已用 5.00G / 共 20.00G",
                "次月通用流量10G", "已用 0.00M / 共 10.00G")));
        // Cancelling renewal asks for confirmation, then the toast counts the packages changed and
        // every server package loses renew.
        app.tap("取消续订");
        AppRun.tapOnDialog("确定");
        run(1500);
        assertEquals("已取消1个套餐的自动续订", ShadowToast.getTextOfLatestToast());
        for (State.Pack p : card(NEW_CARD).packages) assertFalse(p.renew);
    }

    @Test
    public void passwordChangesOnTheServerAndTheRecordsShow() throws Exception {
        home(NEW_CARD);
        Activity edit = open("修改密码");
        ((EditText) edit.findViewById(R.id.tv_cur_pwd)).setText("123456");
        ((EditText) edit.findViewById(R.id.tv_new_pwd)).setText("abc123");
        ((EditText) edit.findViewById(R.id.tv_new_pwd2)).setText("abc124");
        // Mismatched new passwords are refused with a toast before anything is sent.
        edit.findViewById(R.id.tv_sure).performClick();
        assertEquals("两次密码输入不一样", ShadowToast.getTextOfLatestToast());
        run(100);
        ((EditText) edit.findViewById(R.id.tv_new_pwd2)).setText("abc123");
        edit.findViewById(R.id.tv_sure).performClick();
        // After the server change the screen finishes and the card's password on the server is the
        // new one.
        run(1500);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("abc123", card(NEW_CARD).password);

        back();
        // Purchase records show each package with its price and time.
        Activity records = open("购买记录");
        assertTrue(texts(records).containsAll(Arrays.asList("当月通用流量20G", "￥29.0", "2026-12-01 09:30", "次月通用流量10G")));
    }

    @Test
    public void customerServiceSettingsAndTheCardHistoryOpen() throws Exception {
        home(UNNAMED_CARD);
        // The customer-service screen gets a "weburl" extra built from the server's address.
        Activity kefu = open("在线客服");
        assertEquals(LiuliangBaoKeFuActivity.class, kefu.getClass());
        assertTrue(kefu.getIntent().getStringExtra("weburl").endsWith("web/kefu5"));
        kefu.finish();
        back();
        assertEquals(SetActivity.class, open("系统设置").getClass());
        app.current().finish();
        back();

        // Going through the real-name prompt puts NewCardSmActivity on top, and the card history
        // is opened from there, listing each reissue with its status and date.
        AppRun.tapOnDialog("去实名");
        run(500);
        Activity history = open("补卡记录");
        assertEquals(CardHistoryActivity.class, history.getClass());
        assertTrue(texts(history).containsAll(Arrays.asList("89860000000000000014", "已完成", "申请时间：2026-06-01",
                "89860000000000000024", "审核中")));
    }
}
