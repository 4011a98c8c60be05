/*
 * Hosts the app's four bottom tabs. The home, category, shopping cart and personal fragments are
 * created once and kept in a list whose positions 0 to 3 are the tab indices; changeFragment shows
 * one at a time while changeDarwableTop restyles the tab buttons. On creation it may also forward
 * a push message from the launching intent to another screen. When a MainCartNumEvent arrives over
 * EventBus, initCartNum asks the server for the cart count and initQBadge draws it on the cart
 * button. A second back press within two seconds exits the app.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.fragment.CategoryFragment3;
import com.briterel.heshanghui.fragment.MineFragment;
import com.briterel.heshanghui.fragment.NewHomeFragment1;
import com.briterel.heshanghui.fragment.ShopCartFragment;
import com.briterel.heshanghui.model.PushMessageModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends FragmentActivity {
    private LinearLayout radioGroup;
    /**
     * Filled once in initView; its order must match the indices that the tab listeners pass to
     * changeFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RelativeLayout fragmentView;
    public Button rbtnHome;
    public Button rbtnCategory;
    public Button rbtnShopcart;
    public Button rbtnMine;
    /**
     * Index of the fragment now shown; -1 means none yet, so the first changeFragment(0) is not
     * skipped by its same-index check.
     */
    private int currentIndex = -1;
    /**
     * Badge over the cart button, created in initView, so initQBadge must not run before initView.
     */
    private QBadgeView shopCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are made anew in initView, so none is restored from saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        BaseApplication.mainActivity = this;
        // initView must come first: it finds the tab buttons that mListener attaches to and
        // creates shopCart, which a cart event delivered after registering would use.
        initView();
        //注册订阅者
        EventBus.getDefault().register(this);

        mListener();
    }

    private void initView() {
        fragmentView = findViewById(R.id.fragmentView);
        rbtnHome = findViewById(R.id.rbtn_home);
        rbtnCategory = findViewById(R.id.rbtn_category);
        rbtnShopcart = findViewById(R.id.rbtn_shopcart);
        rbtnMine = findViewById(R.id.rbtn_mine);
        radioGroup = findViewById(R.id.radioGroup);
        newHomeFragment1 = new NewHomeFragment1();
        mineFragment = new MineFragment();
        categoryFragment3 = new CategoryFragment3();
        cartFragment = new ShopCartFragment();
        shopCart = (QBadgeView) new QBadgeView(this).bindTarget(rbtnShopcart);
        // Position 0 is home, 1 category, 2 cart and 3 mine, matching the indices used by the four
        // tab listeners.
        fragments.add(newHomeFragment1);
        fragments.add(categoryFragment3);
        fragments.add(cartFragment);
        fragments.add(mineFragment);
        // Shows the home tab before the push routing below, so a pushed screen opens on top of it.
        firstIn();

        // Routes a push message by its type code, passing model.value as the target's extra: for
        // example type "02" starts GoodsListActivity with typeID set to that value. Types "03" and
        // "04" and any code not listed leave the user on the home tab, while "08" and "13" both
        // open MessageActivity.
        if (getIntent().hasExtra("pushModel")) {
            PushMessageModel model = (PushMessageModel) getIntent().getSerializableExtra("pushModel");
            if (model.type.equals("01")) {
                Intent intent = new Intent(MainActivity.this, ProductDetailActivity.class);
                intent.putExtra("productId", model.value);
                startActivity(intent);
            } else if (model.type.equals("02")) {
                Intent intent = new Intent(MainActivity.this, GoodsListActivity.class);
                intent.putExtra("typeID", model.value);
                startActivity(intent);
            } else if (model.type.equals("03") || model.type.equals("04")) {
                // 不跳转
            } else if (model.type.equals("05")) {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("weburl", model.value);
                startActivity(intent);
            } else if (model.type.equals("06")) {
                Intent intent = new Intent(MainActivity.this, CouponActivity.class);
                intent.putExtra("productId", model.value);
                startActivity(intent);
            } else if (model.type.equals("07")) {//我的订单
                startActivity(new Intent(MainActivity.this, MyOrderActivity.class));
            } else if (model.type.equals("08")) {//消息
                startActivity(new Intent(MainActivity.this, MessageActivity.class));
            } else if (model.type.equals("10")) {//签到
                startActivity(new Intent(MainActivity.this, SignInActivity.class));
            } else if (model.type.equals("13")) {//消息
                startActivity(new Intent(MainActivity.this, MessageActivity.class));
            }
        }
    }

    /**
     * Shows the home fragment and gives the home button the highlighted icon and blue text, with
     * default icons and word_color0 text on the other three; setHome applies the same styling.
     */
    public void firstIn() {
        changeFragment(0);
        changeDarwableTop(R.mipmap.foot_home_highlight_icon, rbtnHome, R.color.colorTabBlue);
        changeDarwableTop(R.mipmap.foot_classification_default_icon, rbtnCategory, R.color.word_color0);
        changeDarwableTop(R.mipmap.foot_gouwuche_default_icon, rbtnShopcart, R.color.word_color0);
        changeDarwableTop(R.mipmap.foot_personal_default_icon, rbtnMine, R.color.word_color0);
    }

    /**
     * Restyles the badge on every call before setting the count, so each refresh from initCartNum
     * reapplies the same look with the new number.
     */
    public MainActivity initQBadge(int bargeNum) {
        //设置角标位置
        shopCart.setBadgeGravity(Gravity.END | Gravity.TOP);
        shopCart.setBadgeTextSize(8, true);
        // With false these offsets are pixels, not dp, so the badge position shifts with screen
        // density.
        shopCart.setGravityOffset(74, -2, false);
        //设置角标的背景颜色
        shopCart.setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.white));
        //设置角标的文本颜色
        shopCart.setBadgeTextColor(ContextCompat.getColor(this, R.color.red));
        //设置要显示的数字
        shopCart.setBadgeNumber(bargeNum);
        //设置边框颜色
        shopCart.stroke(ContextCompat.getColor(this, R.color.red), 2, false);
        shopCart.setShowShadow(false);
        return null;
    }

    /**
     * 切换tab效果
     */
    private void changeDarwableTop(int resId, Button view, int textColor) {
        // Puts the icon above the button's text at the drawable's own size and recolors the text;
        // any other compound drawables on the button are cleared.
        Drawable drawable = getResources().getDrawable(resId);
        view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        view.setTextColor(getResources().getColor(textColor));
    }

    /**
     * 将tab样式切换为首页选中
     */
    public void setHome() {
        // Restyles the buttons only and does not call changeFragment, so a caller must switch the
        // shown fragment itself.
        changeDarwableTop(R.mipmap.foot_home_highlight_icon, rbtnHome, R.color.colorTabBlue);
        changeDarwableTop(R.mipmap.foot_classification_default_icon, rbtnCategory, R.color.word_color0);
        changeDarwableTop(R.mipmap.foot_gouwuche_default_icon, rbtnShopcart, R.color.word_color0);
        changeDarwableTop(R.mipmap.foot_personal_default_icon, rbtnMine, R.color.word_color0);
    }


    /**
     * Each tab button shows its fragment, highlights itself and resets the other three, so only
     * one button looks selected after any click.
     */
    private void mListener() {
        rbtnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);
                changeDarwableTop(R.mipmap.foot_home_highlight_icon, rbtnHome, R.color.colorTabBlue);
                changeDarwableTop(R.mipmap.foot_classification_default_icon, rbtnCategory, R.color.word_color0);
                changeDarwableTop(R.mipmap.foot_gouwuche_default_icon, rbtnShopcart, R.color.word_color0);
                changeDarwableTop(R.mipmap.foot_personal_default_icon, rbtnMine, R.color.word_color0);
            }
        });
        rbtnCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
                changeDarwableTop(R.mipmap.foot_home_default_icon, rbtnHome, R.color.word_color0);
                changeDarwableTop(R.mipmap.foot_classification_highlight_icon, rbtnCategory, R.color.colorTabBlue);
                changeDarwableTop(R.mipmap.foot_gouwuche_default_icon, rbtnShopcart, R.color.word_color0);
                changeDarwableTop(R.mipmap.foot_personal_default_icon, rbtnMine, R.color.word_color0);
            }
        });
        rbtnShopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart fragment is shown even when nobody is logged in; the login screen is
                // then started on top of it, and the cart tab stays selected behind it.
                changeFragment(2);
                if (BaseApplication.loginModel == null) startActivity(new Intent(MainActivity.this, LoginActivity.class));
                changeDarwableTop(R.mipmap.foot_home_default_icon, rbtnHome, R.color.word_color0);
                changeDarwableTop(R.mipmap.foot_classification_default_icon, rbtnCategory, R.color.word_color0);
                changeDarwableTop(R.mipmap.foot_gouwuche_highlight_icon, rbtnShopcart, R.color.colorTabBlue);
                changeDarwableTop(R.mipmap.foot_personal_default_icon, rbtnMine, R.color.word_color0);
            }
        });
        rbtnMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(3);
                changeDarwableTop(R.mipmap.foot_home_default_icon, rbtnHome, R.color.word_color0);
                changeDarwableTop(R.mipmap.foot_classification_default_icon, rbtnCategory, R.color.word_color0);
                changeDarwableTop(R.mipmap.foot_gouwuche_default_icon, rbtnShopcart, R.color.word_color0);
                changeDarwableTop(R.mipmap.foot_personal_highlight_icon, rbtnMine, R.color.colorTabBlue);
            }
        });
    }

    /**
     * Builds one transaction that shows the chosen fragment, adding it to fragmentView the first
     * time, and hides every other fragment already added; fragments never added are left alone.
     * For example, from home (0), choosing 2 hides home and adds the cart; choosing 0 again shows
     * home and hides the cart. An index outside 0 to 3 hides every added fragment and leaves
     * currentIndex unchanged.
     */
    public void changeFragment(int index) {
        if (index == currentIndex) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);

            if (i == index) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.fragmentView, fragment);
                }
                currentIndex = i;
            } else {
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss does not throw if the activity's state has already been saved;
        // the change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    //两次返回键退出
    private long firstTime = 0;
    NewHomeFragment1 newHomeFragment1;
    MineFragment mineFragment;
    CategoryFragment3 categoryFragment3;
    ShopCartFragment cartFragment;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // firstTime starts at 0, so the first press always shows the hint. A press at t shows
            // it and records t; a press at t+1500 ms exits; one at t+2500 ms only shows the hint
            // again and records the new time.
            if (secondTime - firstTime > 2000) {
                ToastUtil.showShortToast(this, "再按一次退出程序");
                firstTime = secondTime;// 更新firstTime
                return true;
            } else {
                // 两次按键小于2秒时，退出应用
                BaseApplication.getInstance().AppExit();
                // After finishing, the key still falls through to super.onKeyDown below.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so EventBus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        // Dismisses any dialog DialogUtil may still be showing for this activity.
        DialogUtil.getInstance().dismissDialog(MainActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so share or third-party login flows started here
        // receive their outcome.
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Asks the server for the cart count and updates the badge. A guest is sent as CustomerID 0. A
     * success body must be a plain integer such as "3", which becomes the badge number; the login
     * and fail callbacks both show 0.
     */
    private void initCartNum() {
        NewNetRequest request = new NewNetRequest();
        Map map = new HashMap();
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.CARTCOUNT, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                initQBadge(Integer.parseInt(s));
            }

            @Override
            public void login(String s) {
                initQBadge(0);
            }

            @Override
            public void fail(String s) {
                initQBadge(0);
            }
        });
    }

    //UI线程更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
        // Every BaseEvent reaches this subscriber, but only a MainCartNumEvent triggers a
        // cart-count refresh; other event types are ignored.
        if (event instanceof MainCartNumEvent) initCartNum();
    }
}
