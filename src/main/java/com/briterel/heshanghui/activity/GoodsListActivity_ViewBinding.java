/*
 * Connects a GoodsListActivity's view fields and click handlers to the views in its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id in source,
 * casts it into the matching field of the target, and, for clickable views, keeps a private
 * reference so the listener can be removed later. The search header calls the no-argument
 * onViewClicked, while every sort radio button calls onViewClicked(View) with the tapped view.
 * unbind relies on the references set by the constructor, so it works once per binding.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on T so the same binding serves GoodsListActivity and its subclasses; the superclass
 * constructor runs first and binds the views it knows about.
 */
public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Each *View field holds a view that got a click listener here, kept only so unbind can remove
   * that listener; views bound without a listener have no such field.
   */
  private View searchHeadView;

  private View goodsTvPriceView;

  private View allTvPriceView;

  private View goodsTvSynthesizeView;

  private View goodsTvSelfView;

  private View goodsTvStoreView;

  private View goodsTvSelectView;

  private View allTvSynthesizeView;

  private View allTvSalesView;

  private View allTvTimeView;

  /**
   * source is the root searched for every id; Butter Knife's findRequiredView throws if an id is
   * missing, using the description string to name the field and method in the error.
   */
  public GoodsListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for every clickable lookup, so each result is stored in its own field before the next
    // lookup overwrites it.
    View view;
    // Fetched as a plain View first because it needs both a typed field and a listener; castView
    // then checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.search_head, "field 'searchHead' and method 'onViewClicked'");
    target.searchHead = Utils.castView(view, R.id.search_head, "field 'searchHead'", TextView.class);
    searchHeadView = view;
    // Butter Knife's debouncing listener ignores a repeat tap that arrives before the previous
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, unlike the sort buttons below, which pass the tapped
        // view.
        target.onViewClicked();
      }
    });
    // These views take no listener, so they are only found, type-checked and assigned to the
    // target.
    target.goodsListRecycler = Utils.findRequiredViewAsType(source, R.id.goods_list_recycler, "field 'goodsListRecycler'", LD_EmptyRecycleView.class);
    target.businessRecycler = Utils.findRequiredViewAsType(source, R.id.goods_businesslist_recycler, "field 'businessRecycler'", LD_EmptyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    // All the goods_* and all_* radio buttons share onViewClicked(p0), so the activity has to tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.goods_tv_Price, "field 'goodsTvPrice' and method 'onViewClicked'");
    target.goodsTvPrice = Utils.castView(view, R.id.goods_tv_Price, "field 'goodsTvPrice'", RadioButton.class);
    goodsTvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_Price, "field 'allTvPrice' and method 'onViewClicked'");
    target.allTvPrice = Utils.castView(view, R.id.all_tv_Price, "field 'allTvPrice'", RadioButton.class);
    allTvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_synthesize, "field 'goodsTvSynthesize' and method 'onViewClicked'");
    target.goodsTvSynthesize = Utils.castView(view, R.id.goods_tv_synthesize, "field 'goodsTvSynthesize'", RadioButton.class);
    goodsTvSynthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_self, "field 'goodsTvSelf' and method 'onViewClicked'");
    target.goodsTvSelf = Utils.castView(view, R.id.goods_tv_self, "field 'goodsTvSelf'", RadioButton.class);
    goodsTvSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_store, "field 'goodsTvStore' and method 'onViewClicked'");
    target.goodsTvStore = Utils.castView(view, R.id.goods_tv_store, "field 'goodsTvStore'", RadioButton.class);
    goodsTvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_select, "field 'goodsTvSelect' and method 'onViewClicked'");
    target.goodsTvSelect = Utils.castView(view, R.id.goods_tv_select, "field 'goodsTvSelect'", RadioButton.class);
    goodsTvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The groups holding the sort buttons are bound without listeners; lookup order does not
    // matter because each lookup is independent.
    target.goodsRgSortmenu = Utils.findRequiredViewAsType(source, R.id.goods_rg_sortmenu, "field 'goodsRgSortmenu'", RadioGroup.class);
    target.allTvSortmenu = Utils.findRequiredViewAsType(source, R.id.all_tv_sortmenu, "field 'allTvSortmenu'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.all_tv_synthesize, "field 'allTvSynthesize' and method 'onViewClicked'");
    target.allTvSynthesize = Utils.castView(view, R.id.all_tv_synthesize, "field 'allTvSynthesize'", RadioButton.class);
    allTvSynthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_sales, "field 'allTvSales' and method 'onViewClicked'");
    target.allTvSales = Utils.castView(view, R.id.all_tv_sales, "field 'allTvSales'", RadioButton.class);
    allTvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv_time, "field 'allTvTime' and method 'onViewClicked'");
    target.allTvTime = Utils.castView(view, R.id.all_tv_time, "field 'allTvTime'", RadioButton.class);
    allTvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() so the fields below can still be nulled whatever the
    // superclass does with its own reference.
    T target = this.target;

    super.unbind();

    // Nulling every bound field lets the activity stop holding views from the layout after
    // unbinding.
    target.searchHead = null;
    target.goodsListRecycler = null;
    target.businessRecycler = null;
    target.refreshLayout = null;
    target.emptyview = null;
    target.titlebar = null;
    target.goodsTvPrice = null;
    target.allTvPrice = null;
    target.goodsTvSynthesize = null;
    target.goodsTvSelf = null;
    target.goodsTvStore = null;
    target.goodsTvSelect = null;
    target.goodsRgSortmenu = null;
    target.allTvSortmenu = null;
    target.allTvSynthesize = null;
    target.allTvSales = null;
    target.allTvTime = null;

    // Each listener is cleared before its reference is dropped, so the views stop holding
    // anonymous listeners that capture target.
    searchHeadView.setOnClickListener(null);
    searchHeadView = null;
    goodsTvPriceView.setOnClickListener(null);
    goodsTvPriceView = null;
    allTvPriceView.setOnClickListener(null);
    allTvPriceView = null;
    goodsTvSynthesizeView.setOnClickListener(null);
    goodsTvSynthesizeView = null;
    goodsTvSelfView.setOnClickListener(null);
    goodsTvSelfView = null;
    goodsTvStoreView.setOnClickListener(null);
    goodsTvStoreView = null;
    goodsTvSelectView.setOnClickListener(null);
    goodsTvSelectView = null;
    allTvSynthesizeView.setOnClickListener(null);
    allTvSynthesizeView = null;
    allTvSalesView.setOnClickListener(null);
    allTvSalesView = null;
    allTvTimeView.setOnClickListener(null);
    allTvTimeView = null;
  }
}
