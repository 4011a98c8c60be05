/*
 * Drives the order screens under Robolectric against the stub server and checks the server's
 * recorded state after each user action. Every test starts from the logged-in State that
 * OrderJobsTest.loggedIn sets up and stops the server afterwards. The shared helpers from
 * OrderJobsTest click views, switch tabs, tap rows by text and read texts, and the tests assert on
 * the resulting toasts, views and State.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.briterel.heshanghui.AppRun;
import com.dream.liuliangdaren.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.server.State;
import stubs.server.StubServer;

import static com.briterel.heshanghui.activity.OrderJobsTest.click;
import static com.briterel.heshanghui.activity.OrderJobsTest.tab;
import static com.briterel.heshanghui.activity.OrderJobsTest.tap;
import static com.briterel.heshanghui.activity.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Totals with points and coupon, cart quantity bounds, order tabs by status and the after-sale checks. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    private final AppRun app = new AppRun(null);
    /**
     * Live server state: orders, users, cart and returns are read back after UI actions to see
     * what each screen actually sent.
     */
    private State state;

    @Before
    public void server() throws Exception {
        state = OrderJobsTest.loggedIn();
    }

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void buyNowPointsAreBoundedCheckedAndTakenOffTheTotal() throws Exception {
        // MainActivity is set up first so that startToMe has a current screen to start from;
        // app.run then returns the screen it opened.
        app.screens.add(Robolectric.buildActivity(MainActivity.class).setup().get());
        OrderConfirmActivity.startToMe(app.current(), "103", "1031", 1);
        Activity confirm = app.run(2000);
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList(
                "手机支架", "￥19.90", "商品总额（运费￥8.00）", "本单最多可用398金豆", "暂无可用优惠券")));
        EditText score = confirm.findViewById(R.id.orderconfirm_score);

        // 50 beans is under the 100 minimum, so confirming only toasts, and the order count stays
        // at its starting 6.
        score.setText("50");
        click(app, R.id.orderconfirm_confirm);
        assertEquals("满100金豆才可使用", ShadowToast.getTextOfLatestToast());
        assertEquals(6, state.orders.size());

        // Typing 1000 is clamped to the 398 the label allows; 398 beans take off ￥3.98, so paying
        // 19.90 + 8.00 freight - 3.98 = 23.92.
        score.setText("1000");
        assertEquals("398", score.getText().toString());
        assertEquals("-￥3.98", text(confirm, R.id.orderconfirm_dikou));
        assertEquals("实付：￥23.92", text(confirm, R.id.orderconfirm_real));
        click(app, R.id.orderconfirm_confirm);
        // The new order is the seventh, at index 6, and it is charged the discounted total.
        assertEquals(23.92f, state.orders.get(6).payAmount, 0.001f);
        assertEquals(102, state.users.get(0).score);
    }

    @Test
    public void cartQuantityStaysAtLeastOneAndLongPressDeletesWithTheBadgeUntilTheLikesShow() throws Exception {
        Activity main = tab(app, R.id.rbtn_shopcart);
        RecyclerView rows = main.findViewById(R.id.shopcart_productlist);
        // Row 1's minus at quantity 1 leaves the quantity at 1 instead of going to zero.
        click(app, rows.getChildAt(1).findViewById(R.id.iv_sub));
        assertEquals(1, OrderJobsTest.cartItem(state, "2").qty);

        // Each pass long-presses the first row and confirms; cart size and tab badge fall together
        // from 1 to 0, after which the empty view and the suggested goods replace the bottom bar.
        for (int left = 1; left >= 0; left--) {
            rows.getChildAt(0).performLongClick();
            AppRun.tapOnDialog("确定");
            app.run(2000);
            assertEquals(left, state.cart.size());
            assertEquals(left, OrderJobsTest.badge(main));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyview).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.shopcart_bottomview).getVisibility());
        assertTrue(AppRun.texts(main.findViewById(R.id.shopcart_likeview)).containsAll(Arrays.asList("随身WiFi便携版", "充电宝10000mAh")));
    }

    @Test
    public void eachOrderTabListsOnlyItsStatus() throws Exception {
        tab(app, R.id.rbtn_mine);
        MyOrderActivity orders = (MyOrderActivity) click(app, R.id.mine_txt_goAllOrder);
        String[] states = {"待付款", "待发货", "待收货", "待评价", "售后中"};
        // Tab 0 lists all six orders, and tabs 1 to 5 one each; states has only five labels, so
        // tab i is matched against states[i - 1].
        for (int i = 0; i < 6; i++) {
            orders.myorderViewPager.setCurrentItem(i);
            app.run(2000);
            View list = orders.fragments.get(i).getView();
            assertEquals(i == 0 ? 6 : 1, OrderJobsTest.count(list));
            if (i > 0) assertEquals(states[i - 1], AppRun.texts(list.findViewById(R.id.orderlist_list)).get(0));
        }
    }

    @Test
    public void afterSaleChecksItemsQuantityReasonAndAmount() throws Exception {
        tab(app, R.id.rbtn_mine);
        click(app, R.id.mine_txt_goSend);
        tap(app, "流量卡年包礼盒");
        Activity select = click(app, R.id.order_return);
        click(app, R.id.tv_sure);
        assertEquals("请选择需要退款的商品", ShadowToast.getTextOfLatestToast());
        // Plus past the bought count is refused with a toast, and minus brings the count back
        // before the item is picked.
        click(app, R.id.iv_add);
        assertEquals("不能超过购买的个数", ShadowToast.getTextOfLatestToast());
        click(app, R.id.iv_sub);
        tap(app, "流量卡年包礼盒");
        Activity apply = click(app, select.findViewById(R.id.tv_sure));
        assertEquals("我要退款(无需退货)", text(apply, R.id.titlebar_tv_title));
        // The refund amount is prefilled with the item's 99.
        assertEquals("99", text(apply, R.id.edt_price));

        click(app, R.id.tv_why);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        EditText price = apply.findViewById(R.id.edt_price);
        price.setText("100");
        click(app, R.id.tv_sumbit);
        assertEquals("退款金额不能超过￥99", ShadowToast.getTextOfLatestToast());
        price.setText("");
        click(app, R.id.tv_sumbit);
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        // Neither rejected submit adds a return, so the list keeps its one existing entry.
        assertEquals(1, state.returns.size());
    }
}
