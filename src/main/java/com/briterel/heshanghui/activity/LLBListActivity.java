/*
 * Shows a paged list of flow products from the server in a pull-to-refresh RecyclerView.
 * Pull-to-refresh and load-more both adjust pageNum and isRefresh and then call requestData. Its
 * success callback either replaces or extends dataList before the adapter redraws. isRefresh is
 * the shared switch that decides between clearing and appending, and between closing the screen
 * and rolling back the page on failure. Tapping a row opens the lease detail screen. The right
 * title image asks the server for a customer-service URL and opens it.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.FlowProductModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LLBListActivity extends BaseTitleActivity {
    @BindView(R.id.goods_list_recycler)
    LD_EmptyRecycleView goodsListRecycler;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.all_tv_sortmenu)
    RadioGroup allTvSortmenu;

    CommonAdapter<FlowProductModel> adapter;
    /**
     * Starts true so the first load from initView counts as a first page: it clears the list, and
     * a failure finishes the screen.
     */
    private boolean isRefresh = true;
    /**
     * The click handler indexes this list by adapter position. It is changed only in the success
     * callback, and each change is followed by notifyDataSetChanged so rows and list stay in step.
     */
    private List<FlowProductModel> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        mTvTitle.setText("租用设备列表");
        searchHead.setVisibility(View.GONE);
        allTvSortmenu.setVisibility(View.GONE);
        mImgRight.setImageResource(R.mipmap.llb_kefu_icon);
        mImgRight.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts paging at page 1 and turns load-more back on, because a short page
                // earlier may have switched it off with finishLoadMoreWithNoMoreData.
                pageNum = 1;
                isRefresh = true;
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent; the fail callback steps it back
                // so the same page is asked for again.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });
        initAdapter();
        requestData();
    }

    @Override
    protected void onImgRClick() {
        super.onImgRClick();
        requestKefuUrl();
    }

    /**
     * Sends KefuType 3 and Version 2 and opens the "_url" field of the JSON reply. A parse error
     * is only printed, and the login callback does nothing.
     */
    private void requestKefuUrl() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("KefuType", 3);
        map.put("Version", 2);
        request.queryString(NEWURLAPI.MINEKEFU, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    LiuliangBaoKeFuActivity.startToMe(LLBListActivity.this,json.getString("_url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login(String result) {
            }

            @Override
            public void fail(String result) {
                displayMessage(result);
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<FlowProductModel>(LLBListActivity.this, R.layout.recycler_llb_list, dataList) {
            @Override
            protected void convert(ViewHolder holder, FlowProductModel model, int position) {
                final ImageView productPic = holder.itemView.findViewById(R.id.item_moment_img);
                // Sizes the image to two fifths of the screen width. For example, a 1080 px wide
                // screen gives rows with 432 px tall images.
                productPic.getLayoutParams().height = LD_SystemUtils.getScreenWidth(LLBListActivity.this) * 2 / 5;
                GlideImageLoader.getInstance().displayRoundCornersImage(LLBListActivity.this, model._picpath,
                        6, productPic, true, true, false, false);
                holder.setText(R.id.item_moment_name, model._productname);
                // Both the price and _calcamount are shown as plain strings with a ￥ prefix, with
                // no number formatting.
                holder.setText(R.id.item_moment_money, "￥" + model._price);
                holder.setText(R.id.tv_item_moment_zj, "￥" + model._calcamount);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the tapped row from dataList by position and passes its _flowproductid and
                // _content to the detail screen.
                LLBLeaseDetailActivity.startToMe(LLBListActivity.this, dataList.get(position)._flowproductid, dataList.get(position)._content);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The empty layout is registered before the adapter is set, so an empty result shows the
        // empty view instead of a blank list.
        goodsListRecycler.setEmptyView(emptyview);
        goodsListRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsListRecycler.setAdapter(adapter);
    }


    /**
     * Writes pagesize, pagenum and an empty Keyword into the inherited params map, overwriting the
     * previous call's values. The dialog shown here is dismissed in each callback.
     */
    private void requestData() {
        dialogShow();
        NewNetRequest<FlowProductModel> request = new NewNetRequest();
        params.put("pagesize", pageSize);
        params.put("pagenum", pageNum);
        params.put("Keyword", "");
        request.queryList(NEWURLAPI.FLOWPRODUCT,FlowProductModel.class, params,
                new NewNetRequest.OnQueryListListener<FlowProductModel>() {

                    @Override
                    public void success(List<FlowProductModel> result) {
                        // Replies that arrive after the screen is destroyed are dropped so no view
                        // is touched.
                        if (isDestroy) {
                            return;
                        }
                        dialogDismiss();
                        // Both spinners are stopped whichever gesture started the request, since
                        // the callback does not know which one is running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (isRefresh) {
                            dataList.clear();
                        }
                        // A short page marks the end. For example, with a pageSize of 10, a reply
                        // of 7 items stops load-more until the next pull-to-refresh.
                        if (result.size() < pageSize) {
                            // 将不会再次触发加载更多事件
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        dataList.addAll(result);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void login(String result) {
                        if (isDestroy) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dialogDismiss();
                        displayMessage(result);
                    }

                    @Override
                    public void fail(String result) {
                        if (isDestroy) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dialogDismiss();
                        displayMessage(result);
                        // A failed first page closes the screen. A failed load-more keeps the rows
                        // already loaded and asks for the same page next time.
                        if (isRefresh) {
                            finish();
                        } else {
                            pageNum--;
                        }
                    }
                });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound above, or binding fails when the screen opens.
        return R.layout.activity_goods_list;
    }
}
