/*
 * Shows top-level categories as vertical tabs beside two alternative panes: tab 0 shows a paged
 * product list (tjRecycler), and every other tab shows the list of category sections
 * (mallTyplechildren). Each section holds a three-column grid of subcategories that open
 * GoodsListActivity. initView creates both adapters through initChildTypes and initChildProduct
 * before calling requestData, because its success callback notifies them. The first successful
 * reply fills the sections and, through initLeftData, the tabs, with tab i matching section i.
 * Tapping a tab scrolls the section list to that index, scrolling the section list selects the tab
 * of the first fully visible section, and the isClick flag stops a tap's own scroll from selecting
 * a tab.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.LinearLayoutItemDecoration;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.ProductTypeBList;
import com.briterel.heshanghui.model.ProductTypeList;
import com.briterel.heshanghui.model.ProductTypeModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class CategoryFragment2 extends BaseFragment {
    @BindView(R.id.mall_typeparent)
    VerticalTabLayout mallTypeparent;
    @BindView(R.id.mall_typlechildren)
    RecyclerView mallTyplechildren;
    @BindView(R.id.fragment_mall_main)
    LinearLayout fragmentMallMain;
    @BindView(R.id.tj_recycler)
    RecyclerView tjRecycler;
    @BindView(R.id.scrollView_categroy)
    NestedScrollView scrollViewCategroy;
    List<ProductTypeModel> dataList = new ArrayList<>();
    List<HomeGoodsModel> tjList = new ArrayList<>();
    CommonAdapter<HomeGoodsModel> tjAdapter;
    List<ProductTypeList> list = new ArrayList<>();
    CommonAdapter<ProductTypeList> adapter;
    private boolean isRefresh = false;
    private ProductTypeBList productTypeBList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.img_adv)
    ImageView img_adv;
    /**
     * Set by a tab tap and read by the scroll listener, so the scroll-state change that follows a
     * tap does not select a tab itself.
     */
    private boolean isClick = false;

    @Override
    protected void initView() {
        mTvTitle.setText("分类");
        mImgBack.setVisibility(View.GONE);
        img_adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advTo(productTypeBList.AdPic._pictype, productTypeBList.AdPic._toid);
            }
        });

        // Only scroll-state changes are used; onScrolled adds nothing to the default.
        mallTyplechildren.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                  @Override
                                                  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                      super.onScrollStateChanged(recyclerView, newState);
                                                      LinearLayoutManager mLayoutManager =
                                                              (LinearLayoutManager) recyclerView.getLayoutManager();

                                                      // NO_POSITION comes back when no section is fully on
                                                      // screen, for instance when one section is taller
                                                      // than the list.
                                                      int firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                                                      if (!isClick) {
                                                          // Once the list can no longer scroll down, or no
                                                          // section shows whole, the selected tab is left
                                                          // unchanged.
                                                          if (mallTyplechildren.canScrollVertically(1) && firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                                                              // The section index is used as the tab index, which
                                                              // works because initLeftData builds the tabs from
                                                              // the same list in the same order.
                                                              mallTypeparent.setTabSelected(firstVisibleItemPosition, true);
                                                          }
                                                      }
                                                      // Cleared on every state change, so a tap suppresses
                                                      // tab selection for one change only.
                                                      isClick = false;

                                                  }

                                                  @Override
                                                  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                      super.onScrolled(recyclerView, dx, dy);


                                                  }
                                              }
        );
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page advances before the request; fail and login step it back.
                pageNum++;
                requestData();
                isRefresh = false;
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at page 1; the old products are cleared only when the reply arrives.
                pageNum = 1;

                requestData();
                isRefresh = true;
            }
        });
        // Both adapters must exist before requestData, whose success callback calls
        // notifyDataSetChanged on them.
        initChildTypes();
        initChildProduct();
        requestData();
    }

    private void requestData() {
        dialogShow();
        NewNetRequest<ProductTypeBList> bListNewNetRequest = new NewNetRequest<>();
        Map<String, Object> mapp = new HashMap<String, Object>();

        mapp.put("pagenum", pageNum);
        mapp.put("pagesize", pageSize);


        bListNewNetRequest.queryModel(NEWURLAPI.PRODUCTTYPELISTNEW2, ProductTypeBList.class, mapp, new NewNetRequest.OnQueryModelListener<ProductTypeBList>() {
            @Override
            public void success(ProductTypeBList productTypeBList) {
                dialogDismiss();
                // Once the fragment is destroyed, nothing else in the reply is applied to its
                // views.
                if (isDestroy) return;
                CategoryFragment2.this.productTypeBList = productTypeBList;
                // A refresh replaces the product pages rather than adding page 1 after them.
                if (isRefresh) {
                    tjList.clear();

                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // Sections and tabs are built from the first successful reply only; later pages
                // and refreshes reuse them, so initLeftData adds the tabs once.
                if (list.size() == 0) {
                    list.addAll(productTypeBList.ProductTypeJson);
                    adapter.notifyDataSetChanged();
                    // initLeftData comes after list is filled because it builds dataList and the
                    // tabs from list.
                    initLeftData();
                }
                // A short page ends paging: with a pageSize of 10, a reply of 7 products turns
                // load-more off.
                if (productTypeBList.ProductList.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                if (null != productTypeBList.AdPic) {
                    GlideImageLoader.getInstance().displayImage(getContext(), productTypeBList.AdPic._picpath, img_adv, true, 3);
                    img_adv.setVisibility(View.VISIBLE);
                } else {
                    img_adv.setVisibility(View.GONE);
                }
                // Products are appended, so each load-more extends the list below what is already
                // shown.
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
                dialogDismiss();
                // Unlike login, fail shows the message to the user before stepping the page back.
                displayMessage(msg);
                if (pageNum > 1) pageNum--;
                if (isDestroy) return;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        });

    }

    private void initChildProduct() {
        // Binds each product row with its badges, name, image, price, subtitle and original price.
        tjAdapter = new CommonAdapter<HomeGoodsModel>(getContext(), R.layout.recycleitem_tjshop, tjList) {
            @Override
            protected void convert(ViewHolder holders, HomeGoodsModel goodsModel, int position) {
                ImageView new_img = holders.getView(R.id.item_new_img);
                ImageView kill_img = holders.getView(R.id.item_kill_img);
                // Only 1 and 0 change the badge visibility; any other value keeps what the
                // recycled row last had.
                if (goodsModel._isseckill == 1) {
                    kill_img.setVisibility(View.VISIBLE);
                } else if (goodsModel._isseckill == 0) {
                    kill_img.setVisibility(View.GONE);
                }
                if (goodsModel._newcustomer == 1) {
                    new_img.setVisibility(View.VISIBLE);
                } else if (goodsModel._newcustomer == 0) {
                    new_img.setVisibility(View.GONE);
                }
                holders.setText(R.id.shopcartitem_proName, goodsModel._productname);
                ImageView imageView = holders.getView(R.id.storeshopitem_proImage);
                GlideImageLoader.getInstance().displayImage(getContext(), goodsModel._picpath, imageView, true, 3);
                holders.setText(R.id.shopcartitem_proPrice, SomeUtil.killzero(goodsModel._price));

                holders.setText(R.id.storeshop_easytitle, goodsModel._vicename);
                TextView textView = holders.getView(R.id.item_tj_old_money);
                // The original price is struck through and shown only when it is non-zero. With 0
                // the text is cleared, since the row may have shown another product.
                if (goodsModel._oprice != 0) {
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.getPaint().setAntiAlias(true);
                    textView.setText("￥" + SomeUtil.killzero(goodsModel._oprice));
                } else {
                    textView.setText("");
                }
            }
        };
        tjAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The row position indexes tjList directly, because this adapter is built over
                // that list.
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", tjList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        tjRecycler.setAdapter(tjAdapter);

        // Turns off nested scrolling for the product list, so the RecyclerView does not dispatch
        // nested scroll events to a parent.
        tjRecycler.setNestedScrollingEnabled(false);
        tjRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        tjRecycler.addItemDecoration(new LinearLayoutItemDecoration(getActivity(), R.drawable.driver_vertical, 1));
    }

    /**
     * Binds each section row: an optional header plus a nested grid of that section's
     * subcategories.
     */
    private void initChildTypes() {
        adapter = new CommonAdapter<ProductTypeList>(getActivity(), R.layout.recycleitem_typesecond, list) {
            @Override
            protected void convert(ViewHolder holders, final ProductTypeList productTypeList, int position) {
                TextView textView = holders.getView(R.id.typesecond_title);
                LinearLayout fatherlayout = holders.getView(R.id.typesecond_title_father);

                // A _mold of 1 hides the section header; any other value shows it with the type
                // name.
                if (productTypeList.ProductType._mold != 1) {
                    textView.setText(productTypeList.ProductType._typename);
                    fatherlayout.setVisibility(View.VISIBLE);
                } else {
                    fatherlayout.setVisibility(View.GONE);
                }
                // A new child adapter is built each time a row is bound, over that section's own
                // List, so a recycled row shows the subcategories of the section now bound to it.
                CommonAdapter<ProductTypeModel> childAdapter = new CommonAdapter<ProductTypeModel>(getActivity(), R.layout.recycleitem_typethird, productTypeList.List) {
                    @Override
                    protected void convert(ViewHolder holders, ProductTypeModel productTypeModel, int position) {
                        ImageView imageView = holders.getView(R.id.typethird_image);
                        int widthz = LD_SystemUtils.getScreenWidth(getActivity());
                        // Icons are square, one eighth of the screen width: a 1080 px wide screen
                        // gives 135 px.
                        int widthlength = widthz / 8;
                        GlideImageLoader.getInstance().displayImage(getContext(), productTypeModel._picpath, imageView, true, 3);
                        imageView.getLayoutParams().height = widthlength;
                        imageView.getLayoutParams().width = widthlength;
                        holders.setText(R.id.typethird_title, productTypeModel._typename);
                    }
                };
                RecyclerView childRecycler = holders.getView(R.id.typesecond_list);
                childRecycler.setAdapter(childAdapter);
                // Three subcategories per row.
                childRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                childAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // productTypeList is final, so this listener keeps the section the row was
                        // bound to, and the clicked position indexes that section's List.
                        GoodsListActivity.startToMe(getContext(), productTypeList.List.get(position)._typename, "", productTypeList.List.get(position)._typeid, false, false, 0);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };
        mallTyplechildren.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sections stack vertically, with a px24 gap in gray_background between them.
        mallTyplechildren.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.px24), R.color.gray_background));
        mallTyplechildren.setAdapter(adapter);
    }

    /**
     * Builds dataList from each section's ProductType in list order, so tab i names section i,
     * then adds one tab per entry and sets a TabAdapter that reports dataList's size and titles.
     * It is called only from the success branch that fills list while it is empty.
     */
    private void initLeftData() {
        for (int j = 0; j < list.size(); j++) {
            dataList.add(list.get(j).ProductType);
        }
        for (int i = 0; i < dataList.size(); i++) {
            ProductTypeModel productTypeModel = dataList.get(i);
            mallTypeparent.addTab(new QTabView(getActivity()));
            mallTypeparent.getTabAt(i).getTitleView().setText(productTypeModel._typename);
            mallTypeparent.getTabAt(i).getTitleView().setTextSize(15);
            mallTypeparent.getTabAt(i).setBackground(R.drawable.typeparant_bg);
            mallTypeparent.getTabAt(i).getTitleView().setTextColor(getResources().getColor(R.color.colorTabBlue));
        }
        mallTypeparent.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                return new ITabView.TabTitle.Builder()
                        .setTextSize(14)
                        .setContent(dataList.get(position)._typename)
                        .setTextColor(getResources().getColor(R.color.colorTabBlue), getResources().getColor(R.color.black_normal))
                        .build();

            }

            @Override
            public int getBackground(int position) {
                return R.drawable.typeparant_bg;
            }

            // No tab has a badge or an icon.
            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }
        });
        //选中
        mallTypeparent.getTabAt(0).setSelected(true);

        mallTypeparent.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Marks the scroll this tap starts, so the scroll listener does not select a tab
                // in response to it.
                isClick = true;
                // Tab 0 brings back the product list and turns load-more on; any other tab shows
                // the sections and turns load-more off, since only the product list is paged. The
                // visibility checks mean the panes are swapped only when the shown pane actually
                // changes.
                if (position == 0) {
                    if (tjRecycler.getVisibility() == View.GONE) {
                        tjRecycler.setVisibility(View.VISIBLE);
                        mallTyplechildren.setVisibility(View.GONE);
                        smartRefresh.setEnableLoadMore(true);
                    }
                } else {
                    if (mallTyplechildren.getVisibility() == View.GONE) {
                        mallTyplechildren.setVisibility(View.VISIBLE);
                        tjRecycler.setVisibility(View.GONE);
                        smartRefresh.setEnableLoadMore(false);
                    }


                }

                LogUtil.d("ssx", "onTabSelected: " + position);
                // The tab position is used as the section index, tab 0 included, so the section
                // list moves even when tab 0 has hidden it.
                smoothMoveToPosition(mallTyplechildren, position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });

    }

    /**
     * Scrolls the section list so that the section at position comes into view, using the children
     * attached now to tell where it lies.
     */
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
            // The outer NestedScrollView is scrolled by the same distance as the list.
            scrollViewCategroy.smoothScrollBy(0, top);
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

}
