/*
 * Shows the order lines chosen on the previous screen, each with its image, name and sku text, and
 * lets the user pick a service type. The refund row and the refund-and-return row each send every
 * listed line to ApplyReturnActivity with a fixed method code and label, then close this screen.
 * The list and order id arrive through the Intent from startToMe, and
 * SelectServiceTypeActivity_ViewBinding supplies the views and click routing.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectServiceTypeActivity extends BaseTitleActivity {

    List<OrderDetailModel> dataList = new ArrayList<>();
    RecyclerView recycler;
    LinearLayout llRefund;
    LinearLayout llRefundAndReturn;
    LinearLayout llChange;
    CommonAdapter<OrderDetailModel> adapter;

    /**
     * list:OrderDetailModel
     * orderID:String
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID) {
        context.startActivity(new Intent(context, SelectServiceTypeActivity.class)
                .putExtra("list", (Serializable) list)
                .putExtra("orderID", orderID));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service_type;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("选择服务类型");
        // Without the list extra the recycler gets no adapter and shows nothing.
        if (getIntent().getSerializableExtra("list") == null)
            return;
        dataList.addAll((Collection<? extends OrderDetailModel>) getIntent().getSerializableExtra("list"));
        adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycleitem_orderitem, dataList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel model, int i) {
                // The price and count views of this row layout are hidden, leaving only the image,
                // name and sku text.
                holder.getView(R.id.orderitem_proPrice).setVisibility(View.GONE);
                holder.getView(R.id.orderitem_proCount).setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(SelectServiceTypeActivity.this, model._productpic, imageView, false, 3);
                holder.setText(R.id.orderitem_proName, model._productname);
                holder.setText(R.id.orderitem_proMessage, model._skuname);
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refund:
                // Passes method code 2 with its label, and false and 0.0f as the last two
                // arguments. SelectProductListActivity instead passes its select-all state and
                // express amount in those places.
                ApplyReturnActivity.startToMe(this, dataList, getIntent().getStringExtra("orderID"), 2, "我要退款(无需退货)", false, 0.0f);
                finish();
                break;
            case R.id.ll_refundAndReturn:
                // Code 3 goes with the refund-and-return label. The whole dataList is sent,
                // because the previous screen passed only selected rows.
                ApplyReturnActivity.startToMe(this, dataList, getIntent().getStringExtra("orderID"), 3, "我要退货退款", false, 0.0f);
                finish();
                break;
            default:
                break;
        }
    }
}
