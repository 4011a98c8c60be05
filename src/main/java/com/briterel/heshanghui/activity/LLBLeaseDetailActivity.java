/*
 * Shows one lease product: it fetches the product by the id passed in the launching intent and
 * fills the title, deposit, monthly rent, commission, image and a web view from the returned
 * model. The user can share or lease the product from here. Sharing from the title bar checks
 * login and WeChat binding first, and may pass through a dialog, a WeChat authorization and a
 * binding request before the share panel opens. Leasing runs a login check, then a server check,
 * then an order-confirmation request, and ends on the confirm screen. The model field stays null
 * until the detail request succeeds, and both share paths read it.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.FlowOrderComModel;
import com.briterel.heshanghui.model.FlowProductModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LoginModelUtils;
import com.briterel.heshanghui.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LLBLeaseDetailActivity extends BaseTitleActivity {
    ImageView productImg;
    ImageView titlebarImgKefu;
    TextView productTitle;
    TextView productPrice;
    TextView tvLeasePrice;
    WebView webView;
    TextView tvLease;
    TextView productCommission;
    NestedScrollView scrollView;
    private String flowProductID;
    /**
     * Set only by the detail request's success callback. It is null before that or after a failed
     * request, and in that case the share button does nothing.
     */
    FlowProductModel model;
    private int nestedScrollViewTop;
    private int lastScrollY;
    LinearLayout llb_lease_ll;
    private String url;

    /**
     * @param flowProductID 流量商品id
     */
    public static void startToMe(Context context, String flowProductID, String url) {
        // The extra keys here must match the ones initView reads back.
        context.startActivity(new Intent(context, LLBLeaseDetailActivity.class).putExtra("FlowProductID", flowProductID).putExtra("url", url));
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * Dialog text and right-button label, set by onImgRClick just before showAlertDialog. The
     * right button's click handler compares this label to choose between binding WeChat and going
     * to login.
     */
    private String shareDialogHints = "";
    private String shareDialogRight = "立即绑定";

    @Override
    protected void initView() {
        mTvTitle.setText("商品详情");
        mImgRight.setImageResource(R.mipmap.share_icon);
        titlebarImgKefu.setImageResource(R.mipmap.llb_kefu_icon);
        mImgRight.setVisibility(View.VISIBLE);
        titlebarImgKefu.setVisibility(View.VISIBLE);
        flowProductID = getIntent().getStringExtra("FlowProductID");
        url = getIntent().getStringExtra("url");
        // Starts the detail request as soon as the ids are read. The views are filled later, in
        // initData, when the response arrives.
        requestData();

        // Stores only the latest vertical scroll offset in lastScrollY.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                lastScrollY = scrollY;
            }
        });


    }

    @Override
    protected void onImgRClick() {
        super.onImgRClick();
        // Checks run in order: a bound WeChat id shares at once. Otherwise, with a positive
        // commission, a logged-out user gets the login prompt and a logged-in user with an empty
        // WXOpenID gets the bind prompt. With zero commission it shares without prompting.
        // Example: a logged-in user with an empty WXOpenID and _share 0 skips the third branch and
        // reaches the fourth.
        if (model != null) {
            if (LoginModelUtils.checkWXOpenIDIsNotEmpty()) { // 有wxid
                shareAction();
            } else if (BaseApplication.loginModel == null && model._share > 0) { // 未登录
                shareDialogHints = "友情提醒：登录之后绑定微信再分享，好友下单你有奖励哦";
                shareDialogRight = "去登录";
                showAlertDialog();
            } else if (BaseApplication.loginModel != null && BaseApplication.loginModel.WXOpenID.isEmpty() && model._share > 0) {
                shareDialogHints = "当前账号未绑定微信快捷登录，必须先绑定才可获得佣金哦！";
                shareDialogRight = "立即绑定";
                showAlertDialog();
            } else if (model._share == 0) {
                shareAction();
            }
        }
    }

    private void showAlertDialog() {
        // The left button always goes on to share. The right button acts on whichever label
        // onImgRClick stored, so both fields must be set before this is called.
        LD_DialogUtil.showDialog(this, "提示", shareDialogHints, "继续分享", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareAction();
            }
        }, shareDialogRight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (shareDialogRight.equals("立即绑定")) {
                    if (checkIsInstallWechat()) {
                        thirdWEIXINLogin();
                    } else {
                        ToastUtil.showShortToast(LLBLeaseDetailActivity.this, "您还未安装微信");
                    }
                } else if (shareDialogRight.equals("去登录")) {
                    startActivity(new Intent(LLBLeaseDetailActivity.this, LoginActivity.class));
                }
            }
        });
    }

    public boolean checkIsInstallWechat() {
        return UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
    }

    private void thirdWEIXINLogin() {
        // Asks the WeChat platform for the user's profile. Only a completed result moves on to
        // binding; an error shows its text, and cancel does nothing.
        UMShareAPI.get(this).getPlatformInfo(LLBLeaseDetailActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i("wxbind", "微信登录启动");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.i("wxbind", "微信登录成功");
                Set<Map.Entry<String, String>> entries = map.entrySet();
                for (Map.Entry<String, String> stringStringEntry : entries) {
                    // only the keys are logged, values may hold tokens
                    Log.i(ProductDetailActivity.class.getSimpleName(), "微信参数---" + stringStringEntry.getKey());
                }
                // Of the values read here, only the open id, union id, icon URL and name are
                // forwarded to the binding request.
                String openId = map.get("openid");
                String uid = map.get("unionid");
                String accessToken = map.get("accessToken");
                String userName = map.get("name");
                String gender = map.get("gender");
                String headPic = map.get("iconurl");
                thirdLoginWXData(openId, uid, headPic, userName);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showShortToast(LLBLeaseDetailActivity.this, throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * Reached only from the bind button, whose label is set only when loginModel is non-null, so
     * the CustomerID read below belongs to a logged-in user. A null CustomerID is sent as an empty
     * string.
     */
    private void thirdLoginWXData(final String openId, final String unionId, final String headPic, final String nickName) {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("WXOpenID", openId);
        map.put("HeadPic", headPic);
        map.put("NickName", nickName);
        map.put("Uinionid", unionId);
        map.put("CustomerID", BaseApplication.loginModel.CustomerID == null ? "" : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.WXOPENID, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                // Updating the in-memory login model lets the next share tap take the first branch
                // of onImgRClick instead of prompting again.
                BaseApplication.loginModel.WXOpenID = openId;
                ToastUtil.showShortToast(LLBLeaseDetailActivity.this, "微信绑定成功");
                shareAction();
            }

            @Override
            public void login(String msg) {
                ToastUtil.showShortToast(LLBLeaseDetailActivity.this, msg);
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShortToast(LLBLeaseDetailActivity.this, msg);
                dialogDismiss();
            }
        });

    }

    /**
     * 打开分享界面
     */
    public void shareAction() {
        // Needs a non-null model; every call path starts from onImgRClick's null check.
        UMImage umImage = new UMImage(this, R.mipmap.logo);
        // Logged-out users share a link with customer id "0". For example, product 12 shared by
        // customer 34 yields a link ending in productid=12&customerid=34.
        String customerId = BaseApplication.loginModel == null ? "0" : BaseApplication.loginModel.CustomerID;
        UMWeb web = new UMWeb("http://share.example/Home/FlowProduct?productid=" + model._flowproductid + "&customerid=" + customerId);
        String shareTxt = model._productname;
        String imageUrl = model._picpath;
        // Falls back to a fixed description when the product name is empty, and to the bundled
        // logo as thumbnail when the image path is empty.
        if (TextUtils.isEmpty(shareTxt)) shareTxt = "流量达人";
        web.setTitle("宝贝分享");
        web.setDescription(shareTxt);
        if (TextUtils.isEmpty(imageUrl)) {
            web.setThumb(umImage);
        } else {
            web.setThumb(new UMImage(this, imageUrl));
        }
        new ShareAction(this).withText(shareTxt).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        com.umeng.socialize.utils.Log.i(ProductDetailActivity.class.getSimpleName(), "onStart--->" + platform.toString());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        com.umeng.socialize.utils.Log.i(ProductDetailActivity.class.getSimpleName(), "onResult--->" + platform.toString());
                        displayMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        com.umeng.socialize.utils.Log.i(ProductDetailActivity.class.getSimpleName(), "onError--->" + platform.toString());
                        com.umeng.socialize.utils.Log.i(ProductDetailActivity.class.getSimpleName(), "onError--->" + t.getMessage());
                        // Only errors whose message contains the code tested below become a
                        // not-installed toast for the chosen platform; other errors are just
                        // logged.
                        String str = t.getMessage();
                        if (!TextUtils.isEmpty(str)) {
                            if (str.contains("2008")) {
                                if (platform == SHARE_MEDIA.WEIXIN) displayMessage("您还未安装微信");
                                if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) displayMessage("您还未安装微信");
                                if (platform == SHARE_MEDIA.QQ) displayMessage("您还未安装QQ");
                                if (platform == SHARE_MEDIA.SINA) displayMessage("您还未安装微博");
                            }
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        com.umeng.socialize.utils.Log.i(ProductDetailActivity.class.getSimpleName(), "onCancel--->" + platform.toString());
                    }
                }).open();
    }

    /**
     * Called right after model is assigned. With a null model it leaves every view untouched.
     */
    private void initData() {
        if (model != null) {
            // The product content field is loaded as a URL, not as HTML text.
            webView.loadUrl(model._content);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads every clicked link in this same view instead of handing it to an
                    // outside browser.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                // 页面加载完成才会调用的方法
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);

                }
            });
            productTitle.setText(model._productname);
            productPrice.setText("押金：￥" + model._price);
            tvLeasePrice.setText("月租金：￥" + model._calcamount);
            // The commission line is made visible only for a positive share amount; otherwise its
            // visibility stays as the layout set it.
            if (model._share > 0) {
                productCommission.setText("分享得佣金" + model._share + "元");
                productCommission.setVisibility(View.VISIBLE);
            }
            // The header image uses _picpath2, while the share thumbnail uses _picpath.
            GlideImageLoader.getInstance().displayImage(this, model._picpath2, productImg, false, 3);
        }
    }

    private void requestData() {
        dialogShow();
        NewNetRequest<FlowProductModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("FlowProductID", flowProductID);
        // A logged-out user is sent as the integer 0, a logged-in one as the stored CustomerID.
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        request.queryModel(NEWURLAPI.FLOWPRODUCTDETAIL, FlowProductModel.class, map, new NewNetRequest.OnQueryModelListener<FlowProductModel>() {

            @Override
            public void success(FlowProductModel msg) {
                dialogDismiss();
                // The model must be stored before initData runs, since initData and later share
                // taps read this field.
                model = msg;
                initData();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Last step of the lease flow: fetches the order-confirmation data for this product and opens
     * the confirm screen with it. A login response shows the message and then goes to login.
     */
    private void comOrder() {
        dialogShow();
        NewNetRequest<FlowOrderComModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("FlowProductID", flowProductID);
        request.queryModel(NEWURLAPI.FLOWORDERCOM, FlowOrderComModel.class, map, new NewNetRequest.OnQueryModelListener<FlowOrderComModel>() {

            @Override
            public void success(FlowOrderComModel msg) {
                dialogDismiss();
                LLBOrderConfirmActivity.startToMe(LLBLeaseDetailActivity.this, msg);
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Drives a countdown carried in msg.obj as an Integer. While the value is 0 or more, the lease
     * button shows the seconds and has no click listener; once it goes negative, the button turns
     * blue and its click runs the login and check flow. Messages with what == 1 reschedule
     * themselves one second later with the value minus one, stopping after the negative message.
     * Example: 2 shows 2, then 1, then 0, then -1 enables the button and schedules nothing more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int seconds = (int) msg.obj;
            // Returns before touching views once isDestroy is set, which also ends the chain
            // because no further message is queued.
            if (isDestroy) return;
            if (seconds >= 0) {
                tvLease.setText("倒计时" + seconds + "S,请仔细阅读租赁规则");
                tvLease.setOnClickListener(null);
            } else {
                tvLease.setBackgroundColor(getResources().getColor(R.color.colorTabBlue));
                tvLease.setText("我已了解并遵守规则,下一步继续租赁");
                tvLease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()) {
                            checkShiming();
                        }
                    }
                });
            }

            if (msg.what == 1) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = seconds - 1;
                if (seconds >= 0) {
                    sendMessageDelayed(message, 1000);
                }
            }
        }
    };

    private boolean isRead = false;

    /**
     * Sends the CUSTOMERSHIMINGCHECK request with no parameters. Success moves on to comOrder, a
     * login response goes to login, and any failure opens VipSMActivity instead of ordering.
     */
    private void checkShiming() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();

        request.queryStringNo(NEWURLAPI.CUSTOMERSHIMINGCHECK, map, new NewNetRequest.OnQueryStringListener() {

            @Override
            public void success(String msg) {
                comOrder();
            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                startActivity(new Intent(LLBLeaseDetailActivity.this, VipSMActivity.class));
            }
        });
    }


    /**
     * Click entry point wired by the view binding for the customer-service icon and the lease
     * button. The lease case runs the same login and check flow that the countdown handler
     * installs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_img_kefu:
                requestKefuUrl();
                break;
            case R.id.tv_lease:
                if (checkLogin()) {
                    checkShiming();
                }
                break;
        }
    }

    /**
     * Asks for the customer-service URL with the fixed parameters below and opens it from the
     * "_url" field of the JSON reply. A reply that fails to parse only prints the stack trace, and
     * a login response does nothing.
     */
    private void requestKefuUrl() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("KefuType", 4);
        map.put("Version", 2);
        request.queryString(NEWURLAPI.MINEKEFU, map, new NewNetRequest.OnQueryStringListener() {

            @Override
            public void success(String msg) {
                JSONObject job;
                try {
                    job = new JSONObject(msg);
                    LiuliangBaoKeFuActivity.startToMe(LLBLeaseDetailActivity.this, job.getString("_url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login(String msg) {

            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llb_lease_detail;
    }
}
