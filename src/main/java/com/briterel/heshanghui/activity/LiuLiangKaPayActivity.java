/*
 * Lets the user pick Alipay or WeChat for a recharge of a given amount and starts
 * LiuliangkaPaymentActivity with that channel and amount. The amount arrives as the "price" float
 * extra and is only displayed and forwarded. Views come from LiuLiangKaPayActivity_ViewBinding.
 * onCreate builds the icon list and the listeners, and each choice updates payType and the checked
 * icon. onActivityResult maps the payment page's result code to a message, closing the page, or a
 * success dialog shown after a LiuliangKaRefreshEvent is posted on EventBus.
 */
package com.briterel.heshanghui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.event.ShowErrEven;
import com.briterel.heshanghui.paymodule.PaywayType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值支付界面
 */

public class LiuLiangKaPayActivity extends BaseTitleActivity {

    /**
     * Request code for the payment page; results with other request codes are ignored.
     */
    private static final int CODE_PAY = 108;
    /**
     * 支付方式 默认支付宝
     */
    private int payType = PaywayType.ALI_PAY.getType();
    /**
     * Index 0 is the Alipay icon and index 1 the WeChat icon; setImageData relies on this order.
     */
    private List<ImageView> imageViews;
    /**
     * 当前与上次选中的支付方式下标
     */
    private int currentIndex = 0, beforeIndex = 0;
    private int isFrom = 1;
    TextView tvSure;
    TextView tvPrice;
    ImageView ivWeixin;
    ImageView ivZhifubao;
    LinearLayout llWeixin;
    LinearLayout llAlipay;
    LinearLayout llAll;
    /**
     * Recharge amount from the "price" extra; it stays 0 when the extra is absent and is passed on
     * unchanged.
     */
    private float price = 0;

    @Override
    protected void initView() {
        mTvTitle.setText("充值支付");
    }

    @Override
    public int getLayoutId() {
        // Shares LiuLiangBaoPayActivity's layout, so the same view ids are bound.
        return R.layout.activity_liuliangbaoorder_pay;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIint();
        mListener();
    }

    private void mIint() {
        imageViews = new ArrayList<ImageView>();
        imageViews.add(ivZhifubao);
        imageViews.add(ivWeixin);
        price = getIntent().getFloatExtra("price", 0);
        // For example 9.9 displays as ￥9.90, and a missing extra shows ￥0.00.
        tvPrice.setText(String.format("￥%.2f", price));
    }


    private void mListener() {
        // The icon and its row set the same channel, so a tap on either gives the same state.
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
                Intent intent = new Intent(LiuLiangKaPayActivity.this, LiuliangkaPaymentActivity.class);
                intent.putExtra("pay_way", payType);
                // Sent as a float, so the payment page has to read it with getFloatExtra.
                intent.putExtra("price", price);
                startActivityForResult(intent, CODE_PAY);
            }
        });
    }


    //切换选中的支付方式
    private void setImageData(int number) {
        // Returns early when the choice is unchanged. Otherwise it checks the new icon, unchecks
        // the previous one and records it; e.g. moving from 0 to 1 checks WeChat and unchecks
        // Alipay.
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
                // 816 shows a message and leaves the page open; 803 and unlisted codes such as
                // RESULT_CANCELED are ignored.
                switch (resultCode) {
                    case 816:
                        displayMessage("取消支付");
                        break;
                    case 802:
                        //刷新列表
                        EventBus.getDefault().post(new LiuliangKaRefreshEvent());
                        // The refresh event is already posted, so listeners update even if the
                        // dialog is never confirmed; the page closes only when 确定 is tapped.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示");//这里是表头的内容
                        builder.setMessage("充值成功！");//这里是中间显示的具体信息
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        builder.show();
                        break;
                    case 803:
                        break;
                    case 824:
                        // The payment page may put its own text in the "error" extra; a null
                        // intent or empty text falls back to the default retry message.
                        String error = data != null ? data.getStringExtra("error") : null;
                        if (TextUtils.isEmpty(error)) {
                            error = "支付失败，请重试";
                        }
                        displayMessage(error);
                        finish();
                        break;
                    // 888 closes the page after a wrong-amount message, without posting a refresh
                    // event.
                    case 888:
                        displayMessage("充值金额错误");
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof ShowErrEven) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLoad();
    }

    private void mLoad() {

    }
}
