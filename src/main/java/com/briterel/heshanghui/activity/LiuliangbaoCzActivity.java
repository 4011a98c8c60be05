/*
 * Runs the recharge screen for the current device: it shows the package status passed in the
 * intent, a three-column grid of packages, and a user agreement that must be accepted before
 * paying. initView fills the header, builds the adapter, then starts two requests. The package
 * list request supplies the first entry as the selected model, and the system info request
 * supplies the agreement and description HTML. With the agreement accepted and a package selected,
 * the pay button opens a confirmation dialog leading to the device-change or payment screen. The
 * agreement dialog's confirm button stays locked during a countdown that onDestroy cancels.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangbaoInfo;
import com.briterel.heshanghui.model.LiuliangbaoPackageBean;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NetRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiuliangbaoCzActivity extends BaseTitleActivity{

    TextView liuliangbaoCzSsid;
    TextView liuliangbaoCzSsid2;
    TextView liuliangbaoCzUsed;
    TextView liuliangbaoAllTxt;
    TextView liuliangbaoSmTxt;
    TextView liuliangbaoSyTxt;
    ImageView cz_img;
    TextView czInfo;
    LinearLayout czLlChk;
    RecyclerView recycler;
    Button czBtn;
    TextView liuliangbaoStateTxt;
    WebView webView;

    /**
     * dataList is the adapter's backing list; it is refilled in place and never replaced, so the
     * adapter keeps seeing the same instance.
     */
    CommonAdapter<LiuliangbaoPackageBean> adapter;
    List<LiuliangbaoPackageBean> dataList = new ArrayList<>();
    NestedScrollView scrollView;
    LinearLayout czXieyiLl;
    /**
     * The package handed to the payment screen; each grid tap replaces it with the tapped item.
     */
    LiuliangbaoPackageBean model;
    /**
     * Set only by a successful system-info response; until then the agreement link opens a dialog
     * with empty content.
     */
    private SystemInfoModel infoModel;
    private int top;
    private AlertDialog explanationDialog;
    private String ssid;
    private CountDownTimer downTimer;
    private Button positiveButton;
    /**
     * Built in initView once ssid is known, so the confirmation dialog names the device being
     * recharged.
     */
    String dialogHints = "";
    private String isreadssid;

    @Override
    protected void initView() {
        mTvTitle.setText("流量宝充值");
        ssid = LoginInfoUtil.getSsId();
        // A stored value under the key "sm" plus the ssid that equals the ssid itself means the
        // agreement counts as accepted for this device. Any other value, including the empty
        // default, starts it unaccepted.
        isreadssid = LD_PreferencesUtil.getStringData("sm" + ssid,"");
        if (ssid.equals(isreadssid)) {
            isCheck = true;
            czBtn.setBackgroundColor(getResources().getColor(R.color.colorTabBlue));
            cz_img.setImageResource(R.mipmap.register_selected_icon);
        } else {
            isCheck = false;
            czBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_common_gray));
            cz_img.setImageResource(R.mipmap.register_select_default_icon);
        }
        liuliangbaoCzSsid.setText(ssid);
        liuliangbaoCzSsid2.setText(ssid);
        dialogHints = "您当前充值的设备号是：" + ssid + "，请仔细核对设备号，充值成功后将无法帮助到您转移或退款。";
        // The extras must carry a LiuliangbaoInfo under "LiuliangbaoInfo"; if it is null, the
        // header texts keep their layout values.
        initModel((LiuliangbaoInfo) getIntent().getExtras().get("LiuliangbaoInfo"));
        // initAdapter must run before requestPackages, because the package response calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        requestPackages();
        requestSmInfo();
    }

    /**
     * Whether the user has accepted the agreement. Every change to this flag also updates the pay
     * button background and the checkbox image together.
     */
    private boolean isCheck = false;

    /**
     * Click handler for the info link, the agreement checkbox row and the pay button, told apart
     * by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cz_info:
                showExplanationDialog(infoModel == null || infoModel._llbxieyi == null ? "":infoModel._llbxieyi);
                break;
            case R.id.cz_ll_chk:
                isCheck = !isCheck;
                if (isCheck) {
                    czBtn.setBackgroundColor(getResources().getColor(R.color.colorTabBlue));
                    cz_img.setImageResource(R.mipmap.register_selected_icon);
                } else {
                    cz_img.setImageResource(R.mipmap.register_select_default_icon);
                    czBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_common_gray));
                }
                break;
            case R.id.liuliangbao_cz_btn:
                // Without acceptance the pay attempt is refused with a hint and the page scrolls
                // to its end.
                if (!isCheck) {
                    displayMessage("请阅读并同意《流量达人用户协议》");
                    scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    return;
                }
                if (model != null) {
                    showCzDialog();
                }
                break;
        }
    }

    /**
     * Builds the confirmation dialog around dialogHints. Changing the device opens
     * LiuliangbaoGLActivity with type 0 and closes this screen. Continuing passes the selected
     * model to LiuLiangBaoPayActivity and leaves this screen underneath.
     */
    private void showCzDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_czdialog, null, false);
        TextView txt = view.findViewById(R.id.showContent);
        txt.setText(dialogHints);
        LD_DialogUtil.showDialog(LiuliangbaoCzActivity.this, "提示",view,  "更改设备号",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(LiuliangbaoCzActivity.this, LiuliangbaoGLActivity.class).putExtra("type", 0));
                        finish();
                    }
                }, "继续充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent i1 = new Intent(LiuliangbaoCzActivity.this, LiuLiangBaoPayActivity.class);
                        i1.putExtra("model", model);
                        startActivity(i1);
                    }
                });
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * Fills the status texts from the passed-in info. Remaining time is endTime minus currentTime
     * in milliseconds. It shows whole days when at least one day is left, else whole hours when at
     * least one hour is left, else an empty text; zero or less shows 已到期. The divisions are on
     * longs and truncate, so 164,160,000 ms (1.9 days) shows 1天.
     */
    private void initModel(LiuliangbaoInfo liuliangbaoInfo) {
        if (liuliangbaoInfo != null) {
            liuliangbaoStateTxt.setText(liuliangbaoInfo.zhuangtai);
            liuliangbaoSmTxt.setText(liuliangbaoInfo.shiming);
            try {
                String effectTime = "";
                long time = SomeUtil.dateToStamp(liuliangbaoInfo.endTime) - SomeUtil.dateToStamp(liuliangbaoInfo.currentTime);
                if (time > 0) {
                    if ((time / 1000 / 86400) >= 1) {
                        effectTime = new BigDecimal(time / 1000 / 86400).setScale(0, BigDecimal.ROUND_HALF_UP) + "天";
                    } else if (time / 1000 / 86400 < 1 && time / 1000 / 60 / 60 >= 1) {
                        effectTime = new BigDecimal(time / 1000 / 60 / 60).setScale(0, BigDecimal.ROUND_HALF_UP) + "小时";
                    }
                } else {
                    effectTime = "已到期";
                }
                liuliangbaoSyTxt.setText(effectTime);
                // An already value of "-1" shows 获取异常. Otherwise dividing by 1024 picks the unit:
                // "2048" gives 2.00G, while "512" gives 0.5 and so shows the raw value as 512.00M.
                if (!liuliangbaoInfo.already.equals("-1")) {
                    float used = (Float.valueOf(liuliangbaoInfo.already) / 1024f);
                    if (used >= 1) {
                        liuliangbaoCzUsed.setText(String.format("%.2fG", used));
                    } else {
                        liuliangbaoCzUsed.setText(String.format("%.2fM", Float.valueOf(liuliangbaoInfo.already)));
                    }

                } else {
                    liuliangbaoCzUsed.setText("获取异常");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    private void initAdapter() {
        adapter = new CommonAdapter<LiuliangbaoPackageBean>(this, R.layout.recycleritem_liuliangbao_cz, dataList) {
            @Override
            protected void convert(ViewHolder holder, LiuliangbaoPackageBean liuliangbaoPackageBean, int position) {
                // The item's isSelect flag alone decides the look. Selected packages get white
                // text on the selected background, and all others get blue text on the normal
                // background.
                LinearLayout linearLayout = holder.itemView.findViewById(R.id.recycler_liuliangbao_cz_LL);
                TextView msg = holder.itemView.findViewById(R.id.recycler_liuliangbao_cz_txt_name);
                TextView price = holder.itemView.findViewById(R.id.recycler_liuliangbao_cz_txt_money);
                if (liuliangbaoPackageBean.isSelect) {
                    msg.setTextColor(getResources().getColor(R.color.white));
                    price.setTextColor(getResources().getColor(R.color.white));
                    linearLayout.setBackgroundResource(R.drawable.llb_cz_recycleritem_select);
                } else {
                    msg.setTextColor(getResources().getColor(R.color.colorTabBlue));
                    price.setTextColor(getResources().getColor(R.color.colorTabBlue));
                    linearLayout.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal);

                }
                msg.setText(liuliangbaoPackageBean.tc_name_short);
                price.setText("售价:" + liuliangbaoPackageBean.price + "元");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d("liuliangbaoCz", "onItemClick: " + position);
                // Makes the tapped item the only selected one and makes it model. For example,
                // tapping position 2 of five sets isSelect true only on item 2.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).isSelect = (position == i);
                }
                model = dataList.get(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * On success it loads the description HTML into the page's web view and, if the agreement is
     * not yet accepted, shows the agreement dialog at once. The login and fail callbacks only
     * dismiss the progress dialog.
     */
    private void requestSmInfo() {
        dialogShow();
        NewNetRequest<SystemInfoModel> mNetRequest = new NewNetRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        mNetRequest.queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, map, new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel model) {
                dialogDismiss();
                infoModel = model;
                webView.loadDataWithBaseURL(null, model._liuliangbaoshuoming == null ? "":model._liuliangbaoshuoming, "text/html", "utf-8", null);
                if(!isCheck){
                    showExplanationDialog(model._llbxieyi);
                }
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
            }
        });
    }

    private void requestPackages() {
        NetRequest<LiuliangbaoPackageBean> mNetRequest = new NetRequest<>();
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("ssid", LoginInfoUtil.getSsId());
        // Lists packages for the current ssid. A failure shows the server message and leaves the
        // grid and model unchanged.
        mNetRequest.queryList("Combo", "tcList", LiuliangbaoPackageBean.class, map, 1, new NetRequest.OnQueryListListener<LiuliangbaoPackageBean>() {
            @Override
            public void success(List<LiuliangbaoPackageBean> dataList) {
                dialogDismiss();
                // The first package, if any, is preselected and becomes model. With none, model
                // stays null and the pay button does nothing.
                model = dataList.isEmpty() ? null : dataList.get(0);
                // The callback parameter shadows the field, hence the qualified name; the field
                // list is cleared and refilled because the adapter holds it.
                LiuliangbaoCzActivity.this.dataList.clear();
                LiuliangbaoCzActivity.this.dataList.addAll(dataList);
                if (model != null) {
                    LiuliangbaoCzActivity.this.dataList.get(0).isSelect = true;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbao_cz;
    }

    /**
     * Shows the given HTML in a dialog whose web view takes 6/10 of the screen height, e.g. 1200
     * px on a 2000 px display. The dialog cannot be cancelled, and its confirm button stays
     * disabled until the countdown ends.
     */
    private void showExplanationDialog(String str) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_web, null, false);
        WebView webView = view.findViewById(R.id.dialog_webView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.height = height * 6 / 10;
        webView.setLayoutParams(layoutParams);
        webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        explanationDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton("确定（5）", null)
                .create();
        explanationDialog.setCancelable(false);
        explanationDialog.show();
        // getButton returns the button only after show(), so styling and the listener come after
        // that call. The listener set here replaces the dialog's default button handling, so the
        // explicit dismiss is what closes the dialog.
        positiveButton = explanationDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.colorTabBlue));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explanationDialog.dismiss();

            }
        });
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        buttonParams.gravity = Gravity.CENTER;
        buttonParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        positiveButton.setLayoutParams(buttonParams);
        // The timer runs 5500 ms in 1000 ms steps. The first tick, at about 5500 ms left, shows
        // (5), then 4, 3, 2, and 1 at 1500 ms; the last 500 ms pass before onFinish. The extra
        // half second makes the first tick read 5 rather than 4.
        downTimer = new CountDownTimer(5500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (positiveButton == null) {
                    return;
                }
                positiveButton.setText("确定" + "(" + millisUntilFinished / 1000 + ")");
                positiveButton.setEnabled(false);

            }

            @Override
            public void onFinish() {
                if (positiveButton == null) {
                    return;
                }
                // The two lines after this call overwrite the text and disabled state that onTick
                // sets, so the button ends labelled 确定 and enabled.
                onTick(1000);
                positiveButton.setText("确定");
                positiveButton.setEnabled(true);
            }
        };
        downTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the dialog button after the activity is
        // destroyed. downTimer is null if no agreement dialog was ever shown.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
