/*
 * Builds the order confirmation page for either cart checkout or a single product purchase.
 * goodsParams tells these apart by the CartIDs extra and sends them with both the confirm and save
 * requests. The confirm response is kept in model and drives showOrder; every later calculation
 * and the submit read it, and the page closes if it cannot be loaded. Typing gold beans reruns
 * countMoney, which clamps the entry and recomputes the deduction and amount payable. The chosen
 * address comes back through onActivityResult, and saving posts cart events and replaces this page
 * with the new order's detail.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.model.OrderModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SimpleTextWatcher;
import com.briterel.heshanghui.util.SomeUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城：确认订单。购物车结算（CartIDs）或立即购买（ProductID、SkuID、Qty）进入，服务端算出商品、默认地址、
 * 运费、可用金豆和优惠券；填金豆后重算抵扣和实付，提交后打开新订单的详情（在那里去支付）。
 */
public class OrderConfirmActivity extends BaseTitleActivity {
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private static final int SELECTLOCATION = 1;

    TextView orderconfirmAddressContact;
    TextView orderconfirmAddressPhone;
    TextView orderconfirmAddressAddress;
    LinearLayout orderconfirmLlAddress;
    TextView orderconfirmConfirm;
    TextView orderitemTotaltitle;
    TextView orderconfirmMoney;
    TextView orderconfirmDikou;
    TextView orderconfirmReal;
    RelativeLayout orderconfirmBottomview;
    RecyclerView orderconfirmProductlist;
    EditText orderconfirmRemark;
    TextView orderconfirmUserScore;
    TextView orderconfirmMaxScore;
    TextView orderconfirmScoreratio;
    TextView orderconfirmScorestart;
    EditText orderconfirmScore;
    LinearLayout orderconfirmLlscore;
    TextView orderconfirmCouponUser;
    LinearLayout orderconfirmCoupon;

    /**
     * Null until the confirm request succeeds; the text watcher, the submit click and the address
     * result all check it first.
     */
    private OrderConfirmModel model;
    /**
     * Bean count last accepted by countMoney; saveOrder sends this value, not the raw field text.
     */
    private int score;

    /**
     * 购物车结算，cartIDs 以逗号分隔
     */
    public static void startToMe(Context context, String cartIDs) {
        context.startActivity(new Intent(context, OrderConfirmActivity.class).putExtra("CartIDs", cartIDs));
    }

    /**
     * 立即购买
     */
    public static void startToMe(Context context, String productID, String skuID, int qty) {
        context.startActivity(new Intent(context, OrderConfirmActivity.class)
                .putExtra("ProductID", productID).putExtra("SkuID", skuID).putExtra("Qty", qty));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    /**
     * 确认和提交都带上商品来源
     */
    private Map<String, Object> goodsParams() {
        Map<String, Object> map = new HashMap<>();
        if (getIntent().hasExtra("CartIDs")) {
            map.put("CartIDs", getIntent().getStringExtra("CartIDs"));
        } else {
            map.put("ProductID", getIntent().getStringExtra("ProductID"));
            map.put("SkuID", getIntent().getStringExtra("SkuID"));
            // Qty falls back to 1 when the extra is missing.
            map.put("Qty", getIntent().getIntExtra("Qty", 1));
        }
        return map;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("确认订单");
        orderconfirmProductlist.setLayoutManager(new LinearLayoutManager(this));
        orderconfirmScore.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before the confirm data arrives are ignored, since countMoney reads
                // model.
                if (model != null) countMoney();
            }
        });
        dialogShow();
        new NewNetRequest<OrderConfirmModel>().queryModel(NEWURLAPI.ORDERCONFIRM, OrderConfirmModel.class, goodsParams(), new NewNetRequest.OnQueryModelListener<OrderConfirmModel>() {
            @Override
            public void success(OrderConfirmModel result) {
                dialogDismiss();
                // The dialog is dismissed before the destroy check, so the progress dialog closes
                // either way.
                if (isDestroy) return;
                model = result;
                showOrder();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                gotoLogin();
                // Without confirm data nothing on the page can be used, so both login and failure
                // close it.
                finish();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                finish();
            }
        });
    }

    private void showOrder() {
        showAddress();
        orderconfirmProductlist.setAdapter(OrderDetailActivity.itemAdapter(this, model.OrderDetail));
        orderitemTotaltitle.setText(String.format("商品总额（运费￥%.2f）", model._expressamount));
        orderconfirmMoney.setText(String.format("￥%.2f", model._totalamount));
        orderconfirmUserScore.setText("（可用" + model._userscore + "）");
        orderconfirmMaxScore.setText("本单最多可用" + model._maxscore + "金豆");
        orderconfirmScoreratio.setText(model._scoreratio + "金豆抵1元");
        orderconfirmScorestart.setText("满" + model._scorestart + "金豆可用");
        // Beans are offered only when the order allows some, a ratio is set and the user holds at
        // least the starting amount; max 500, ratio 100, balance 300 and start 200 show the
        // section, while a balance of 150 hides it.
        boolean canUse = model._maxscore > 0 && model._scoreratio > 0 && model._userscore >= model._scorestart;
        orderconfirmLlscore.setVisibility(canUse ? View.VISIBLE : View.GONE);
        // Without a coupon the label says none is available, and countMoney then adds nothing for
        // it.
        orderconfirmCouponUser.setText(model.Coupon == null ? "暂无可用优惠券"
                : String.format("%s 满%.2f减%.2f", model.Coupon._couponname, model.Coupon._minamount, model.Coupon._amount));
        countMoney();
    }

    private void showAddress() {
        if (model.Address != null) {
            orderconfirmAddressContact.setText(model.Address._contact);
            orderconfirmAddressPhone.setText(model.Address._mobile);
            orderconfirmAddressAddress.setText(model.Address._province_name + model.Address._city_name + model.Address._area_name + model.Address._adrdetail);
        } else {
            orderconfirmAddressContact.setText("");
            orderconfirmAddressPhone.setText("");
            orderconfirmAddressAddress.setText("请选择收货地址");
        }
    }

    /**
     * 金豆不超过可用数和本单上限；实付 = 商品 + 运费 - 金豆抵扣 - 优惠券，最少为 0
     */
    private void countMoney() {
        // A hidden bean section counts as 0 whatever the field holds; text the isInteger check
        // rejects becomes Integer.MAX_VALUE, which the clamp below replaces.
        String text = orderconfirmScore.getText().toString().trim();
        // 超出 int 的输入按上限处理
        score = text.isEmpty() || orderconfirmLlscore.getVisibility() != View.VISIBLE ? 0
                : SomeUtil.isInteger(text) ? Integer.parseInt(text) : Integer.MAX_VALUE;
        // The cap is the smaller of the user's balance and the order limit, so a balance of 300
        // and a limit of 500 give 300.
        int max = Math.min(model._userscore, model._maxscore);
        if (score > max) {
            score = max;
            // setText fires the text watcher again, which reruns countMoney with the clamped value
            // and updates the totals, so this call returns without computing them.
            orderconfirmScore.setText(String.valueOf(max));
            // Moves the cursor to the end of the replaced text.
            orderconfirmScore.setSelection(orderconfirmScore.getText().length());
            return;
        }
        // A ratio of 0 means no bean deduction and avoids dividing by zero; with 300 beans at 100
        // per yuan the deduction is 3.00, and a 5.00 coupon makes it 8.00.
        float dikou = model._scoreratio > 0 ? (float) score / model._scoreratio : 0;
        if (model.Coupon != null) dikou += model.Coupon._amount;
        orderconfirmDikou.setText(String.format("-￥%.2f", dikou));
        // With goods at 100.00 and shipping at 10.00 that example pays 102.00; a deduction larger
        // than the total shows 0.00 rather than a negative amount.
        orderconfirmReal.setText(String.format("实付：￥%.2f", Math.max(0, model._totalamount + model._expressamount - dikou)));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderconfirm_llAddress:
                // The isSelect flag opens the address list for picking, and the choice returns
                // under SELECTLOCATION.
                startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("isSelect", true), SELECTLOCATION);
                break;
            case R.id.orderconfirm_confirm:
                if (model == null) return;
                if (model.Address == null) {
                    displayMessage("请选择收货地址");
                    return;
                }
                // countMoney only enforces the upper bound, so the minimum is checked here: with a
                // start of 200, 150 beans are refused while 0 or 200 pass.
                if (score > 0 && score < model._scorestart) {
                    displayMessage("满" + model._scorestart + "金豆才可使用");
                    return;
                }
                saveOrder();
                break;
        }
    }

    private void saveOrder() {
        dialogShow();
        Map<String, Object> map = goodsParams();
        // The address is known to be set because the confirm click checked it before calling.
        map.put("AddressID", model.Address._addressid);
        map.put("Remark", orderconfirmRemark.getText().toString().trim());
        map.put("Score", score);
        map.put("CouponID", model.Coupon == null ? "" : model.Coupon._couponid);
        new NewNetRequest<OrderModel>().queryModel(NEWURLAPI.ORDERSAVE, OrderModel.class, map, new NewNetRequest.OnQueryModelListener<OrderModel>() {
            @Override
            public void success(OrderModel result) {
                dialogDismiss();
                // 下单后购物车里的商品已被结算
                EventBus.getDefault().post(new MainCartNumEvent());
                EventBus.getDefault().post(new CartRefreshEvent());
                OrderDetailActivity.startToMe(OrderConfirmActivity.this, result._orderid);
                // finish removes this page, so going back from the order detail does not return to
                // an order that was already placed.
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // Unlike a failed confirm load, a login prompt here keeps the page open.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only once model exists, because the address is stored in it and
        // submit reads it from there.
        if (requestCode == SELECTLOCATION && resultCode == RESULT_OK && model != null) {
            model.Address = (AddressModel) data.getSerializableExtra("addressModel");
            showAddress();
        }
    }
}
