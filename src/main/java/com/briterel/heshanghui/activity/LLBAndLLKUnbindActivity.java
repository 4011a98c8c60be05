/*
 * Shows the current card's phone number and ICCID and, after confirmation, sends DELLIULIANGKA
 * with the stored card id. On success it removes the saved card id and phone number from
 * preferences and closes the card home and new-card info screens. It then opens card management
 * with type 1 and finishes. The ICCID comes from the optional bean extra; without it that part is
 * blank.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 解绑流量卡：确认后从账户移除当前卡（与流量卡管理的移除相同），清除当前卡并回到流量卡管理。
 */
public class LLBAndLLKUnbindActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llb_and_llk_unbind;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("解绑流量卡");
        // The bean is used only for the ICCID label and may be null.
        LiuliangkaStatisBean bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.unbind_tv_card)).setText("卡号：" + LD_PreferencesUtil.getStringData("phoneNum", "")
                + "\nICCID：" + (bean == null ? "" : bean.iccid));
        findViewById(R.id.unbind_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LD_DialogUtil.showDialog(LLBAndLLKUnbindActivity.this, "提示", "确定解绑该流量卡吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unbind();
                    }
                }, "取消", null);
            }
        });
    }

    private void unbind() {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        // The card to remove comes from LoginInfoUtil, not from the bean, so unbinding works
        // without the extra.
        map.put("LiuliangkaID", LoginInfoUtil.getLiuLiangKaId());
        new NewNetRequest<>().upLoadData(NEWURLAPI.DELLIULIANGKA, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage("解绑成功");
                // Both keys are removed because the diagnosis and recharge screens read phoneNum
                // to pick the card.
                LD_PreferencesUtil.removeData("liuliangkaid");
                LD_PreferencesUtil.removeData("phoneNum");
                BaseApplication.getInstance().finishActivity(LiuliangKaActivity.class);
                BaseApplication.getInstance().finishActivity(NewCardInfoActivity.class);
                // Type 1 is the same value the recharge screen passes when switching cards.
                startActivity(new Intent(LLBAndLLKUnbindActivity.this, LiuliangbaoGLActivity.class).putExtra("type", 1));
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }
}
