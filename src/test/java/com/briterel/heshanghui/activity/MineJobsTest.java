/*
 * Robolectric tests of the shop's mine tab and the screens it opens, run against a local stub
 * server. Each test starts the server in server(), may seed or change StubServer.state(), adds
 * activities to app.screens, clicks views and lets the app run. It then checks shown texts,
 * started intents, toasts, popups and the server state. The private helpers hold the repeated
 * steps: logging in, opening a screen and waiting for it, catching an intent without opening it,
 * polling until a condition holds, and dragging a list. stop() resets the server and the static
 * login model so that the next test starts logged out.
 */
package com.briterel.heshanghui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.briterel.heshanghui.AppRun;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.dream.liuliangdaren.R;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import q.rorbin.badgeview.QBadgeView;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and what it opens: settings, update, points, income, coupons, messages, sign-in, web pages, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /** URLAPI's pages take the server of the test that first loads them: one of the stand-ins started on this machine */
    private static final String WEB_HOST = "http://127\\.0\\.0\\.1:\\d+/";
    /**
     * The activity list that the tests add to and remove from. app.current() is read as the screen
     * in front.
     */
    private final AppRun app = new AppRun(null);
    /**
     * The first seeded user, shared by reference with the server state. Tests set its fields
     * (signDate, scoreLog, profits) before acting and read others (qqOpenId, score) afterwards to
     * see what the server stored.
     */
    private State.User user;

    @Before
    public void server() throws Exception {
        // The server must be started before state() is read, so that user is an object of this
        // run's state.
        AppRun.useServer();
        user = StubServer.state().users.get(0);
    }

    @After
    public void stop() {
        AppRun.stopServer();
        // loginModel is static and outlives the activities. Without this reset, a later test that
        // never logs in would still see this test's user.
        BaseApplication.loginModel = null;
    }

    /** The seeded user, logged in as the login screen leaves it. */
    private void logIn() {
        AppRun.logIn("token10001");
    }

    /** The shop shell on its mine tab. */
    private Activity mineTab() throws Exception {
        // setup() takes the shell through create, start and resume before the mine radio button is
        // clicked.
        app.screens.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        app.current().findViewById(R.id.rbtn_mine).performClick();
        // Gives the server replies 2 s to fill the tab. Callers use the returned activity as the
        // shell.
        return app.run(2000);
    }

    /** Lets the app run until the condition holds (10 s at most), as the replies come in real time. */
    private void runUntil(BooleanSupplier done) throws Exception {
        // The loop ends silently when time runs out. Callers that need the condition assert it
        // afterwards, so a timeout fails with a readable message.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) app.run(100);
    }

    /** Pulls the list in front up, as a finger does. */
    private void pullUp() throws Exception {
        View layout = app.current().findViewById(R.id.smartRefresh);
        // Every event uses the same time t as both down time and event time.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes down at y 400, moves to 300 and then to 0, and lifts at 0: a 400-pixel
        // upward drag at x 100.
        int[] ys = {400, 300, 0, 0};
        for (int i = 0; i < actions.length; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        // Leaves 1.5 s for the load-more request and its reply.
        app.run(1500);
    }

    /** Scrolls the list in front to its end and pulls it up with the server out of reach, then again with it; the rows then shown. */
    private int pullUpOfflineThenAgain(RecyclerView list) throws Exception {
        AppRun.offline(() -> {
            // The list must first be at its last row, or the pull-up would not reach the load-more
            // footer.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.run(100);
            pullUp();
        });
        // The second pull runs outside offline(), with the server reachable again, and should
        // request the same page that failed.
        pullUp();
        return list.getAdapter().getItemCount();
    }

    private String text(int id) {
        // Assumes the id names a TextView on the screen in front. Any other view type throws
        // ClassCastException.
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private List<String> texts() {
        // Collects texts from the whole decor view, so text anywhere on the screen is found, not
        // only in one list.
        return AppRun.texts(app.current().getWindow().getDecorView());
    }

    /** Clicks a view and returns the screen it starts, without opening it. */
    private Intent started(View view) {
        view.performClick();
        // Runs the click's posted work first. Without it the intent may not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started. The member-centre check relies on this. Each call
        // also takes the intent off the queue, so the next call sees only later starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Intent started(int id) {
        return started(app.current().findViewById(id));
    }

    private String startedClass(int id) {
        // Throws NullPointerException if the click started no screen.
        return started(id).getComponent().getClassName();
    }

    private Activity openFrom(int id) throws Exception {
        // Taken before the click so that the wait below ends as soon as a different screen is in
        // front.
        Activity from = app.current();
        from.findViewById(id).performClick();
        runUntil(() -> app.current() != from);
        // The extra 2 s lets the new screen's first requests complete.
        return app.run(2000);
    }

    /** The number on the badge bound to a view. */
    private int badge(int target) throws Exception {
        // QBadgeView keeps its count in a private field, read here by reflection.
        Field number = QBadgeView.class.getDeclaredField("number");
        number.setAccessible(true);
        // Assumes the badge sits as the second child (index 1) of the target's parent.
        return number.getInt(((ViewGroup) app.current().findViewById(target).getParent()).getChildAt(1));
    }

    @Test
    public void mineTabShowsTheServersInfoAndItsEntriesOpenTheirScreens() throws Exception {
        logIn();
        mineTab();
        assertEquals("13800138000", text(R.id.mine_txt_tel));
        assertEquals("120", text(R.id.mine_txt_jifen));
        assertEquals("立即开通", text(R.id.mine_txt_sviptime));
        // Each of the five order-state entries carries a badge of 1.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), Arrays.asList(badge(R.id.mine_ll_goPay), badge(R.id.mine_ll_goSend),
                badge(R.id.mine_ll_goDelivery), badge(R.id.mine_ll_goRemark), badge(R.id.mine_ll_goEnd)));

        assertEquals(IntegrationActivity.class.getName(), startedClass(R.id.mine_txt_goJifen));
        assertEquals(CouponActivity.class.getName(), startedClass(R.id.mine_txt_goQuan));
        assertEquals(IncomeDetailsActivty.class.getName(), startedClass(R.id.mine_txt_income));
        assertEquals(MessageActivity.class.getName(), startedClass(R.id.mine_img_msg));
        assertEquals(SetActivity.class.getName(), startedClass(R.id.mine_img_set));
        assertEquals(SafetyActivity.class.getName(), startedClass(R.id.mine_ll_goSafety));
        assertEquals(AddressListActivity.class.getName(), startedClass(R.id.mine_ll_goAddress));
        assertEquals(MyLeaseListActivity.class.getName(), startedClass(R.id.mine_ll_goMyLease));
        Intent orders = started(R.id.mine_txt_goDelivery);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The delivery entry opens the order list with extra "page" = 3. The default of -1 exposes
        // a missing extra.
        assertEquals(3, orders.getIntExtra("page", -1));
        // no card chosen yet: card management
        assertEquals(LiuliangbaoGLActivity.class.getName(), startedClass(R.id.mine_txt_goLiuliangKa));

        // This entry starts no screen. It shows a dialog that must contain the user's phone
        // number.
        started(R.id.mine_txt_tjcode);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13800138000"));
        // Member centre starts nothing, so the next started activity is null, and a toast appears
        // instead.
        assertNull(started(R.id.mine_txt_goMemberCentre));
        assertTrue(ShadowToast.showedToast("敬请期待"));
    }

    @Test
    public void loggedOutMineEntriesGoToLoginButSettingsOpens() throws Exception {
        mineTab();
        assertEquals("点击登录", text(R.id.mine_txt_tel));
        assertEquals("0", text(R.id.mine_txt_jifen));
        // Each of these four entries needs a user. Logged out, each one sends the user to the
        // login screen.
        for (int id : new int[]{R.id.mine_txt_goJifen, R.id.mine_txt_goQuan, R.id.mine_img_msg, R.id.mine_txt_income}) {
            assertEquals(LoginActivity.class.getName(), startedClass(id));
        }
        assertEquals(SetActivity.class.getName(), startedClass(R.id.mine_img_set));
    }

    @Test
    public void settingsShowVersionClearCacheStorePushOpenPagesAndUnbind() throws Exception {
        // Glide keeps its disk cache in statics, made with an earlier test's folders: it starts afresh for this app
        for (Field f : new Field[]{Glide.class.getDeclaredField("glide"), DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        // Obtained after the reset above, so the directory belongs to this test's application.
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture"))) {
            // 2048 zero bytes keep the cache size above zero, so the "KB" reading is not empty.
            out.write(new byte[2048]);
        }
        logIn();
        mineTab();
        openFrom(R.id.mine_img_set);
        assertEquals("1.0", text(R.id.tvVersion));
        assertTrue(text(R.id.tvCacheSize).endsWith("KB")); // the picture written, and the mine tab's head picture

        app.tap("清除缓存");
        AppRun.tapOnDialog("确定");
        // the cache is cleared on a thread of its own, in real time
        for (int i = 0; i < 100 && new File(cache, "picture").exists(); i++) Thread.sleep(50);
        // The app then needs its own run time to read the size again and show it.
        app.run(2000);
        assertEquals("0B", text(R.id.tvCacheSize));

        ((Switch) app.current().findViewById(R.id.push_status)).setChecked(false);
        // getBooleanData defaults to true here, so false proves that the switch stored the value
        // rather than leaving the key unset.
        assertFalse(LD_PreferencesUtil.getBooleanData("push", true));
        assertFalse(PushManager.getInstance().isPushTurnedOn(app.current()));

        // rows and pages are paired by index: each settings row must open WebActivity at its page
        // path.
        int[] rows = {R.id.set_userAgreement, R.id.set_privacyPolicy, R.id.set_about_our};
        String[] pages = {"Home/Zhuce", "Home/Yinsi", "Home/AboutUs"};
        for (int i = 0; i < rows.length; i++) {
            Intent page = started(rows[i]);
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            // WEB_HOST is a regular expression matching any port, because the host these pages use
            // may come from an earlier test's server.
            assertTrue(page.getStringExtra("weburl").matches(WEB_HOST + pages[i]));
        }

        assertEquals("已绑定", text(R.id.tvqq));
        app.current().findViewById(R.id.QQ).performClick();
        AppRun.tapOnDialog("确定");
        // Unbinding goes through the server. The label changes only after its reply, and qqOpenId
        // is then emptied in the server state.
        runUntil(() -> "未绑定".equals(text(R.id.tvqq)));
        assertEquals("未绑定", text(R.id.tvqq));
        assertEquals("", user.qqOpenId);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsLogOutToLoginAndOpenAccountClosing() throws Exception {
        logIn();
        mineTab();
        Activity settings = openFrom(R.id.mine_img_set);
        assertEquals(KillAccountActivity.class.getName(), startedClass(R.id.cancel_account));

        app.screens.add(Robolectric.buildActivity(SetActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), startedClass(R.id.login_login));
        assertNull(BaseApplication.loginModel);
        // The stored token is cleared: the default "" is returned because the key no longer holds
        // a value.
        assertEquals("", LD_PreferencesUtil.getStringData("Token", ""));
        assertTrue(settings.isFinishing() && app.current().isFinishing());

        // logged out, the same button reads login and opens it
        app.screens.add(Robolectric.buildActivity(SetActivity.class).setup().get());
        // Logged out, the cancel-account row is hidden.
        assertEquals(View.GONE, app.current().findViewById(R.id.cancel_account).getVisibility());
        assertEquals(LoginActivity.class.getName(), startedClass(R.id.login_login));
    }

    private PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void offer(int code, int strong) {
        // Changes the version record kept under key "2" in the server state. The name is derived
        // from the code, so code 2 gives "2.0", which the popup shows as "v2.0".
        State.Version v = StubServer.state().versions.get("2");
        v.code = code;
        v.name = code + ".0";
        v.strong = strong;
    }

    private PopupWindow checkVersion(int code, int strong) throws Exception {
        offer(code, strong);
        app.screens.add(Robolectric.buildActivity(SetActivity.class).setup().get());
        // The popup shown before the click. If no new popup comes, runUntil times out and this
        // same object is returned. The last line of the forced-update test relies on that.
        PopupWindow before = latestPopup();
        app.current().findViewById(R.id.version_ll).performClick();
        runUntil(() -> latestPopup() != before);
        return latestPopup();
    }

    @Test
    public void updateDownloadsTheOfferedFileAndHandsItToTheInstaller() throws Exception {
        // Code 2 with strong 0 is an optional update.
        PopupWindow popup = checkVersion(2, 0);
        assertTrue(popup.isShowing());
        assertTrue(AppRun.texts(popup.getContentView()).containsAll(Arrays.asList("v2.0", "修复已知问题\n优化体验")));

        // Without this permission the download would not start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup.getContentView().findViewById(R.id.update_now).performClick();
        Intent install = null;
        // Polls for up to 250 × 20 ms = 5 s. Each round idles the main looper so that the
        // download's posted start of the installer is recorded.
        for (int i = 0; i < 250 && install == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.dream.liuliangdaren.provider/lldr/lldr.apk", install.getData().toString());
        assertFalse(popup.isShowing());
        // The downloaded file must be 64 × 1024 = 65536 bytes.
        assertEquals(64 * 1024, new File(android.os.Environment.getExternalStorageDirectory(), "lldr/lldr.apk").length());
    }

    @Test
    public void forcedUpdateAtTheStartCannotBeClosedOptionalCanAndTheSameVersionOffersNone() throws Exception {
        // strong = 1 marks the offer as forced.
        offer(2, 1);
        // Set before launch so that the start flow goes on to the version check.
        LD_PreferencesUtil.saveBooleanData("isRead", true);
        app.launch();
        app.run(6000);
        // Only one screen is open after start-up, and the popup appears over it.
        assertEquals(1, app.screens.size());
        PopupWindow forced = latestPopup();
        assertTrue(forced.isShowing());
        // A forced popup is not focusable and hides its "not now" button, so it cannot be
        // dismissed.
        assertFalse(forced.isFocusable());
        assertEquals(View.GONE, forced.getContentView().findViewById(R.id.no_update).getVisibility());

        // Code 3 with strong 0 gives a new popup that is focusable and can be closed.
        PopupWindow optional = checkVersion(3, 0);
        assertTrue(optional != forced && optional.isShowing() && optional.isFocusable());
        optional.getContentView().findViewById(R.id.no_update).performClick();
        assertFalse(optional.isShowing());

        // Code 1 is not newer, so no popup appears. The popup returned is the previous one, which
        // is why identity is compared here.
        assertTrue(checkVersion(1, 0) == optional);
    }

    @Test
    public void pointsShowTheBalanceAndTheLogNewestFirstWithTheDaysSignIn() throws Exception {
        logIn();
        // Signed yesterday, so the seeded streak reads 2 days and signing today makes it 3. The
        // score goes from 120 to 130 with the +10 reward.
        user.signDate = LocalDate.now().minusDays(1).toString();
        app.screens.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        openFrom(R.id.iv_left);
        assertEquals("已连续签到2天", text(R.id.signin_days));
        assertEquals("我的金豆：120", text(R.id.signin_score));
        app.tap("签到");
        // Waits until the button is disabled, which happens once the sign-in reply is handled.
        runUntil(() -> !app.current().findViewById(R.id.signin_btn).isEnabled());
        assertEquals("签到成功，获得10金豆", ShadowToast.getTextOfLatestToast());
        assertEquals("已连续签到3天", text(R.id.signin_days));
        assertEquals("我的金豆：130", text(R.id.signin_score));
        assertFalse(app.current().findViewById(R.id.signin_btn).isEnabled());

        // Drops the sign-in screen so that the shell is in front again for the mine tab.
        app.screens.remove(app.screens.size() - 1);
        app.current().findViewById(R.id.rbtn_mine).performClick();
        app.run(500);
        openFrom(R.id.mine_txt_goJifen);
        assertEquals("130", text(R.id.integration_jifen));
        RecyclerView log = (RecyclerView) app.current().findViewById(R.id.integration_recycler);
        // Today's sign-in now appears in the log, which shows four rows.
        assertEquals(4, log.getAdapter().getItemCount());
        assertTrue(texts().containsAll(Arrays.asList("每日签到", "+10金豆", "订单抵扣", "-10金豆", "2026-12-02", "没有更多数据了")));
    }

    @Test
    public void pointsLogLoadsTheNextPageWhenPulledUpAtItsEndAndAShortPageEndsIt() throws Exception {
        logIn();
        // Nine extra entries, one point each, so that the log is long enough to need a second
        // page.
        for (int i = 0; i < 9; i++) {
            State.ScoreLog s = new State.ScoreLog();
            s.from = "购物奖励" + i;
            s.type = 1;
            s.score = 1;
            s.date = "2026-12-10 10:00:00";
            user.scoreLog.add(s);
        }
        app.screens.add(Robolectric.buildActivity(IntegrationActivity.class).setup().get());
        app.run(2000);
        RecyclerView log = (RecyclerView) app.current().findViewById(R.id.integration_recycler);
        // The first page fills 10 rows, and no end-of-list footer is shown yet.
        assertEquals(10, log.getAdapter().getItemCount());
        assertFalse(texts().contains("没有更多数据了"));

        // a failed load-more keeps the rows shown and the next one loads the same page
        assertEquals(12, pullUpOfflineThenAgain(log));
        assertEquals(View.VISIBLE, log.getVisibility());
        assertTrue(texts().contains("没有更多数据了"));
    }

    @Test
    public void incomeListsTheEntriesWithTheirStates() throws Exception {
        logIn();
        mineTab();
        openFrom(R.id.mine_txt_income);
        assertTrue(texts().containsAll(Arrays.asList("王五", "取消订单", "+5.5", "李四", "冻结中", "张三", "已到账", "+12.5")));
    }

    @Test
    public void incomeRetriesAFailedPage() throws Exception {
        logIn();
        // Nineteen extra entries make the list long enough to page. After the failed pull-up and
        // the retry it shows 22 rows.
        for (int i = 0; i < 19; i++) {
            State.Profit p = new State.Profit();
            p.buyer = "买家" + i;
            p.date = "2026-12-10 10:00:00";
            user.profits.add(p);
        }
        mineTab();
        openFrom(R.id.mine_txt_income);
        assertEquals(22, pullUpOfflineThenAgain((RecyclerView) app.current().findViewById(R.id.recycler_income_details)));
    }

    @Test
    public void couponsListHeldAndToGetAndGettingOneHoldsIt() throws Exception {
        logIn();
        StubServer.state().coupons.removeIf(c -> !c.owner.isEmpty()); // the coupons offered, not the ones orders use
        mineTab();
        openFrom(R.id.mine_txt_goQuan);
        assertTrue(texts().containsAll(Arrays.asList("￥10  新人券", "已领取", "￥5  通用券", "立即领取", "满50元可用", "有效期至 2027-06-30")));
        app.tap("￥5  通用券");
        // Waits until two coupons read "already got": the seeded one and the one just tapped.
        runUntil(() -> Collections.frequency(texts(), "已领取") == 2);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Coupon index 1 (the general coupon) now lists user id 10001 among its holders.
        assertTrue(StubServer.state().coupons.get(1).holders.contains("10001"));
        assertEquals(2, Collections.frequency(texts(), "已领取"));
    }

    @Test
    public void aSecondGetOfACouponIsRefusedWithTheServersMessage() throws Exception {
        logIn();
        StubServer.state().coupons.removeIf(c -> !c.owner.isEmpty()); // the coupons offered, not the ones orders use
        app.screens.add(Robolectric.buildActivity(CouponActivity.class).setup().get());
        app.run(2000);
        // got meanwhile elsewhere: the list still offers it
        StubServer.state().coupons.get(1).holders.add("10001");
        app.tap("￥5  通用券");
        runUntil(() -> ShadowToast.showedToast("您已领取过该优惠券"));
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        // The refused request adds no second holder.
        assertEquals(1, StubServer.state().coupons.get(1).holders.size());
    }

    @Test
    public void messagesListTheUsersAndOpeningThemClearsTheBadge() throws Exception {
        logIn();
        // Sets a stored unread count of 3, which the shell shows on its badge.
        LD_PreferencesUtil.saveIntData("messageNum", 3);
        Activity main = mineTab();
        TextView badge = (TextView) main.findViewById(R.id.tv_message_num);
        assertEquals("3", badge.getText().toString());
        openFrom(R.id.mine_img_msg);
        assertEquals(View.GONE, badge.getVisibility());
        List<String> texts = texts();
        // The newer message must come before the older one.
        assertTrue(texts.indexOf("金豆到账") < texts.indexOf("订单已发货"));
        assertTrue(texts.containsAll(Arrays.asList("金豆到账", "签到奖励已发放", "订单已发货", "2026-12-02 10:00:00")));
        // Opening the list resets the stored count to 0. The default of -1 shows that the key was
        // written.
        assertEquals(0, LD_PreferencesUtil.getIntData("messageNum", -1));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedWithTheServersMessage() throws Exception {
        logIn();
        app.screens.add(Robolectric.buildActivity(SignInActivity.class).setup().get());
        app.run(2000);
        assertEquals("签到", text(R.id.signin_btn));
        // signed in meanwhile elsewhere
        user.signDate = LocalDate.now().toString();
        app.tap("签到");
        runUntil(() -> ShadowToast.showedToast("今天已经签到过了"));
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(120, user.score);
    }

    @Test
    public void customerServiceAndWebPagesLoadTheAddressesTheStandInServes() throws Exception {
        logIn();
        mineTab();
        Activity kefu = openFrom(R.id.mine_ll_goKefu);
        assertEquals(LiuliangBaoKeFuActivity.class, kefu.getClass());
        // Customer service must load the server address plus "web/kefu1" exactly, whereas settings
        // pages are matched against WEB_HOST.
        String server = System.getProperty(AppConfig.SERVER_PROPERTY);
        assertEquals(server + "web/kefu1", shadowOf((WebView) kefu.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("店铺客服", StubServer.state().pages.get("web/kefu1"));

        // Removes the customer-service screen so that the shell is in front again for the settings
        // entry.
        app.screens.remove(kefu);
        openFrom(R.id.mine_img_set);
        Activity page = openFrom(R.id.set_privacyPolicy);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().matches(WEB_HOST + "Home/Yinsi"));
        assertEquals("隐私协议", text(R.id.titlebar_tv_title));
        assertEquals("隐私政策", StubServer.state().pages.get("Home/Yinsi"));
    }
}
