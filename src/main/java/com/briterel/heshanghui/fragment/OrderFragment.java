/*
 * Shows one status tab of the order list, fetched page by page from ORDERLIST with OrderStatus set
 * to type. Loading is lazy: isCanLoadData needs the view created (isInit), the tab visible
 * (getUserVisibleHint), no load yet since the last pause (isLoad) and a live fragment. onPause
 * clears isLoad, so coming back to a visible tab reloads page 1. The refresh Runnable resets to
 * page 1 and is shared by pull-to-refresh, the first load and the cancel/accept row actions.
 * Load-more increments pageNum and appends to the list. Each row embeds its own item list and
 * shows cancel and pay for status 0 and accept for status 2.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.OrderModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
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
 * 我的订单中一种状态的订单列表（type 即 OrderStatus："5" 全部，"0" 待付款 … "4" 售后）。页面可见时才加载，
 * 离开后回来（支付、取消、确认收货、售后之后）重新加载；列表为空时显示猜你喜欢。
 */
public class OrderFragment extends BaseFragment {
    LD_EmptyRecycleView orderlistList;
    ImageView emptyImage;
    TextView emptyTitle;
    LinearLayout emptyview;
    SmartRefreshLayout refreshLayout;
    LinearLayout likeview;
    NestedScrollView shocartSuggestView;
    RecyclerView recyclerSuggestion;

    /**
     * Status code read from the arguments and sent unchanged as OrderStatus.
     */
    private String type;
    /**
     * Set before view creation; a setUserVisibleHint call that comes before onCreateView therefore
     * does not load.
     */
    private boolean isInit = false;
    /**
     * True once a load has started; it stops setUserVisibleHint and onResume from both loading,
     * and is cleared in onPause.
     */
    private boolean isLoad = false;
    /**
     * Tells the next successful reply whether to replace the list (page 1) or append to it
     * (load-more).
     */
    private boolean isRefresh = true;
    private List<OrderModel> dataList = new ArrayList<>();
    private CommonAdapter<OrderModel> adapter;

    /**
     * type is stored in the argument Bundle, so a fragment recreated by the framework keeps the
     * same status.
     */
    public static OrderFragment newInstance(String type) {
        OrderFragment fragment = new OrderFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isInit = true;
        // Requires the fragment to come from newInstance; without arguments, getArguments() is
        // null and this line throws.
        type = getArguments().getString("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager this changes as tabs swipe, so each change re-checks whether this tab may
        // load now.
        isCanLoadData();
    }

    private void isCanLoadData() {
        // All four conditions must hold; for example, a tab swiped into view before its view
        // exists is skipped and is loaded later by the call at the end of initView.
        if (!isInit || isLoad || isDestroy || !getUserVisibleHint()) return;
        isLoad = true;
        refresh.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After leaving for detail or payment and returning, onResume finds isLoad false and
        // reloads page 1, so status changes show up.
        isLoad = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isCanLoadData();
    }

    @Override
    protected void initView() {
        // The generic title bar is hidden for this embedded tab.
        mRlTitleBar.setVisibility(View.GONE);
        adapter = new CommonAdapter<OrderModel>(getContext(), R.layout.recycler_order, dataList) {
            @Override
            protected void convert(ViewHolder holder, final OrderModel order, int position) {
                holder.setText(R.id.item_tv_storename, order._businessname);
                holder.setText(R.id.order_state, order._orderstatusvalue);
                // Counts detail entries, not quantities; for example, 3 entries and a _payamount
                // of 25.5 give "共3件商品 合计：￥25.50".
                holder.setText(R.id.order_money, String.format("共%d件商品 合计：￥%.2f", order.OrderDetail.size(), order._payamount));
                RecyclerView items = holder.getView(R.id.recycler);
                // Each bind gives the nested list a new layout manager and item adapter for this
                // order's details.
                items.setLayoutManager(new LinearLayoutManager(getContext()));
                CommonAdapter<?> itemAdapter = OrderDetailActivity.itemAdapter(getContext(), order.OrderDetail);
                // Taps on the nested item list open the same order detail as tapping the row
                // itself.
                itemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        OrderDetailActivity.startToMe(getContext(), order._orderid);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                items.setAdapter(itemAdapter);
                // 行会复用，每次都设置按钮的显示和点击
                TextView cancelView = holder.getView(R.id.orderitem_cancel);
                TextView acceptView = holder.getView(R.id.orderitem_accept);
                TextView payView = holder.getView(R.id.orderitem_pay);
                // Status 0 shows cancel and pay, status 2 shows accept, and any other status shows
                // none of the three buttons.
                cancelView.setVisibility(order._orderstatus == 0 ? View.VISIBLE : View.GONE);
                payView.setVisibility(order._orderstatus == 0 ? View.VISIBLE : View.GONE);
                acceptView.setVisibility(order._orderstatus == 2 ? View.VISIBLE : View.GONE);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // refresh is handed over as the Runnable that reloads page 1 for this
                        // action.
                        OrderDetailActivity.orderAction(getContext(), "确定取消该订单吗？", NEWURLAPI.ORDERCANCEL, order._orderid, refresh);
                    }
                });
                acceptView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailActivity.orderAction(getContext(), "确认已收到商品吗？", NEWURLAPI.ORDERACCEPT, order._orderid, refresh);
                    }
                });
                payView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment receives the whole order model, not just its id.
                        OrderDetailActivity.pay(getContext(), order);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList directly because the adapter was built on this same
                // list.
                OrderDetailActivity.startToMe(getContext(), dataList.get(position)._orderid);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        orderlistList.setEmptyView(emptyview);
        orderlistList.setAdapter(adapter);
        orderlistList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh.run();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page and sets isRefresh to false, so the reply is
                // appended instead of replacing the list.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });
        // Covers the case where the tab was already visible before its views existed.
        isCanLoadData();
    }

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Also runs from row actions and pull-to-refresh, so it stops once the fragment is
            // destroyed.
            if (isDestroy) return;
            pageNum = 1;
            isRefresh = true;
            // Each fresh first page turns load-more back on for this list.
            refreshLayout.setEnableLoadMore(true);
            requestData();
        }
    };

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("OrderStatus", type);
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        new NewNetRequest<OrderModel>().queryList(NEWURLAPI.ORDERLIST, OrderModel.class, params, new NewNetRequest.OnQueryListListener<OrderModel>() {
            @Override
            public void success(List<OrderModel> result) {
                if (isDestroy) return;
                // Both finish calls are made because the request may have come from either
                // gesture.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A refresh clears the old rows only when the reply arrives, so the list is not
                // blank while the request is running.
                if (isRefresh) dataList.clear();
                // A short page ends paging; if pageSize is 10, a reply of 7 orders marks no more
                // data.
                if (result.size() < pageSize) refreshLayout.finishLoadMoreWithNoMoreData();
                dataList.addAll(result);
                adapter.notifyDataSetChanged();
                // The like list appears only when this tab has no orders at all.
                if (dataList.isEmpty()) {
                    ShopCartFragment.loadLike(likeview, recyclerSuggestion);
                } else {
                    likeview.setVisibility(View.GONE);
                }
            }

            @Override
            public void login(String msg) {
                if (isDestroy) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                displayMessage(msg);
                // A login reply shows the message and then sends the user to log in.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                if (isDestroy) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                displayMessage(msg);
            }
        });
    }
}
