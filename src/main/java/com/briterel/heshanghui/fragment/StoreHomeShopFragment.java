/*
 * Pages through one store's goods in a two-column grid with pull-to-refresh and load-more.
 * onCreateView puts the fixed BusinessID and IsRecommend values into params. Each requestData call
 * then overwrites page, size, sort and direction in the same map. Refresh and every sort tap go
 * through reload, which restarts at page 1. Load-more increments pageNum and asks for the next
 * page. The success callback clears the list only for page 1 and switches load-more off when a
 * page comes back shorter than pageSize.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.GoodsAdapter;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺商品：分页列出 storeId 店铺的商品（isRecommend 时只列店铺推荐的），综合/销量/新品/价格排序，
 * 价格再点一次换升降序。StoreHomeFragment 和 StoreAllFragment 用它做店铺首页和全部商品。
 */
public class StoreHomeShopFragment extends BaseFragmentNoTitle {
    RecyclerView recyclerStoreshop;
    SmartRefreshLayout smartRefresh;
    /**
     * Price tab whose label shows the current price direction.
     */
    RadioButton allRdPrice;
    private final List<HomeGoodsModel> list = new ArrayList<>();
    /**
     * Kept across requests: the two fixed keys are set once, the paging and sort keys are
     * rewritten on each request.
     */
    private final Map<String, Object> params = new HashMap<>();
    private GoodsAdapter adapter;
    /**
     * 0 综合, 1 销量, 2 价格, 3 新品; sortType 只对价格有用：0 从低到高, 1 从高到低
     */
    private int sort, sortType;

    /**
     * Argument bundle read back by onCreateView; the subclasses' newInstance methods differ only
     * in isRecommend.
     */
    protected static Bundle args(int storeId, boolean isRecommend) {
        Bundle args = new Bundle();
        args.putInt("storeId", storeId);
        args.putBoolean("isRecommend", isRecommend);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getInt yields 0 when the key is absent.
        params.put("BusinessID", getArguments().getInt("storeId"));
        // The request carries the flag as 1 or 0, not as a boolean.
        params.put("IsRecommend", getArguments().getBoolean("isRecommend") ? 1 : 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home_shop;
    }

    @Override
    protected void initView() {
        adapter = new GoodsAdapter(getContext(), list);
        recyclerStoreshop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerStoreshop.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so requestData sends the next page number and
                // success appends because pageNum is no longer 1.
                pageNum++;
                requestData();
            }
        });
        requestData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_tv_synthesize:
                sortBy(0);
                break;
            case R.id.all_tv_sales:
                sortBy(1);
                break;
            case R.id.all_tv_Price:
                sortBy(2);
                break;
            case R.id.all_tv_time:
                sortBy(3);
                break;
        }
    }

    private void sortBy(int key) {
        // Trace with sort 2, sortType 0: tapping price again gives 1 (descending), and once more
        // gives 0. Tapping price from another sort, or tapping any other tab, resets it to 0. The
        // test reads the previous sort, so it must run before the next line.
        sortType = key == 2 && sort == 2 ? 1 - sortType : 0;
        sort = key;
        // Non-price sorts show the plain label; price shows ↑ for sortType 0 and ↓ for 1.
        allRdPrice.setText(key != 2 ? "价格" : sortType == 0 ? "价格↑" : "价格↓");
        reload();
    }

    private void reload() {
        pageNum = 1;
        // Re-enables load-more in case an earlier short page had turned it off.
        smartRefresh.setNoMoreData(false);
        requestData();
    }

    private void requestData() {
        dialogShow();
        // Rewritten on every call, so load-more and reload both send the current page and sort.
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        params.put("Sort", sort);
        params.put("SortType", sortType);
        new NewNetRequest<HomeGoodsModel>().queryList(NEWURLAPI.PRODUCTLIST, HomeGoodsModel.class, params, new NewNetRequest.OnQueryListListener<HomeGoodsModel>() {
            @Override
            public void success(List<HomeGoodsModel> result) {
                dialogDismiss();
                // The dialog is dismissed before this check; after destruction no view is touched.
                if (isDestroy) return;
                // Both are finished because the same callback serves pull-to-refresh, load-more
                // and plain loads.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // Only page 1 replaces the list; later pages append. A reload after a sort change
                // therefore drops the old order.
                if (pageNum == 1) list.clear();
                // With a page size of 10, a page of 7 ends loading. A full page of 10 keeps it on,
                // and the next page may come back empty.
                if (result.size() < pageSize) smartRefresh.finishLoadMoreWithNoMoreData();
                list.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                // Ends the refresh or load-more spinner so the user can retry; the list keeps what
                // it had.
                if (isDestroy) return;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                displayMessage(msg);
            }
        });
    }
}
