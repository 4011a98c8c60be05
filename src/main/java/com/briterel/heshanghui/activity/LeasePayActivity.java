/*
 * Lets the user pick a payment method for one of three order kinds, chosen by the PayFlag extra,
 * and starts the matching payment. mInit reads the flag and the order data from the intent and
 * shows the price. The option listeners set payType and move the check mark, and the confirm
 * button then branches on payFlag and payType. New leases are handed to LeasePaymentActivity,
 * while the flag -1 and renewal paths call the server themselves and pass the returned payload to
 * the Alipay or WeChat screen. onActivityResult turns each request code's result into a message, a
 * list refresh or a result for the caller.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LeaseListRefreshEvent;
import com.briterel.heshanghui.model.DeviceLeaseRenewalModel;
import com.briterel.heshanghui.model.LeaseOrderSaveModel;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.PaywayType;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description：租赁支付页面
 **/

public class LeasePayActivity extends BaseTitleActivity {

    /**
     * Request code for the new-lease hand-off to LeasePaymentActivity; onActivityResult tells it
     * apart from 100 and LEASERENEWAL.
     */
    private static final int CODE_PAY = 108;

    ImageView ivZhifubao;
    LinearLayout llAlipay;
    ImageView ivWeixin;
    LinearLayout llWeixin;
    ImageView ivZhifubaoMy;
    LinearLayout llAliMy;
    TextView tvPrice;
    TextView tvSure;
    LinearLayout llAll;

    /**
     * Starts on Alipay to match currentIndex 0, the first check image; the option listeners keep
     * payType and the check mark in step.
     */
    private int payType = PaywayType.ALI_PAY.getType();

    LeaseOrderSaveModel model;
    DeviceLeaseRenewalModel renewalModel;

    /**
     * currentIndex and beforeIndex index into imageViews (0 Alipay, 1 WeChat, 2 Alipay mini
     * program) and both start at 0, matching the default payType.
     */
    private int currentIndex = 0;
    private int beforeIndex = 0;
    private List<ImageView> imageViews;


    @Override
    protected void initView() {
        mTvTitle.setText("支付订单");
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbaoorder_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInit();
        mListener();

    }

    /**
     * These are filled only when payFlag is -1 and are sent as they are to
     * Order/FlowOrderPackageSecPay; any missing extra stays null.
     */
    private String FlowProductID;
    private String AddressID;
    private String FlowPackageID;
    private String Remark;
    private String FlowOrderID;

    /**
     * Selects the flow: -1 is the flow-product order, 1 a new lease, 0 a renewal, per the comments
     * in mInit. Any other value leaves the price unset and makes the confirm button do nothing.
     */
    private int payFlag = 1;

    private void mInit() {
        // The list order must match the indices the listeners pass to setImageData.
        imageViews = new ArrayList<>();
        imageViews.add(ivZhifubao);
        imageViews.add(ivWeixin);
        imageViews.add(ivZhifubaoMy);

        // A missing PayFlag extra counts as 1, the new-lease path, which then requires the model
        // extra.
        payFlag = getIntent().getIntExtra("PayFlag", 1);

        if (payFlag == -1){
            //流量宝
            FlowProductID = getIntent().getStringExtra("FlowProductID");
            AddressID = getIntent().getStringExtra("AddressID");
            FlowPackageID = getIntent().getStringExtra("FlowPackageID");
            Remark = getIntent().getStringExtra("Remark");
            FlowOrderID = getIntent().getStringExtra("FlowOrderID");
            // The amount arrives as a float and defaults to 0; for example, 12.5 shows as ￥12.50,
            // and a missing extra shows as ￥0.00.
            tvPrice.setText(String.format("￥%.2f",getIntent().getFloatExtra("Amount", 0)));
        }else if (payFlag == 1){
            //新租
            model = (LeaseOrderSaveModel) getIntent().getSerializableExtra("model");
            // The same "model" key holds a LeaseOrderSaveModel for flag 1 but a
            // DeviceLeaseRenewalModel for flag 0, so the caller must pass the type that matches
            // its flag.
            tvPrice.setText(String.format("￥%.2f", model.Amount));
        }else if (payFlag == 0){
            //续租
            renewalModel = (DeviceLeaseRenewalModel) getIntent().getSerializableExtra("model");
            tvPrice.setText(String.format("￥%.2f", renewalModel.Amount));
        }

    }

    /**
     * Each option has two tap targets, its icon and its row, and both set the same payType and
     * index, so tapping either one has the same effect.
     */
    private void mListener() {
        //阿里支付
        ivZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.ALI_PAY.getType();
                setImageData(0);
            }
        });

        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = PaywayType.ALI_PAY.getType();
                setImageData(0);
            }
        });

        //微信支付
        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.WECHAT_PAY.getType();
                setImageData(1);
            }
        });

        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = PaywayType.WECHAT_PAY.getType();
                setImageData(1);
            }
        });

        //支付宝小程序支付
        ivZhifubaoMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.ALI_MY.getType();
                setImageData(2);
            }
        });

        llAliMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = PaywayType.ALI_MY.getType();
                setImageData(2);
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payType is compared with the literals 1 and 2 here; any other value falls
                // through both branches and the tap sends nothing.
                if (payFlag == -1){
                    if (payType == 1) {
                        doAliPay();
                    } else if (payType == 2) {
                        doWeChatPay();
                    }
                }else if (payFlag == 1){
                    // New leases do not call the server from here; LeasePaymentActivity gets the
                    // chosen payment way and the order model, and reports back under CODE_PAY.
                    Intent intent = new Intent(LeasePayActivity.this, LeasePaymentActivity.class);
                    intent.putExtra("pay_way", payType);
                    intent.putExtra("model", model);
                    startActivityForResult(intent, CODE_PAY);
                }else if (payFlag == 0){
                    if (payType == 1) {
                        doxuzuAliPay();
                    } else if (payType == 2) {
                        doxuzuWeChatPay();
                    }
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void doWeChatPay() {
        // Posts the order fields plus PayType to Order/FlowOrderPackageSecPay, the same request
        // the Alipay path sends. It copies the returned WeChat fields into a Wechat object for
        // WechatPayActivity, whose result comes back under request code 100.
        NewNetRequest<WechatPayModel> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("FlowProductID",FlowProductID);
        params.put("AddressID",AddressID);
        params.put("FlowPackageID",FlowPackageID);
        params.put("Remark",Remark);
        params.put("FlowOrderID",FlowOrderID);
        params.put("PayType",payType);
        request.queryModel("Order/FlowOrderPackageSecPay", WechatPayModel.class, params, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
            @Override
            public void success(WechatPayModel wechatPayModel) {
                Wechat wechat = new Wechat();
                wechat.setAppid(wechatPayModel.appid);
                wechat.setPartnerid(wechatPayModel.partnerid);
                wechat.setPrepayid(wechatPayModel.prepayid);
                wechat.setPackages(wechatPayModel.Package);
                wechat.setNoncestr(wechatPayModel.noncestr);
                wechat.setTimestamp(wechatPayModel.timestamp);
                wechat.setSign(wechatPayModel.sign);
                Intent intent = new Intent();
                intent.setClass(LeasePayActivity.this, WechatPayActivity.class);
                intent.putExtra("wechat", wechat);
                startActivityForResult(intent, 100);
            }

            @Override
            public void login(String msg) {
                // login and fail both end this screen with a result code for the caller; fail also
                // shows the server message first.
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                ToastUtil.showShortToast(LeasePayActivity.this, msg);
                finish();
            }
        });
    }


    /**
     * 支付宝支付
     */
    private void doAliPay() {
        NewNetRequest<String> aliPayRequest = new NewNetRequest<>();
        Map<String, Object> aliPayMap = new HashMap<>();
        aliPayMap.put("FlowProductID",FlowProductID);
        aliPayMap.put("AddressID",AddressID);
        aliPayMap.put("FlowPackageID",FlowPackageID);
        aliPayMap.put("Remark",Remark);
        aliPayMap.put("FlowOrderID",FlowOrderID);
        aliPayMap.put("PayType",payType);

        // queryString yields the raw server string, which is passed unchanged to
        // AlipayClientActivity as the alipay extra; its result also comes back under request code
        // 100.
        aliPayRequest.queryString("Order/FlowOrderPackageSecPay", aliPayMap, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                Intent intent = new Intent();
                intent.setClass(LeasePayActivity.this, AlipayClientActivity.class);
                intent.putExtra("alipay", s);
                startActivityForResult(intent, 100);
            }

            @Override
            public void login(String msg) {
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                finish();
            }
        });
    }



    /**
     * Both renewal payments share this request code, so onActivityResult handles Alipay and WeChat
     * renewals in one branch.
     */
    private final int LEASERENEWAL = 99;
    /**
     * 支付宝续租支付
     */
    private void doxuzuAliPay() {
        NewNetRequest<String> aliPayRequest = new NewNetRequest<>();
        Map<String, Object> aliPayMap = new HashMap<>();
        // A renewal sends only the package id and order id from the renewal model, plus PayType,
        // to Order/FlowOrderPackageRenew.
        aliPayMap.put("FlowOrderPackageID",renewalModel.FlowOrderPackageID);
        aliPayMap.put("FlowOrderID",renewalModel._floworderid);
        aliPayMap.put("PayType",payType);

        aliPayRequest.queryString("Order/FlowOrderPackageRenew", aliPayMap, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                Intent intent = new Intent();
                intent.setClass(LeasePayActivity.this, AlipayClientActivity.class);
                intent.putExtra("alipay", s);
                startActivityForResult(intent, LEASERENEWAL);
            }

            @Override
            public void login(String msg) {
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                finish();
            }
        });
    }

    /**
     * 微信续租支付
     */
    private void doxuzuWeChatPay() {
        NewNetRequest<WechatPayModel> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("FlowOrderPackageID",renewalModel.FlowOrderPackageID);
        params.put("FlowOrderID",renewalModel._floworderid);
        params.put("PayType",payType);
        // Uses the same WeChat field copy as doWeChatPay, but this result comes back under
        // LEASERENEWAL rather than 100.
        request.queryModel("Order/FlowOrderPackageRenew", WechatPayModel.class, params, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
            @Override
            public void success(WechatPayModel wechatPayModel) {
                Wechat wechat = new Wechat();
                wechat.setAppid(wechatPayModel.appid);
                wechat.setPartnerid(wechatPayModel.partnerid);
                wechat.setPrepayid(wechatPayModel.prepayid);
                wechat.setPackages(wechatPayModel.Package);
                wechat.setNoncestr(wechatPayModel.noncestr);
                wechat.setTimestamp(wechatPayModel.timestamp);
                wechat.setSign(wechatPayModel.sign);
                Intent intent = new Intent();
                intent.setClass(LeasePayActivity.this, WechatPayActivity.class);
                intent.putExtra("wechat", wechat);
                startActivityForResult(intent, LEASERENEWAL);
            }

            @Override
            public void login(String msg) {
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                ToastUtil.showShortToast(LeasePayActivity.this, msg);
                finish();
            }
        });
    }

    /**
     * Moves the check mark from the previous choice to index. Without the early return,
     * re-selecting the current option would check its image and then uncheck it straight away.
     * Trace: starting at 0, setImageData(1) checks imageViews[1], unchecks imageViews[0], then
     * sets beforeIndex to 1.
     */
    private void setImageData(int index) {
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        imageViews.get(currentIndex).setImageResource(R.drawable.icon_checked);
        imageViews.get(beforeIndex).setImageResource(R.drawable.icon_checkno);
        beforeIndex = currentIndex;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from LeasePaymentActivity are handled here. 802 shows the success message, opens
        // MyLeaseActivity2 on page 1, posts LeaseListRefreshEvent and finishes. 816 reports
        // cancellation and finishes, 824 finishes without a message, and 803 or any other code
        // keeps the screen open.
        if (requestCode == CODE_PAY){
            switch (resultCode) {
                case 802:
                    displayMessage("支付成功");
                    startActivity(new Intent(this, MyLeaseActivity2.class).putExtra("page", 1));
                    EventBus.getDefault().post(new LeaseListRefreshEvent());
                    finish();
                    break;
                case 803:
                    break;
                case 816:
                    displayMessage("取消支付");
                    finish();
                    break;
                case 824:
                    finish();
                    break;
                default:
                    break;
            }
        }

        //微信/支付宝支付
        if (requestCode == 100) {
            if (resultCode == 802) {
                displayMessage("支付成功");
                startActivity(new Intent(this, MyLeaseActivity2.class));
                EventBus.getDefault().post(new LeaseListRefreshEvent());
                finish();
                setResult(0);
            } else if (resultCode == 816) {
                displayMessage("取消支付");
                finish();
            } else if (resultCode == 824) {
                Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
            }
        }

        //续租
        if (requestCode == LEASERENEWAL) {
            if (resultCode == 802) {
                setResult(16);
                finish();
            } else if (resultCode == 816) {
                displayMessage("取消支付");
                setResult(17);
                finish();
            } else if (resultCode == 824) {
                Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
