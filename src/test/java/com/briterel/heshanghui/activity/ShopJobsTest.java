/*
 * Walks through the shop the way a user reaches it under Robolectric: it launches the splash
 * screen, follows its ad into the product and the tabbed shell, then taps through home, search,
 * categories, goods lists, product detail, push messages and store pages. Replies come from the
 * stub server on its own threads, so waits are made by until() and settle(), which alternate
 * app.run with real sleeps. The results are read back from views, from private fields reached by
 * reflection and from the server's State. A recycler's rows are only read after list() lays it out
 * at full size, and load-more failures are forced by stopping the server and then checking that
 * the footer and page number were reset.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briterel.heshanghui.AppRun;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.fragment.CategoryFragment;
import com.briterel.heshanghui.fragment.CategoryFragment2;
import com.briterel.heshanghui.fragment.CategoryFragment3;
import com.briterel.heshanghui.fragment.DetailFragment;
import com.briterel.heshanghui.fragment.EvaluateFragment;
import com.briterel.heshanghui.fragment.HomeGoodsTjFragment;
import com.briterel.heshanghui.fragment.NewHomeFragment1;
import com.briterel.heshanghui.fragment.StoreAllFragment;
import com.briterel.heshanghui.fragment.StoreCategoryFragment;
import com.briterel.heshanghui.fragment.StoreHomeFragment;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.PushMessageModel;
import com.briterel.heshanghui.service.DemoIntentService;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.dream.liuliangdaren.R;
import com.igexin.sdk.message.GTTransmitMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.State;
import stubs.server.StubServer;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop as a user reaches it: from the splash ad into the tabs, home, search, categories, goods, product and shops. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Holds the screens the app has started, in order; several tests index into app.screens
     * relative to its size before a launch.
     */
    private final AppRun app = new AppRun(null);

    @Before
    public void server() throws Exception {
        // The "isRead" preference is saved before any launch so the app starts without first
        // asking for it.
        AppRun.useServer();
        LD_PreferencesUtil.saveBooleanData("isRead", true);
    }

    @After
    public void stop() {
        AppRun.stopServer();
    }

    private static State state() {
        return StubServer.state();
    }

    private static void loggedIn() {
        AppRun.logIn("token8");
    }

    /** The splash ad (a product) opens the shop with that product on top (AppRun opens the last started first); returns the shop. */
    private MainActivity shop() throws Exception {
        // Index arithmetic: the splash lands at `at`, the ad's product detail at at + 1 and the
        // shell at at + 2. A second call therefore still works after earlier screens.
        int at = app.screens.size();
        Activity splash = app.launch();
        // The image is only clicked once the splash has its model from the server; before that the
        // click would have nothing to open.
        until(() -> value(splash, "model") != null);
        assertTrue(splash.findViewById(R.id.img).isEnabled());
        splash.findViewById(R.id.img).performClick();
        settle();
        assertEquals(ProductDetailActivity.class, app.screens.get(at + 1).getClass());
        MainActivity main = (MainActivity) app.screens.get(at + 2);
        // Returns only after the home fragment has its own model, so callers can read home views
        // right away.
        until(() -> value(fragment(main, NewHomeFragment1.class), "model") != null);
        return main;
    }

    /** Lets the app run until the condition holds, 10 s of real time at most: replies come from the server's threads. */
    private void until(BooleanSupplier done) throws Exception {
        // Checks the condition before each round, so an already-true condition returns at once; if
        // the time runs out it simply returns and the caller's assertion reports it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            app.run(100);
            // The real sleep gives the server's threads time to answer; app.run alone only
            // advances the app's own clock.
            Thread.sleep(100);
        }
    }

    /** Lets the app run a second of its time, and half a second of real time for the replies. */
    private void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            app.run(100);
            Thread.sleep(50);
        }
    }

    private static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        // Returns the first matching fragment the manager holds, or null if none; visibility is
        // not considered.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Lays the list out whole, so each row has its view. */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // An exact 1080 by 20000 size makes the recycler bind every row, not only those that fit
        // on a screen; without it findViewHolderForAdapterPosition returns null for later rows.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static List<String> texts(View root, int id) {
        return AppRun.texts(list(root, id));
    }

    private static void tapRow(View root, int id, int position) {
        // Relies on list() having laid the rows out; the position is an adapter position.
        list(root, id).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField only looks at the runtime class itself, not its superclasses, which is
        // why assertLoadEnded reads pageNum through BaseFragmentNoTitle.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Turns reflection's checked exceptions into AssertionError, so the lookup can sit inside
     * BooleanSupplier lambdas passed to until().
     */
    private static Object value(Object owner, String name) {
        try {
            return field(owner, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls the list's end as a user does: the footer spins and the fragment asks for the next page. */
    private static void loadMore(View root, int id) throws Exception {
        // startLoadMore is private in SmartRefreshLayout, so it is called through reflection to
        // reach the same path a real pull takes.
        Method start = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        start.setAccessible(true);
        start.invoke(root.findViewById(id));
    }

    /** The footer stopped spinning, and the fragment's page is the last one it loaded. */
    private static void assertLoadEnded(Fragment f, int id, int page) throws Exception {
        // Reads the layout's own state field; it must be back at 0 after the failed request.
        assertEquals(0, field(f.getView().findViewById(id), "state"));
        Field pageNum = BaseFragmentNoTitle.class.getDeclaredField("pageNum");
        pageNum.setAccessible(true);
        assertEquals(page, pageNum.getInt(f));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The newest popup the application has shown, whichever screen showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void shellSwitchesTabsShowsTheServersCartCountAndExitsOnASecondBack() throws Exception {
        // The cart is replaced by one line of quantity 2 for user 10001, so the badge has a known
        // count to show.
        loggedIn();
        state().cart.clear();
        State.CartItem line = new State.CartItem();
        line.owner = "10001";
        line.productId = "2";
        line.skuId = "";
        line.qty = 2;
        state().cart.add(line);
        MainActivity main = shop();
        Object badge = field(main, "shopCart");
        assertEquals(2, field(badge, "number"));

        main.rbtnCategory.performClick();
        settle();
        assertTrue(fragment(main, CategoryFragment3.class).isVisible());
        assertTrue(fragment(main, NewHomeFragment1.class).isHidden());

        // Only the server's state changes; posting MainCartNumEvent makes the shell ask again, and
        // the badge moves from 2 to 5.
        line.qty = 5;
        EventBus.getDefault().post(new MainCartNumEvent());
        until(() -> 5 == (int) value(badge, "number"));
        assertEquals(5, field(badge, "number"));

        // The first back key is consumed and only toasts; the second one finishes the shell.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theShellRecreatedShowsOneHomeAndTheOldOneTakesNoMoreEvents() throws Exception {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity old = shell.get();
        // After recreation the old instance must be off the EventBus, and the restored fragments
        // must not add a second home.
        shell.recreate();
        assertFalse(EventBus.getDefault().isRegistered(old));
        assertEquals(1, shell.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewHomeFragment1).count());
    }

    @Test
    public void tabsShowOneFragmentEachAndTheLoggedOutCartSendsToLogin() throws Exception {
        // With menus empty, menuList is read back to show that home still loaded.
        state().menus.clear(); // a home with no menu item opens all the same
        MainActivity main = shop();
        assertTrue(((List<?>) field(fragment(main, NewHomeFragment1.class), "menuList")).isEmpty());
        main.rbtnMine.performClick();
        settle();
        // Logged out, the cart tab starts the login screen, while the shell still shows exactly
        // one fragment and the badge stays at 0.
        main.rbtnShopcart.performClick();
        settle();
        assertEquals(LoginActivity.class, app.current().getClass());
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown++;
        assertEquals(1, shown);
        main.rbtnHome.performClick();
        settle();
        assertTrue(fragment(main, NewHomeFragment1.class).isVisible());
        assertEquals(0, field(field(main, "shopCart"), "number"));
    }

    @Test
    public void pushClientIdReachesTheServerAndATappedMessageEndsOnItsScreen() throws Exception {
        loggedIn();
        Context context = RuntimeEnvironment.getApplication();
        DemoIntentService receiver = Robolectric.setupService(DemoIntentService.class);
        // The client id and one message arrive before the shop starts; the message bumps the
        // stored message count to 1.
        receiver.onReceiveClientId(context, "client-8");
        receiver.onReceiveMessageData(context, new GTTransmitMessage("{\"type\":\"01\",\"value\":\"2\"}".getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, LD_PreferencesUtil.getIntData("messageNum", 0));

        MainActivity main = shop();
        // By the time the shop is up, the server's user holds the client id, and the home counter
        // shows the stored count.
        assertEquals("client-8", state().users.get(0).clientId);
        assertEquals("1", ((TextView) fragment(main, NewHomeFragment1.class).getView().findViewById(R.id.tv_message_num)).getText().toString());

        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // Starts the intent saved in the one notification, as a tap on it would.
        context.startActivity(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        int at = app.screens.size();
        app.run(5000);
        // Waits for at least four screens after the starting point; a set is compared because the
        // order they start in is not asserted.
        until(() -> app.screens.size() >= at + 5);
        // no card chosen: the card home opens the card management and MainActivity, which opens the message's screen
        List<Class<?>> opened = new ArrayList<>();
        for (Activity screen : app.screens.subList(at + 1, app.screens.size())) opened.add(screen.getClass());
        assertEquals(new HashSet<>(Arrays.asList(LiuliangKaActivity.class, LiuliangbaoGLActivity.class, MainActivity.class,
                ProductDetailActivity.class)), new HashSet<>(opened));
        // Finds the product screen among those opened and checks that it got the message's value
        // as productId.
        Activity product = app.screens.get(at + 1 + opened.indexOf(ProductDetailActivity.class));
        assertEquals("2", product.getIntent().getStringExtra("productId"));
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        // targets and types are paired by index; 08 and 13 both open MessageActivity.
        Class<?>[] targets = {ProductDetailActivity.class, GoodsListActivity.class, WebActivity.class, CouponActivity.class,
                MyOrderActivity.class, MessageActivity.class, SignInActivity.class, MessageActivity.class};
        String[] types = {"01", "02", "05", "06", "07", "08", "10", "13"};
        for (int i = 0; i < types.length; i++) {
            PushMessageModel model = new PushMessageModel();
            model.type = types[i];
            model.value = "1";
            Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pushModel", model)).setup();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // start made by its own shell.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(types[i], targets[i].getName(), next.getComponent().getClassName());
        }
        PushMessageModel model = new PushMessageModel();
        model.type = "03";
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pushModel", model)).setup();
        // Type 03 starts no screen at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeShowsTheServersRowsAndEachTapOpensItsTarget() throws Exception {
        loggedIn();
        // Giving product 3 an old price of 39 makes "￥39" appear once its type tab lists it.
        state().products.get(3).oprice = 39;
        MainActivity main = shop();
        View home = fragment(main, NewHomeFragment1.class).getView();
        assertTrue(texts(home, R.id.home_recycler_hot_goods).containsAll(Arrays.asList("全部分类", "限时秒杀",
                "随身WiFi便携版", "充电宝10000mAh", "热销推荐", "数码", "家居", "快充数据线", "桌面收纳盒")));
        assertEquals("充电宝", text(main, R.id.tv_title));
        // Eight seconds of app time move the title from its first keyword to the next.
        app.run(8000);
        assertEquals("随身WiFi", text(main, R.id.tv_title));

        // the one-time ad popup opens its product
        popup().getContentView().findViewById(R.id.popup_image).performClick();
        settle();
        assertEquals("4", app.current().getIntent().getStringExtra("productId"));

        // a product-type tab lists that type's goods
        RecyclerView types = list(home, R.id.goos_tj_type_recycler);
        // Type tab 2 lists the box but not the cable, with the box's old price.
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        List<String> goods = texts(home, R.id.home_recycler_hot_goods);
        assertTrue(goods.contains("桌面收纳盒") && !goods.contains("快充数据线"));
        assertTrue(goods.contains("￥39"));
        // a pull to refresh keeps that tab chosen, and shows the box's old price gone
        state().products.get(3).oprice = 0;
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        ((OnRefreshListener) field(refresh, "refreshListener")).onRefresh(refresh);
        settle();
        assertEquals(2, field(fragment(main, NewHomeFragment1.class), "currentSelect"));
        goods = texts(home, R.id.home_recycler_hot_goods);
        assertTrue(goods.contains("桌面收纳盒") && !goods.contains("￥39"));

        // menus: 6 the recommended goods, 10 the category tab
        tapRow(home, R.id.recycler_homemenu, 3);
        settle();
        assertEquals(GoodsListActivity.class, app.current().getClass());
        assertTrue(app.current().getIntent().getBooleanExtra("isRecommend", false));
        tapRow(home, R.id.recycler_homemenu, 7);
        settle();
        assertTrue(fragment(main, CategoryFragment3.class).isVisible());

        // a failed load-more ends the footer and keeps the page
        StubServer.stop();
        loadMore(home, R.id.refreshLayout);
        settle();
        assertLoadEnded(fragment(main, NewHomeFragment1.class), R.id.refreshLayout, 1);
    }

    @Test
    public void theNextHomeVisitLeavesTheShownAdOutAndShowsTheUsersNewCouponsAndAnOfferedUpdate() throws Exception {
        loggedIn();
        // Version "2" gets code 2 so an update is offered, and only coupon 1 is kept so the popup
        // counts one.
        state().versions.get("2").code = 2;
        state().coupons.removeIf(c -> !c.id.equals("1"));
        MainActivity first = shop();
        settle();
        assertTrue(((PopupWindow) field(fragment(first, NewHomeFragment1.class), "hPopupWindow")).isShowing());
        // Showing the ad records its id in AdFiter, followed by a comma.
        assertEquals("7,", LD_PreferencesUtil.getStringData("AdFiter", ""));
        // The second launch reads that record, skips the ad popup (its field stays null) and shows
        // the update popup; the coupon popup is the latest one shown.
        MainActivity main = shop();
        settle();
        assertNull(field(fragment(main, NewHomeFragment1.class), "hPopupWindow"));
        assertTrue(((PopupWindow) field(fragment(main, NewHomeFragment1.class), "updatePopupWindow")).isShowing());
        assertEquals("您有1张优惠券待查看", ((TextView) popup().getContentView().findViewById(R.id.popup_coupon_num)).getText().toString());
        popup().getContentView().findViewById(R.id.popup_coupon_go).performClick();
        settle();
        assertEquals(CouponActivity.class, app.current().getClass());
    }

    private Activity search(MainActivity main, String keyword) throws Exception {
        // Tapping the title opens the search popup; the keyword is typed into it and sent with its
        // go button.
        main.findViewById(R.id.tv_titleRoot).performClick();
        View box = popup().getContentView();
        ((EditText) box.findViewById(R.id.popup_search_edit)).setText(keyword);
        box.findViewById(R.id.popup_search_go).performClick();
        settle();
        return app.current();
    }

    @Test
    public void searchListsOnlyTheGoodsMatchingTheTypedKeyword() throws Exception {
        MainActivity main = shop();
        Activity found = search(main, "充电");
        assertEquals(GoodsListActivity.class, found.getClass());
        assertEquals("充电", found.getIntent().getStringExtra("Keyword"));
        List<String> goods = texts(found.getWindow().getDecorView(), R.id.goods_list_recycler);
        assertTrue(goods.contains("充电宝10000mAh"));
        // Only names holding the typed text are listed; the cable and the WiFi are left out.
        assertFalse(goods.contains("快充数据线") || goods.contains("随身WiFi便携版"));
    }

    @Test
    public void anEmptySearchTakesTheShownKeywordAndFindingNothingShowsTheEmptyView() throws Exception {
        MainActivity main = shop();
        // An empty search falls back to the keyword shown in the title, "充电宝".
        Activity found = search(main, "");
        assertEquals("充电宝", found.getIntent().getStringExtra("Keyword"));

        found = search(main, "没有这个");
        // A keyword with no match leaves the adapter at 0 items and shows the empty view.
        assertEquals(View.VISIBLE, found.findViewById(R.id.emptyview).getVisibility());
        assertEquals(0, ((RecyclerView) found.findViewById(R.id.goods_list_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void categoriesListTheChosenCategorysGoodsInEachSort() throws Exception {
        MainActivity main = shop();
        main.rbtnCategory.performClick();
        settle();
        View category = fragment(main, CategoryFragment3.class).getView();
        assertEquals(Arrays.asList("数码", "家居"), texts(category, R.id.primary_classification_recycler));
        assertEquals(Arrays.asList("手机配件", "随身WiFi"), texts(category, R.id.secondary_classification_recycler));
        // Sales sort gives cable, WiFi, power bank; the first price tap sorts ascending and the
        // second descending, reversing that order.
        category.findViewById(R.id.sales_tv_sort).performClick();
        settle();
        assertEquals(Arrays.asList("快充数据线", "随身WiFi便携版", "充电宝10000mAh"), names(category, R.id.goods_recycler));
        category.findViewById(R.id.price_tv_sort).performClick();
        settle();
        assertEquals(Arrays.asList("快充数据线", "充电宝10000mAh", "随身WiFi便携版"), names(category, R.id.goods_recycler));
        category.findViewById(R.id.price_tv_sort).performClick();
        settle();
        assertEquals(Arrays.asList("随身WiFi便携版", "充电宝10000mAh", "快充数据线"), names(category, R.id.goods_recycler));

        // Primary category 1 lists only the box; its secondary entry 0 opens a separate goods list
        // screen with the same single item.
        tapRow(category, R.id.primary_classification_recycler, 1);
        settle();
        assertEquals(Arrays.asList("桌面收纳盒"), names(category, R.id.goods_recycler));
        tapRow(category, R.id.secondary_classification_recycler, 0);
        settle();
        assertEquals(Arrays.asList("桌面收纳盒"), names(app.current().getWindow().getDecorView(), R.id.goods_list_recycler));
    }

    /** the product names a goods list shows, in order */
    private static List<String> names(View root, int id) {
        RecyclerView list = list(root, id);
        // Sized from the adapter's count, not from child views, so each position must have a
        // holder, which list() ensures.
        String[] names = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.shopcartitem_proName)).getText().toString();
        }
        return Arrays.asList(names);
    }

    @Test
    public void goodsListSortsAndListsTheShopsMatchingTheSearch() throws Exception {
        MainActivity main = shop();
        // Menu row 5 opens a goods list of two items; the sales sort swaps them and the price sort
        // keeps that order.
        tapRow(fragment(main, NewHomeFragment1.class).getView(), R.id.recycler_homemenu, 5);
        settle();
        Activity goods = app.current();
        View root = goods.getWindow().getDecorView();
        assertEquals(Arrays.asList("随身WiFi便携版", "快充数据线"), names(root, R.id.goods_list_recycler));
        goods.findViewById(R.id.all_tv_sales).performClick();
        settle();
        assertEquals(Arrays.asList("快充数据线", "随身WiFi便携版"), names(root, R.id.goods_list_recycler));
        goods.findViewById(R.id.all_tv_Price).performClick();
        settle();
        assertEquals(Arrays.asList("快充数据线", "随身WiFi便携版"), names(root, R.id.goods_list_recycler));

        Activity found = search(main, "数码");
        // The store tab of a search lists matching shops; tapping the one row opens StoreActivity
        // with StoreID 2.
        found.findViewById(R.id.goods_tv_store).performClick();
        settle();
        assertEquals(Arrays.asList("数码配件专营店", "0人关注"), texts(found.getWindow().getDecorView(), R.id.goods_businesslist_recycler));
        tapRow(found.getWindow().getDecorView(), R.id.goods_businesslist_recycler, 0);
        settle();
        assertEquals(StoreActivity.class, app.current().getClass());
        assertEquals(2, app.current().getIntent().getIntExtra("StoreID", 0));
    }

    @Test
    public void pagingStopsAfterTheLastPage() throws Exception {
        // Twelve products with a shared name prefix and type give the search more than one page.
        for (int i = 0; i < 12; i++) {
            State.Product p = new State.Product();
            p.id = "x" + i;
            p.name = "加购商品" + i;
            p.typeId = "21";
            p.storeId = 1;
            p.stock = 1;
            p.created = "2026-01-01";
            state().products.add(p);
        }
        MainActivity main = shop();
        Activity found = search(main, "加购商品");
        RecyclerView list = found.findViewById(R.id.goods_list_recycler);
        // The first page shows 10 of them, and the layout is not yet marked as having no more
        // data.
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = found.findViewById(R.id.refreshLayout);
        assertEquals(false, field(refresh, "noMoreData"));
        // the list's end reached: the refresh layout asks for more
        ((OnLoadMoreListener) field(refresh, "loadMoreListener")).onLoadMore(refresh);
        settle();
        // The second page adds the last 2, and noMoreData is now set.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(true, field(refresh, "noMoreData"));
    }

    @Test
    public void productDetailTabsCartCollectBuyServiceShareAndShop() throws Exception {
        state().cart.clear();
        MainActivity main = shop();
        // Index 1 is the product detail that the first shop() opened, since the splash took index
        // 0.
        Activity detail = app.screens.get(1);
        assertEquals("随身WiFi便携版", text(detail, R.id.product_title));
        assertEquals("￥99", text(detail, R.id.product_price));

        // add to cart needs login: the spec is chosen, then the login page opens
        detail.findViewById(R.id.btn_add).performClick();
        // Spec row 1 is picked before confirming; being logged out, the confirm opens the login
        // screen.
        dialog().getListView().performItemClick(null, 1, 1);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Activity login = app.current();
        assertEquals(LoginActivity.class, login.getClass());
        // The client id is stored before logging in, so the login sends it and the server's user
        // holds it afterwards.
        LD_PreferencesUtil.saveStringData("ClientID", "client-8");
        ((EditText) login.findViewById(R.id.login_edt_tel)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_edt_psd)).setText("test1234");
        login.findViewById(R.id.login_login).performClick();
        until(() -> BaseApplication.loginModel != null);
        settle();
        // Logged in now, the same add goes through: the server's cart gets sku 12 and the shell
        // badge reaches 1.
        detail.findViewById(R.id.btn_add).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> ShadowToast.showedToast("加入购物车成功"));
        assertTrue(ShadowToast.showedToast("加入购物车成功"));
        assertEquals("client-8", state().users.get(0).clientId);
        assertEquals("12", state().cart.get(0).skuId);
        until(() -> 1 == (int) value(value(main, "shopCart"), "number"));
        assertEquals(1, field(field(main, "shopCart"), "number"));

        // Collecting adds user 10001 to the product's collectors, and the button text changes.
        detail.findViewById(R.id.tv_collect).performClick();
        settle();
        assertEquals("已收藏", text(detail, R.id.tv_collect));
        assertTrue(state().products.get(0).collectors.contains("10001"));

        // Buy now opens order confirm with the chosen sku and product ids as extras.
        detail.findViewById(R.id.btn_buy).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(OrderConfirmActivity.class, app.current().getClass());
        assertEquals("12", app.current().getIntent().getStringExtra("SkuID"));
        assertEquals("1", app.current().getIntent().getStringExtra("ProductID"));

        detail.findViewById(R.id.product_tab_evaluate).performClick();
        settle();
        assertTrue(texts(fragment((FragmentActivity) detail, EvaluateFragment.class).getView(), R.id.recycler).containsAll(Arrays.asList("网速很快", "小巧好带")));
        detail.findViewById(R.id.product_tab_product).performClick();
        settle();
        assertTrue(shadowOf((android.webkit.WebView) fragment((FragmentActivity) detail, DetailFragment.class).getView().findViewById(R.id.webView))
                .getLastLoadedUrl().endsWith("web/goods1"));

        detail.findViewById(R.id.tv_customer).performClick();
        settle();
        assertEquals(LiuliangBaoKeFuActivity.class, app.current().getClass());
        assertTrue(app.current().getIntent().getStringExtra("weburl").endsWith("web/kefu1"));

        // Sharing fails here and only toasts; the short run lets that pass before the next click.
        detail.findViewById(R.id.titlebar_img_right).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        app.run(100);

        detail.findViewById(R.id.product_rl_store).performClick();
        settle();
        assertEquals(StoreActivity.class, app.current().getClass());
        assertEquals(1, app.current().getIntent().getIntExtra("StoreID", 0));

        // a failed load-more of the reviews ends the footer and keeps the page
        StubServer.stop();
        EvaluateFragment reviews = fragment((FragmentActivity) detail, EvaluateFragment.class);
        loadMore(reviews.getView(), R.id.refreshLayout);
        settle();
        assertLoadEnded(reviews, R.id.refreshLayout, 1);
    }

    @Test
    public void shopTabsListItsGoodsFollowChangesTheFansAndTheNameOpensItsInfo() throws Exception {
        loggedIn();
        shop();
        app.screens.get(1).findViewById(R.id.product_rl_store).performClick();
        settle();
        FragmentActivity store = (FragmentActivity) app.current();
        // The store's score is read from the star view's private field, mSelectNum.
        assertEquals(90f, field(store.findViewById(R.id.star_view_store), "mSelectNum"));
        assertEquals(Arrays.asList("随身WiFi便携版"), names(fragment(store, StoreHomeFragment.class).getView(), R.id.recycler_storeshop));
        store.findViewById(R.id.rbtn_store_all).performClick();
        settle();
        assertEquals(Arrays.asList("随身WiFi便携版", "桌面收纳盒"), names(fragment(store, StoreAllFragment.class).getView(), R.id.recycler_storeshop));
        store.findViewById(R.id.rbtn_store_category).performClick();
        settle();
        assertEquals(Arrays.asList("随身WiFi", "收纳"), texts(fragment(store, StoreCategoryFragment.class).getView(), R.id.recycler_storecategory));
        // Store category row 1 opens a goods list holding only the box.
        tapRow(fragment(store, StoreCategoryFragment.class).getView(), R.id.recycler_storecategory, 1);
        settle();
        assertEquals(Arrays.asList("桌面收纳盒"), names(app.current().getWindow().getDecorView(), R.id.goods_list_recycler));

        assertEquals("1", text(store, R.id.store_fans));
        // Following raises the fans from 1 to 2 both on screen and on the server; a second tap
        // takes them back to 1.
        store.findViewById(R.id.store_focus).performClick();
        settle();
        assertEquals("2", text(store, R.id.store_fans));
        assertEquals(2, state().stores.get(0).fans.size());
        store.findViewById(R.id.store_focus).performClick();
        settle();
        assertEquals("1", text(store, R.id.store_fans));
        assertEquals(1, state().stores.get(0).fans.size());

        // The store name opens its info screen, which shows the same score.
        store.findViewById(R.id.store_name).performClick();
        settle();
        Activity info = app.current();
        assertEquals(StoreInfoActivity.class, info.getClass());
        assertEquals("自营旗舰店", text(info, R.id.product_tv_storename));
        assertEquals("98.0%", text(info, R.id.info_tv_goodevaluate));
        assertEquals(90f, field(info.findViewById(R.id.star_view_info), "mSelectNum"));

        // following, then leaving before the reply
        ActivityController<StoreInfoActivity> left = Robolectric.buildActivity(StoreInfoActivity.class, info.getIntent()).setup();
        settle();
        left.get().findViewById(R.id.product_tv_collect).performClick();
        left.pause().stop().destroy();
        settle();
        assertEquals(2, state().stores.get(0).fans.size());
    }

    @Test
    public void theOtherCategoryScreensAndTheGoodsGridShowTheirListsAndEndAFailedLoad() throws Exception {
        // Product 2's old price of 69 must show in the recommended grid.
        state().products.get(2).oprice = 69;
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The bare host is added to app.screens so that app.run also drives it.
        app.screens.add(host);
        CategoryFragment one = new CategoryFragment();
        CategoryFragment2 two = new CategoryFragment2();
        HomeGoodsModel item = new HomeGoodsModel();
        item._vicename = "好物";
        HomeGoodsTjFragment tj = HomeGoodsTjFragment.getInstance(new ArrayList<>(Arrays.asList(item)));
        // All three fragments are added in one transaction, and commitNow makes their views exist
        // before settle().
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, one).add(android.R.id.content, two)
                .add(android.R.id.content, tj).commitNow();
        settle();
        assertEquals(Arrays.asList("数码", "家居"), texts(one.getView(), R.id.primary_classification_recycler));
        assertEquals(Arrays.asList("随身WiFi便携版", "充电宝10000mAh"), names(one.getView(), R.id.goods_recycler));
        assertTrue(texts(two.getView(), R.id.tj_recycler).containsAll(Arrays.asList("￥129", "￥69")));
        // the old prices dropped, a refresh shows none
        for (State.Product p : state().products) p.oprice = 0;
        SmartRefreshLayout refresh = two.getView().findViewById(R.id.smartRefresh);
        ((OnRefreshListener) field(refresh, "refreshListener")).onRefresh(refresh);
        settle();
        List<String> shown = texts(two.getView(), R.id.tj_recycler);
        assertTrue(shown.contains("随身WiFi便携版") && !shown.contains("￥129") && !shown.contains("￥69"));

        // a new view of the goods grid shows its goods once
        host.getSupportFragmentManager().beginTransaction().detach(tj).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tj).commitNow();
        assertEquals(1, ((RecyclerView) tj.getView().findViewById(R.id.recycler)).getAdapter().getItemCount());

        // With the server stopped, both category fragments' load-more must fail and leave their
        // page at 1.
        StubServer.stop();
        loadMore(one.getView(), R.id.smartRefresh);
        loadMore(two.getView(), R.id.smartRefresh);
        settle();
        assertLoadEnded(one, R.id.smartRefresh, 1);
        assertLoadEnded(two, R.id.smartRefresh, 1);
    }
}
