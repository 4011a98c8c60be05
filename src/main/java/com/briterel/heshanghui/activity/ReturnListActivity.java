/*
 * Lists after-sale records and supplies the static loadList helper that other list pages sharing
 * this layout use. initView builds an adapter over dataList that fills each row from an order and
 * opens order details on tap, then hands the adapter, the list and the endpoint to loadList.
 * loadList wires the recycler once and shows a progress dialog. On success it replaces the list's
 * contents in place and notifies the adapter, which keeps the adapter bound to the same list
 * object.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.OrderModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后记录：每条申请的订单号、售后状态和退款金额，点一条进订单详情
 */
public class ReturnListActivity extends BaseTitleActivity {
    LD_EmptyRecycleView recycler;
    ImageView emptyImage;
    TextView emptyTitle;
    RelativeLayout emptyview;

    private List<OrderModel> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("售后记录");
        // The adapter holds dataList itself, so the rows show whatever loadList's clear and addAll
        // leave in it after the notify.
        CommonAdapter<OrderModel> adapter = new CommonAdapter<OrderModel>(this, R.layout.recycler_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, OrderModel model, int position) {
                holder.setText(R.id.item_title, "订单编号：" + model._orderno);
                holder.setText(R.id.item_state, model._returnstatusvalue);
                // %.2f rounds the refund to two decimals, e.g. 12.5 shows as 退款金额：￥12.50.
                holder.setText(R.id.item_content, String.format("退款金额：￥%.2f", model._returnamount));
                holder.setText(R.id.item_time, model._createdatevalue);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList directly, which matches the adapter's rows because
                // both use the same list.
                OrderDetailActivity.startToMe(ReturnListActivity.this, dataList.get(position)._orderid);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        loadList(this, NEWURLAPI.RETURNLIST, OrderModel.class, new HashMap<String, Object>(), dataList, adapter);
    }

    /**
     * 列表页（售后记录、收货地址、优惠券、消息）共用 activity_return_list：挂上空视图和 adapter，
     * 再把 url 返回的整个列表放进 dataList
     */
    static <T> void loadList(final BaseActivity activity, String url, Class<T> clazz, Map<String, Object> params,
                             final List<T> dataList, final RecyclerView.Adapter adapter) {
        // The calling activity's layout must contain views with ids recycler and emptyview, and
        // the assignment expects the recycler to be an LD_EmptyRecycleView.
        LD_EmptyRecycleView recycler = activity.findViewById(R.id.recycler);
        // Setup only happens while no adapter is attached. Calling loadList again on the same page
        // reuses the first adapter and layout manager instead of stacking new ones, and a
        // different adapter passed on a later call is not attached.
        if (recycler.getAdapter() == null) {
            recycler.setEmptyView(activity.findViewById(R.id.emptyview));
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(activity));
        }
        activity.dialogShow();
        new NewNetRequest<T>().queryList(url, clazz, params, new NewNetRequest.OnQueryListListener<T>() {
            @Override
            public void success(List<T> result) {
                activity.dialogDismiss();
                // Clearing before adding replaces the whole list, so a reload never duplicates
                // rows. An empty result leaves the list empty and the empty view shows.
                dataList.clear();
                dataList.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                activity.dialogDismiss();
                activity.displayMessage(msg);
                activity.gotoLogin();
                // On a login reply the list page itself is closed after login is opened.
                activity.finish();
            }

            @Override
            public void fail(String msg) {
                // A failure keeps whatever rows were already shown.
                activity.dialogDismiss();
                activity.displayMessage(msg);
            }
        });
    }
}
