/*
 * Top-up screen for a data card's balance: the intent "type" picks the old-card header (0) or the
 * new-card header (any other value), which is inflated into one ViewStub and filled from an intent
 * extra or, if absent, from a card-info request. A second request fills modelList with top-up
 * amounts, shown as a three-column grid whose selection is tracked by selectIndex and whose chosen
 * amount is kept in mianzhi. A new card may also get a free-amount field that overrides the grid.
 * The top-up button checks the stored card number and bind flag, then a confirm dialog either
 * opens card management or starts the pay screen with mianzhi as "price". A refresh event reloads
 * the card info, and a Handler drives a countdown on the positive button of an optional notice
 * dialog.
 */
package com.briterel.heshanghui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.model.kotlin.CardInfoModel;
import com.briterel.heshanghui.model.kotlin.MianZhiModel;
import com.briterel.heshanghui.myhttp.CardRequest;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SimpleTextWatcher;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.UtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 流量卡余额充值
 */

public class LLKBalanceActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Placeholder that is inflated once in initViewStub with the layout for the current card type.
     */
    ViewStub viewStub;

    //老版本的
    LinearLayout oldCardSmLl, oldCardFreezeLl, oldCardChangeLL, oldCardStateLl;
    /**
     * Old-card header views; they stay null unless type is 0.
     */
    TextView oldCardSmTxt, oldCardFreezeTxt, oldCardCurTxt, oldCardUsedTxt, oldCardNextTxt;
    TextView oldCardSsid, oldCardUsed, oldCardICCID, oldCardStateTxt;

    TextView liuliangbaoCzSsid2;

    //新版本的
    LinearLayout newCardChangeLL, newCardSmLl, newCardoperatorLL;
    /**
     * New-card header views; they stay null when type is 0.
     */
    TextView newCardStateTxt, newCardoperatorTxt;
    TextView newCardSsid, newCardUsed, newCardICCID, newCardSmTxt;

    Button liuliangKaCzBtn;
    WebView webView;
    WrapRecyclerView recycler;
    TextView tvInfo;

    /**
     * Card number read from preferences at start; it is the request key for the amount list and
     * appears in the headers and the confirm text.
     */
    String phoneNum;
    /**
     * 0 selects the old-card layout and endpoints; any other value selects the new-card ones.
     */
    private int type = -1;
    /**
     * Amount handed to the pay screen; set from the first loaded amount, a tapped grid cell, or a
     * numeric value typed in the free-amount field.
     */
    float mianzhi = 0;//默认选中的免指值
    /**
     * Grid position drawn as selected; -1 once a custom amount is typed, so no cell is
     * highlighted.
     */
    private int selectIndex = 0;//用于标记选中位置

    /**
     * Positive button of the countdown dialog, captured after show() so the Handler can relabel
     * and enable it.
     */
    private Button PositiveButton;
    /**
     * Created only when the new card allows an arbitrary amount; null otherwise, hence the null
     * check in the item click.
     */
    private EditText otherEdit;

    private LiuliangkaStatisBean bean;//老版本的
    private CardInfoModel newCardBean;//新版本的

    private CommonAdapter<Float> adapter;
    /**
     * Countdown dialog; the Handler dismisses it once the countdown has finished.
     */
    private AlertDialog dialog;
    private String dialogHints = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llk_balance;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("余额充值");
        // This screen has no view binding: its own views are looked up here.
        viewStub = findViewById(R.id.viewStub);
        liuliangbaoCzSsid2 = findViewById(R.id.liuliangbao_cz_ssid2);
        tvInfo = findViewById(R.id.tv_info);
        recycler = findViewById(R.id.recycler);
        webView = findViewById(R.id.webView);
        liuliangKaCzBtn = findViewById(R.id.liuliangKa_cz_btn);
        phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "");
        // Card type passed by the caller; -1 means it was not supplied.
        type = getIntent().getIntExtra("type", -1);
        // finish() only schedules closing, so initView keeps running; with -1 the new-card branch
        // below is taken.
        if (type == -1) finish();

        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        if (type == 0) {
            bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
            // For an old card flagged isyidong, the server message is shown in a dialog that
            // cannot be closed for a few seconds.
            if (bean != null && bean.isyidong) {
                showYiDongDialog(bean.msg);
            }
        } else {
            newCardBean = (CardInfoModel) getIntent().getSerializableExtra("newCardBean");
        }

        // Must run before initAdapter reads newCardBean, and after the beans are read from the
        // intent so the header can be filled without a request.
        initViewStub();
        // Built after phoneNum is loaded so the confirm dialog names the card being topped up.
        dialogHints = "您当前充值的卡号是：" + phoneNum + "，请仔细核对卡号，充值成功后将无法帮助到您转移或退款。";

        initAdapter();
        requestSmInfo();
    }

    /**
     * Both header layouts use the same view IDs, so each branch looks them up in the view it just
     * inflated. Each branch starts its own amount-list request, hides the change-card row, and
     * either renders the bean from the intent or fetches it through onLoad.
     */
    private void initViewStub() {
        if (type == 0) {
            viewStub.setLayoutResource(R.layout.layout_llk_head);
            View inflate = viewStub.inflate();
            oldCardUsed = inflate.findViewById(R.id.liuliangKa_used);
            oldCardSsid = inflate.findViewById(R.id.liuliangKa_ssid);
            oldCardChangeLL = inflate.findViewById(R.id.liuliangKa_change_LL);
            oldCardStateTxt = inflate.findViewById(R.id.liuliangKa_state_txt);
            oldCardSmTxt = inflate.findViewById(R.id.liuliangKa_sm_txt);
            oldCardSmLl = inflate.findViewById(R.id.liuliangKa_sm_Ll);
            oldCardFreezeTxt = inflate.findViewById(R.id.liuliangKa_freeze_txt);
            oldCardFreezeLl = inflate.findViewById(R.id.liuliangKa_freeze_Ll);
            // Click handler is this activity's onClick.
            oldCardFreezeLl.setOnClickListener(this);
            oldCardCurTxt = inflate.findViewById(R.id.liuliangKa_cur_txt);
            oldCardUsedTxt = inflate.findViewById(R.id.liuliangKa_used_txt);
            oldCardNextTxt = inflate.findViewById(R.id.liuliangKa_next_txt);
            oldCardStateLl = inflate.findViewById(R.id.liuliangKa_state_ll);
            oldCardICCID = inflate.findViewById(R.id.liuliangKa_ICCID);
            liuliangbaoCzSsid2.setText(phoneNum);
            oldCardChangeLL.setVisibility(View.GONE);
            oldCardSsid.setText(phoneNum);
            requestBalance();
            if (bean != null) {
                initOldCardInfo();
            } else {
                onLoad();
            }
        } else {
            viewStub.setLayoutResource(R.layout.layout_new_card_head);
            View inflate = viewStub.inflate();
            newCardSsid = inflate.findViewById(R.id.liuliangKa_ssid);
            newCardUsed = inflate.findViewById(R.id.liuliangKa_used);
            newCardICCID = inflate.findViewById(R.id.liuliangKa_ICCID);
            newCardChangeLL = inflate.findViewById(R.id.liuliangKa_change_LL);
            newCardStateTxt = inflate.findViewById(R.id.liuliangKa_state_txt);
            newCardSmLl = inflate.findViewById(R.id.liuliangKa_sm_Ll);
            newCardSmTxt = inflate.findViewById(R.id.liuliangKa_sm_txt);
            newCardoperatorLL = inflate.findViewById(R.id.liuliangKa_operator_Ll);
            newCardoperatorTxt = inflate.findViewById(R.id.liuliangKa_operator_txt);
            requestNewCardBalance();
            liuliangbaoCzSsid2.setText(phoneNum);
            newCardChangeLL.setVisibility(View.GONE);
            if (newCardBean != null) {
                initNewCardInfo();
            } else {
                onLoad();
            }
        }

        liuliangKaCzBtn.setOnClickListener(this);
    }

    private void requestNewCardBalance() {
        dialogShow();
        CardRequest cardRequest = new CardRequest();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Iccid", phoneNum);
        // The new-card API returns MianZhiModel items; only their mianzhi values go into the float
        // grid. The first item is marked selected and its value becomes mianzhi, matching
        // selectIndex's starting value of 0. An empty list leaves the grid unchanged.
        cardRequest.queryList("Transfer/EcGetRechargeListApi", map, MianZhiModel.class, new CardRequest.OnListListener<MianZhiModel>() {
            @Override
            public void onSuccess(List<? extends MianZhiModel> data, String rcode) {
                dialogDismiss();
                if (data.size() <= 0) return;
                mianzhi = data.get(0).mianzhi;
                data.get(0).isSelect=true;
                for (int i = 0; i < data.size(); i++) {
                    modelList.add(data.get(i).mianzhi);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    private void requestSmInfo() {
        dialogShow();
        // Fetches system info and shows its top-up HTML in the WebView; a null field loads an
        // empty page. Login and failure replies only close the progress dialog.
        new NewNetRequest<SystemInfoModel>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, new
                HashMap(), new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel data) {
                dialogDismiss();
                // The reply can arrive after the screen is destroyed; touching the WebView then is
                // skipped.
                if (isDestroy) return;
                webView.loadDataWithBaseURL(null, data._liuliankachongzhi == null ? "" :
                        data._liuliankachongzhi, "text/html", "utf-8", null);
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

    private void requestBalance() {

        dialogShow();
        LiuLiangKaRequest<Float> request = new LiuLiangKaRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum", phoneNum);
        // Old-card amount list comes back as plain floats; the first one becomes the default
        // mianzhi and the whole list is appended to the grid's backing list.
        request.queryList("Transfer/GetRechargeList", Float.class, map, new LiuLiangKaRequest.OnQueryListListener2<Float>() {
            @Override
            public void success(List<Float> data, String msg) {
                dialogDismiss();
                if (data.size() <= 0) return;
                mianzhi = data.get(0);
                modelList.addAll(data);
                adapter.notifyDataSetChanged();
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

    private boolean isJieDong = false;
    /**
     * Gates the self-service restore confirmation in onClick.
     */
    private boolean isFuJi = false;

    /**
     * Backing list shared with the grid adapter; filled by whichever amount request matches the
     * card type.
     */
    List<Float> modelList = new ArrayList<>();

    private void initOldCardInfo() {
        if (bean != null) {
            //状态;0 正常 1 停机
            oldCardStateTxt.setText(bean.status == 0 ? "正常" : "停机");
//        是否实名
            String status = "y".equals(bean.isShiming) ? "已实名" : "n".equals(bean.isShiming) ? "未实名" : "";
            oldCardSmTxt.setText(status);

            // An empty freeze field reads as 正常; otherwise the server text is shown as is.
            oldCardFreezeTxt.setText(TextUtils.isEmpty(bean.isFrozen) ? "正常" : bean.isFrozen);

            // Numeric flow values are formatted by getFlow; anything else is shown verbatim.
            oldCardCurTxt.setText(SomeUtil.isNumberDecimal(bean.total) ? getFlow(bean.total) : bean.total);
            oldCardUsedTxt.setText(SomeUtil.isNumberDecimal(bean.used) ? getFlow(bean.used) : bean.used);
            // Next-period flow: numeric goes through getFlow, an empty string becomes "--", any
            // other text is shown unchanged.
            oldCardNextTxt.setText(SomeUtil.isNumberDecimal(bean.total_next) ? getFlow(bean.total_next) : bean
                    .total_next.equals("") ? "--" : bean.total_next);

            // Balance to two decimals, e.g. 12.5 shows as 余额：￥12.50.
            oldCardUsed.setText(String.format("余额：￥%.2f", bean.balance));

            oldCardICCID.setText("ICCID：" + bean.iccid);
        }
    }

    private void initNewCardInfo() {

        if (newCardBean != null) {
            // Both the ICCID and number views show the stored card number, not a field of
            // newCardBean.
            newCardICCID.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
            newCardSsid.setText(LD_PreferencesUtil.getStringData("phoneNum", ""));
            newCardStateTxt.setText(newCardBean.getZhuangtai());
            newCardSmTxt.setText(newCardBean.getShiming());
            newCardUsed.setText("余额：￥" + newCardBean.getHuafei());
            newCardoperatorTxt.setText(newCardBean.getISP());
        }
    }


    private void initAdapter() {
        // Each cell redraws its colours from selectIndex, so any change to it must be followed by
        // a notify call. Amounts show with two decimals, e.g. 50 becomes ￥50.00.
        adapter = new CommonAdapter<Float>(this, R.layout.recycleritem_yue_cz, modelList) {
            @Override
            protected void convert(ViewHolder holder, Float s, int position) {
                LinearLayout ll = holder.itemView.findViewById(R.id.recycler_yue_cz_LL);
                TextView textView = holder.itemView.findViewById(R.id.recycler_yue_cz_txt_money);
                if (selectIndex == position) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                    ll.setBackgroundResource(R.drawable.llb_cz_recycleritem_select);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.colorTabBlue));
                    ll.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal);
                }
                holder.setText(R.id.recycler_yue_cz_txt_money, String.format("￥%.2f", s));
            }


        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // NO_POSITION is reported when the item is no longer bound.
                if (position == RecyclerView.NO_POSITION) return;
                selectIndex = position;
                // The tapped amount replaces mianzhi, and the free-amount field is emptied so its
                // text no longer matches a custom value.
                mianzhi = modelList.get(position);
                if (otherEdit != null) otherEdit.setText("");
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                    position) {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        // Amounts are laid out three per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Decided only from the bean passed in the intent; a bean fetched later by
        // requestNewCardInfo does not add the field.
        if(newCardBean!=null&&newCardBean.isRenyimianzhi()==1){
            otherEdit = (EditText) LayoutInflater.from(this).inflate(R.layout.item_ohter_cz, recycler, false);
            otherEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Only numeric input acts: the grid is deselected, the old cell is redrawn,
                    // and mianzhi takes the typed value, e.g. "30" gives 30.0. Other text leaves
                    // mianzhi as it was.
                    if (SomeUtil.isNumberDecimal(s.toString())) {
                        int old = selectIndex;
                        selectIndex = -1;
                        adapter.notifyItemChanged(old);
                        mianzhi = Float.parseFloat(s.toString());
                    }
                }
            });
            // The field is added as a grid footer so it scrolls after the amount cells.
            recycler.addFooterView(otherEdit);
        }
    }


    /**
     * Sends the stored card number to the detection endpoint; success, login and failure all just
     * show the server message.
     */
    private void goJieDong() {
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        request.queryString("Transfer/Zhinengjiance", map, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String msg) {
                dialogDismiss();
                displayMessage(msg);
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
     * Treats the value as megabytes: "2048" gives 2048/1024 = 2.00G, while "512" gives 0.5, which
     * is below 1, so it prints 512.00M. Callers only pass values that SomeUtil.isNumberDecimal
     * accepted.
     */
    private String getFlow(String value) {
        float v = Float.valueOf(value) / 1024;
        if (v >= 1) {
            return String.format("%.2fG", v);
        } else {
            return String.format("%.2fM", Float.valueOf(value));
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
        // A refresh event re-fetches card info for the current type and redraws the header.
        if (event instanceof LiuliangKaRefreshEvent) {
            onLoad();
        }
    }

    private void onLoad() {
        if (type == 0) {
            requestOldCardInfo();
        } else {
            requestNewCardInfo();
        }
    }

    /**
     * Looks the card up by UtilsKt.getPhoneNum() and redraws the new-card header. No progress
     * dialog is shown; a reply after destroy is dropped.
     */
    private void requestNewCardInfo() {
        CardRequest cardRequest = new CardRequest();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Iccid", UtilsKt.getPhoneNum());
        cardRequest.queryModel("Transfer/EcQueryInfoApi", map, CardInfoModel.class, new CardRequest.OnModelListener<CardInfoModel>() {
            @Override
            public void onSuccess(CardInfoModel t, String rcode) {
                if (isDestroy) return;
                newCardBean=t;
                initNewCardInfo();
            }

            @Override
            public void onFail(String msg) {
                displayMessage(msg);
            }
        });
    }

    /**
     * Old-card counterpart of requestNewCardInfo, keyed by the stored card number.
     */
    private void requestOldCardInfo() {
        LiuLiangKaRequest<LiuliangkaStatisBean> request = new LiuLiangKaRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        request.queryModel("Transfer/LiuliangkaInfo", LiuliangkaStatisBean.class, map, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {
            @Override
            public void success(LiuliangkaStatisBean data) {
                if (isDestroy) return;
                bean=data;
                initOldCardInfo();
            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    private void showCzDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_czdialog, null, false);
        TextView showContent = view.findViewById(R.id.showContent);
        showContent.setText(dialogHints);
        // The first button sends the user to card management with type 1 and closes this screen;
        // "继续充值" opens the pay screen with mianzhi as a float "price" and keeps this screen.
        LD_DialogUtil.showDialog(this, "提示", view, "更改卡号", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(LLKBalanceActivity.this, LiuliangbaoGLActivity.class).putExtra
                                ("type", 1));
                        finish();
                    }
                }, "继续充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(LLKBalanceActivity.this, LiuLiangKaPayActivity.class).putExtra("price", mianzhi));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liuliangKa_cz_btn:
                // A top-up needs a stored card number and the phoneNumbindPhone flag; each missing
                // step gets its own message.
                if (!LD_PreferencesUtil.getStringData("phoneNum", "").equals("")) {
                    Boolean isBind = LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false);
                    if (isBind) {
                        showCzDialog();
                    } else {
                        displayMessage("请先实名");
                    }
                } else displayMessage("请先绑定流量卡");
                break;
            case R.id.liuliangKa_state_ll:
                // Nothing happens unless isFuJi is set; otherwise a non-cancelable confirmation
                // calls goJieDong on 确定.
                if (isFuJi) {
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定自助复机吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    goJieDong();

                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }

                break;
        }
    }

    /**
     * Countdown for the notice dialog. With count 0 or more the button reads 确定（count）, its click
     * listener is removed so taps do nothing, and the next tick with count-1 is posted a second
     * later. At -1 it reads 确定, gets a dismiss listener, and no further tick is posted. Starting
     * from 5, the ticks run 5,4,3,2,1,0,-1, so the button becomes active after about six seconds.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The tick number travels in msg.obj as a boxed Integer.
            int count = (int) msg.obj;
            if (count >= 0) {
                PositiveButton.setText("确定（" + count + "）");//点击按钮无反应
                PositiveButton.setOnClickListener(null);
            } else {
                PositiveButton.setText("确定");
                PositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            if (msg.what == 1) {
                android.os.Message msg2 = android.os.Message.obtain();
                msg2.what = 1;
                msg2.obj = count - 1;
                if (count >= 0) {
                    handler.sendMessageDelayed(msg2, 1000);
                }
            }
        }
    };

    /**
     * Non-cancelable notice whose only button starts labelled 确定（5）; the first tick is posted a
     * second later. Until that tick the builder's listener is still attached, so the button can
     * close the dialog during the first second.
     */
    private void showYiDongDialog(String msg) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        };
        dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定（" + 5 + "）", listener).create();
        dialog.setCancelable(false);
        dialog.show();
        // getButton only returns the button after show(), so this lookup has to come after show().
        PositiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        android.os.Message msg2 = handler.obtainMessage();
        msg2.what = 1;
        msg2.obj = 5;
        handler.sendMessageDelayed(msg2, 1000);
    }
}
