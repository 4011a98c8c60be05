/*
 * Robolectric tests of the device lease: the paged rentable list, the device detail with its login
 * and real-name gates, the order confirmation with address, package, remark and deposit waiver,
 * the pay bridges, the my-leases tabs and details, and returns. Tests prepare cases by editing
 * StubServer.state() directly, then read the same objects back after the UI acts. Activity results
 * are not delivered between screens here, so settle() runs whatever opened and passes each
 * finished screen's result back down the chain. The test registers itself on EventBus to count
 * LeaseListRefreshEvent. @After restores the static pay hook and the static login, so each test
 * starts logged out with the default pay answer.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.AppRun;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.event.LeaseListRefreshEvent;
import com.briterel.heshanghui.model.FlowOrderComModel;
import com.briterel.heshanghui.model.LeaseOrderSaveModel;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.dream.liuliangdaren.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device lease, from the rentable list and from my leases, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeaseJobsTest {
    /**
     * Keeps every started screen in app.screens. run(ms) returns the one in front.
     */
    private final AppRun app = new AppRun(null);
    /**
     * Read when the instance is built, before any test swaps in a success lambda, so stop() and
     * payFlagsPayTheirOwnOrders can restore it.
     */
    private final PayTask.Pay standIn = PayTask.pay;
    /**
     * Counts the refresh events on() receives. The paid-lease test expects exactly one.
     */
    private int refreshes;

    @Before
    public void server() throws Exception {
        AppRun.useServer();
        // Registering this lets on() count refresh events that screens post during the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
        EventBus.getDefault().unregister(this);
        AppRun.stopServer();
        PayTask.pay = standIn;
        // Without this, a login from one test would stay in the static field, and a later test
        // expecting LoginActivity from the lease button would see a logged-in user.
        BaseApplication.loginModel = null;
    }

    @Subscribe
    public void on(LeaseListRefreshEvent event) {
        refreshes++;
    }

    /** The seeded test user 10001, not real-named. */
    private static State.User user() {
        // Returns null if the seed has no such user.
        for (State.User u : StubServer.state().users) if (u.customerId.equals("10001")) return u;
        return null;
    }

    private static State.LeaseOrder order(String id) {
        for (State.LeaseOrder o : StubServer.state().leaseOrders) if (o.id.equals(id)) return o;
        return null;
    }

    private static void logIn(boolean realNamed) {
        AppRun.logIn("lease-test");
        // The real-name check reads the user from the server, so setting the ID number on the
        // state object is enough to pass it.
        if (realNamed) user().idNumber = "110101199001011234";
    }

    /** Opens a screen as the app's menus do: a plain intent. */
    private Activity open(Intent intent) throws Exception {
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity.
        RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return app.run(1500);
    }

    private Activity open(Class<? extends Activity> screen) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private Activity click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return app.run(1500);
    }

    /**
     * Runs the screens that open now, then hands each finished one's result to the one before it, back to the
     * callers (the screens that started the chain, outermost first); gives the last opened.
     */
    private Activity settle(Activity... callers) throws Exception {
        // The size taken before running marks where the screens opened by this call begin in
        // app.screens.
        int from = app.screens.size();
        Activity last = app.run(2000);
        List<Activity> chain = new ArrayList<>(Arrays.asList(callers));
        chain.addAll(app.screens.subList(from, app.screens.size()));
        // Walks the chain from the newest screen back to the first caller. Unfinished screens have
        // no result yet and are skipped. Each finished one hands its result to the element before
        // it, and the run lets that receiver react before its own finish is checked. For
        // settle(pay) with a bridge X and then Alipay opened, the chain is [pay, X, Alipay]:
        // Alipay answers X, X finishes, then X answers pay.
        for (int i = chain.size() - 1; i > 0; i--) {
            Activity child = chain.get(i);
            if (!child.isFinishing()) continue;
            shadowOf(chain.get(i - 1)).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            app.run(300);
        }
        return last;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text. It returns
     * null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row (or dialog item) showing this text. */
    private static View row(View root, String text) {
        // Climbs from the matched text to the item whose parent is a RecyclerView. The text must
        // exist, or view is null and the loop fails.
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private Activity detail(String device) throws Exception {
        // Opens the rentable list and taps the device's name, which opens its detail screen.
        open(LLBListActivity.class);
        app.tap(device);
        return app.run(1500);
    }

    /** The order confirmation of the first device, for a real-named user. */
    private Activity confirm() throws Exception {
        // Logs in as a real-named user first, so the lease button goes past the login and
        // real-name screens to the confirmation.
        logIn(true);
        return click(detail("随身WiFi A1"), R.id.tv_lease);
    }

    private Activity submit(Activity confirm) throws Exception {
        confirm.findViewById(R.id.orderconfirm_submit).performClick();
        // Submitting asks for agreement in a dialog. Accepting it opens the pay screen, which is
        // returned.
        return tapOnDialog("同意并下单");
    }

    private Activity tapOnDialog(String text) throws Exception {
        AppRun.tapOnDialog(text);
        return app.run(1500);
    }

    /** Pulls the list up past its end, as a finger does. */
    private void pullUp(View refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Starts at the centre of the laid-out view and drags up 1000 px in two moves, so a list
        // scrolled to its end asks for the next page.
        int x = refresh.getWidth() / 2, y = refresh.getHeight() / 2;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 1000, 0));
        app.run(1500);
    }

    private void choose(String pack) throws Exception {
        // The package dialog lists its choices as RecyclerView items, so the whole item is clicked
        // rather than its text.
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pack).performClick();
        app.run(300);
    }

    private MyLeaseListActivity myLeases(String tab) throws Exception {
        MyLeaseListActivity list = (MyLeaseListActivity) open(MyLeaseListActivity.class);
        showTab(list, tab);
        return list;
    }

    private void showTab(Activity list, String tab) throws Exception {
        ((View) find(list.getWindow().getDecorView(), tab).getParent()).performClick(); // the tab itself
        app.run(1500);
    }

    private static View tab(MyLeaseListActivity list, int tab) {
        // Fragments are in tab order: 0 "全部", 1 "待发货", 2 "租赁中", 3 "已完成". A tab's view is only
        // there once it has been shown.
        return list.fragmentList.get(tab).getView();
    }

    @Test
    public void rentableDevicesArePagedWithDepositAndRentAndARowOpensItsDetail() throws Exception {
        // Adds ids 3 to 12 to the two seeded devices, making 12. The first page holds 10, so the
        // last two need a further page.
        for (int i = 3; i <= 12; i++) {
            State.Rentable p = new State.Rentable();
            p.id = String.valueOf(i);
            p.name = "设备" + i;
            p.pic = "img/rent.png";
            StubServer.state().rentables.add(p);
        }
        Activity list = open(LLBListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.goods_list_recycler);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(AppRun.texts(rows).containsAll(Arrays.asList("随身WiFi A1", "￥299.0", "￥39.0", "随身WiFi B2", "￥399.0", "￥49.0")));

        app.tap("随身WiFi B2");
        assertEquals(LLBLeaseDetailActivity.class, app.run(1500).getClass());
        assertEquals("2", app.current().getIntent().getStringExtra("FlowProductID"));

        // Scrolls to the end so the pull-up asks for the next page rather than refreshing.
        rows.scrollBy(0, 100000);
        // A failed page while offline keeps the screen and the 10 rows. The second pull retries
        // the same page and brings the total to 12.
        AppRun.offline(() -> pullUp(list.findViewById(R.id.refreshLayout)));
        assertFalse(list.isFinishing());
        assertEquals(10, rows.getAdapter().getItemCount());
        pullUp(list.findViewById(R.id.refreshLayout));
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void deviceDetailShowsTheDeviceOpensServiceAndShareAndLeasesAfterTheRealNameCheck() throws Exception {
        Activity detail = detail("随身WiFi A1");
        assertEquals("随身WiFi A1", text(detail, R.id.product_title));
        assertEquals("押金：￥299.0", text(detail, R.id.product_price));
        assertEquals("月租金：￥39.0", text(detail, R.id.tv_lease_pirce));
        assertEquals("分享得佣金10.0元", text(detail, R.id.product_commission));

        // The title bar's service button opens the service page, and its share button asks before
        // sharing.
        Activity service = click(detail, R.id.titlebar_img_kefu);
        assertEquals(LiuliangBaoKeFuActivity.class, service.getClass());
        assertTrue(service.getIntent().getStringExtra("weburl").endsWith("/web/kefu4"));

        click(detail, R.id.titlebar_img_right);
        tapOnDialog("继续分享");
        // No WeChat is installed on the test host, so sharing stops at this toast.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        // The lease button moves through three gates: login when nobody is logged in, the
        // real-name form when the user has no ID number, and then the confirmation.
        assertEquals(LoginActivity.class, click(detail, R.id.tv_lease).getClass());
        logIn(false);
        assertEquals(VipSMActivity.class, click(detail, R.id.tv_lease).getClass());
        user().idNumber = "110101199001011234";
        Activity confirm = click(detail, R.id.tv_lease);
        assertEquals(LLBOrderConfirmActivity.class, confirm.getClass());
        // The confirmation gets its preview from the server: product 1, both packages, and address
        // 1 as the default.
        FlowOrderComModel preview = (FlowOrderComModel) confirm.getIntent().getSerializableExtra("orderConfirmModel");
        assertEquals("1", preview.FlowProduct._flowproductid);
        assertEquals(2, preview.FlowPackage.size());
        assertEquals("1", preview.Address._addressid);
    }

    @Test
    public void realNameGoesToTheServerAndThenTheLeaseCheckPasses() throws Exception {
        logIn(false);
        Activity detail = detail("随身WiFi A1");
        Activity realName = click(detail, R.id.tv_lease);
        EditText name = (EditText) realName.findViewById(R.id.vip_sm_name);
        EditText id = (EditText) realName.findViewById(R.id.vip_sm_sid);
        click(realName, R.id.vip_sm_sumbit);
        // An empty name is shown as a field error and nothing is sent.
        assertEquals("请输入您的真实姓名", name.getError().toString());

        name.setText("张三");
        id.setText("110101199001011234");
        click(realName, R.id.vip_sm_sumbit);
        // Submitting writes the name and ID number to the user on the server and closes the form,
        // so the next lease tap passes the check.
        assertTrue(realName.isFinishing());
        assertEquals("张三", user().trueName);
        assertEquals("110101199001011234", user().idNumber);
        assertEquals(LLBOrderConfirmActivity.class, click(detail, R.id.tv_lease).getClass());
    }

    @Test
    public void leaseOrderIsSavedWithTheChosenAddressPackageAndRemarkAndTheWaiverHandlesNotPaid() throws Exception {
        Activity confirm = confirm();
        Activity addresses = click(confirm, R.id.orderconfirm_llAddress);
        assertEquals(AddressListActivity.class, addresses.getClass());
        app.tap("李四  13900139000");
        // Picking an address finishes the address list. settle() hands its result to the
        // confirmation, which shows the contact.
        settle(confirm, addresses);
        assertEquals("李四", text(confirm, R.id.orderconfirm_addressContact));

        click(confirm, R.id.tv_lease_time);
        choose("3个月");
        // The three-month package has rent 99, so the total is deposit 299 plus 99, which is 398.
        assertEquals("月租金：￥99.0", text(confirm, R.id.tv_lease_money));
        assertEquals("￥398.0", text(confirm, R.id.orderconfirm_money));
        ((EditText) confirm.findViewById(R.id.orderconfirm_remark)).setText("工作日送达");

        click(confirm, R.id.lease_skip);
        // The waiver needs the agreement box ticked first.
        assertEquals("请先阅读并同意《流量达人租赁服务协议》", ShadowToast.getTextOfLatestToast());
        String agreement = click(confirm, R.id.cz_info).getIntent().getStringExtra("weburl");
        assertEquals(System.getProperty("liuliangdaren.server") + "System/RentAgreement", agreement);
        // Reads the agreement page from the server to check the URL serves the agreement text.
        assertTrue(new Scanner(new URL(agreement).openStream(), "UTF-8").useDelimiter("\\A").next().contains("租赁协议"));
        // Drops the agreement screen so later helpers act on the confirmation again.
        app.screens.remove(app.current());
        click(confirm, R.id.cz_ll_chk);
        confirm.findViewById(R.id.lease_skip).performClick();
        Activity alipay = settle(confirm);
        assertEquals(AlipayClientActivity.class, alipay.getClass());
        // The waiver asks Alipay for the deposit alone, 299.00. The default pay answer fails, so
        // the total stays at 398.
        assertTrue(alipay.getIntent().getStringExtra("alipay").endsWith("total_amount=299.00"));
        assertEquals(confirm.getString(R.string.alipay_order_error), ShadowToast.getTextOfLatestToast());
        assertEquals("￥398.0", text(confirm, R.id.orderconfirm_money));

        Activity pay = submit(confirm);
        assertEquals(LeasePayActivity.class, pay.getClass());
        assertEquals("￥398.00", text(pay, R.id.tv_price));
        State.LeaseOrder saved = order(((LeaseOrderSaveModel) pay.getIntent().getSerializableExtra("model")).FlowOrderID);
        // The saved order keeps package 12, address 2, the remark, status 0 and the full deposit
        // of 299, since the waiver was not paid.
        assertEquals(Arrays.asList("12", "2", "工作日送达", 0, 299f), Arrays.asList(saved.packageId, saved.addressId, saved.remark, saved.status, saved.deposit));
    }

    @Test
    public void leasePayReachesEachBridgeWithTheServersPayOrderAndThePaidBranchOpensMyLeases() throws Exception {
        Activity confirm = confirm();
        // Submitting with the default package makes a pay total of 338, the 299 deposit plus 39
        // rent.
        click(confirm, R.id.cz_ll_chk);
        Activity pay = submit(confirm);
        // The starting intent is kept, so each pay method below can reopen the same pay screen for
        // the same order.
        Intent again = pay.getIntent();
        String orderId = ((LeaseOrderSaveModel) again.getSerializableExtra("model")).FlowOrderID;

        pay.findViewById(R.id.tv_sure).performClick();
        Activity alipay = settle(pay);
        assertEquals("out_trade_no=" + orderId + "&total_amount=338.00", alipay.getIntent().getStringExtra("alipay"));
        assertEquals(pay.getString(R.string.alipay_order_error), ShadowToast.getTextOfLatestToast());
        // A failed Alipay answer shows the error and closes the pay screen.
        assertTrue(pay.isFinishing());

        pay = open(new Intent(again));
        pay.findViewById(R.id.ll_weixin).performClick();
        pay.findViewById(R.id.tv_sure).performClick();
        Activity wechat = settle(pay);
        assertEquals(WechatPayActivity.class, wechat.getClass());
        // WeChat gets the server's prepay id, which for this order equals its id. The "未安装微信"
        // toast is shown before the error toast.
        assertEquals(orderId, ((Wechat) wechat.getIntent().getSerializableExtra("wechat")).getPrepayid());
        assertTrue(ShadowToast.showedToast("未安装微信"));
        assertEquals(pay.getString(R.string.alipay_order_error), ShadowToast.getTextOfLatestToast());

        pay = open(new Intent(again));
        pay.findViewById(R.id.ll_aliMy).performClick();
        pay.findViewById(R.id.tv_sure).performClick();
        assertEquals(AlipayClientActivity.class, settle(pay).getClass());

        // A "9000" answer counts as paid. The pay screen then opens my leases on page 1 and posts
        // one refresh event.
        PayTask.pay = orderInfo -> Collections.singletonMap("resultStatus", "9000");
        pay = open(new Intent(again));
        pay.findViewById(R.id.tv_sure).performClick();
        settle(pay);
        assertEquals(MyLeaseActivity2.class, app.current().getClass());
        assertEquals(1, app.current().getIntent().getIntExtra("page", 0));
        assertEquals(1, refreshes);
    }

    @Test
    public void myLeasesListTheServersOrdersPayRentApplyForTheRefundAndOpenTheDetails() throws Exception {
        logIn(false);
        MyLeaseListActivity list = myLeases("已完成");
        View done = tab(list, 3);
        // The rent row is found by its order time in the finished tab, and its pay button pays one
        // month, 39.
        View rent = row(done, "下单时间：2026-06-01 11:00");
        rent.findViewById(R.id.orderitem_pay).performClick();
        Activity pay = app.run(1500);
        assertEquals(PayActivity.class, pay.getClass());
        assertEquals("￥39.00", text(pay, R.id.tv_price));
        pay.findViewById(R.id.tv_sure).performClick();
        Activity alipay = settle(pay);
        assertEquals("out_trade_no=L5&total_amount=39.00", alipay.getIntent().getStringExtra("alipay"));
        assertEquals(pay.getString(R.string.alipay_order_error), ShadowToast.getTextOfLatestToast());
        // The failed payment must leave the rent of order L5 unpaid on the server.
        assertFalse(order("L5").rentPaid);

        ((RecyclerView) done.findViewById(R.id.lease_recycle)).scrollBy(0, 100000);
        // Scrolling to the end lays out the L6 row, which is further down the list.
        app.run(300);
        View refund = row(done, "下单时间：2025-05-01 12:00").findViewById(R.id.orderitem_apply);
        assertEquals("申请解除抵押", ((TextView) refund).getText().toString());
        refund.performClick();
        tapOnDialog("确定");
        assertTrue(order("L6").refundApplied);
        // Applying for the refund is stored on the server, and the row then hides its apply
        // button.
        assertEquals(View.GONE, row(done, "下单时间：2025-05-01 12:00").findViewById(R.id.orderitem_apply).getVisibility());

        row(done, "下单时间：2025-05-01 12:00").performClick();
        // The row itself opens the lease detail for that order.
        assertEquals("L6", app.run(1500).getIntent().getStringExtra("floworderid"));
        assertEquals(LeaseDetailActivity.class, app.current().getClass());

        open(MyLeaseActivity2.class);
        app.tap("下单时间：2026-10-08 09:30");
        assertEquals(DeviceDetailActivity.class, app.run(1500).getClass());
        // The same order time in MyLeaseActivity2 opens the device detail of L2 instead.
        assertEquals("L2", app.current().getIntent().getStringExtra("flowid"));
    }

    @Test
    public void leaseAndDeviceDetailsShowTheOrderRenewAndActivate() throws Exception {
        logIn(false);
        row(tab(myLeases("租赁中"), 2), "下单时间：2026-10-08 09:30").performClick();
        Activity lease = app.run(1500);
        // Lease L2 is seeded as renting with device, dates, rent 99, Alipay and deposit 299, and
        // both details show these values.
        assertEquals(Arrays.asList("租赁中", "860000000000001", "2026-10-10", "2027-01-08", "￥99.0", "支付宝", "￥299.0"),
                Arrays.asList(text(lease, R.id.order_state), text(lease, R.id.tv_device), text(lease, R.id.order_start_time),
                        text(lease, R.id.order_end_time), text(lease, R.id.tv_cur_zj), text(lease, R.id.order_payType), text(lease, R.id.tvDeposit)));

        open(MyLeaseActivity2.class);
        app.tap("下单时间：2026-10-08 09:30");
        Activity device = app.run(1500);
        assertEquals(Arrays.asList("随身WiFi A1", "860000000000001", "正常", "2026-10-10", "2027-01-08", "99.0", "支付宝", "￥299.0"),
                Arrays.asList(text(device, R.id.device_title), text(device, R.id.device_id), text(device, R.id.device_status),
                        text(device, R.id.des_kaishishijian), text(device, R.id.des_jieshushijian), text(device, R.id.lease_rent),
                        text(device, R.id.lease_way), text(device, R.id.lease_deposit)));
        assertEquals(LiuliangBaoKeFuActivity.class, click(device, R.id.lease_kefu).getClass());

        click(device, R.id.lease_renewal);
        choose("3个月");
        AppRun.tapOnDialog("确定");
        Activity pay = app.run(1500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the detail's loading dialog
        assertEquals(LeasePayActivity.class, pay.getClass());
        // The detail starts the pay screen for the renewal with PayFlag 0 and the three-month rent
        // of 99.
        assertEquals(0, pay.getIntent().getIntExtra("PayFlag", 1));
        assertEquals("￥99.00", text(pay, R.id.tv_price));
        pay.findViewById(R.id.tv_sure).performClick();
        Activity alipay = settle(pay);
        assertEquals("out_trade_no=" + order("L2").renewalId + "&total_amount=99.00", alipay.getIntent().getStringExtra("alipay"));
        assertEquals(pay.getString(R.string.alipay_order_error), ShadowToast.getTextOfLatestToast());
        // Unlike the first lease payment, a failed renewal payment keeps this pay screen open.
        assertFalse(pay.isFinishing());

        PayTask.pay = orderInfo -> Collections.singletonMap("resultStatus", "9000");
        pay.findViewById(R.id.tv_sure).performClick();
        // Passing the device detail as caller lets the paid result reach it, which shows the
        // renewal toast.
        settle(device, pay);
        assertEquals("续租成功", ShadowToast.getTextOfLatestToast());

        ((RecyclerView) open(MyLeaseActivity2.class).findViewById(R.id.lease_recycle)).scrollToPosition(2);
        app.run(300);
        app.tap("下单时间：2026-12-01 15:20");
        Activity inactive = app.run(1500);
        // Agreeing to activate sets the device status on the server, and the open screen shows it.
        tapOnDialog("是");
        assertEquals("正常", order("L3").deviceStatus);
        assertEquals("正常", text(inactive, R.id.device_status));
    }

    @Test
    public void returnShowsTheServersAddressAndSendsTheExpress() throws Exception {
        logIn(false);
        MyLeaseListActivity list = myLeases("租赁中");
        row(tab(list, 2), "下单时间：2026-10-08 09:30").findViewById(R.id.orderitem_cancel).performClick();
        Activity back = app.run(1500);
        // The return screen shows the return contact and address sent by the server.
        assertEquals("收件人：售后部  4000000000\n地址：某市某区某路1号", text(back, R.id.return_tv_address));
        ((EditText) back.findViewById(R.id.return_edt_company)).setText("顺丰");
        click(back, R.id.return_tv_submit);
        // A missing tracking number is shown as a field error, and the order stays at status 2.
        assertEquals("请输入快递单号", ((EditText) back.findViewById(R.id.return_edt_no)).getError().toString());
        assertEquals(2, order("L2").status);

        ((EditText) back.findViewById(R.id.return_edt_no)).setText("SF123");
        click(back, R.id.return_tv_submit);
        // Sending sets status 3 with the courier and number. The order then leaves the renting tab
        // and appears under finished, where its button reads "归还信息".
        assertEquals(Arrays.asList(3, "顺丰", "SF123"), Arrays.asList(order("L2").status, order("L2").expressName, order("L2").expressNo));
        assertEquals(null, find(tab(list, 2), "下单时间：2026-10-08 09:30"));
        showTab(list, "已完成");
        assertEquals("归还信息", ((TextView) row(tab(list, 3), "下单时间：2026-10-08 09:30").findViewById(R.id.orderitem_cancel)).getText().toString());
    }

    @Test
    public void theChosenPackageSetsTheTotalsAndTheAmountAfterTheDepositWaiver() throws Exception {
        Activity confirm = confirm();
        click(confirm, R.id.tv_lease_time);
        choose("3个月");
        click(confirm, R.id.cz_ll_chk);
        PayTask.pay = orderInfo -> Collections.singletonMap("resultStatus", "9000");
        confirm.findViewById(R.id.lease_skip).performClick();
        // A paid waiver leaves only the rent: 0 deposit plus 99 for the three-month package.
        settle(confirm);
        assertEquals("￥99.0", text(confirm, R.id.orderconfirm_money));
        assertEquals("(押金:￥0+租金:￥99.0)", text(confirm, R.id.money_detail));

        Activity pay = submit(confirm);
        // PayFlag -1 marks the pay for a waived order. The amount passed is the rent, 99.
        assertEquals(-1, pay.getIntent().getIntExtra("PayFlag", 1));
        assertEquals(99f, pay.getIntent().getFloatExtra("Amount", 0), 0);
        assertEquals("￥99.00", text(pay, R.id.tv_price));
    }

    @Test
    public void payFlagsPayTheirOwnOrders() throws Exception {
        Activity confirm = confirm();
        click(confirm, R.id.cz_ll_chk);
        PayTask.pay = orderInfo -> Collections.singletonMap("resultStatus", "9000");
        confirm.findViewById(R.id.lease_skip).performClick();
        settle(confirm);
        // The waiver is paid, then the default answer is restored, so the rent payment below fails
        // and the pay screen stays.
        PayTask.pay = standIn;
        Activity pay = submit(confirm);
        String orderId = pay.getIntent().getStringExtra("FlowOrderID");

        // -1: the waived order's rent; the mini program choice starts nothing
        pay.findViewById(R.id.ll_aliMy).performClick();
        // With PayFlag -1 the mini program choice starts nothing, so the click returns the same
        // screen.
        assertEquals(pay, click(pay, R.id.tv_sure));
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.tv_sure).performClick();
        assertEquals("out_trade_no=" + orderId + "&total_amount=39.00", settle(pay).getIntent().getStringExtra("alipay"));
        // The server stores pay method 3, deposit 0 and the default package 11 for this waived
        // order.
        assertEquals(Arrays.asList(3, 0f, "11"), Arrays.asList(order(orderId).payMethod, order(orderId).deposit, order(orderId).packageId));
        assertFalse(pay.isFinishing());

        // 0: the renewal, once the server made it
        Activity device = open(new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class).putExtra("flowid", "L2"));
        click(device, R.id.lease_renewal);
        tapOnDialog("确定");
        // Confirming a renewal with no package picked only shows a toast, and the detail stays in
        // front.
        assertEquals("请选择续租套餐", ShadowToast.getTextOfLatestToast());
        assertEquals(device, app.current());
        click(device, R.id.lease_renewal);
        choose("1个月");
        AppRun.tapOnDialog("确定");
        pay = app.run(1500);
        pay.findViewById(R.id.ll_aliMy).performClick();
        assertEquals(pay, click(pay, R.id.tv_sure));
        pay.findViewById(R.id.ll_weixin).performClick();
        pay.findViewById(R.id.tv_sure).performClick();
        // For the renewal, WeChat gets the renewal id the server made as its prepay id.
        assertEquals(order("L2").renewalId, ((Wechat) settle(pay).getIntent().getSerializableExtra("wechat")).getPrepayid());
    }

    @Test
    public void eachStatusTabListsItsOrders() throws Exception {
        logIn(false);
        MyLeaseListActivity list = myLeases("全部");
        String[] tabs = {"全部", "待发货", "租赁中", "已完成"};
        // The seed has 6 orders for the user: 1 waiting to ship, 2 renting and 3 finished. That
        // makes 6 under "全部".
        int[] counts = {6, 1, 2, 3};
        for (int i = 0; i < tabs.length; i++) {
            // Each tab's list only loads once the tab is shown, which is why showTab runs before
            // the count is read.
            showTab(list, tabs[i]);
            RecyclerView rows = (RecyclerView) tab(list, i).findViewById(R.id.lease_recycle);
            assertEquals(tabs[i], counts[i], rows.getAdapter().getItemCount());
        }
        assertTrue(AppRun.texts(tab(list, 1)).contains("下单时间：2026-11-20 10:00"));
        assertTrue(AppRun.texts(tab(list, 2)).containsAll(Arrays.asList("下单时间：2026-10-08 09:30", "下单时间：2026-12-01 15:20")));
    }

    @Test
    public void myLeasesRetryAFailedPageAndReloadFromTheFirstOnTheRefreshEvent() throws Exception {
        logIn(false);
        // Six extra orders make 12 for the user, so "全部" shows a page of 10 and needs one more
        // page for the rest.
        for (int i = 1; i <= 6; i++) {
            State.LeaseOrder o = new State.LeaseOrder();
            o.id = "P" + i;
            o.owner = "10001";
            o.product = order("L1").product;
            o.created = "2020-01-0" + i;
            StubServer.state().leaseOrders.add(o);
        }
        MyLeaseListActivity list = myLeases("全部");
        RecyclerView rows = (RecyclerView) tab(list, 0).findViewById(R.id.lease_recycle);
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000);
        // The offline pull fails its page and keeps 10 rows. The online pull retries that page and
        // reaches 12.
        AppRun.offline(() -> pullUp(tab(list, 0).findViewById(R.id.refreshLayout)));
        pullUp(tab(list, 0).findViewById(R.id.refreshLayout));
        assertEquals(12, rows.getAdapter().getItemCount());

        // The event makes the list reload from the first page, so it drops back to 10 rows.
        EventBus.getDefault().post(new LeaseListRefreshEvent());
        app.run(1500);
        assertEquals(10, rows.getAdapter().getItemCount());
    }
}
