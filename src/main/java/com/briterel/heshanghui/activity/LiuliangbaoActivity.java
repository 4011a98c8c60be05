/*
 * Shows the data-plan status of the device whose id is stored under the "ssid" preference. Without
 * a stored device id it sends the user to LiuliangbaoGLActivity. Otherwise onLoad fetches the
 * remaining-flow info and fills the status, real-name, remaining-time and used-amount views.
 * onLoad runs again on pull-to-refresh, on LiuliangbaoRefreshEvent and after a successful
 * verification deep link. Its result decides whether a real-name prompt or the agreement dialog
 * with a countdown appears. The last response (info) and the "isssidbindPhone" preference it
 * writes are what the button handlers read. Ad slides for the banner are loaded independently by
 * requestAdPic.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangbaoRefreshEvent;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.LiuliangbaoInfo;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NetRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Members used but not declared here (mTvTitle, isDestroy, dialogShow, dialogDismiss,
 * displayMessage, checkLogin) come from BaseTitleActivity or its ancestors.
 */
public class LiuliangbaoActivity extends BaseTitleActivity {


    @BindView(R.id.liuliangbao_img)
    ImageView liuliangbaoImg;
    @BindView(R.id.llb_slider)
    SliderLayout llbSlider;
    @BindView(R.id.img_logo)
    CircleImageView imgLogo;
    @BindView(R.id.liuliangbao_ssid)
    TextView liuliangbaoSsid;
    @BindView(R.id.liuliangbao_change_LL)
    LinearLayout liuliangbaoChangeLL;
    @BindView(R.id.liuliangbao_state_txt)
    TextView liuliangbaoStateTxt;
    @BindView(R.id.liuliangbao_all_txt)
    TextView liuliangbaoAllTxt;
    @BindView(R.id.liuliangbao_used)
    TextView liuliangbaoUsed;
    @BindView(R.id.liuliangbao_sy_txt)
    TextView liuliangbaoSyTxt;
    @BindView(R.id.liuliangbao_sm_txt)
    TextView liuliangbaoSmTxt;
    @BindView(R.id.liuliangbao_sm_Ll)
    LinearLayout liuliangbaoSmLl;
    @BindView(R.id.liuliangbao_buy_txt)
    TextView liuliangbaoBuyTxt;
    @BindView(R.id.liuliangbao_cz_txt)
    TextView liuliangbaoCzTxt;
    @BindView(R.id.liuliangbao_kefu_txt)
    TextView liuliangbaoKefuTxt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String ssid;
    private String isreadssid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbao;
    }
    /**
     * Runs the agree-button countdown of the agreement dialog; it is cancelled before a new dialog
     * is built and in onDestroy.
     */
    private CountDownTimer downTimer;
    /**
     * Agree button of the most recent agreement dialog, written by showExplanationDialog and read
     * by the timer callbacks.
     */
    private TextView positiveButton;
    @Override
    protected void initView() {
        // isCreate and liuliangbaoActivity are static, so other screens can see whether an
        // instance exists; onDestroy clears them.
        isCreate = true;
        liuliangbaoActivity = this;
        mTvTitle.setText("流量宝");
        // finish() does not return, so the refresh setup and requestAdPic below still run on the
        // redirect path.
        if (LoginInfoUtil.getSsId().equals("") || LoginInfoUtil.getFlowPreciousId().equals("")) {
            startActivity(new Intent(this, LiuliangbaoGLActivity.class).putExtra("type", 0));
            finish();
        }else {
            // The shown id comes from the "ssid" preference, not from LoginInfoUtil, even though
            // the check above used LoginInfoUtil.
            liuliangbaoSsid.setText(LD_PreferencesUtil.getStringData("ssid", ""));
            onLoad();
        }
        // Only pull-down refresh is used; onLoad calls finishRefresh on both success and failure,
        // which stops the spinner.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onLoad();
            }
        });
        // The multiplication happens before the integer division, so a 1080 px wide screen gives a
        // 1080*2/5 = 432 px high banner.
        llbSlider.getLayoutParams().height=LD_SystemUtils.getScreenWidth(this)*2/5;
        requestAdPic();
    }

    /**
     * Requests ad type 5 and rebuilds the slider on success; failure and login callbacks do
     * nothing, so the banner stays as it was.
     */
    private void requestAdPic() {
        NewNetRequest<HomeAdPicList> request=new NewNetRequest<>();
        HashMap<String, Object> map=new HashMap<>();
        map.put("AdType",5);
        request.queryList(NEWURLAPI.ADPICLIST, HomeAdPicList.class, map, new NewNetRequest.OnQueryListListener<HomeAdPicList>() {
            @Override
            public void success(List<HomeAdPicList> list) {
                // The response can arrive after the activity is destroyed, when its views should
                // no longer be touched.
                if (isDestroy){
                    return;
                }
                // A single picture is not auto-cycled; any other count, including an empty list,
                // restarts cycling.
                if (list.size()==1){
                    llbSlider.stopAutoCycle();
                }else {
                    llbSlider.startAutoCycle();
                }
                initHomeSlider(list);
            }

            @Override
            public void fail(String e) {

            }

            @Override
            public void login(String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("Tag","onResume: ");

        // Runs on every return to this screen, so a device removed in the management screen also
        // sends the user back there; finish() does not stop the rest of this method.
        if (LD_PreferencesUtil.getStringData("ssid", "").equals("")) {
            startActivity(new Intent(this, LiuliangbaoGLActivity.class).putExtra("type", 0));
            displayMessage("请先选择设备");
            finish();
        }

        // A deep link containing "datatalent" carries the verification result, and any "1"
        // anywhere in the full URI string counts as success. setData(null) keeps the next onResume
        // from showing the same result again.
        Intent intent=getIntent();
        if (intent!=null){
            Uri uri=intent.getData();
            if (uri!=null){
                if (uri.toString().contains("datatalent")){
                    if (uri.toString().contains("1")){
                        // Reloading after success refreshes the real-name state shown on this
                        // screen.
                        onLoad();
                        showShiMingInfo("支付宝验证成功");
                        intent.setData(null);
                    }else {
                        showShiMingInfo("支付宝验证失败");
                        intent.setData(null);
                    }
                }
            }
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof LiuliangbaoRefreshEvent){
            liuliangbaoSsid.setText(LD_PreferencesUtil.getStringData("ssid", ""));
            onLoad();
        }
    }

    /**
     * One-button dialog whose button also closes a still-open LiuliangbaoSmActivity through its
     * static instance, so the user lands back here.
     */
    private void showShiMingInfo(String message) {
        LD_DialogUtil.showDialog(this, "提示", message, "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (LiuliangbaoSmActivity.instance!=null){
                    LiuliangbaoSmActivity.instance.finish();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Server message from the last response that flagged the device as blacklisted.
     */
    private String blackMsg;
    /**
     * Agreement dialog; whether it is showing decides if requestSmInfo opens another one and if
     * showShimingDialog() dismisses it first.
     */
    private AlertDialog dialog;
    /**
     * Last non-null Surplus_Flow response; it stays null until one arrives, and the click handlers
     * check it before use.
     */
    LiuliangbaoInfo info;
    SystemInfoModel infoModel;
    public static boolean isCreate;
    public static LiuliangbaoActivity liuliangbaoActivity;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCreate=false;
        // Only clears the static reference when it still points at this instance, so destroying an
        // older instance does not erase a newer one.
        if (liuliangbaoActivity == this) {
            liuliangbaoActivity = null;
        }
        if (downTimer!=null){
            downTimer.cancel();
        }
    }

    /**
     * Posts the selected ssid and the logged-in CustomerID to "Surplus_Flow". The loading dialog
     * opened here is dismissed on both success and failure.
     */
    private void onLoad() {
        NetRequest<LiuliangbaoInfo> request=new NetRequest<>();
        dialogShow();
        Map<String,Object> map=new HashMap<>();
        map.put("ssid",LD_PreferencesUtil.getStringData("ssid","" ));
        map.put("CustomerID", BaseApplication.loginModel.CustomerID);
        request.queryModel("Surplus_Flow", LiuliangbaoInfo.class, map, 1, new NetRequest.OnQueryModelListener<LiuliangbaoInfo>() {
            @Override
            public void success(LiuliangbaoInfo liuliangbaoInfo) {
                if (isDestroy){
                    return;
                }
                refreshLayout.finishRefresh();
                dialogDismiss();
                if (liuliangbaoInfo!=null){
                    info=liuliangbaoInfo;
                    liuliangbaoStateTxt.setText(info.zhuangtai);
                    liuliangbaoSmTxt.setText(info.shiming);
                    // Only the exact text "未实名" counts as unverified; any other value takes the
                    // verified branch. Both unverified paths store false, which the buttons use to
                    // show the prompt instead of opening recharge.
                    if (info.shiming.equals("未实名")){
                        if (info.IsBlack){
                            showShimingDialog(info.Msg);
                            blackMsg=info.Msg;
                            LD_PreferencesUtil.saveBooleanData("isssidbindPhone", false);
                        }else{
                            LD_PreferencesUtil.saveBooleanData("isssidbindPhone", false);
                            showShimingDialog();
                        }
                    }else{
                        LD_PreferencesUtil.saveBooleanData("isssidbindPhone", true);
                        // The agreement is requested only while preference "sm"+id does not
                        // already hold that id; the agree button writes it. The read builds the
                        // key from LoginInfoUtil.getSsId(), while the write uses the "ssid"
                        // preference, so the skip holds while both name the same device.
                        if (!LoginInfoUtil.getSsId().equals(LD_PreferencesUtil.getStringData("sm"+LoginInfoUtil.getSsId(),""))){
                            requestSmInfo();
                        }
                    }
                    // Both times are parsed to milliseconds; a ParseException skips the
                    // remaining-time and used-amount updates alike.
                    try {
                        long endLong = SomeUtil.dateToStamp(info.endTime);
                        long currentLong = SomeUtil.dateToStamp(info.currentTime);
                        long chaLong = endLong - currentLong;
                        String message = "";
                        if (chaLong > 0) {
                            // The divisions are integer, so the count is truncated before
                            // BigDecimal and setScale has nothing to round: 244,800,000 ms (2 days
                            // 20 h) shows "2天", 5,400,000 ms (1.5 h) shows "1小时", 1,800,000 ms
                            // shows "不足一小时", and 0 or less shows "已到期".
                            if (chaLong / 1000 / (24 * 60 * 60) >= 1) {
                                BigDecimal chaDecimal = new BigDecimal(chaLong / 1000 / (24 * 60 * 60));
                                message = chaDecimal.setScale(0, BigDecimal.ROUND_HALF_UP) + "天";
                            } else if (chaLong / 1000 / (24 * 60 * 60) < 1 && chaLong / 1000 / (60 * 60) >= 1) {
                                BigDecimal chaDecimal = new BigDecimal(chaLong / 1000 / (60 * 60));
                                message = chaDecimal.setScale(0, BigDecimal.ROUND_HALF_UP) + "小时";
                            } else if (chaLong / 1000 / (60 * 60) < 1) {
                                message = "不足一小时";
                            }
                        } else {
                            message = "已到期";
                        }
                        liuliangbaoSyTxt.setText(message);
                        // "-1" marks an unavailable value. Otherwise the amount is read as
                        // megabytes: "2048" gives 2.00G, while "512" stays 512.00M.
                        if (!info.already.equals("-1")){
                            float v=Float.valueOf(info.already)/1024;
                            if (v>=1){
                                liuliangbaoUsed.setText(String.format("%.2fG", v));
                            }else{
                                liuliangbaoUsed.setText(String.format("%.2fM", Float.valueOf(info.already)));
                            }
                        }else {
                            liuliangbaoUsed.setText("获取异常");
                        }
                        liuliangbaoSyTxt.setText(message);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
                    // A null model closes the screen and shows a retry message.
                    finish();
                    displayMessage("数据异常请重试");
                }
            }

            @Override
            public void fail(String e) {
                if (isDestroy){
                    return;
                }
                dialogDismiss();
                displayMessage(e);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 显示是否去实名的对话框
     */
    private void showShimingDialog() {
        // The agreement dialog is closed first so the prompt does not stack on top of it. The
        // prompt cannot be cancelled, so its only way out opens the real-name screen while this
        // activity stays underneath.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        AlertDialog dialog_sm = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(
                        "您的设备未实名")
                .setPositiveButton("去实名",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Intent intent=new Intent(LiuliangbaoActivity.this,LiuliangbaoSmActivity.class);
                                startActivity(intent);
                            }
                        }).create();
        dialog_sm.setCancelable(false);
        dialog_sm.show();
    }

    /**
     * Variant for blacklisted devices that shows the server's message. Unlike the overload above,
     * it leaves an open agreement dialog as is.
     */
    private void showShimingDialog(String message) {
        AlertDialog dialog_sm = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(
                        message)
                .setPositiveButton("去实名",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Intent intent=new Intent(LiuliangbaoActivity.this,LiuliangbaoSmActivity.class);
                                startActivity(intent);
                            }
                        }).create();
        dialog_sm.setCancelable(false);
        dialog_sm.show();
    }

    private void initHomeSlider(final List<HomeAdPicList> homeAdPicLists) {
        // Old slides are removed so repeated loads do not append duplicates.
        llbSlider.removeAllSliders();
        for (int i=0;i<homeAdPicLists.size();i++){
            TextSliderView simpleSliderView=new TextSliderView(this);
            simpleSliderView.image(homeAdPicLists.get(i)._picpath);
            // The listener needs a final copy of the loop index to look up its own entry when
            // clicked.
            final int j=i;
            simpleSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    advTo(homeAdPicLists.get(j)._pictype,homeAdPicLists.get(j)._toid);
                }
            });
            llbSlider.addSlider(simpleSliderView);
        }

    }

    /**
     * 跳转到对应模块
     *
     * @param type 1->商品详情
     *           2->商品列表
     *           5->网页
     *           6->跳转到优惠卷
     */
    public void advTo(int type, String id) {
        // Types 3 and 4, and any unknown type, do nothing; type 6 opens coupons only when
        // checkLogin() passes.
        switch (type) {
            case 1:
                startActivity(new Intent(this, ProductDetailActivity.class).putExtra("productId", id));
                break;
            case 2:
                startActivity(new Intent(this, GoodsListActivity.class).putExtra("typeID", id));
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                Intent in = new Intent(this, WebActivity.class);
                in.putExtra("weburl", id);
                startActivity(in);
                break;
            case 6:
                if (checkLogin()){
                    startActivity(new Intent(this, CouponActivity.class));
                }
                break;
        }
    }

    @OnClick({R.id.liuliangbao_buy_txt, R.id.liuliangbao_change_LL,R.id.liuliangbao_sign_txt, R.id.liuliangbao_cz_txt, R.id.liuliangbao_sm_Ll,R.id.liuliangbao_kefu_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liuliangbao_kefu_txt:
                requestKefuUrl();
                break;
            case R.id.liuliangbao_buy_txt:
                // The purchase-record screen opens only while a device id is stored.
                if (!LD_PreferencesUtil.getStringData("ssid","").equals("")){
                    startActivity(new Intent(LiuliangbaoActivity.this, LiuliangbaoRecordActivity.class).putExtra("type", 0));
                }else{
                    displayMessage("请先绑定设备id");
                }
                break;
            case R.id.liuliangbao_change_LL://管理
                startActivity(new Intent(LiuliangbaoActivity.this, LiuliangbaoGLActivity.class).putExtra("type", 0));
                break;
            case R.id.liuliangbao_sign_txt:
                startActivity(new Intent(this, SignInActivity.class));
                break;
            case R.id.liuliangbao_sm_Ll:
                // The row reacts only while the device is unverified and a response has loaded;
                // for verified devices a tap does nothing.
                if (!LD_PreferencesUtil.getBooleanData("isssidbindPhone", false)){
                    if (info != null) {
                        if (info.IsBlack){
                            showShimingDialog(info.Msg);
                        }else{
                            showShimingDialog();
                        }
                    }
                }
                break;
            case R.id.liuliangbao_cz_txt:
                // Without a loaded response the tap reloads instead of navigating. A verified
                // device passes the whole info object on to the recharge screen.
                if (info!=null){
                    if (LD_PreferencesUtil.getBooleanData("isssidbindPhone", false)){
                        Intent intent = new Intent(LiuliangbaoActivity.this, LiuliangbaoCzActivity.class);
                        intent.putExtra("LiuliangbaoInfo", info);
                        startActivity(intent);
                    }else {
                        //充值时如果没实名
                        if (info.IsBlack){
                            showShimingDialog(info.Msg);
                        }else{
                            showShimingDialog();
                        }
                    }
                }else{
                    onLoad();
                }
                break;
        }
    }

    private void requestKefuUrl() {
        NewNetRequest<HomeAdPicList> request=new NewNetRequest<>();
        Map<String ,Object> map=new HashMap<>();
        // Asks for customer-service link type 3 in format version 2. The JSON reply's "_url" is
        // opened in LiuliangBaoKeFuActivity, and parse errors are only printed.
        map.put("KefuType",3);
        map.put("Version",2);
        request.queryString(NEWURLAPI.MINEKEFU, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String info) {
                try {
                    JSONObject object=new JSONObject(info);
                    Intent intent=new Intent(LiuliangbaoActivity.this,LiuliangBaoKeFuActivity.class);
                    intent.putExtra("weburl",object.getString("_url"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String e) {
                displayMessage(e);
            }

            @Override
            public void login(String msg) {

            }
        });
    }

    /**
     * 请求实名信息
     */
    private void requestSmInfo() {
        NewNetRequest<SystemInfoModel> netRequest=new NewNetRequest<>();
        // Fetches system info with no parameters and shows its _llbxieyi HTML; a null field
        // becomes an empty page.
        netRequest.queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel model) {
                if (isDestroy){
                    return;
                }
                infoModel=model;
                // onLoad can run several times in a row, and this check keeps a second agreement
                // dialog from opening over a visible one.
                if (dialog==null||!dialog.isShowing()){
                    showExplanationDialog(model._llbxieyi==null?"":model._llbxieyi);
                }
            }

            @Override
            public void login(String msg) {
                // Both error paths only close the loading dialog that onLoad opened.
                dialogDismiss();
            }

            @Override
            public void fail(String e) {
                dialogDismiss();
            }
        });
    }

    /**
     * 运营商说明弹框
     *
     * @param xieyi 协议内容（HTML）
     */
    private void showExplanationDialog(String xieyi) {
        // An old timer still running would write into the button field reassigned below, so it is
        // stopped first.
        if (downTimer!=null){
            downTimer.cancel();
            downTimer=null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_web, null, false);
        WebView webView = view.findViewById(R.id.dialog_webView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webView.getLayoutParams(); //取webView当前的布局参数
        // For example, a 2000 px tall screen gives a 1200 px high page area.
        linearParams.height = screenHeight * 6 / 10;// 高度设为屏幕高度的60%
        webView.setLayoutParams(linearParams);
        // The HTML is loaded from the string with no base URL. The plain WebViewClient keeps link
        // navigation inside this WebView.
        webView.loadDataWithBaseURL(null, xieyi, "text/html", "utf-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // Not cancelable, so only the agree or decline button closes it.
        dialog.setCancelable(false);
        dialog.show();
        positiveButton=view.findViewById(R.id.positiveButton);
        LinearLayout buttonLayout=view.findViewById(R.id.dialog_pn_ll);
        buttonLayout.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the device id under "sm"+id, which onLoad checks so the agreement is not
                // shown again for this device.
                LD_PreferencesUtil.saveStringData("sm"+LD_PreferencesUtil.getStringData("ssid", ""), LD_PreferencesUtil.getStringData("ssid", ""));
                dialog.dismiss();
            }
        });
        // With 5500 ms and 1000 ms steps the ticks count 5, 4, 3, 2, 1 and keep the button
        // disabled. In onFinish, the onTick(1000) call sets "(1)" and disables it, then the next
        // two lines relabel it "同意" and enable it.
        downTimer = new CountDownTimer(5500, 1000) {
            public void onFinish() {
                if (positiveButton==null){
                    return;
                }
                onTick(1000);
                positiveButton.setText("同意");
                positiveButton.setEnabled(true);
            }
            public void onTick(long millisUntilFinished) {
                if (positiveButton==null){
                    return;
                }
                positiveButton.setText("同意(" + millisUntilFinished / 1000 + ")");
                positiveButton.setEnabled(false);
            }
        };
        downTimer.start();
        // Declining closes the dialog and this screen, then opens device management with
        // isXieyiIntent set to true.
        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                startActivity(new Intent(LiuliangbaoActivity.this, LiuliangbaoGLActivity.class).putExtra("type", 0).putExtra("isXieyiIntent",true));
            }
        });
    }
}
