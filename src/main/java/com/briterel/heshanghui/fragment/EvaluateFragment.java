/*
 * Shows a product's reviews as a paged list with pull-to-refresh and load-more. initView builds an
 * adapter over listModels, attaches it, sends the first request and registers the two listeners.
 * Each listener sets pageNum and isRefresh before calling requestEvaluate. The shared callback
 * reads isRefresh to decide whether the new page replaces or extends listModels. On failure or a
 * login reply the page counter is stepped back, so the next load-more asks for the same page
 * again.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.EvaluateListModel;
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

public class EvaluateFragment extends BaseFragmentNoTitle {

    @Override
    protected void initView() {
        // The adapter holds listModels itself, so later changes to that list appear after
        // notifyDataSetChanged().
        adapter = new CommonAdapter<EvaluateListModel>(getContext(), R.layout.item_detail_comment, listModels) {
            @Override
            protected void convert(ViewHolder viewHolder, EvaluateListModel item, int position) {
                viewHolder.setText(R.id.tv_comment_detail_name, item._customername);
                viewHolder.setText(R.id.tv_comment_detail_content, item._content);
                ImageView imageView = viewHolder.getView(R.id.img_comment_detail);
                GlideImageLoader.getInstance().displayImage(getContext(), item._customerpic, imageView, false, 3);
                viewHolder.setText(R.id.tv_comment_detail_time, item._createdatevalue);
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        requestEvaluate();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting from page 1 and flagging a refresh makes the callback clear the old
                // rows before adding the new ones.
                pageNum = 1;
                isRefresh = true;
                requestEvaluate();
                // Load-more is switched on again for the new first page.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum moves forward before the request is sent, and back when it fails.
                pageNum++;
                isRefresh = false;
                requestEvaluate();
            }
        });
    }

    /**
     * 判断是刷新还是加载更多的布尔值
     */
    private boolean isRefresh = true;
    private CommonAdapter<EvaluateListModel> adapter;
    private List<EvaluateListModel> listModels = new ArrayList<>();

    private void requestEvaluate() {
        // The loading dialog is dismissed in all three callbacks.
        dialogShow();
        NewNetRequest<EvaluateListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.EVALUATE, EvaluateListModel.class, map, new NewNetRequest.OnQueryListListener<EvaluateListModel>() {
            @Override
            public void success(List<EvaluateListModel> models) {
                dialogDismiss();
                if (isDestroy) {
                    return;
                }
                // A refresh replaces the list and a load-more appends to it, and each ends its own
                // spinner.
                if (isRefresh) {
                    listModels.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A page shorter than pageSize is taken as the last one. With a pageSize of 10, a
                // reply of 7 reviews stops further load-more, while a reply of exactly 10 leaves
                // it on even if nothing follows.
                if (models.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                listModels.addAll(models);
                // The empty view is attached once a reply arrives, whether the reply has rows or
                // not.
                recycler.setEmptyView(emptyview);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String resultInfo) {
                recycler.setEmptyView(emptyview);
                // Undoes the increment made by load-more: a failed page 3 request puts pageNum
                // back to 2, while a failed page 1 refresh leaves it at 1. Both spinners are
                // finished because either kind of request may have been running.
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dialogDismiss();
                // login ends the loading state and the spinners before opening the login screen.
                gotoLogin();
            }

            @Override
            public void fail(String resultInfo) {
                dialogDismiss();
                displayMessage(resultInfo);
                recycler.setEmptyView(emptyview);
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private String productId;

    public static EvaluateFragment newInstance(String productId) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the base class creates the view; requestEvaluate sends it as ProductID.
        productId = getArguments().getString("productId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
}
