/*
 * Drives the data-card home screen. On start it checks the phone number from UtilsKt and the card
 * type, then either forwards to another screen or loads the card's details through onLoad, and it
 * also fills an ad slider from the server. onLoad stores the reply in bean, renders it with
 * initInfo, then follows up with an agreement dialog, a real-name prompt or the popup check,
 * depending on the reply. The fields bean, isOk and isFuJi, and the "phoneNumbindPhone" preference
 * that onLoad writes, are shared state that onViewClicked reads to decide which actions run.
 * Event-bus events clear the screen and reload it, while back, logout and onDestroy handle exit
 * and cleanup.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.Constants;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.LiuliangKaDialogEvent;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.briterel.heshanghui.util.UtilsKt;
import com.briterel.heshanghui.view.LLKPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量卡主页面
 */

public class LiuliangKaActivity extends BaseTitleActivity {
    /**
     * Updated only when a load returns a balance above zero, and then set to whether status equals
     * 2; otherwise it keeps its previous value. The state row opens the restore dialog only while
     * this is true.
     */
    private boolean isFuJi = false;
    /**
     * Starting at zero makes the first back press always more than two seconds after the stored
     * time, so that press only shows the toast.
     */
    private long firstTime = 0; // 声明一个long类型变量：用于存放上一点击“返回键”的时刻；
    /**
     * Created by checkTanC on each successful check that has a response, and dismissed in
     * onDestroy.
     */
    private LLKPopupWindow popupWindow;
    /**
     * The last card details from onLoad. It is null until the first successful load and again
     * after a refresh event clears it; while it is null, onViewClicked ignores every click except
     * the change-card row.
     */
    LiuliangkaStatisBean bean;

    @BindView(R.id.llk_slider)
    SliderLayout llkSlider;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    /**
     * Set false when onLoad starts and true once a success, login or fail callback runs for a live
     * activity. It gates the change-card, recharge and balance actions.
     */
    private boolean isOk = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangka;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("流量卡");
        mImgBack.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("退出登录");
        refreshLayout.setEnableLoadMore(false);
        // An empty phone number opens LiuliangbaoGLActivity with type 1, and the early return
        // below then skips the refresh listener, the slider sizing and the ad request.
        if(!UtilsKt.getPhoneNum().equals("")){
            // Any nonzero card type hands off to NewCardInfoActivity and finishes this screen.
            // finish() does not return, so the rest of initView still runs on this instance.
            if(LoginInfoUtil.getCardType()!=0){
             startActivity(new Intent(this, NewCardInfoActivity.class));
             finish();
            }else{
                // The refresh-event handler returns early while the card-change flag is set, so
                // clearing it here lets later LiuliangKaRefreshEvent posts reload the card.
                LoginInfoUtil.setCardChange(false);
                liuliangKaSsid.setText(LD_PreferencesUtil.getStringData("phoneNum",""));
                onLoad();
            }

        }else{
            startActivity(new Intent(this, LiuliangbaoGLActivity.class).putExtra("type",1));
        }
        // a tapped push message: MainActivity opens its screen
        if (getIntent().hasExtra("pushModel")) startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        if (UtilsKt.getPhoneNum().equals("")) return;

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onLoad();
            }
        });
        // The slider height is the screen width times 2/5 in integer math; for example, a 1080 px
        // width gives 2160 / 5 = 432 px. Multiplying before dividing keeps the 2/5 from truncating
        // to zero.
        llkSlider.getLayoutParams().height=LD_SystemUtils.getScreenWidth(LiuliangKaActivity.this)*2/5;
        requestAdPic();
    }


    /**
     * Asks NewNetRequest for the ad list with AdType 6. Because the fail and login callbacks do
     * nothing, the slider stays empty when the request does not succeed.
     */
    private void requestAdPic() {
        NewNetRequest request=new NewNetRequest<HomeAdPicList>();
        Map<String,Object> map=new HashMap<>();
        map.put("AdType",6);
        request.queryList(NEWURLAPI.ADPICLIST , HomeAdPicList.class, map, new NewNetRequest.OnQueryListListener<HomeAdPicList>() {
            @Override
            public void success(List<HomeAdPicList> data) {
                // The reply can arrive after the screen is destroyed; this guard skips touching
                // the slider views in that case.
                if(isDestroy){
                    return;
                }
                initLlkSlider(data);
                // With exactly one picture, auto-cycling is stopped so a single slide does not
                // loop. Any other count, including an empty list, starts the cycle.
                if(data.size()==1){
                    llkSlider.stopAutoCycle();
                }else{
                    llkSlider.startAutoCycle();
                }
            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void login(String message) {

            }
        });
    }

    /**
     * Clears existing slides first so a repeated request replaces the slides instead of appending
     * to them. Each item becomes one TextSliderView showing _picpath, and a click on it passes
     * _pictype and _toid to advTo.
     */
    private void initLlkSlider(final List<HomeAdPicList> homeAdPicLists) {
        llkSlider.removeAllSliders();
        for (int i = 0; i < homeAdPicLists.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.image(homeAdPicLists.get(i)._picpath);
            // The anonymous listener needs an effectively final value, and the loop counter
            // changes. This copy makes each slide remember its own position in the list.
            final int index=i;
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    advTo(homeAdPicLists.get(index)._pictype,homeAdPicLists.get(index)._toid);

                }
            });
            llkSlider.addSlider(textSliderView);

        }
    }

    /**
     * Each supported type sends the id under a different extra key, and type 6 ignores the id and
     * opens CouponActivity only when checkLogin passes. Any value outside 1, 2, 5 and 6 falls to
     * default and does nothing.
     */
    public void advTo(int type, String id) {
        //广告跳转：1商品详情 2商品分类 5网页 6优惠券
        switch (type){
            case 1:
                startActivity(new Intent(LiuliangKaActivity.this, ProductDetailActivity.class).putExtra("productId", id));
                break;
            case 2:
                startActivity(new Intent(LiuliangKaActivity.this, GoodsListActivity.class).putExtra("typeID",id));

                break;
            case 5:
                startActivity(new Intent(LiuliangKaActivity.this, WebActivity.class).putExtra("weburl",id));

                break;
            case 6:
                if (checkLogin()) {
                    startActivity(new Intent(LiuliangKaActivity.this, CouponActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 连按两次退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The double-press check applies only when the activity stack holds at most one entry;
        // otherwise back goes straight to super. For example, a press at 5000 ms against firstTime
        // 0 differs by more than 2000, so it shows the toast and stores 5000. A second press at
        // 6500 ms differs by 1500, so it calls AppExit and finish, then still falls through to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && BaseApplication.stackSize() <= 1) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
                ToastUtil.showShortToast(LiuliangKaActivity.this, "再按一次退出程序");
                firstTime = secondTime; // 更新firstTime
                return true;
            } else { // 两次按键小于2秒时，退出应用
                BaseApplication.getInstance().AppExit();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The right title text was set to the logout label in initView. This clears the account and
     * posts four events for subscribers elsewhere, then opens LoginActivity and closes this
     * screen.
     */
    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        BaseApplication.exitAccount();
        EventBus.getDefault().post(new MainCartNumEvent());
        EventBus.getDefault().post(new CartRefreshEvent());
        EventBus.getDefault().post(new MineLikeVisibilityEvent());
        EventBus.getDefault().post(new MineQbageEvent());
        startActivity(new Intent(LiuliangKaActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 使用event接收，activity界面的刷新
     * @param event
     */
    @Override
    public void event(BaseEvent event) {
        super.event(event);
//       刷新流量卡信息
        if (event instanceof LiuliangKaRefreshEvent){
                // A refresh is ignored when the card type is 1 or the card-change flag is set.
                // Otherwise the stored number is shown again and the card is reloaded.
                if(LoginInfoUtil.getCardType()==1){
                    return;
                }
            if(LoginInfoUtil.getCardChange()){
                return;
            }
            liuliangKaSsid.setText(LD_PreferencesUtil.getStringData("phoneNum",""));
            // Clearing bean together with every displayed value means clicks other than
            // change-card are ignored until the reload brings new data, and no stale figures stay
            // on screen.
            bean=null;
            liuliangKaStateTxt.setText("");
            liuliangKaSmTxt.setText("");
            liuliangKaFreezeTxt.setText("");
            liuliangKaCurTxt.setText("");
            liuliangKaUsedTxt.setText("");
            liuliangKaNextTxt.setText("");
            liuliangKaUsed.setText("");
            liuliangKaICCID.setText("");
            onLoad();

        }else if (event instanceof LiuliangKaDialogEvent){
            // A LiuliangKaDialogEvent only shows a confirmation dialog, and its button just
            // dismisses it.
            LD_DialogUtil.showDialog(this, "提示", "补卡申请成功，可在申请补卡页面右上角查看进度", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }


    }

    /**
     * 更新UI
     */
    private void initInfo() {
        // Does nothing while bean is null. Status 0 shows the normal label and any other value the
        // stopped label. isShiming "y" or "n" picks a label and anything else leaves the text
        // empty. A null or empty isFrozen shows the normal label. Numeric-looking totals go
        // through getFlow and other text is shown as it is, with an empty total_next shown as
        // "--". The balance is formatted to two decimals.
        if (bean !=null){
            //返回卡的状态
            liuliangKaStateTxt.setText(bean.status==0?"正常":"停机");
            //返回实名状态
            String shiming = "";
            if ("y".equals(bean.isShiming)){
                shiming = "已实名";
            }else if ("n".equals(bean.isShiming)){
                shiming = "未实名";
            }

            liuliangKaSmTxt.setText(shiming);

            //冻结状态
            liuliangKaFreezeTxt.setText(bean.isFrozen == null || bean.isFrozen.isEmpty() ? "正常" : bean.isFrozen);
//            返回当前流量（月初额度）
            liuliangKaCurTxt.setText(SomeUtil.isNumberDecimal(bean.total)?getFlow(bean.total):bean.total);

            //返回当前已用流量（已用额度）
            liuliangKaUsedTxt.setText(SomeUtil.isNumberDecimal(bean.used)?getFlow(bean.used):bean.used);

            //返回次月可用流量（次月额度）
            liuliangKaNextTxt.setText( SomeUtil.isNumberDecimal(bean.total_next)?getFlow(bean.total_next):bean.total_next.equals("")?"--":bean.total_next);

//            返回当前卡余额
            liuliangKaUsed.setText(String.format("余额：￥%.2f",bean.balance));
            liuliangKaICCID.setText("ICCID："+bean.iccid);
        }
    }

    //    显示提示对话框
    private void showRequestWxMinAppDialog(final String miNiUserName,final int typeOfMiniOrWeb,final String message){
        // Type 0 shows only a close button that does nothing. Any other type shows a go button
        // where 2 launches a WeChat mini program named by the first argument and 1 opens that
        // argument as a URL. Every nonzero type, including other values, then shows
        // showResultDialog.
        if (typeOfMiniOrWeb==0){
            LD_DialogUtil.showDialog(this, "注意", message, "关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            return;
        }
        LD_DialogUtil.showDialog(this, "注意", message, "前往实名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (typeOfMiniOrWeb==2)
                    showRequestWxMinApp(miNiUserName);
                else if (typeOfMiniOrWeb==1)
                    showWebWithUrl(miNiUserName);
                // Runs right after the launch request is sent, so the follow-up dialog is already
                // waiting when the user comes back.
                showResultDialog();

            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    //    链接转网页
    private void showWebWithUrl(String url) {
        // Opens the link through an ACTION_VIEW intent, which lets the system pick the app that
        // handles the URI.
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void showRequestWxMinApp(String miNiUserName) {
        // A new API object is built with the app id on every call. The request targets the release
        // build of the mini program named by miNiUserName.
        IWXAPI api = WXAPIFactory.createWXAPI(LiuliangKaActivity.this, Constants.AppID_WEIXIN);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miNiUserName; // 填小程序原始id
        req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // sendReq returns false when the request cannot be handed to WeChat, and a toast then asks
        // the user to check a permission.
        if (!api.sendReq(req)){
            ToastUtil.showShortToast(LiuliangKaActivity.this,"请检查微信悬浮窗权限是否打开");
        }
    }

    /**
     * The confirm button calls onLoad so the real-name status is read again from the server;
     * cancel only closes the dialog.
     */
    private void showResultDialog() {
        LD_DialogUtil.showDialog(this, "注意", "请前往联通小程序进行活体认证？", "已完成实名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onLoad();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    // MB转GB
    private String getFlow(String value) {
        // Expects a numeric string in MB, which is why callers check isNumberDecimal first;
        // otherwise Float.valueOf throws NumberFormatException. For example, "2048" gives 2.0 and
        // returns "2.00G", while "512" gives 0.5, which is below 1, so it returns "512.00M".
        Float tmp = Float.valueOf(value);
        float gb = tmp / 1024f;
        return gb >= 1 ? String.format("%.2fG", gb) : String.format("%.2fM", tmp);
    }

    /**
     * 首次加载数据
     */
    private void onLoad(){
        LogUtil.d("TAG","onload ");
        // Marks a load as in progress so the gated clicks wait; every live callback below sets it
        // back to true.
        isOk = false;
        LiuLiangKaRequest request = new LiuLiangKaRequest<LiuliangkaStatisBean>();
        HashMap<String, Object> map = new HashMap<>();
        // The phone number comes from the "phoneNum" preference; an empty stored value is still
        // sent.
        map.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        request.queryModel("Transfer/LiuliangkaInfo", LiuliangkaStatisBean.class, map, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {
            @Override
            public void success(LiuliangkaStatisBean data) {
                LogUtil.d("TAG","onload   "+data.toString());
                if(isDestroy){
                    return;
                }
                // Ends the pull-to-refresh animation whether the load started from a pull or from
                // code.
                refreshLayout.finishRefresh();
                bean = data;
                initInfo();
                if (bean !=null ){
                    if (!bean.hasAgreement){
//                        没有承诺函让用户签订承诺函
                        String message = bean.agreementContent;
                        // The regex matches a literal backslash followed by n in the text, not a
                        // real newline. Pieces from index 1 onward are joined with real newlines,
                        // so the first piece is dropped; for example, "T\nA\nB" written with
                        // literal backslashes becomes "A", newline, "B", newline.
                        String[] arrays =  message.split("\\\\n");
                        String dialogMessage = "";
                        for (int i = 1;i<arrays.length;i++){
                            dialogMessage = dialogMessage + arrays[i] + "\n";
                        }
                        TextView textView = (TextView) LayoutInflater.from(LiuliangKaActivity.this).inflate(R.layout.dialog_single_text,null,false);
                        textView.setText(dialogMessage);
                        // Agreeing sends the agreement request, which reloads on success.
                        // Cancelling finishes this screen.
                        LD_DialogUtil.showDialog(LiuliangKaActivity.this, "承诺函", textView, "同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //请求同意承诺函的接口
                                requestAgreeApi();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });


                    }else{
                        // Stores the real-name result in "phoneNumbindPhone", which the click
                        // handler reads later. "n" stores false and prompts for real-name
                        // verification, "y" stores true and runs the popup check, and any other
                        // value leaves the preference unchanged.
                        if (bean.isShiming.equals("n")){
                            LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false);
                            showShimingDialog();
//                            未实名请去实名

                        }else if(bean.isShiming.equals("y")){
//                            实名直接到检测弹窗的接口
                            LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true);
                            //加检测弹窗
                            checkTanC();
                        }
                    }
                    // The freeze text is reset to white normal style. The state text turns bold
                    // with llk_type_color only when status is 2; every other status resets it to
                    // white normal.
                    liuliangKaFreezeTxt.setTextColor(getResources().getColor(R.color.white));
                    liuliangKaFreezeTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (bean.status==2){
                        liuliangKaStateTxt.setTextColor(getResources().getColor(R.color.llk_type_color));
                        liuliangKaStateTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else{
                        liuliangKaStateTxt.setTextColor(getResources().getColor(R.color.white));
                        liuliangKaStateTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    if (bean.balance>0f){
                        isFuJi=bean.status==2;
                    }
                }
                // Reached even when the reply is null, so the gated clicks open up again after any
                // successful response.
                isOk = true;
            }

            @Override
            public void login(String message) {
                if(isDestroy){
                    return;
                }
                refreshLayout.finishRefresh();
                displayMessage(message);
                isOk = true;
            }

            @Override
            public void fail(String message) {
                if(isDestroy){
                    return;
                }
                refreshLayout.finishRefresh();
                isOk = true;
                // This exact server message means the popup check should run instead of showing
                // the text.
                if (message.equals("需要请求弹窗")){
                    checkTanC();
                }else{

                    displayMessage(message);
                }
            }
        });
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.liuliangKa_img)
    ImageView liuliangKaImg;

    @BindView(R.id.liuliangKa_state_txt)
    TextView liuliangKaStateTxt;
    @BindView(R.id.liuliangKa_sm_txt)
    TextView liuliangKaSmTxt;
    @BindView(R.id.liuliangKa_freeze_Ll)
    LinearLayout liuliangKaFreezeLl;
    @BindView(R.id.liuliangKa_sm_Ll)
    LinearLayout liuliangKaSmLl;
    @BindView(R.id.liuliangKa_freeze_txt)
    TextView liuliangKaFreezeTxt;
    @BindView(R.id.liuliangKa_cur_txt)
    TextView liuliangKaCurTxt;
    @BindView(R.id.liuliangKa_used_txt)
    TextView liuliangKaUsedTxt;
    @BindView(R.id.liuliangKa_next_txt)
    TextView liuliangKaNextTxt;
    @BindView(R.id.liuliangKa_used)
    TextView liuliangKaUsed;
    @BindView(R.id.liuliangKa_ICCID)
    TextView liuliangKaICCID;
    @BindView(R.id.liuliangKa_flow_recharge_txt)
    TextView liuliangKaFlowRechargeTxt;
    @BindView(R.id.liuliangKa_account_txt)
    TextView liuliangKaAccountTxt;
    @BindView(R.id.liuliangKa_edit_pwd_txt)
    TextView liuliangKaEditPwdTxt;
    @BindView(R.id.liuliangKa_setting_txt)
    TextView liuliangKaSettingTxt;
    @BindView(R.id.liuliangKa_buy_txt)
    TextView liuliangKaBuyTxt;
    @BindView(R.id.liuliangKa_kf_txt)
    TextView liuliangKaKfTxt;
    @BindView(R.id.liuliangKa_problem_txt)
    TextView liuliangKaProblemTxt;
    @BindView(R.id.liuliangKa_change_LL)
    LinearLayout liuliangKaChangeLL;
    @BindView(R.id.liuliangKa_ssid)
    TextView liuliangKaSsid;

    @BindView(R.id.img_logo)
    CircleImageView imgLogo;
    /**
     * Sends the agreement request for the stored number. On success it reloads so hasAgreement is
     * read again; a login reply is ignored and a failure shows its message.
     */
    private void requestAgreeApi() {
        LiuLiangKaRequest request = new LiuLiangKaRequest<String>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum",LD_PreferencesUtil.getStringData("phoneNum","") );
        request.queryString("Transfer/AddXieYi", map, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String message) {
                onLoad();
            }

            @Override
            public void login(String message) {

            }

            @Override
            public void fail(String message) {
                displayMessage(message);
            }
        });
    }

    /**
     * When the reply data is not null it must be JSON with picURL and jumpURL. A missing key
     * throws JSONException, which is caught and printed, so no popup appears. The popup is centred
     * over the title bar. A login reply shows the message and goes to login.
     */
    private void checkTanC() {
        LiuLiangKaRequest request = new LiuLiangKaRequest<String>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum",LD_PreferencesUtil.getStringData("phoneNum","") );
        request.queryString("Transfer/CheckTanchuang", map, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String message) {
                if(isDestroy){
                    return;
                }
                if (data!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String picUrl = jsonObject.getString("picURL");
                        String jumpUrl = jsonObject.getString("jumpURL");
                        popupWindow = new LLKPopupWindow(LiuliangKaActivity.this,picUrl,jumpUrl);
                        popupWindow.showAtLocation(titlebar,Gravity.CENTER, 0, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void login(String message) {
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
            }
        });
    }

    private void showShimingDialog() {
        // Dereferences bean, which every caller has already checked for null. It stays silent when
        // JumpTips is null or empty.
        if (bean.JumpTips !=null &&!bean.JumpTips.isEmpty()) {
            showRequestWxMinAppDialog(bean.JumpUrl, bean.JumpType, bean.JumpTips);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it does not outlive the activity's window, then drops the
        // reference.
        if (popupWindow!=null){
            popupWindow.dismiss();
            popupWindow=null;
        }
    }
    @OnClick({R.id.liuliangKa_img,R.id.liuliangKa_change_LL,R.id.liuliangKa_flow_recharge_txt, R.id.liuliangKa_buy_txt,R.id.liuliangKa_history_txt,R.id.liuliangKa_account_txt,
            R.id.liuliangKa_edit_pwd_txt, R.id.liuliangKa_jb_txt, R.id.liuliangKa_setting_txt, R.id.liuliangKa_kf_txt, R.id.liuliangKa_problem_txt,
            R.id.liuliangKa_freeze_Ll,R.id.liuliangKa_sm_Ll,R.id.liuliangKa_state_ll}) public void onViewClicked(View view) {
        //数据未加载时只允许切换卡号
        if(bean==null&&view.getId()!=R.id.liuliangKa_change_LL){
            return;
        }
        switch (view.getId()) {
            case R.id.liuliangKa_change_LL:
                // Switching cards waits for any running load to finish; until then only a toast is
                // shown.
                if (isOk) {//切换
                    startActivity(new Intent(LiuliangKaActivity.this, LiuliangbaoGLActivity.class).putExtra("type",1));
                } else {
                    ToastUtil.showShortToast(LiuliangKaActivity.this, "数据加载中请稍等");
                }
                break;
            case R.id.liuliangKa_history_txt:
                startActivity(new Intent(LiuliangKaActivity.this, LiuliangkaRecordActivity.class).putExtra("type",1));
                break;
            case R.id.liuliangKa_flow_recharge_txt:
                if (isOk) {//流量充值

                    // Recharge, balance, password, unbind, restore and real-name actions first
                    // check the stored real-name flag and show the real-name prompt when it is
                    // false.
                    if(!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                        showShimingDialog();
                        return;
                    }else{
                        if (bean==null){
                            return;
                        }
                        startActivity(new Intent(LiuliangKaActivity.this, LiuliangKaCzActivity.class).putExtra("bean",bean));
                    }
                }
                break;
            case R.id.liuliangKa_kf_txt:
//            客服
                requestKefuUrl();
                break;
            case R.id.liuliangKa_problem_txt:
//            常见问题
                startActivity(new Intent(LiuliangKaActivity.this, WebActivity.class).putExtra("weburl", LiuliangkaConstant.CHANGJIANWENTI));
                break;
            case R.id.liuliangKa_account_txt: //余额
                    if (isOk) {
                        if(!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                            showShimingDialog();
                            return;
                        }else{
                            requestCanAccount();
                        }
                    }

                break;
            // Unlike recharge and balance, this action is not gated by isOk.
            case R.id.liuliangKa_edit_pwd_txt:
                if(!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();
                    return;
                }
                startActivity(new Intent(LiuliangKaActivity.this, LiuliangKaEditPwdActivity.class));
            break;
            case R.id.liuliangKa_setting_txt: //设置
                startActivity(new Intent(LiuliangKaActivity.this, SetActivity.class));
                break;
            case R.id.liuliangKa_jb_txt: //解绑
                if(!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();
                }else{
                    if (bean==null){
                        return;
                    }
                    startActivity(new Intent(LiuliangKaActivity.this, LLBAndLLKUnbindActivity.class).putExtra("bean",bean));
                }
                break;
            case R.id.liuliangKa_buy_txt: //立即复机
                if(!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();
                    return;
                }
                if (bean==null){
                    return;
                }
                if (bean.isShiming.equals("n")){
                    showShimingDialog();
                }else{
                    // Any nonzero status counts as stopped here and offers a restore through
                    // goJieDong; status 0 only shows a message.
                    if (this.bean.status!=0){
                        LD_DialogUtil.showDialog(LiuliangKaActivity.this, "提示", "当前卡号已停机，是否需要复机", "是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goJieDong();
                            }
                        }, "否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }else{
//                    当前卡号正常
                        displayMessage("当前卡号正常");
                    }
                }
                break;
            case R.id.liuliangKa_sm_Ll:
                if(!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();
                }else{
                    if (bean !=null){
                        if (bean.JumpTips !=null &&!bean.JumpTips.isEmpty()) {
//                            跳转实名
                            showRequestWxMinAppDialog(bean.JumpUrl, bean.JumpType, bean.JumpTips);
                        }
                    }
                }
                break; //实名
            case R.id.liuliangKa_freeze_Ll: //智能诊断
                // Passes the current bean, which the guard above guarantees is not null.
                startActivity(new Intent(LiuliangKaActivity.this, IntelligenceZd2Activity.class).putExtra("bean", bean));
                break;
            case R.id.liuliangKa_state_ll: //复机
                // The restore dialog appears only when the last load saw a positive balance and
                // status 2.
                if (isFuJi) {

                    AlertDialog dialog = new AlertDialog.Builder(LiuliangKaActivity.this)
                            .setTitle("提示")
                            .setMessage("确定自助复机吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
//                                解冻请求
                                    dialogInterface.dismiss();
                                    goJieDong();

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    dialogInterface.dismiss();

                                }
                            })
                            .create();
                    // Making the dialog non-cancelable forces a choice between the two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
        }
    }

//客服
    private void requestKefuUrl(){
        // Requests the customer-service address with KefuType and Version both set to 2, and opens
        // the "_url" value from the JSON reply. A parse error is only printed, so nothing opens; a
        // login reply is ignored.
        NewNetRequest kefuRequest=new NewNetRequest();
        Map<String,Object> kefuMap=new HashMap<>();
        kefuMap.put("KefuType",2);
        kefuMap.put("Version",2);
        kefuRequest.queryString(NEWURLAPI.MINEKEFU, kefuMap, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    startActivity(new Intent(LiuliangKaActivity.this, LiuliangBaoKeFuActivity.class).putExtra("weburl", jsonObject.getString("_url")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
            }

            @Override
            public void login(String message) {

            }
        });
    }
//检查能否使用余额
    private void requestCanAccount(){
        // Any success reply, whatever its data, opens LLKBalanceActivity with the current bean and
        // type 0. A failure shows the server message in a dialog, and a login reply goes to login.
        LiuLiangKaRequest request = new LiuLiangKaRequest<String>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum",LD_PreferencesUtil.getStringData("phoneNum","") );
        request.queryString("Transfer/CheckPay", map, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String message) {
                startActivity(new Intent(LiuliangKaActivity.this, LLKBalanceActivity.class).putExtra("bean",bean).putExtra("type",0));
            }

            @Override
            public void login(String message) {
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                LD_DialogUtil.showDialog(LiuliangKaActivity.this, "提示", message, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
//自助检测 解冻接口
    private void goJieDong(){
        // The loading dialog shown here is dismissed in each of the three callbacks before the
        // server message is displayed. The card is not reloaded afterwards.
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest<String>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum",LD_PreferencesUtil.getStringData("phoneNum","") );
        request.queryString("Transfer/Zhinengjiance", map, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });
    }

}
