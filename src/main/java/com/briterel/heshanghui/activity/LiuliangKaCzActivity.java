/*
 * Recharges a data card. It shows card state from the bean extra, loads the packages for the saved
 * phone number into a three-column grid, and loads the recharge notes HTML into a WebView. Tapping
 * a package selects only that one and stores it in selectModel. The recharge button needs a
 * selection, shows a card-number check and opens CommonPayActivity with request code 100; result
 * 802 counts as success, posts LiuliangKaRefreshEvent and closes. selfService is shared with the
 * diagnosis screen, and changeCard hands over to card management.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.kotact.CommonPayActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.NewCardApiKt;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.model.kotlin.PackageModel;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 流量卡套餐充值（老卡）：卡信息来自 LiuliangKaActivity 传来的 bean，选中套餐并核对卡号后经 CommonPayActivity 支付，
 * 支付成功后发 LiuliangKaRefreshEvent。
 */
public class LiuliangKaCzActivity extends BaseTitleActivity {
    TextView liuliangKaSsid, liuliangKaUsed, liuliangKaStateTxt, liuliangKaSmTxt, liuliangKaFreezeTxt;
    TextView liuliangKaCurTxt, liuliangKaUsedTxt, liuliangKaNextTxt, liuliangbaoCzSsid2, tvInfo, tvResultInfo, liuliangKaICCID;
    LinearLayout liuliangKaChangeLL, liuliangKaSmLl, liuliangKaFreezeLl;
    RecyclerView allTcRecycler;
    Button liuliangKaCzBtn;
    CircleImageView imgLogo;
    WebView webView;

    /**
     * Precondition: the bean extra must be present, since initInfo and the click handlers read its
     * fields directly.
     */
    private LiuliangkaStatisBean bean;
    private String phoneNum;
    private PackageModel selectModel;
    /**
     * Backs the adapter and also holds the selection flags; selectModel always points into this
     * list.
     */
    private List<PackageModel> dataList = new ArrayList<>();
    private CommonAdapter<PackageModel> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liuliangka_cz;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("流量充值");
        // The saved phone number is shown twice, sent with the package query and repeated in the
        // check dialog.
        phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "");
        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        liuliangKaSsid.setText(phoneNum);
        liuliangbaoCzSsid2.setText(phoneNum);
        tvResultInfo.setText("已选择套餐：");
        // The adapter is created before requestPackage so it exists when the list arrives and is
        // refreshed.
        initInfo();
        initAdapter();
        requestSmInfo();
        requestPackage();
    }

    private void initInfo() {
        liuliangKaStateTxt.setText(bean.status == 0 ? "正常" : "停机");
        // Only y and n map to labels; any other value leaves the field blank.
        liuliangKaSmTxt.setText("y".equals(bean.isShiming) ? "已实名" : "n".equals(bean.isShiming) ? "未实名" : "");
        // An empty or null isFrozen shows 正常, otherwise the raw text.
        liuliangKaFreezeTxt.setText(TextUtils.isEmpty(bean.isFrozen) ? "正常" : bean.isFrozen);
        liuliangKaCurTxt.setText(getFlow(bean.total));
        liuliangKaUsedTxt.setText(getFlow(bean.used));
        // An empty total_next shows -- instead of a flow value.
        liuliangKaNextTxt.setText("".equals(bean.total_next) ? "--" : getFlow(bean.total_next));
        liuliangKaUsed.setText(String.format("余额：￥%.2f", bean.balance));
        liuliangKaICCID.setText("ICCID：" + bean.iccid);
    }

    // MB转GB，非数字原样显示
    private String getFlow(String value) {
        // Values are taken as MB: 2048 becomes 2048/1024 = 2.00G, exactly 1024 becomes 1.00G and
        // 512 becomes 512.00M; non-numeric text is returned unchanged.
        if (!SomeUtil.isNumberDecimal(value)) return value;
        float mb = Float.valueOf(value);
        return mb >= 1024 ? String.format("%.2fG", mb / 1024) : String.format("%.2fM", mb);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<PackageModel>(this, R.layout.recycleritem_liuliangbao_cz, dataList) {
            @Override
            protected void convert(ViewHolder holder, PackageModel model, int position) {
                LinearLayout ll = holder.getView(R.id.recycler_liuliangbao_cz_LL);
                TextView name = holder.getView(R.id.recycler_liuliangbao_cz_txt_name);
                TextView price = holder.getView(R.id.recycler_liuliangbao_cz_txt_money);
                // A selected item gets white text on the selected background; the others get blue
                // text on the normal background.
                int color = getResources().getColor(model.isSelect() ? R.color.white : R.color.colorTabBlue);
                name.setTextColor(color);
                price.setTextColor(color);
                ll.setBackgroundResource(model.isSelect() ? R.drawable.llb_cz_recycleritem_select : R.drawable.llb_cz_recycleritem_normal);
                name.setText(model.getTcNameShort());
                price.setText(String.format("￥%.2f", model.getTcPrice()));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores clicks that arrive while the item has no adapter position.
                if (position == RecyclerView.NO_POSITION) return;
                // Clears every other flag so at most one package is selected, then redraws the
                // whole grid.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setSelect(i == position);
                }
                selectModel = dataList.get(position);
                tvResultInfo.setText(String.format("已选择套餐：%s ￥%.2f", selectModel.getTcName(), selectModel.getTcPrice()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        allTcRecycler.setAdapter(adapter);
        allTcRecycler.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void requestPackage() {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("PhoneNum", phoneNum);
        new NewNetRequest<PackageModel>().queryList(NEWURLAPI.LIULIANGKAPACKAGE, PackageModel.class, map, new NewNetRequest.OnQueryListListener<PackageModel>() {
            @Override
            public void success(List<PackageModel> data) {
                dialogDismiss();
                if (isDestroy) return;
                // Appends to the list; requestPackage is called only from initView, so entries are
                // not doubled.
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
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

    private void requestSmInfo() {
        new NewNetRequest<SystemInfoModel>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel data) {
                if (isDestroy) return;
                // A null notes field is loaded as an empty page.
                webView.loadDataWithBaseURL(null, data._liuliangchongzhi == null ? "" : data._liuliangchongzhi, "text/html", "utf-8", null);
            }

            // Errors on the notes request are ignored and the notes area stays empty.
            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liuliangKa_change_LL:
                changeCard();
                break;
            case R.id.liuliangKa_sm_Ll:
                // 与首页相同：有实名提示时才弹出，1 打开网页实名
                if (!TextUtils.isEmpty(bean.JumpTips)) {
                    LD_DialogUtil.showDialog(this, "注意", bean.JumpTips, "前往实名", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any JumpType other than 1 just closes the dialog.
                            if (bean.JumpType == 1) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.JumpUrl)));
                            }
                        }
                    }, "取消", null);
                }
                break;
            case R.id.liuliangKa_state_ll:
                // 自助复机与首页相同：有余额且状态为 2
                if (bean.balance > 0 && bean.status == 2) selfService(this, "确定自助复机吗？", null);
                break;
            case R.id.liuliangKa_freeze_Ll:
                if (bean.balance > 0 && "已冻结".equals(bean.isFrozen)) selfService(this, "确定自助解冻吗？", null);
                break;
            case R.id.liuliangKa_cz_btn:
                // Returning early keeps the check dialog from opening without a package.
                if (selectModel == null) {
                    displayMessage("请选择套餐");
                    return;
                }
                showCzDialog();
                break;
        }
    }

    private void changeCard() {
        // This screen finishes so it does not remain showing the previous card.
        startActivity(new Intent(this, LiuliangbaoGLActivity.class).putExtra("type", 1));
        finish();
    }

    private void showCzDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_czdialog, null, false);
        ((TextView) view.findViewById(R.id.showContent)).setText("您当前充值的卡号是：" + phoneNum + "，请仔细核对卡号，充值成功后将无法帮助到您转移或退款。");
        // The first button switches card instead of paying; the second builds the pay request.
        LD_DialogUtil.showDialog(this, "提示", view, "更改卡号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                changeCard();
            }
        }, "继续充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 与新卡合并充值相同的支付参数
                HashMap<String, Object> map = new HashMap<>();
                // The card id comes from LoginInfoUtil and the price and TcId from the selected
                // package; the whole map travels in the param extra and request code 100 is
                // matched in onActivityResult.
                map.put("LiuliangkaID", LoginInfoUtil.getLiuLiangKaId());
                map.put("Price", selectModel.getTcPrice());
                map.put("TcId", selectModel.getTcId());
                map.put("Type", 0);
                map.put("url", NewCardApiKt.MERGE_RECHARGE);
                map.put("NoParamGet", true);
                map.put("AliPay", false);
                startActivityForResult(new Intent(LiuliangKaCzActivity.this, CommonPayActivity.class).putExtra("param", map), 100);
            }
        });
    }

    /**
     * 自助复机、解冻（与智能诊断共用）：确认后请求 Transfer/Zhinengjiance，成功后刷新卡首页，再执行 done
     */
    static void selfService(final BaseActivity activity, String msg, final Runnable done) {
        LD_DialogUtil.showDialog(activity, "提示", msg, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the caller's loading dialog and message methods, so any BaseActivity can
                // start the request.
                activity.dialogShow();
                HashMap<String, Object> map = new HashMap<>();
                // The card is chosen by the saved phone number, not by the caller's bean.
                map.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
                new LiuLiangKaRequest<String>().queryString("Transfer/Zhinengjiance", map, new LiuLiangKaRequest.OnQueryStringListener() {
                    @Override
                    public void success(String data, String msg) {
                        activity.dialogDismiss();
                        activity.displayMessage(msg);
                        // The refresh event is posted before done so the card home updates even
                        // when done is null.
                        EventBus.getDefault().post(new LiuliangKaRefreshEvent());
                        if (done != null) done.run();
                    }

                    @Override
                    public void login(String msg) {
                        // A login-required reply is treated as a failure: spinner dismissed and
                        // message shown.
                        fail(msg);
                    }

                    @Override
                    public void fail(String msg) {
                        activity.dialogDismiss();
                        activity.displayMessage(msg);
                    }
                });
            }
        }, "取消", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 returning 802 counts as paid; any other result leaves the screen open
        // with the selection kept.
        if (requestCode == 100 && resultCode == 802) {
            displayMessage("充值成功");
            EventBus.getDefault().post(new LiuliangKaRefreshEvent());
            finish();
        }
    }
}
