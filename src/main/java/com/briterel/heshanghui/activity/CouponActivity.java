/*
 * Lists coupons and lets the user claim the unclaimed ones. initView requires login and closes the
 * page if checkLogin fails. It then builds an adapter that shows amount, name, claim state,
 * minimum spend and end date. requestData loads through ReturnListActivity.loadList, filtered by
 * the "productId" extra when present. A tap on a coupon whose _isget is 0 calls getCoupon, which
 * posts COUPONGET and reloads the list on success so the row shows its new state.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.CouponModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券：可领和已领的优惠券（带 "productId" 时为该商品可用的券），点未领的券即领取
 */
public class CouponActivity extends BaseTitleActivity {

    private List<CouponModel> dataList = new ArrayList<>();
    /**
     * A field so requestData can pass the same adapter again when it reloads after a claim.
     */
    private CommonAdapter<CouponModel> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("优惠券");
        // Returning here skips building the list and requesting data for a page that is already
        // finishing.
        if (!checkLogin()) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.empty_title)).setText("暂无优惠券");
        adapter = new CommonAdapter<CouponModel>(this, R.layout.recycler_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, CouponModel model, int position) {
                holder.setText(R.id.item_title, "￥" + SomeUtil.killzero(model._amount) + "  " + model._couponname);
                // An _isget of 1 shows as claimed and any other value as claimable. Taps claim
                // only when the value is exactly 0.
                holder.setText(R.id.item_state, model._isget == 1 ? "已领取" : "立即领取");
                holder.setText(R.id.item_content, "满" + SomeUtil.killzero(model._minamount) + "元可用");
                holder.setText(R.id.item_time, "有效期至 " + model._enddatevalue);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (dataList.get(position)._isget == 0) getCoupon(dataList.get(position)._couponid);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // Without the extra, an empty ProductID is sent.
        map.put("ProductID", getIntent().hasExtra("productId") ? getIntent().getStringExtra("productId") : "");
        ReturnListActivity.loadList(this, NEWURLAPI.COUPONLIST, CouponModel.class, map, dataList, adapter);
    }

    private void getCoupon(String couponID) {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("CouponID", couponID);
        new NewNetRequest().upLoadData(NEWURLAPI.COUPONGET, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // The isDestroy check skips the reload if the page closed while the claim request
                // was in flight.
                if (!isDestroy) requestData();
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
}
