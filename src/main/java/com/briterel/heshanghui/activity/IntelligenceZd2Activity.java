/*
 * Runs a staged card diagnosis from a card status bean, taken from the intent or, when absent,
 * fetched from Transfer/LiuliangkaInfo before any row is shown. startCheck resets every spinner,
 * result text and action button, then schedules stepTask. stepTask reads and advances the shared
 * step counter, fills one row every 600 ms, and after the last row stops and re-enables the again
 * button. The action buttons open the recharge, unbind or tips screens, or run the shared
 * self-service restore/unfreeze, whose recheck callback restarts the whole sequence.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.util.HashMap;

/**
 * 智能诊断（流量卡）：依次检查余额、卡状态、冻结、绑定和区域限制，每项检查完后显示结果和可做的处理。
 */
public class IntelligenceZd2Activity extends BaseTitleActivity {
    TextView searchHead;
    ImageView titlebarImgKefu;
    TextView zhenduanTvBalance, zhenduanTvRecharge, zhenduanTvStatus, zhenduanTvRegain, zhenduanTvFreeze, zhenduanTvFreezeRegain;
    TextView zhenduanTvBind, zhenduanTvUnbinding, zhenduanTvLimit, zhenduanTvAgain, zhenduanTvSuper, zdTvQuyuInfo;
    ProgressBar superBarBalance, superBarStatus, superBarFreeze, superBarBind, superBarLimit;

    private LiuliangkaStatisBean bean;
    private final Handler handler = new Handler();
    /**
     * Index of the next row stepTask fills; startCheck resets it to 0 and the switch
     * post-increments it, so each case sees the value before the increment.
     */
    private int step;

    /**
     * Each run fills one row and reposts itself 600 ms later: 0 balance, 1 status, 2 freeze, 3
     * bind. Any step of 4 or more fills the region-limit row and returns without reposting, ending
     * the chain; e.g. step 4 fills the limit row, leaves step at 5 and posts nothing.
     */
    private final Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            switch (step++) {
                case 0:
                    // The recharge button appears when the balance is zero or below: 0.00 shows
                    // it, 0.01 hides it.
                    show(superBarBalance, zhenduanTvBalance, String.format("￥%.2f", bean.balance), zhenduanTvRecharge, bean.balance <= 0);
                    break;
                case 1:
                    // 与首页相同：有余额且状态为 2 时可自助复机
                    show(superBarStatus, zhenduanTvStatus, bean.status == 0 ? "正常" : "停机", zhenduanTvRegain, bean.balance > 0 && bean.status == 2);
                    break;
                case 2:
                    // Only this exact text counts as frozen; any other value, null included, shows
                    // the normal label and hides unfreeze.
                    boolean frozen = "已冻结".equals(bean.isFrozen);
                    show(superBarFreeze, zhenduanTvFreeze, frozen ? bean.isFrozen : "正常", zhenduanTvFreezeRegain, bean.balance > 0 && frozen);
                    break;
                case 3:
                    // The bind row always reads bound and always offers unbinding.
                    show(superBarBind, zhenduanTvBind, "已绑定", zhenduanTvUnbinding, true);
                    break;
                default:
                    // 移动卡带限制说明（余额页同样以 msg 提示）
                    show(superBarLimit, zhenduanTvLimit, bean.isyidong ? "有限制" : "无限制", null, false);
                    zdTvQuyuInfo.setText(bean.isyidong ? bean.msg : "");
                    // The again button is re-enabled only here or on a failed load, so it stays
                    // disabled while a chain is running.
                    zhenduanTvAgain.setEnabled(true);
                    return;
            }
            handler.postDelayed(this, 600);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligence_zd2;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("智能诊断");
        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        // A missing bean makes startCheck load it from the server before the first row is filled.
        startCheck(bean == null);
    }

    /**
     * Shared row renderer: it hides the row's spinner, sets the result text and toggles the
     * optional action button; a null action, as for the limit row, leaves visibility untouched.
     */
    private void show(ProgressBar bar, TextView result, String text, TextView action, boolean showAction) {
        bar.setVisibility(View.GONE);
        result.setText(text);
        if (action != null) action.setVisibility(showAction ? View.VISIBLE : View.GONE);
    }

    /**
     * Removing a pending stepTask first keeps an older chain from filling rows alongside the new
     * one, and step is reset so filling restarts at the balance row.
     */
    private void startCheck(boolean reload) {
        handler.removeCallbacks(stepTask);
        step = 0;
        zhenduanTvAgain.setEnabled(false);
        for (ProgressBar bar : new ProgressBar[]{superBarBalance, superBarStatus, superBarFreeze, superBarBind, superBarLimit}) {
            bar.setVisibility(View.VISIBLE);
        }
        for (TextView tv : new TextView[]{zhenduanTvBalance, zhenduanTvStatus, zhenduanTvFreeze, zhenduanTvBind, zhenduanTvLimit, zdTvQuyuInfo}) {
            tv.setText("");
        }
        for (TextView tv : new TextView[]{zhenduanTvRecharge, zhenduanTvRegain, zhenduanTvFreezeRegain, zhenduanTvUnbinding}) {
            tv.setVisibility(View.GONE);
        }
        // With a bean already at hand, the first row appears 600 ms later without a request.
        if (!reload) {
            handler.postDelayed(stepTask, 600);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The card is identified by the phone number saved in preferences.
        map.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        new LiuLiangKaRequest<LiuliangkaStatisBean>().queryModel("Transfer/LiuliangkaInfo", LiuliangkaStatisBean.class, map, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {
            @Override
            public void success(LiuliangkaStatisBean data) {
                // The isDestroy guard keeps a late response from replacing bean or posting steps
                // after the screen is gone.
                if (isDestroy) return;
                bean = data;
                handler.postDelayed(stepTask, 600);
            }

            @Override
            public void login(String msg) {
                // A login-required reply is handled like a failure: the message is shown and the
                // again button re-enabled, with no jump to the login screen.
                fail(msg);
            }

            @Override
            public void fail(String msg) {
                if (isDestroy) return;
                displayMessage(msg);
                // The rows stay reset with their spinners showing; the again button is the only
                // way to retry.
                zhenduanTvAgain.setEnabled(true);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhenduan_tv_recharge:
                startActivity(new Intent(this, LLKBalanceActivity.class).putExtra("bean", bean).putExtra("type", 0));
                break;
            case R.id.zhenduan_tv_regain:
                // recheck is passed as the done callback, so a successful restore reruns the
                // diagnosis with freshly loaded data.
                LiuliangKaCzActivity.selfService(this, "确定自助复机吗？", recheck);
                break;
            case R.id.zhenduan_tv_freeze_regain:
                LiuliangKaCzActivity.selfService(this, "确定自助解冻吗？", recheck);
                break;
            case R.id.zhenduan_tv_unbinding:
                startActivity(new Intent(this, LLBAndLLKUnbindActivity.class).putExtra("bean", bean));
                break;
            case R.id.zhenduan_tv_again:
                startCheck(true);
                break;
            case R.id.zhenduan_tv_super:
                startActivity(new Intent(this, OperationTipsActivity.class).putExtra("bean", bean));
                break;
        }
    }

    /**
     * Guarded by isDestroy because the self-service request can finish after this screen has
     * closed.
     */
    private final Runnable recheck = new Runnable() {
        @Override
        public void run() {
            if (!isDestroy) startCheck(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any queued step so it cannot run against a destroyed activity.
        handler.removeCallbacks(stepTask);
        super.onDestroy();
    }
}
