/*
 * Runs the launch screen: a countdown on the skip button, a cached or freshly fetched ad image the
 * user can tap, and a version check that may hold the screen with an update popup. On first launch
 * onCreate shows the consent dialog and returns before initView, so no countdown, ad load or
 * version request starts. initView starts the handler ticks and both network requests. Their
 * callbacks share model and isNeedUpdate with the tick handler. The screen moves on when the
 * countdown ends with no update flagged, when skip is pressed, when a recognized ad is tapped, or
 * when the version check fails.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dream.liuliangdaren.R;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.view.UpdatePopupWindow;
import com.briterel.heshanghui.view.WelcomeDialog;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends FragmentActivity {
    Button splashGo;
    ImageView img;
    /**
     * Seconds left to show on the skip button; each tick shows the value and then decrements it,
     * and once it reaches 0 the next tick navigates.
     */
    private int count = 3;
    /**
     * Ad data, first read from the preference cache and then replaced by a non-null server reply;
     * read when the image is tapped.
     */
    private HomeAdPicList model;
    /**
     * Set by the version callback whenever a newer version is reported, so the final countdown
     * tick stays on this screen.
     */
    private boolean isNeedUpdate = false;

    private UpdatePopupWindow updatePopupWindow;


    Unbinder unbinder;
    /**
     * Countdown ticks arrive as message 1, once per second. Starting from count 3, the ticks at 1
     * s, 2 s and 3 s show 跳过3, 跳过2 and 跳过1, and the tick at 4 s navigates, so the screen lasts
     * about four seconds after initView.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    splashGo.setText("跳过" + count);
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    splashGo.setText("跳过");
                    Intent intent = new Intent(SplashActivity.this, LiuliangKaActivity.class);

                    // A push payload handed to this screen is forwarded unchanged to the next one.
                    if (getIntent().hasExtra("pushModel")) {
                        intent.putExtra("pushModel", getIntent().getSerializableExtra("pushModel"));
                    }

                    // an update dialog, once shown, keeps the splash from moving on
                    if (!isNeedUpdate) {
                        startActivity(intent);
                        finish();
                    }


                }
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so no tick can call startActivity after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        unbinder = ButterKnife.bind(this);
        // First start: the consent dialog comes before the countdown; 同意 starts the splash again.
        if (!LD_PreferencesUtil.getBooleanData("isRead", false)) {
            new WelcomeDialog(this).show();
            return;
        }
        initView();
    }

    protected void initView() {
        // The image stays unclickable until an ad model is known, so with no ad a tap does
        // nothing.
        img.setEnabled(false);
        model = LD_PreferencesUtil.getObject("homeAdModel", HomeAdPicList.class);
        if (model != null) {
            // The cached ad shows at once, before the network reply arrives.
            GlideImageLoader.getInstance().displayImage(this, model._picpath, img, true, 3);
            img.setEnabled(true);
        }
        // The first tick is delayed one second, and each tick queues the next until count runs
        // out.
        mHandler.sendEmptyMessageDelayed(1, 1000);
        requestImage();
    }

    /**
     * 启动图片接口
     */

    private void requestImage() {
        // The version check and the image request run side by side. Neither waits for the other,
        // so their replies can land before or after any countdown tick.
        getVersion();
        NewNetRequest netRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("Width", LD_SystemUtils.getScreenWidth(this));
        params.put("Height", LD_SystemUtils.getScreenHeight(this));
        netRequest.queryModel(NEWURLAPI.STARTPAGE, HomeAdPicList.class, params,
                new NewNetRequest.OnQueryModelListener<HomeAdPicList>() {
                    @Override
                    public void success(HomeAdPicList m) {
                        // A null reply keeps the cached ad. A non-null one is shown now and saved
                        // under homeAdModel for the next launch.
                        if (m != null) {
                            model = m;
                            LD_PreferencesUtil.setObject("homeAdModel", m);
                            GlideImageLoader.getInstance().displayImage(getApplicationContext(), model._picpath, img, true, 3);
                            img.setEnabled(true);
                        }
                    }

                    @Override
                    public void login(String message) {

                    }

                    @Override
                    public void fail(String message) {

                    }
                });
    }

    /**
     * 获取APP最新版本号
     */

    private void getVersion() {
        NewNetRequest netRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("VersionType", "2");
        params.put("VersionCode", LD_SystemUtils.getVersionCode(this));

        netRequest.queryModel(NEWURLAPI.APPVERSION, VersionModel.class, params,
                new NewNetRequest.OnQueryModelListener<VersionModel>() {


                    @Override
                    public void success(VersionModel m) {
                        // The popup is built on every successful reply but shown only when the
                        // server version is above the installed one; any other _isstrong value
                        // shows nothing.
                        updatePopupWindow = new UpdatePopupWindow(SplashActivity.this, SplashActivity.this.getWindow());
                        // Forced update: no close option, no focus and no outside-touch dismissal,
                        // so the user cannot clear it. Example: installed 10 and server 12 shows
                        // it, while server 10 does nothing and the countdown proceeds.
                        if (m._isstrong == 1 && m._versioncode > LD_SystemUtils.getVersionCode(SplashActivity.this)) {

                            isNeedUpdate = true;
                            updatePopupWindow.setCloseShow(false, m);
                            updatePopupWindow.setFocusable(false);
                            //设置点击外边失效


                            updatePopupWindow.setOutsideTouchable(false);
                            updatePopupWindow.showAtLocation(SplashActivity.this.img
                                    , Gravity.CENTER, 0, 0);

                        } else if (m._isstrong == 0 && m._versioncode > LD_SystemUtils.getVersionCode(SplashActivity.this)) {

                            // Optional update: the popup can be closed and is dismissed by an
                            // outside touch, yet isNeedUpdate is still set, so the countdown will
                            // not leave on its own.
                            isNeedUpdate = true;
                            updatePopupWindow.setFocusable(true);


                            updatePopupWindow.setOutsideTouchable(true);
                            updatePopupWindow.setCloseShow(true, m);
                            updatePopupWindow.showAtLocation(SplashActivity.this.img
                                    , Gravity.CENTER, 0, 0);
                        }

                    }

                    @Override
                    public void login(String message) {

                    }

                    @Override
                    public void fail(String message) {
                        // If the version check fails, the screen leaves at once without waiting
                        // for the countdown. onDestroy then drops the pending ticks. A screen
                        // that the countdown or skip already closed has started the next one.
                        if (isFinishing()) {
                            return;
                        }
                        startActivity(new Intent(SplashActivity.this, LiuliangKaActivity.class));
                        finish();
                    }
                });

    }

    public void onViewClick(View view) {
        // Reached through the click listeners that SplashActivity_ViewBinding installs.
        switch (view.getId()) {
            case R.id.splash_go:
                // Every queued handler message is dropped before leaving, so a later tick cannot
                // start a second LiuliangKaActivity.
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                startActivity(new Intent(this, LiuliangKaActivity.class));
                finish();
                break;
            // An ad tap routes by the ad's _pictype, with _toid as the target id or URL.
            case R.id.img:
                //跳转
                if (model != null)
                    advTo(model._pictype, model._toid);
                break;

        }
    }

    private void advTo(int type, String toId) {
        // MainActivity is placed below each ad target in startActivities, so backing out of the
        // target lands on MainActivity instead of this finished screen.
        Intent intent = new Intent(this, MainActivity.class);
        // Types 1, 2 and 5 open product detail, goods list and a web page. Type 6 opens coupons
        // only when someone is logged in. Any other type, or type 6 with no login, leaves the
        // countdown running and the screen open.
        switch (type) {
            case 1:
                //商品
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent productIntent = new Intent(this, ProductDetailActivity.class);
                productIntent.putExtra("productId", toId);
                startActivities(new Intent[]{intent, productIntent});
                finish();
                break;
            case 2:
                //商品分类
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent goodsIntent = new Intent(this, GoodsListActivity.class);
                goodsIntent.putExtra("typeID", toId);
                startActivities(new Intent[]{intent, goodsIntent});
                finish();
                break;
            case 5:
                //跳转到url
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent webIntent = new Intent(this, WebActivity.class);
                webIntent.putExtra("weburl", toId);
                startActivities(new Intent[]{intent, webIntent});
                finish();
                break;
            case 6:
                //优惠券
                if (BaseApplication.loginModel == null) {
                    break;
                } else {
                    mHandler.removeMessages(1);
                    mHandler.removeCallbacksAndMessages(null);
                    startActivity(new Intent(this, CouponActivity.class));
                    finish();
                }
                break;
        }
    }


    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
