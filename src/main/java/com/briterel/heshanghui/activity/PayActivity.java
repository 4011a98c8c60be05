/*
 * Lets the user pick one of two pay types for an OrderSaveModel received in the "model" extra,
 * then hands the choice to RentPaymentActivity. initView reads the extras, shows Amount, and wires
 * four views to one listener that updates payType and the two check icons. The confirm button
 * starts the payment screen for a result. onActivityResult then reacts to that result; on success
 * it posts LeaseListRefreshEvent, but only for rent payments.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LeaseListRefreshEvent;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.paymodule.PaywayType;

import org.greenrobot.eventbus.EventBus;

/**
 * 租金或商城订单支付：选择支付宝或微信后由 RentPaymentActivity 支付（802 成功，816 取消，824 失败），成功后回到
 * 租赁列表、订单列表或详情（它们回到前台时重新加载）。
 */
public class PayActivity extends BaseTitleActivity {
    /**
     * Request code used to recognise the payment screen's result in onActivityResult.
     */
    private static final int CODE_PAY = 100;
    ImageView ivZhifubao, ivWeixin;
    TextView tvPrice;
    private OrderSaveModel model;
    /**
     * Starts as the ALI_PAY type, so confirming without touching either option uses that type.
     */
    private int payType = PaywayType.ALI_PAY.getType();
    private boolean isLease;

    /**
     * isLease：租赁列表、租赁详情传 true（租金），商城订单传 false
     */
    public static void startToMe(Context context, OrderSaveModel model, boolean isLease) {
        context.startActivity(new Intent(context, PayActivity.class).putExtra("model", model).putExtra("isLease", isLease));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liuliangbaoorder_pay;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to true, so the page is treated as a rent payment unless the
        // caller passes false.
        isLease = getIntent().getBooleanExtra("isLease", true);
        mTvTitle.setText(isLease ? "支付租金" : "支付订单");
        // The model must be present, since Amount is read from it a few lines below.
        model = (OrderSaveModel) getIntent().getSerializableExtra("model");
        ivZhifubao = findViewById(R.id.iv_zhifubao);
        ivWeixin = findViewById(R.id.iv_weixin);
        tvPrice = findViewById(R.id.tv_price);
        tvPrice.setText(String.format("￥%.2f", model.Amount));
        // RentPaymentActivity 只支持支付宝和微信
        findViewById(R.id.ll_aliMy).setVisibility(View.GONE);
        View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option's row and icon are both wired. Either view of the first option
                // selects ALI_PAY, any other wired view selects WECHAT_PAY, and exactly one icon
                // ends up checked.
                boolean ali = v.getId() == R.id.ll_alipay || v.getId() == R.id.iv_zhifubao;
                payType = (ali ? PaywayType.ALI_PAY : PaywayType.WECHAT_PAY).getType();
                ivZhifubao.setImageResource(ali ? R.drawable.icon_checked : R.drawable.icon_checkno);
                ivWeixin.setImageResource(ali ? R.drawable.icon_checkno : R.drawable.icon_checked);
            }
        };
        for (int id : new int[]{R.id.ll_alipay, R.id.iv_zhifubao, R.id.ll_weixin, R.id.iv_weixin}) {
            findViewById(id).setOnClickListener(select);
        }
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the chosen type, the same model and isLease; the reply comes back
                // through onActivityResult under CODE_PAY.
                startActivityForResult(new Intent(PayActivity.this, RentPaymentActivity.class)
                        .putExtra("pay_way", payType).putExtra("model", model).putExtra("isLease", isLease), CODE_PAY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests are passed to the base class and otherwise ignored.
        if (requestCode != CODE_PAY) return;
        if (resultCode == 802) {
            displayMessage("支付成功");
            if (isLease) EventBus.getDefault().post(new LeaseListRefreshEvent());
            // On success this page finishes, returning to whichever screen opened it.
            finish();
        } else if (resultCode == 816) {
            // A cancel keeps this page open so the user can choose again; any other result code
            // changes nothing here.
            displayMessage("取消支付");
        }
    }
}
