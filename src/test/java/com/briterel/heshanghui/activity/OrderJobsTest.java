/*
 * Drives the shop flow under Robolectric against StubServer state: each test builds MainActivity
 * through tab(), moves between screens with click() and tap(), each of which runs the app for two
 * seconds and returns the top screen, then asserts on both screen texts and the server's cart,
 * orders, coupons, users and returns. The helpers are static, take the AppRun as an argument and
 * keep no instance state. answer() hands a finished screen's result to the screen that started it,
 * because results are moved by hand here. stop() restores PayTask.pay and stops the server.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.AppRun;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.dream.liuliangdaren.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, order confirm, shop-order payment, my orders, order detail, after-sales and addresses, from the shop's tabs. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private final AppRun app = new AppRun(null);
    /**
     * Held from construction so stop() can restore the hook after a test replaces it.
     */
    private final PayTask.Pay standIn = PayTask.pay;
    /**
     * Server state after login, set fresh before each test.
     */
    private State state;

    @Before
    public void server() throws Exception {
        state = loggedIn();
    }

    /** The server stand-in, with the test user logged in */
    static State loggedIn() throws Exception {
        AppRun.useServer();
        AppRun.logIn("t9");
        // Gives the first user 500 points; the order confirm shows these as available, and
        // spending 300 of them leaves 200.
        StubServer.state().users.get(0).score = 500;
        return StubServer.state();
    }

    @After
    public void stop() {
        PayTask.pay = standIn;
        AppRun.stopServer();
    }

    /** The shop shell with the tab of this button shown */
    static Activity tab(AppRun app, int button) throws Exception {
        // The shell is fully built with setup() and pushed onto app.screens by hand, so current()
        // returns it for the button click.
        app.screens.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        app.current().findViewById(button).performClick();
        return app.run(2000);
    }

    static Activity click(AppRun app, View view) throws Exception {
        view.performClick();
        return app.run(2000);
    }

    static Activity click(AppRun app, int id) throws Exception {
        return click(app, app.current().findViewById(id));
    }

    static Activity tap(AppRun app, String text) throws Exception {
        app.tap(text);
        return app.run(2000);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Hands the screen's result, once it finishes, back to the one that started it for a result. */
    static void answer(AppRun app, Activity from, Activity to) throws Exception {
        // Waits up to 50 runs of 100 ms for the screen to finish, then delivers its result whether
        // or not it did.
        for (int i = 0; i < 50 && !from.isFinishing(); i++) app.run(100);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static State.CartItem cartItem(State state, String id) {
        for (State.CartItem c : state.cart) if (c.id.equals(id)) return c;
        return null;
    }

    static State.Order order(State state, String id) {
        for (State.Order o : state.orders) if (o.id.equals(id)) return o;
        return null;
    }

    /** The orders an order tab lists */
    static int count(View tab) {
        // The tab view must hold an orderlist_list RecyclerView with an adapter; the count is the
        // adapter's item count.
        return ((android.support.v7.widget.RecyclerView) tab.findViewById(R.id.orderlist_list)).getAdapter().getItemCount();
    }

    /** The number on the shell's cart badge */
    static int badge(Activity main) throws Exception {
        // Reads two private fields by reflection, MainActivity.shopCart and QBadgeView.number;
        // renaming either makes this throw NoSuchFieldException.
        Field shopCart = MainActivity.class.getDeclaredField("shopCart"), number = QBadgeView.class.getDeclaredField("number");
        shopCart.setAccessible(true);
        number.setAccessible(true);
        return number.getInt(shopCart.get(main));
    }

    @Test
    public void cartListsTheServersGoodsSavesChangesAndSettlesTheSelected() throws Exception {
        Activity main = tab(app, R.id.rbtn_shopcart);
        List<String> rows = AppRun.texts(main.findViewById(R.id.shopcart_productlist));
        // Each cart row shows the goods name, its option and its quantity.
        assertTrue(rows.containsAll(Arrays.asList("流量卡年包礼盒", "月卡", "2", "随身WiFi", "白色", "1")));

        click(app, R.id.shopcart_buy);
        // Checking out with nothing selected is refused with a toast.
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        // Tapping the first goods selects it, and the add button beside the first count raises its
        // quantity from 2 to 3 on the server.
        tap(app, "流量卡年包礼盒");
        click(app, ((View) main.findViewById(R.id.tv_count).getParent()).findViewById(R.id.iv_add));
        assertTrue(cartItem(state, "1").selected);
        assertEquals(3, cartItem(state, "1").qty);
        // Only this item is selected, so the total is 3 × 39.90 = 119.70.
        assertEquals("￥119.70", text(main, R.id.shopcart_money));

        Activity confirm = click(app, R.id.shopcart_buy);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        // The CartIDs extra carries only the selected cart item's id.
        assertEquals("1", confirm.getIntent().getStringExtra("CartIDs"));
    }

    @Test
    public void confirmTakesTheChosenAddressPointsAndCouponAndSavesTheOrder() throws Exception {
        tab(app, R.id.rbtn_shopcart);
        click(app, R.id.shopcart_selectAll);
        Activity confirm = click(app, R.id.shopcart_buy);
        // The confirm screen shows the default address, all selected goods, a total of 208.80, the
        // 500 points and the coupon.
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList(
                "张三", "流量卡年包礼盒", "随身WiFi", "￥208.80", "（可用500）", "满100减10 满100.00减10.00")));

        Activity addresses = click(app, R.id.orderconfirm_llAddress);
        // Picking an address row and answering the result back replaces the contact on the confirm
        // screen.
        tap(app, "李四  13900139000");
        answer(app, addresses, confirm);
        assertEquals("李四", text(confirm, R.id.orderconfirm_addressContact));

        ((EditText) confirm.findViewById(R.id.orderconfirm_score)).setText("300");
        // Entering 300 points sets the deduction to 13.00, so 208.80 − 13.00 = 195.80 to pay.
        assertEquals("-￥13.00", text(confirm, R.id.orderconfirm_dikou));
        assertEquals("实付：￥195.80", text(confirm, R.id.orderconfirm_real));
        Activity detail = click(app, confirm.findViewById(R.id.orderconfirm_confirm));

        // The server saves the new order with id "7", the chosen address, the paid amount, 200
        // points left, the coupon used and the cart emptied.
        State.Order saved = order(state, "7");
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertEquals("7", detail.getIntent().getStringExtra("orderID"));
        assertEquals("2", saved.addressId);
        assertEquals(195.8f, saved.payAmount, 0.001f);
        assertEquals(200, state.users.get(0).score);
        assertTrue(state.coupons.get(0).used);
        assertTrue(state.cart.isEmpty());
        assertEquals("待付款", text(detail, R.id.order_state));
    }

    @Test
    public void aShopOrderIsPaidFromTheListThroughTheAlipayBridge() throws Exception {
        tab(app, R.id.rbtn_mine);
        // The to-pay list's pay button opens the shop-order pay screen with its amount of 27.90.
        click(app, R.id.mine_txt_goPay);
        Activity pay = tap(app, "去支付");
        assertEquals("支付订单", text(pay, R.id.titlebar_tv_title));
        assertEquals("￥27.90", text(pay, R.id.tv_price));

        // Confirming opens RentPaymentActivity, which starts AlipayClientActivity on top of it, so
        // the payment screen is second from the top.
        Activity alipay = click(app, R.id.tv_sure), payment = app.screens.get(app.screens.size() - 2);
        assertEquals(RentPaymentActivity.class, payment.getClass());
        assertEquals(AlipayClientActivity.class, alipay.getClass());
        // The order string passed to AlipayClientActivity carries the order number and the amount.
        assertTrue(alipay.getIntent().getStringExtra("alipay").contains("out_trade_no=SO2026120100001&total_amount=27.90"));
        // With PayTask.pay as it was at setup, the payment fails, shows a toast, and the pay
        // screen stays open.
        answer(app, alipay, payment);
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        answer(app, payment, pay);
        assertFalse(pay.isFinishing());

        // A hook that always answers "9000" makes the second attempt succeed and close the pay
        // screen.
        PayTask.pay = orderInfo -> Collections.singletonMap("resultStatus", "9000");
        alipay = click(app, pay.findViewById(R.id.tv_sure));
        payment = app.screens.get(app.screens.size() - 2);
        answer(app, alipay, payment);
        answer(app, payment, pay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void myOrdersListEachStatusPagedAndCancelAndReceiptMoveOrders() throws Exception {
        tab(app, R.id.rbtn_mine);
        Activity orders = click(app, R.id.mine_txt_goDelivery);
        // The to-receive entry opens the order pager at page 3, which lists only orders awaiting
        // receipt.
        assertEquals(3, ((MyOrderActivity) orders).myorderViewPager.getCurrentItem());
        List<String> shown = AppRun.texts(orders.getWindow().getDecorView());
        assertTrue(shown.contains("随身WiFi") && !shown.contains("手机支架"));
        tap(app, "确认收货");
        AppRun.tapOnDialog("确定");
        app.run(2000);
        // Confirming receipt sets order 3 to status 3 and empties page 3.
        assertEquals(3, order(state, "3").status);
        assertEquals(0, count(((MyOrderActivity) orders).fragments.get(3).getView()));

        orders.finish();
        // Ten more status-3 orders owned by user 10001 fill the first page of all orders.
        for (int i = 0; i < 10; i++) {
            State.Order more = new State.Order();
            more.id = more.no = "P" + i;
            more.owner = "10001";
            more.status = 3;
            state.orders.add(more);
        }
        orders = click(app, app.screens.get(0).findViewById(R.id.mine_txt_goAllOrder));
        android.support.v4.app.Fragment all = ((MyOrderActivity) orders).fragments.get(0);
        // The first page shows 10 orders; the private load-more listener is called through
        // reflection, and the next page brings the list to 16.
        assertEquals(10, count(all.getView()));
        Field loadMore = com.scwang.smartrefresh.layout.SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        loadMore.setAccessible(true);
        ((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) loadMore.get(all.getView().findViewById(R.id.refreshLayout))).onLoadMore(null);
        app.run(2000);
        assertEquals(16, count(all.getView()));

        ((MyOrderActivity) orders).myorderViewPager.setCurrentItem(1);
        app.run(2000);
        View toPay = ((MyOrderActivity) orders).fragments.get(1).getView();
        // Cancelling on the to-pay page sets order 1 to status -1 and empties that page.
        click(app, toPay.findViewById(R.id.orderitem_cancel));
        AppRun.tapOnDialog("确定");
        app.run(2000);
        assertEquals(-1, order(state, "1").status);
        assertEquals(0, count(toPay));
    }

    @Test
    public void orderDetailShowsTheServersOrderLogisticsAndCustomerService() throws Exception {
        tab(app, R.id.rbtn_mine);
        click(app, R.id.mine_txt_goDelivery);
        Activity detail = tap(app, "随身WiFi");
        assertEquals(OrderDetailActivity.class, detail.getClass());
        // The detail shows the order's status, address, goods, price, number, payment method and
        // carrier as the server holds them.
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("待收货", "李四", "13900139000",
                "北京市北京市朝阳区建国路2号", "随身WiFi", "白色", "￥129.00", "SO2026120300003", "微信支付", "顺丰速运")));

        tap(app, "查看物流");
        // Logistics come up as a dialog with the carrier and waybill number.
        assertEquals("快递公司：顺丰速运\n运单号：SF1000000003", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        Activity kefu = click(app, R.id.order_ll_kefu);
        assertEquals(LiuliangBaoKeFuActivity.class, kefu.getClass());
        assertTrue(kefu.getIntent().getStringExtra("weburl").endsWith("web/kefu1"));
    }

    @Test
    public void afterSaleRequestIsSavedListedAndShownOnTheOrder() throws Exception {
        tab(app, R.id.rbtn_mine);
        click(app, R.id.mine_txt_goDelivery);
        tap(app, "随身WiFi");
        // After-sales starts from the order detail: choose the goods, confirm, then the
        // refund-and-return option.
        click(app, R.id.order_return);
        tap(app, "随身WiFi");
        click(app, R.id.tv_sure);
        ApplyReturnActivity apply = (ApplyReturnActivity) click(app, R.id.ll_refundAndReturn);
        assertEquals("我要退货退款", text(apply, R.id.titlebar_tv_title));

        // Submitting without a reason is refused with a toast; the reason comes from the list
        // dialog's item 2.
        click(app, R.id.tv_sumbit);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(app, R.id.tv_why);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        ((EditText) apply.findViewById(R.id.edt_info)).setText("屏幕有划痕");
        // A bundled image's resource URI is fed through onActivityResult with request code 1 as
        // the picked photo.
        Uri photo = Uri.parse("android.resource://" + apply.getPackageName() + "/" + R.mipmap.cb_s);
        apply.onActivityResult(1, Activity.RESULT_OK, new android.content.Intent().setData(photo));
        Activity returns = click(app, R.id.tv_sumbit);

        // The new request is the second entry in the server's returns, saved with type 3, the
        // chosen reason, the remark and one picture.
        State.ReturnOrder saved = state.returns.get(1);
        assertEquals(ReturnListActivity.class, returns.getClass());
        assertTrue(AppRun.texts(returns.getWindow().getDecorView()).containsAll(Arrays.asList(
                "订单编号：SO2026120300003", "售后审核中", "退款金额：￥129.00")));
        assertEquals(Arrays.asList(3, "质量问题", "屏幕有划痕", 1), Arrays.asList(saved.type, saved.reason, saved.remark, saved.pics));
        // The order moves to status 4, and its after-sales detail shows the review state.
        assertEquals(4, order(state, "3").status);
        Activity detail = tap(app, "订单编号：SO2026120300003");
        assertEquals("售后审核中", text(detail, R.id.return_state));
    }

    @Test
    public void addressesOfTheUserAreListedFromTheMineTab() throws Exception {
        tab(app, R.id.rbtn_mine);
        // The address list shows each of the user's addresses with its contact, phone and full
        // address.
        Activity addresses = click(app, R.id.mine_ll_goAddress);
        assertTrue(AppRun.texts(addresses.getWindow().getDecorView()).containsAll(Arrays.asList(
                "张三  13800138000", "广东省深圳市南山区科技路1号", "李四  13900139000", "北京市北京市朝阳区建国路2号")));
    }
}
