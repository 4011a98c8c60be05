/*
 * Lets the user pick Alipay or WeChat for a LiuliangbaoPackageBean recharge, shows its price and
 * launches LiuliangbaoPaymentActivity for the chosen channel. The view fields are filled by
 * LiuLiangBaoPayActivity_ViewBinding. onCreate then builds the icon list and wires the click
 * listeners, each of which updates payType and the checked icon together. The confirm button sends
 * pay_way and the bean under CODE_PAY, and onActivityResult turns the returned code into a
 * message, a refresh event on EventBus, or closing the page.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangbaoRefreshEvent;
import com.briterel.heshanghui.model.LiuliangbaoPackageBean;
import com.briterel.heshanghui.paymodule.PaywayType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值支付界面
 */

public class LiuLiangBaoPayActivity extends BaseTitleActivity {


    /**
     * Request code for the payment page; results with any other request code are ignored.
     */
    private static final int CODE_PAY = 108;
    LiuliangbaoPackageBean model;
    /**
     * Package-private so the binding class in the same package can assign it.
     */
    TextView tvSure;
    TextView tvPrice;
    ImageView ivWeixin;
    ImageView ivZhifubao;
    LinearLayout llWeixin;
    LinearLayout llAlipay;
    LinearLayout llAll;


    /**
     * 支付方式 默认支付宝
     */
    private int payType = PaywayType.ALI_PAY.getType();
    /**
     * Icons in selection order: index 0 is Alipay and index 1 is WeChat, the indices setImageData
     * receives.
     */
    private List<ImageView> imageViews;
    /**
     * 当前与上次选中的支付方式下标
     */
    private int currentIndex = 0, beforeIndex = 0;
    private int isFrom = 1;

    @Override
    protected void initView() {
        mTvTitle.setText("充值支付");
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * mInit and mListener use the view fields, so those fields must be assigned before they run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInit();
        mListener();
    }

    private void mInit() {
        imageViews = new ArrayList<ImageView>();
        imageViews.add(ivZhifubao);
        imageViews.add(ivWeixin);
        model = (LiuliangbaoPackageBean) getIntent().getSerializableExtra("model");
        // Shows the price with two decimals, e.g. 12.5 becomes ￥12.50.
        tvPrice.setText(String.format("￥%.2f", model.price));
    }


    private void mListener() {
        // The icon and its whole row set the same channel, so a tap on either leaves the same
        // state.
        ivZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.ALI_PAY.getType();
                setImageData(0);
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.ALI_PAY.getType();
                setImageData(0);
            }
        });
        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.WECHAT_PAY.getType();
                setImageData(1);
            }
        });
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.WECHAT_PAY.getType();
                setImageData(1);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiuLiangBaoPayActivity.this, LiuliangbaoPaymentActivity.class);
                intent.putExtra("pay_way", payType);
                intent.putExtra("model",model);
                startActivityForResult(intent, CODE_PAY);
            }
        });
    }


    //切换选中的支付方式
    private void setImageData(int number) {
        // Trace from the initial 0/0: choosing WeChat (1) checks icon 1, unchecks icon 0 and sets
        // beforeIndex to 1; choosing WeChat again returns here with no change. number must be 0 or
        // 1.
        if (number == currentIndex) return;
        currentIndex = number;
        imageViews.get(currentIndex).setImageResource(R.drawable.icon_checked);
        imageViews.get(beforeIndex).setImageResource(R.drawable.icon_checkno);
        beforeIndex = currentIndex;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_PAY:
                // 816 only shows a message and keeps the page open for another try; 802 posts
                // LiuliangbaoRefreshEvent before closing; 803 and unlisted codes such as
                // RESULT_CANCELED are ignored.
                switch (resultCode) {
                    case 816:
                        displayMessage("取消支付");
                        break;
                    case 802:
                        displayMessage("支付成功");
                        EventBus.getDefault().post(new LiuliangbaoRefreshEvent());
                        finish();
                        break;
                    case 803:

                        break;
                    case 824:
                        displayMessage("支付失败，请重试");
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Same layout as LiuLiangKaPayActivity, so both bind the same view ids.
        return R.layout.activity_liuliangbaoorder_pay;
    }
}
