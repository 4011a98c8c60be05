/*
 * Lists the user's lease orders page by page, filtered by the status passed in the "page" extra,
 * in a pull-to-refresh list with an empty view. Pull-down and LeaseListRefreshEvent both reset to
 * page 1, while pull-up increments the inherited pageNum before fetching. The request callback
 * clears the list only for page 1 and stops further load-more once a page comes back short.
 * Tapping a row opens the device detail for that order.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LeaseListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.FlowOrderModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的租赁：租赁支付成功后打开，分页列出 "page"（OrderStatus，默认 0 全部）的租赁订单，点击进入设备详情。
 */
public class MyLeaseActivity2 extends BaseTitleActivity {
    LD_EmptyRecycleView leaseRecycle;
    SmartRefreshLayout smartRefresh;
    RelativeLayout emptyview;

    /**
     * OrderStatus filter sent with every request, read once in initView; it is 0 when the extra is
     * absent.
     */
    private int status;
    private CommonAdapter<FlowOrderModel> adapter;
    /**
     * Backing list of the adapter; rows are appended per page and replaced on a page-1 result.
     */
    private List<FlowOrderModel> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_lease2;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的租赁");
        status = getIntent().getIntExtra("page", 0);
        adapter = new CommonAdapter<FlowOrderModel>(this, R.layout.recycler_my_lease, dataList) {
            @Override
            protected void convert(ViewHolder holder, FlowOrderModel model, int position) {
                holder.setText(R.id.order_time, "下单时间：" + model._createdatevalue);
                holder.setText(R.id.tv_title, model._productname);
                holder.setText(R.id.tv_yj, "押金：￥" + SomeUtil.killzero(model._price));
                holder.setText(R.id.tv_lease_price, "月租金：￥" + model._calcamount);
                GlideImageLoader.getInstance().displayImage(MyLeaseActivity2.this, model._flowproductpic, holder.getView(R.id.orderitem_proImage), true, 3);
                // 订单操作都在设备详情里
                for (int id : new int[]{R.id.orderitem_apply, R.id.orderitem_cancel, R.id.orderitem_pay}) {
                    holder.getView(id).setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList directly, which matches because the adapter was built
                // on this same list.
                DeviceDetailActivity.startToMe(MyLeaseActivity2.this, dataList.get(position)._floworderid);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        leaseRecycle.setEmptyView(emptyview);
        leaseRecycle.setAdapter(adapter);
        leaseRecycle.setLayoutManager(new LinearLayoutManager(this));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is chosen by advancing the shared pageNum first, so requestData
                // sends pagenum 2 after the first page.
                pageNum++;
                requestData();
            }
        });
        requestData();
    }

    private void refresh() {
        pageNum = 1;
        // Re-enables load-more, which finishLoadMoreWithNoMoreData may have switched off on a
        // short last page.
        smartRefresh.setEnableLoadMore(true);
        requestData();
    }

    /**
     * Reads the inherited pageNum and pageSize fields, so callers choose the page by setting
     * pageNum before calling.
     */
    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("OrderStatus", status);
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        new NewNetRequest<FlowOrderModel>().queryList(NEWURLAPI.FLOWORDER, FlowOrderModel.class, params, new NewNetRequest.OnQueryListListener<FlowOrderModel>() {
            @Override
            public void success(List<FlowOrderModel> result) {
                // Skips all UI work if the page was destroyed while the request was in flight.
                if (isDestroy) return;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // Page 1 replaces the list; later pages append to it.
                if (pageNum == 1) dataList.clear();
                // A page shorter than pageSize marks the end: with pageSize 10, a result of 4 rows
                // stops further load-more until the next refresh.
                if (result.size() < pageSize) smartRefresh.finishLoadMoreWithNoMoreData();
                dataList.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                // Reuses fail to stop the refresh animations and show the message before opening
                // login.
                fail(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                if (isDestroy) return;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                displayMessage(msg);
            }
        });
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        // A LeaseListRefreshEvent reloads from page 1 just like a pull-down.
        if (event instanceof LeaseListRefreshEvent) {
            refresh();
        }
    }
}
