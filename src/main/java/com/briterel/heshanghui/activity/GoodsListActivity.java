/*
 * Shows a paged product grid or, in store mode, a paged store list, both driven by the inherited
 * params map that initView fills from the intent. The sort buttons, the price filter and the
 * search popup change params and call showList or reload; these reset pageNum to 1 before
 * requestData, while load-more increments it instead. requestData picks BUSINESSLIST or
 * PRODUCTLIST by isStore. request replaces the list on page 1 or appends on later pages, and marks
 * the end when a page comes back short. sort and sortType persist so a second price tap reverses
 * the order.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.GoodsAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表 / 搜索结果：按分类、关键字、推荐/热销、来源或店铺分页列出商品，可排序；"type" 为 0（搜索、分类进来）时
 * 排序栏是 综合/价格/自营/店铺/筛选，"店铺" 换成按关键字列出店铺，否则是 综合/销量/价格/新品。
 */
public class GoodsListActivity extends BaseTitleActivity {
    TextView searchHead;
    LD_EmptyRecycleView goodsListRecycler;
    LD_EmptyRecycleView businessRecycler;
    SmartRefreshLayout refreshLayout;
    RelativeLayout emptyview;
    RelativeLayout titlebar;
    RadioButton goodsTvPrice;
    RadioButton allTvPrice;
    RadioButton goodsTvSynthesize;
    RadioButton goodsTvSelf;
    RadioButton goodsTvStore;
    RadioButton goodsTvSelect;
    RadioGroup goodsRgSortmenu;
    RadioGroup allTvSortmenu;
    RadioButton allTvSynthesize;
    RadioButton allTvSales;
    RadioButton allTvTime;
    private final List<HomeGoodsModel> goodsList = new ArrayList<>();
    private final List<BusinessModel> businessList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    private CommonAdapter<BusinessModel> businessAdapter;
    private SearchPopupWindow searchPopupWindow;
    /**
     * Chooses which list requestData loads. It is set only through showList.
     */
    private boolean isStore;
    /**
     * 从店铺分类进来时的店铺，0 为不限
     */
    private int businessId;
    /**
     * 0 综合, 1 销量, 2 价格, 3 新品; sortType 只对价格有用：0 从低到高, 1 从高到低
     */
    private int sort, sortType;

    /**
     * "type" 0 selects the search sort bar. "Keyword", "typeID", "isRecommend" and "isHot" become
     * request parameters in initView.
     */
    public static void startToMe(Context context, String title, String keyword, String typeId, boolean isRecommend, boolean isHot, int type) {
        context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("title", title).putExtra("Keyword", keyword)
                .putExtra("typeID", typeId).putExtra("isRecommend", isRecommend).putExtra("isHot", isHot).putExtra("type", type));
    }

    public static void startToMe(Context context, String title, String keyword, String typeId, boolean isRecommend, boolean isHot) {
        // A type of -1 selects the shorter comprehensive/sales/price/new sort bar.
        startToMe(context, title, keyword, typeId, isRecommend, isHot, -1);
    }

    /**
     * Sets only "sourceID" of the filter extras. The others are absent and read as empty strings
     * or false.
     */
    public static void startToMe(Context context, String title, String keyword, String sourceId) {
        context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("title", title).putExtra("Keyword", keyword)
                .putExtra("sourceID", sourceId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(TextUtils.isEmpty(title) ? "商品列表" : title);
        // stringExtra turns a missing keyword into an empty string.
        searchHead.setText(stringExtra("Keyword"));
        boolean searchMenu = getIntent().getIntExtra("type", -1) == 0;
        goodsRgSortmenu.setVisibility(searchMenu ? View.VISIBLE : View.GONE);
        allTvSortmenu.setVisibility(searchMenu ? View.GONE : View.VISIBLE);
        // None of the startToMe overloads shown set "BusinessID", so through them it stays 0.
        businessId = getIntent().getIntExtra("BusinessID", 0);
        params.put("Keyword", stringExtra("Keyword"));
        params.put("TypeID", stringExtra("typeID"));
        params.put("SourceID", stringExtra("sourceID"));
        params.put("IsRecommend", getIntent().getBooleanExtra("isRecommend", false) ? 1 : 0);
        params.put("IsHot", getIntent().getBooleanExtra("isHot", false) ? 1 : 0);
        params.put("BusinessID", businessId);
        // The first request uses comprehensive sort, ascending, with no price bounds and the page
        // size from the base class.
        params.put("Sort", 0);
        params.put("SortType", 0);
        params.put("MinPrice", "");
        params.put("MaxPrice", "");
        params.put("pagesize", pageSize);
        initAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page without clearing the list, so request appends the next page.
                pageNum++;
                requestData();
            }
        });
        searchPopupWindow = new SearchPopupWindow(this);
        searchPopupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String keyword) {
                searchHead.setText(keyword);
                // A new keyword replaces the old one and reloads from page 1 in the current mode,
                // goods or stores.
                params.put("Keyword", keyword);
                reload();
            }
        });
        // The first load is in goods mode; showList also makes the first request.
        showList(false);
    }

    private String stringExtra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private void initAdapter() {
        goodsAdapter = new GoodsAdapter(this, goodsList);
        goodsListRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        goodsListRecycler.setAdapter(goodsAdapter);
        businessAdapter = new CommonAdapter<BusinessModel>(this, R.layout.recycleitem_store, businessList) {
            @Override
            protected void convert(ViewHolder holder, BusinessModel model, int position) {
                GlideImageLoader.getInstance().displayImage(GoodsListActivity.this, model._logpic, holder.getView(R.id.store_logo), true, 3);
                holder.setText(R.id.store_name, model._businessname);
                holder.setText(R.id.store_fans, model._fans + "人关注");
            }
        };
        businessAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BusinessModel model = businessList.get(position);
                // Opens StoreActivity with the store id, the whole model and its name, plus "type"
                // 0.
                startActivity(new Intent(GoodsListActivity.this, StoreActivity.class).putExtra("StoreID", model._businessid)
                        .putExtra("businessModel", model).putExtra("businessName", model._businessname).putExtra("type", 0));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        businessRecycler.setLayoutManager(new LinearLayoutManager(this));
        businessRecycler.setAdapter(businessAdapter);
    }

    /**
     * Opens the search popup over the title bar, filled with the current keyword.
     */
    public void onViewClicked() {
        searchPopupWindow.showAtLocation(titlebar, Gravity.NO_GRAVITY, 0, 0, searchHead.getText().toString());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_tv_synthesize:
            case R.id.all_tv_synthesize:
                // Passing businessId keeps the store filter from the intent. The self-run button
                // passes 1 instead, and that value stays until another sort button restores
                // businessId.
                sortBy(0, businessId);
                break;
            case R.id.all_tv_sales:
                sortBy(1, businessId);
                break;
            case R.id.goods_tv_Price:
            case R.id.all_tv_Price:
                sortBy(2, businessId);
                break;
            case R.id.all_tv_time:
                sortBy(3, businessId);
                break;
            case R.id.goods_tv_self:
                // 自营：平台自己的店铺（_businessid 为 1）的商品
                sortBy(0, 1);
                break;
            case R.id.goods_tv_store:
                // Switches to the store list. The sort and price parameters keep their values.
                showList(true);
                break;
            case R.id.goods_tv_select:
                showPriceFilter();
                break;
        }
    }

    private void sortBy(int key, int business) {
        // Example: a first price tap while sort is 0 gives sortType 0, shown as "价格↑". A second
        // tap with sort already 2 flips it to 1, "价格↓", and a third flips it back. Any other key
        // resets it to 0.
        sortType = key == 2 && sort == 2 ? 1 - sortType : 0;
        sort = key;
        goodsTvPrice.setText(key != 2 ? "价格" : sortType == 0 ? "价格↑" : "价格↓");
        // Both sort bars' price buttons get the same label, so whichever bar is visible shows the
        // direction.
        allTvPrice.setText(goodsTvPrice.getText());
        params.put("Sort", sort);
        params.put("SortType", sortType);
        params.put("BusinessID", business);
        // Any sort change returns to goods mode and reloads from page 1.
        showList(false);
    }

    /**
     * 价格区间，空着的一边不限
     */
    private void showPriceFilter() {
        LinearLayout view = new LinearLayout(this);
        final EditText min = new EditText(this);
        final EditText max = new EditText(this);
        min.setHint("最低价");
        max.setHint("最高价");
        for (EditText edit : new EditText[]{min, max}) {
            // Numeric keyboard that also accepts a decimal point.
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Zero width with weight 1 gives each field half of the row.
            view.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LD_DialogUtil.showDialog(this, "价格区间", view, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Bounds are stored as trimmed text without parsing. showList(false) then reloads
                // goods from page 1.
                params.put("MinPrice", min.getText().toString().trim());
                params.put("MaxPrice", max.getText().toString().trim());
                showList(false);
            }
        }, "取消", null);
    }

    private void showList(boolean store) {
        isStore = store;
        LD_EmptyRecycleView shown = store ? businessRecycler : goodsListRecycler;
        LD_EmptyRecycleView hidden = store ? goodsListRecycler : businessRecycler;
        // The shared emptyview is attached only to the recycler being shown; the hidden one has
        // its empty view cleared.
        hidden.setEmptyView(null);
        hidden.setVisibility(View.GONE);
        shown.setEmptyView(emptyview);
        reload();
    }

    private void reload() {
        pageNum = 1;
        // Clears the end marker left by an earlier short page, so load-more works again for the
        // new query.
        refreshLayout.setNoMoreData(false);
        requestData();
    }

    private void requestData() {
        dialogShow();
        // pagenum is set on every request, so it carries reload's 1 or load-more's incremented
        // value.
        params.put("pagenum", pageNum);
        if (isStore) {
            request(NEWURLAPI.BUSINESSLIST, BusinessModel.class, businessList, businessAdapter);
        } else {
            request(NEWURLAPI.PRODUCTLIST, HomeGoodsModel.class, goodsList, goodsAdapter);
        }
    }

    /**
     * Generic so both lists share the same paging handling.
     */
    private <M> void request(String url, Class<M> clazz, final List<M> list, final RecyclerView.Adapter adapter) {
        new NewNetRequest<M>().queryList(url, clazz, params, new NewNetRequest.OnQueryListListener<M>() {
            @Override
            public void success(List<M> result) {
                dialogDismiss();
                // Stops if the page was destroyed while the request was in flight; the dialog is
                // dismissed first either way.
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 replaces the list contents; later pages append.
                if (pageNum == 1) list.clear();
                // Example: with pageSize 10, a page of 7 items marks no more data. A full page of
                // 10 leaves load-more on, and the next shorter page ends it.
                if (result.size() < pageSize) refreshLayout.finishLoadMoreWithNoMoreData();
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
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Stops both refresh and load-more indicators and shows the server message; the
                // list is left as it was.
                displayMessage(msg);
            }
        });
    }
}
