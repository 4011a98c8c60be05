/*
 * On creation the fragment requests the category tree. Success fills the first-level list and
 * selects index 0, which copies that entry's children into the second-level grid and loads page 1
 * of its goods. Tapping another first-level entry repeats that selection, and each sort button
 * reloads goods from page 1 in the new order. Pull-to-refresh refetches the tree only if it never
 * loaded and otherwise reloads goods; load-more fetches the next page. The three lists are owned
 * here, handed to the adapters and changed in place before each notify.
 */
package com.briterel.heshanghui.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.GoodsAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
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

/**
 * 分类 tab：左边一级分类；右边所选分类的广告、二级分类和商品（综合/销量/价格排序，分页）。
 * 二级分类打开 GoodsListActivity，商品打开 ProductDetailActivity。
 */
public class CategoryFragment3 extends BaseFragment {
    RecyclerView primaryClassificationRecycler;
    RecyclerView secondaryClassificationRecycler;
    ImageView classificationAdv;
    RecyclerView goodsRecycler;
    SmartRefreshLayout smartRefresh;
    RelativeLayout emptyview;
    CoordinatorLayout coordinator;
    RadioButton complexTvSort;
    RadioButton salesTvSort;
    RadioButton priceTvSort;
    /**
     * The last category response; null until the first success, which is how refresh tells whether
     * the tree has loaded.
     */
    private ProductTypeBList productTypeBList;
    private final List<ProductTypeModel> primaryList = new ArrayList<>();
    private final List<ProductTypeModel> secondaryList = new ArrayList<>();
    private final List<HomeGoodsModel> goodsList = new ArrayList<>();
    private CommonAdapter<ProductTypeModel> primaryAdapter;
    private CommonAdapter<ProductTypeModel> secondaryAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Index of the selected first-level entry, valid both in primaryList and in
     * productTypeBList.ProductTypeJson, because primaryList is built from ProductTypeJson in the
     * same order.
     */
    private int current;
    /**
     * 0 综合, 1 销量, 2 价格; sortType 只对价格有用：0 从低到高, 1 从高到低
     */
    private int sort, sortType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category3;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("分类");
        mImgBack.setVisibility(View.GONE);
        classificationAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the ad of the latest response; the image is visible only when that
                // response had a non-null AdPic.
                advTo(productTypeBList.AdPic._pictype, productTypeBList.AdPic._toid);
            }
        });
        // Each first-level row shows a RadioButton whose checked state comes from the model's
        // isSelected, so the selection survives recycling.
        primaryAdapter = new CommonAdapter<ProductTypeModel>(getContext(), R.layout.item_type_home, primaryList) {
            @Override
            protected void convert(ViewHolder holder, ProductTypeModel model, int position) {
                RadioButton view = holder.getView(R.id.type_home);
                view.setChecked(model.isSelected);
                view.setText(model._typename);
            }
        };
        primaryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the entry that is already selected does nothing, which avoids a needless
                // goods reload.
                if (position != current) selectPrimary(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        primaryClassificationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        primaryClassificationRecycler.setAdapter(primaryAdapter);
        secondaryAdapter = new CommonAdapter<ProductTypeModel>(getContext(), R.layout.recycleitem_typethird, secondaryList) {
            @Override
            protected void convert(ViewHolder holder, ProductTypeModel model, int position) {
                GlideImageLoader.getInstance().displayImage(getContext(), model._picpath, holder.getView(R.id.typethird_image), true, 3);
                holder.setText(R.id.typethird_title, model._typename);
            }
        };
        secondaryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ProductTypeModel model = secondaryList.get(position);
                // Opens the goods list for the tapped second-level type, passing its name and id.
                GoodsListActivity.startToMe(getContext(), model._typename, "", model._typeid, false, false, 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Second-level types use a 3-column grid; goods below use a 2-column grid.
        secondaryClassificationRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        secondaryClassificationRecycler.setAdapter(secondaryAdapter);
        goodsAdapter = new GoodsAdapter(getContext(), goodsList);
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsRecycler.setAdapter(goodsAdapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // If the first category request failed, productTypeBList is still null, so refresh
                // retries that request instead of loading goods, which need a selected type.
                if (productTypeBList == null) requestTypes();
                else reloadGoods();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; requestGoods clears the list only for page 1, so
                // the new page is appended.
                pageNum++;
                requestGoods();
            }
        });
        requestTypes();
    }

    /**
     * Maps each sort button to its sort key; other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complex_tv_sort:
                sortBy(0);
                break;
            case R.id.sales_tv_sort:
                sortBy(1);
                break;
            case R.id.price_tv_sort:
                sortBy(2);
                break;
        }
    }

    private void sortBy(int key) {
        // Computed before sort is overwritten because it compares with the previous sort. Example:
        // from sort 0, tapping price gives sortType 0 (low to high); tapping price again gives 1,
        // and a third tap gives 0. Any other button, or price after another sort, resets sortType
        // to 0.
        sortType = key == 2 && sort == 2 ? 1 - sortType : 0;
        sort = key;
        // Only the price button shows a direction arrow; leaving price sorting restores its plain
        // label.
        priceTvSort.setText(key != 2 ? "价格" : sortType == 0 ? "价格↑" : "价格↓");
        reloadGoods();
    }

    private void selectPrimary(int position) {
        // The old entry is cleared before current moves, so only the new entry stays marked.
        primaryList.get(current).isSelected = false;
        current = position;
        primaryList.get(current).isSelected = true;
        primaryAdapter.notifyDataSetChanged();
        secondaryList.clear();
        // position indexes ProductTypeJson in the same order that built primaryList, so the
        // children match the highlighted entry.
        secondaryList.addAll(productTypeBList.ProductTypeJson.get(position).List);
        secondaryAdapter.notifyDataSetChanged();
        reloadGoods();
    }

    private void reloadGoods() {
        pageNum = 1;
        // Load-more is re-enabled here because a short page turned it off for the previous list.
        smartRefresh.setNoMoreData(false);
        requestGoods();
    }

    private void requestTypes() {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        // The category tree always requests page 1; pageNum is left for the goods paging.
        map.put("pagenum", 1);
        map.put("pagesize", pageSize);
        new NewNetRequest<ProductTypeBList>().queryModel(NEWURLAPI.PRODUCTTYPELISTNEW2, ProductTypeBList.class, map, new NewNetRequest.OnQueryModelListener<ProductTypeBList>() {
            @Override
            public void success(ProductTypeBList result) {
                // Dismissed before the isDestroy check, so the dialog closes even when the view is
                // already gone.
                dialogDismiss();
                // Stops here once the view is destroyed, because every step below touches bound
                // views or adapters.
                if (isDestroy) return;
                smartRefresh.finishRefresh();
                productTypeBList = result;
                if (result.AdPic != null) {
                    GlideImageLoader.getInstance().displayImage(getContext(), result.AdPic._picpath, classificationAdv, true, 3);
                    classificationAdv.setVisibility(View.VISIBLE);
                } else {
                    classificationAdv.setVisibility(View.GONE);
                }
                primaryList.clear();
                for (ProductTypeList type : result.ProductTypeJson) {
                    primaryList.add(type.ProductType);
                }
                // Reset before selectPrimary, whose first step clears the entry at current; an
                // index from a longer earlier list could point past the end of the new one.
                current = 0;
                // With no categories, no goods request is made, since requestGoods reads
                // primaryList.get(current).
                if (primaryList.isEmpty()) {
                    primaryAdapter.notifyDataSetChanged();
                    emptyview.setVisibility(View.VISIBLE);
                } else {
                    selectPrimary(0);
                }
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                if (isDestroy) return;
                smartRefresh.finishRefresh();
                displayMessage(msg);
            }
        });
    }

    private void requestGoods() {
        Map<String, Object> map = new HashMap<>();
        // Goods are filtered by the selected first-level type id, with Sort and SortType taken
        // from sortBy.
        map.put("TypeID", primaryList.get(current)._typeid);
        map.put("Sort", sort);
        map.put("SortType", sortType);
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        new NewNetRequest<HomeGoodsModel>().queryList(NEWURLAPI.PRODUCTLIST, HomeGoodsModel.class, map, new NewNetRequest.OnQueryListListener<HomeGoodsModel>() {
            @Override
            public void success(List<HomeGoodsModel> result) {
                if (isDestroy) return;
                // Both refresh and load-more are finished, because either gesture can have started
                // this request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // Page 1 replaces the list, while later pages are appended.
                if (pageNum == 1) goodsList.clear();
                // Example: with pageSize 10, a page of 7 items ends loading; a full page of 10
                // keeps load-more on, and an empty next page then ends it.
                if (result.size() < pageSize) smartRefresh.finishLoadMoreWithNoMoreData();
                goodsList.addAll(result);
                goodsAdapter.notifyDataSetChanged();
                // The empty view follows the whole list, not just the page, so a short later page
                // keeps the earlier goods visible.
                emptyview.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
                // Same guard as success; pageNum is left as it was.
                if (isDestroy) return;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                displayMessage(msg);
            }
        });
    }
}
