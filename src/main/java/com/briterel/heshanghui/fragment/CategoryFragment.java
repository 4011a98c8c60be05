/*
 * Shows a category list in a vertical list and products two per row in a grid, both filled from
 * one paged request to PRODUCTTYPELISTNEW2. initView wires the pull-to-refresh and load-more
 * callbacks, which set the inherited pageNum and then call requestData; the success callback
 * appends each page to tjList and fills the category list only from the first reply. A refresh
 * resets pageNum to 1 and clears the products when its reply arrives, and a failed request steps
 * pageNum back. An optional ad image is shown from the latest reply and opens its target through
 * advTo.
 */
package com.briterel.heshanghui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.GoodsAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.ProductTypeBList;
import com.briterel.heshanghui.model.ProductTypeList;
import com.briterel.heshanghui.model.ProductTypeModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class CategoryFragment extends BaseFragment {
    List<ProductTypeModel> dataList = new ArrayList<>();
    List<HomeGoodsModel> tjList = new ArrayList<>();
    CommonAdapter<HomeGoodsModel> tjAdapter;
    List<ProductTypeList> list = new ArrayList<>();
    CommonAdapter<ProductTypeList> adapter;
    private boolean isRefresh = false;
    private ProductTypeBList productTypeBList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classification_adv)
    ImageView img_adv;
    @BindView(R.id.primary_classification_recycler)
    RecyclerView typeRecycler;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;

    @Override
    protected void initView() {
        mTvTitle.setText("分类");
        mImgBack.setVisibility(View.GONE);
        img_adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the ad from the last successful reply; the image is only made visible when
                // that reply carried an AdPic.
                advTo(productTypeBList.AdPic._pictype, productTypeBList.AdPic._toid);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page number moves forward before the request goes out, so requestData asks
                // for the next page; fail and login move it back.
                pageNum++;
                requestData();
                // success reads isRefresh to choose between replacing and appending the products,
                // and to pick which indicator to finish.
                isRefresh = false;
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging at page 1; the products already shown stay until the
                // reply clears them.
                pageNum = 1;

                requestData();
                isRefresh = true;
            }
        });
        // The categories fill the left column and the product pages the grid.
        adapter = new CommonAdapter<ProductTypeList>(getContext(), R.layout.item_type_home, list) {
            @Override
            protected void convert(ViewHolder holder, ProductTypeList type, int position) {
                holder.setText(R.id.type_home, type.ProductType._typename);
            }
        };
        typeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        typeRecycler.setAdapter(adapter);
        tjAdapter = new GoodsAdapter(getContext(), tjList);
        // Products are laid out two per row.
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsRecycler.setAdapter(tjAdapter);
        // First load: isRefresh is still false, so success appends to the empty tjList and
        // finishes load-more rather than refresh.
        requestData();
    }

    private void requestData() {

        // Every callback below dismisses this dialog before its isDestroy check, so the dialog
        // closes even if the fragment is gone.
        dialogShow();
        NewNetRequest<ProductTypeBList> bListNewNetRequest = new NewNetRequest<>();
        Map<String, Object> mapp = new HashMap<String, Object>();

        // pageNum and pageSize come from BaseFragment; the same pageSize is compared below to
        // detect the last page.
        mapp.put("pagenum", pageNum);
        mapp.put("pagesize", pageSize);


        bListNewNetRequest.queryModel(NEWURLAPI.PRODUCTTYPELISTNEW2, ProductTypeBList.class, mapp, new NewNetRequest.OnQueryModelListener<ProductTypeBList>() {
            @Override
            public void success(ProductTypeBList productTypeBList) {
                dialogDismiss();
                // Once the fragment is destroyed, nothing else in the reply is applied to its
                // views.
                if (isDestroy) return;
                CategoryFragment.this.productTypeBList = productTypeBList;
                // On refresh the old pages are cleared so page 1 replaces them instead of being
                // added after them.
                if (isRefresh) {
                    tjList.clear();

                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // Categories are taken only while the list is empty, that is from the first
                // successful reply; later pages and refreshes keep that set.
                if (list.size() == 0) {
                    list.addAll(productTypeBList.ProductTypeJson);
                    adapter.notifyDataSetChanged();
                }
                // A short page marks the end: with a pageSize of 10, a reply of 7 products turns
                // load-more off.
                if (productTypeBList.ProductList.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                // The ad image follows each reply: shown when AdPic is present, hidden otherwise.
                if (null != productTypeBList.AdPic) {
                    GlideImageLoader.getInstance().displayImage(getContext(), productTypeBList.AdPic._picpath, img_adv, true, 3);
                    img_adv.setVisibility(View.VISIBLE);
                } else {
                    img_adv.setVisibility(View.GONE);
                }
                // New products go after those already shown, so each load-more extends the grid.
                tjList.addAll(productTypeBList.ProductList);
                tjAdapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                // The page that failed is asked for again by the next load-more.
                if (pageNum > 1) pageNum--;
                if (isDestroy) return;
                // The callback does not know whether refresh or load-more started the request, so
                // it stops both indicators.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void fail(String msg) {
                // Unlike login, fail shows the message to the user; both then step the page back
                // and stop both indicators.
                dialogDismiss();
                displayMessage(msg);
                if (pageNum > 1) pageNum--;
                if (isDestroy) return;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        });

    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            int top = mRecyclerView.getChildAt(movePosition).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category3;
    }

}
