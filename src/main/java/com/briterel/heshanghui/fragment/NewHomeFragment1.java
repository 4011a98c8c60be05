/*
 * Builds and runs the app's home screen. One home request fills a header of two ad sliders, a menu
 * row, a picture grid, a goods strip and a row of product-type tabs, and it also fills a
 * two-column list of hot goods below that header. Pull-to-refresh repeats that full load at page
 * 1, while load-more and tab taps go through changeType, which only pages the hot list for the
 * selected type. The tab adapter is shared by a strip inside the header and a pinned copy that the
 * scroll listener shows once the header's strip reaches the top. The first successful full load
 * also starts a version check and at most one ad or coupon popup, and a main-thread handler
 * rotates hot search words in the title bar every 8 seconds.
 */
package com.briterel.heshanghui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LLBListActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.LiuliangbaoActivity;
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.MessageActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.SignInActivity;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.UpdateClientIDRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.LinearLayoutItemDecoration;
import com.briterel.heshanghui.itemdecoration.MultiItemDecoration;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.HomeMenuModel;
import com.briterel.heshanghui.model.HomeModel;
import com.briterel.heshanghui.model.ProductTypeModel;
import com.briterel.heshanghui.model.SearchLogList;
import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.HCouponPopupWindow;
import com.briterel.heshanghui.view.HPopupWindow;
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.briterel.heshanghui.view.UpdatePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class NewHomeFragment1 extends BaseFragmentNoTitle {
    /**
     * Top ad slider inside the list header; initData sizes it to 0.4 of the screen width and fills
     * it from AdPicList.
     */
    SliderLayout homeSlider;
    RelativeLayout homeMessage;
    RecyclerView recyclerHomeMenu;
    RecyclerView recyclerSelf;
    /**
     * The single vertical list of the screen: position 0 is the inflated header, and the hot goods
     * of hotList follow in two columns.
     */
    WrapRecyclerView homeRecyclerHotGoods;
    /**
     * Pinned copy of the tab strip, sharing typeAdapter with recyclerTjType; the scroll listener
     * in initView shows it only once the header has scrolled far enough that its own strip is at
     * the top.
     */
    RecyclerView recyclerHide;
    SliderLayout advSlider;
    /**
     * Pull-to-refresh reloads the whole home at page 1; load-more asks changeType for the next hot
     * page of the current tab.
     */
    SmartRefreshLayout refreshLayout;
    LinearLayout rlHome;
    CommonAdapter<HomeMenuModel> adapter_menu;
    CommonAdapter<HomeGoodsModel> adapter_news;
    /**
     * Backs hotList, which grows page by page and is emptied only when isRefresh is true at the
     * moment a response arrives.
     */
    SxCommonAdapter<HomeGoodsModel> adapter_hot;
    /**
     * These lists were handed to their adapters when the adapters were built and are never
     * reassigned; they are cleared and refilled in place, then notifyDataSetChanged makes the
     * adapters redraw them.
     */
    List<HomeMenuModel> menuList = new ArrayList<>();
    List<HomeGoodsModel> productModelList = new ArrayList<>();
    List<HomeGoodsModel> hotList = new ArrayList<>();
    HCouponPopupWindow couponPopupWindow;
    private HPopupWindow hPopupWindow;
    ImageView ivLeft;
    ImageView messageImg;
    TextView tvTitle;
    RelativeLayout tvTitleRoot;
    TextView tvMessageNum;
    //是否检测升级
    private boolean isCheckUpdate = true;
    /**
     * True means the next successful response replaces hotList (refresh or tab change); false
     * means it is appended (load more).
     */
    private boolean isRefresh = true;
    /**
     * Starts true so that the first successful full load shows one popup; it is then set false so
     * later refreshes never show another.
     */
    private boolean isPopUp = true;
    /**
     * Overwritten by every successful response of both requestHomeData and changeType, so the
     * new-customer banner click reads whichever response came last.
     */
    private HomeModel model;
    /**
     * Running sum of every dy since the list was set up, used as the list's scroll offset; it is
     * never reset, not even on refresh.
     */
    int realY = 0;
    /**
     * Type id of the selected tab and the ProductType sent with each request; "0" is the local
     * first tab that initData adds ahead of the server types.
     */
    private String currentProductType = "0";
    private UpdatePopupWindow updatePopupWindow;
    /**
     * Index in typeList of the tab whose isSelected is true; the tab click and initData both keep
     * it inside typeList.
     */
    private int currentSelect = 0;
    /**
     * Tab strip that lives inside the header; recyclerHide shows the same tabs once this one
     * scrolls away.
     */
    RecyclerView recyclerTjType;
    private CommonAdapter<ProductTypeModel> typeAdapter;
    ImageView newVipAdv;
    RecyclerView recyclerGoodThing;
    ImageView goodthingtitle;
    ImageView tjTitle;
    ImageView selfTitle;
    /**
     * Shared by both tab strips through typeAdapter, so a selection change shows in both at once.
     */
    List<ProductTypeModel> typeList = new ArrayList<>();
    CommonAdapter<HomeAdPicList> adapter_goodthing;
    List<HomeAdPicList> goodthingModel = new ArrayList<>();
    SearchPopupWindow searchPopupWindow;
    /**
     * Hot search words fetched by initSearchPop and cycled through the title bar by
     * pollingHandler.
     */
    List<SearchLogList> logLists = new ArrayList<>();
    /**
     * Index in logLists of the word now shown. Each handler run moves it one step before showing,
     * so with three words the order shown is 1, 2, 0, 1, and with a single word it stays 0.
     */
    private int position = 0;
    /**
     * The word now shown in the title, passed to the search popup as its starting keyword.
     */
    private String searchKeyword = "";

    /**
     * The order matters: initHotGoods sets the list's adapter and layout manager before the header
     * is added, the header's views are looked up before the init methods that size and fill them,
     * and requestHomeData comes last because initData notifies adapters that must already exist.
     */
    @Override
    protected void initView() {
        // The unread badge starts from the count stored in preferences, and only for a logged-in
        // user; otherwise it keeps its layout state until a HomeMessageNumEvent arrives.
        if (BaseApplication.loginModel != null)
            setMessageNum(LD_PreferencesUtil.getIntData("messageNum", 0));
        // A full reload for the current tab: header, tabs and hot list are all rebuilt, with
        // hotList replaced because isRefresh is true.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                pageNum = 1;
                requestHomeData(currentProductType);
            }
        });
        // Only the hot list pages here; pageNum is raised before the request, and changeType
        // lowers it again if the request fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                pageNum += 1;
                changeType(currentProductType);
            }
        });
        initHotGoods();
        // Inflated with the list as parent but not attached, so it gets layout params fitting the
        // list; addHeaderView then makes it the list's first item.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_home_1, homeRecyclerHotGoods, false);
        homeSlider = view.findViewById(R.id.home_slider);
        advSlider = view.findViewById(R.id.advSlider);
        recyclerHomeMenu = view.findViewById(R.id.recycler_homemenu);
        newVipAdv = view.findViewById(R.id.home_new_vip_adv);
        // Reads model at click time, so the target comes from the latest response; the banner is
        // only made visible when NewCustomerAdPic has a picture path.
        newVipAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                advTo(model.NewCustomerAdPic._pictype, model.NewCustomerAdPic._toid);
            }
        });
        goodthingtitle = view.findViewById(R.id.good_thing_title);
        recyclerGoodThing = view.findViewById(R.id.good_thing_recycler);
        selfTitle = view.findViewById(R.id.self_title_bg);
        recyclerSelf = view.findViewById(R.id.self_recycler);
        tjTitle = view.findViewById(R.id.tj_title_img);
        recyclerTjType = view.findViewById(R.id.goos_tj_type_recycler);
        // The header becomes position 0, which the span lookup in initHotGoods stretches over both
        // columns.
        homeRecyclerHotGoods.addHeaderView(view);
        homeRecyclerHotGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                realY += dy;
                // The pinned strip appears once the scrolled distance reaches the header height
                // minus the tab strip height. For example, with a 2000px header and a 120px strip
                // it shows from realY 1880 on, which is when the header's own strip reaches the
                // top edge, and it hides again below that.
                if (realY >= view.getHeight() - recyclerTjType.getHeight()) {
                    // Visibility is only changed when it differs, since onScrolled fires for every
                    // scroll step.
                    if (recyclerHide.getVisibility() == View.GONE)
                        recyclerHide.setVisibility(View.VISIBLE);
                } else {
                    if (recyclerHide.getVisibility() == View.VISIBLE)
                        recyclerHide.setVisibility(View.GONE);
                }
            }
        });
        initHomeMenu();
        initSearchPop();
        initCartNum();
        initSelfRecycler();
        intitGoodThingRecycler();
        initTypeRecycler();
        requestHomeData(currentProductType);
    }

    /**
     * Builds one adapter for both tab strips; which tab looks checked comes only from each
     * ProductTypeModel's isSelected flag, not from any radio group.
     */
    private void initTypeRecycler() {
        typeAdapter = new CommonAdapter<ProductTypeModel>(getContext(), R.layout.item_type_home, typeList) {
            @Override
            protected void convert(ViewHolder holder, ProductTypeModel productTypeModel, int position) {
                // With five tabs or fewer each tab gets an equal share of the screen width (1080px
                // and 3 tabs gives 360px each); with more tabs the item keeps its layout width and
                // the strip scrolls sideways. convert only runs for existing items, so the size
                // here is at least 1.
                if (typeList.size() <= 5)
                    holder.itemView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / typeList.size();
                RadioButton view = holder.getView(R.id.type_home);
                view.setChecked(productTypeModel.isSelected);
                view.setText(productTypeModel._typename);
            }
        };
        recyclerTjType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Same divider drawable and 12dp spacing on both strips, so the pinned copy lines up with
        // the header strip.
        recyclerTjType.addItemDecoration(new LinearLayoutItemDecoration(getContext(), R.drawable.line_home_type, dp2px(12), 0));
        recyclerTjType.setAdapter(typeAdapter);
        recyclerHide.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerHide.addItemDecoration(new LinearLayoutItemDecoration(getContext(), R.drawable.line_home_type, dp2px(12), 0));
        recyclerHide.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the tab that is already selected does nothing, so it neither reloads nor
                // resets paging.
                if (!currentProductType.equals(typeList.get(position)._typeid)){
                    currentProductType = typeList.get(position)._typeid;
                    isRefresh = true;
                    // Turns load-more back on, since an earlier short page of another tab may have
                    // switched it off.
                    refreshLayout.setNoMoreData(false);
                    pageNum = 1;
                    // Fetches page 1 of the new type; with isRefresh true the response replaces
                    // hotList instead of adding to it.
                    changeType(typeList.get(position)._typeid);

                    // Moves the selected flag from the old index to the tapped one, then redraws
                    // both strips through the shared adapter.
                    typeList.get(currentSelect).isSelected = false;
                    currentSelect = position;
                    typeList.get(currentSelect).isSelected = true;
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Four-column grid of picture links. Each cell is square with side (screen width - 32dp) / 4;
     * at 1080px and density 3 that is (1080 - 96) / 4 = 246px.
     */
    private void intitGoodThingRecycler() {
        // Fixed 40dp heights for the section title images, given in code rather than in the
        // layout.
        goodthingtitle.getLayoutParams().height = dp2px(40);
        tjTitle.getLayoutParams().height = dp2px(40);
        adapter_goodthing = new CommonAdapter<HomeAdPicList>(getContext(), R.layout.item_goodthing, goodthingModel) {
            @Override
            protected void convert(ViewHolder holder, HomeAdPicList homeAdPicList, int position) {
                ImageView view = holder.getView(R.id.img_good_thing);
                view.getLayoutParams().height = (LD_SystemUtils.getScreenWidth(getActivity()) - dp2px(32)) / 4;
                view.getLayoutParams().width = (LD_SystemUtils.getScreenWidth(getActivity()) - dp2px(32)) / 4;
                GlideImageLoader.getInstance().displayImage(getContext(), homeAdPicList._picpath, view, false, -1);
            }
        };
        recyclerGoodThing.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerGoodThing.setAdapter(adapter_goodthing);
        adapter_goodthing.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Each picture leads to the target that advTo picks from its _pictype and _toid,
                // the same way the sliders and banner do.
                advTo(goodthingModel.get(position)._pictype, goodthingModel.get(position)._toid);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Converts dp to pixels with the system display density and rounds half up: 12dp at density
     * 2.625 gives 31.5 + 0.5 = 32px, and 10dp at 2.625 gives 26.75, cut to 26px.
     */
    private int dp2px(float value) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Horizontal strip of the response's RemProductList. Each cell is a third of the screen width
     * with a square image of the same side, so three cells fill the screen.
     */
    private void initSelfRecycler() {
        selfTitle.getLayoutParams().height = dp2px(40);
        adapter_news = new CommonAdapter<HomeGoodsModel>(getContext(), R.layout.recycleitem_newseckillpro, productModelList) {
            @Override
            protected void convert(ViewHolder holder, HomeGoodsModel productListModel, int position) {
                ImageView newview = holder.getView(R.id.item_new_img);
                ImageView killview = holder.getView(R.id.item_kill_img);
                // Seckill and new-customer badges show only when their flag equals 1; any other
                // value hides them, which matters because the holders are reused.
                if (productListModel._isseckill == 1) {
                    killview.setVisibility(View.VISIBLE);
                } else {
                    killview.setVisibility(View.GONE);
                }
                if (productListModel._newcustomer == 1) {
                    newview.setVisibility(View.VISIBLE);
                } else {
                    newview.setVisibility(View.GONE);
                }
                // Sizes are set on every bind because the holder may come from a recycled view.
                holder.getView(R.id.newseckill_view).getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 3;
                holder.getView(R.id.newseckill_image).getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 3;
                ImageView view = holder.getView(R.id.newseckill_image);
                holder.setText(R.id.newseckill_proname, productListModel._vicename);
                holder.setText(R.id.newseckill_price, "￥" + SomeUtil.killzero(productListModel._price));
                // Reads the picture from productModelList by position, which is the same item as
                // productListModel.
                GlideImageLoader.getInstance().displayImage(getContext(), productModelList.get(position)._picpath, view, false, 3);
                holder.getView(R.id.newseckill_next).setVisibility(View.GONE);
            }
        };
        adapter_news.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the product page with the tapped item's id as the productId extra.
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("productId", productModelList.get(position)._productid);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerSelf.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerSelf.setAdapter(adapter_news);
    }

    /**
     * Asks the server for the cart count (customer 0 when logged out), stores it under "cartNum"
     * and posts MainCartNumEvent so listeners can read the stored value. The response body must be
     * a plain integer string for parseInt; failures leave the old stored count.
     */
    private void initCartNum() {
        NewNetRequest<Object> numRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        numRequest.queryString(NEWURLAPI.CARTCOUNT, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                LD_PreferencesUtil.saveIntData("cartNum", Integer.parseInt(s));
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void fail(String errorMsg) {

            }

            @Override
            public void login(String message) {

            }
        });
    }

    /**
     * Badge rule: 0 hides it, above 99 shows "99+", and anything else shows the number as text (42
     * shows "42"). It always returns null, and the callers here ignore the result.
     */
    public MainActivity setMessageNum(int messageNum) {
        if (messageNum == 0) {
            tvMessageNum.setVisibility(View.GONE);
        } else if (messageNum > 99) {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText("99+");
        } else {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText(messageNum + "");
        }
        return null;
    }

    /**
     * Handles two events after the base class sees each one; any other event gets only the base
     * handling.
     */
    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        // A changed unread count is read back from preferences, and the cart count is fetched
        // again as well.
        if (baseEvent instanceof HomeMessageNumEvent) {
            setMessageNum(LD_PreferencesUtil.getIntData("messageNum", 0));
            initCartNum();
        } else if (baseEvent instanceof UpdateClientIDRefreshEvent) {
            // the home request is what hands the push client id to the server, with the now logged-in customer
            isRefresh = true;
            pageNum = 1;
            requestHomeData(currentProductType);
        }
    }

    /**
     * Menu icons are square at an eighth of the screen width. The grid starts with five columns
     * and scrolling off in both directions, so it lays out fully inside the outer list; initData
     * swaps in one column per menu item.
     */
    private void initHomeMenu() {
        adapter_menu = new CommonAdapter<HomeMenuModel>(getContext(), R.layout.recycleritem_homemeun, menuList) {
            @Override
            protected void convert(ViewHolder holder, HomeMenuModel homeMenuModel, int position) {
                holder.setText(R.id.home_menuName, homeMenuModel._menuname);
                ImageView view = holder.getView(R.id.home_menuImg);
                LogUtil.d("NewNetRequest", "\n\nconvert: " + homeMenuModel._picpath);
                view.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                view.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                GlideImageLoader.getInstance().displayImage(getContext(), homeMenuModel._picpath, view, true, 3);
            }
        };
        adapter_menu.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HomeMenuModel model = menuList.get(position);
                // Dispatch on _menutype: types 1, 2 and 5 need a login, 6 to 11 open without one,
                // and any other value does nothing.
                switch (model._menutype) {
                    case 1:
                        if (checkLogin()) {
                            startActivity(new Intent(getContext(), LiuliangbaoActivity.class));
                        }
                        break;
                    case 2:
                        if (checkLogin()) {
                            // Card type 0 opens the card purchase screen, 1 opens the card info
                            // screen, and any other value opens the package screen with extra type
                            // 1.
                            int cardType = LoginInfoUtil.getCardType();
                            LogUtil.d("LiuliangKaActivity cardType", cardType + "");
                            if (cardType == 0) {
                                startActivity(new Intent(getContext(), LiuliangKaActivity.class));
                            } else if (cardType == 1) {
                                startActivity(new Intent(getContext(), NewCardInfoActivity.class));
                            } else {
                                Intent intent = new Intent(getContext(), LiuliangbaoGLActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 5:
                        if (checkLogin()) {
                            startActivity(new Intent(getContext(), CouponActivity.class));
                        }
                        break;
                    case 6:
                        // Types 6 and 7 open the goods list with the two boolean flags swapped,
                        // true/false for 6 and false/true for 7.
                        GoodsListActivity.startToMe(getContext(), "推荐产品", "", "", true, false);
                        break;
                    case 7:
                        GoodsListActivity.startToMe(getContext(), "热销产品", "", "", false, true);
                        break;
                    case 8:
                        // Types 8 and 9 pass the menu item's _sourceid on to the goods list.
                        GoodsListActivity.startToMe(getContext(), "商品列表", "", model._sourceid);
                        break;
                    case 9:
                        GoodsListActivity.startToMe(getContext(), "秒杀列表", "", model._sourceid);
                        break;
                    case 10:
                        ((MainActivity) BaseApplication.mainActivity).rbtnCategory.performClick();
                        break;
                    case 11://流量包
                        startActivity(new Intent(getContext(), LLBListActivity.class));
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerHomeMenu.setAdapter(adapter_menu);
        recyclerHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initData() {
        // The tabs are rebuilt on each full load. A local "热销推荐" tab with id "0" comes first, then
        // the server types. The tab of currentProductType, whose goods the load brought, stays
        // selected (index 0 when it is gone), so currentSelect and the isSelected flags agree.
        typeList.clear();
        ProductTypeModel productTypeModel = new ProductTypeModel();
        productTypeModel._typename = "热销推荐";
        productTypeModel._typeid = "0";
        typeList.add(productTypeModel);
        // addAll needs a non-null list here, and likewise for MenuList, RemProductList,
        // HotProductList and NewAdPicList further down, so the response must carry all of them.
        typeList.addAll(model.ProductTypeList);
        currentSelect = 0;
        // Starts at 1 because index 0 is a newly built object whose flag is already false. With
        // tabs "0", "12" and "15" and currentProductType "15", currentSelect ends at 2; if "15" no
        // longer exists, the local tab at 0 is selected.
        for (int i = 1; i < typeList.size(); i++) {
            if (currentProductType.equals(typeList.get(i)._typeid)) currentSelect = i;
            typeList.get(i).isSelected = false;
        }
        typeList.get(currentSelect).isSelected = true;
        typeAdapter.notifyDataSetChanged();
        // Slider heights come from screen width times the scale: 1080px gives 432px at 0.4 and
        // about 308px at 0.2857143. An empty picture list leaves that slider's old slides and
        // height as they were.
        initHomeSlider(model.AdPicList, homeSlider, 0.4f);
        initHomeSlider(model.TurnAdPicList, advSlider, 0.2857143f);
        menuList.clear();
        menuList.addAll(model.MenuList);

        productModelList.clear();
        productModelList.addAll(model.RemProductList);

        if (model.MenuList != null && !model.MenuList.isEmpty()) {
            // The initial 5-column grid is replaced with one column per menu item, so all items
            // sit in a single row. With no menu item the grid stays as it was.
            recyclerHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), model.MenuList.size()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // The lists were refilled in place above, so notifying is enough to redraw them.
        adapter_news.notifyDataSetChanged();
        adapter_menu.notifyDataSetChanged();
        // Only appends: on a full refresh requestHomeData has already cleared hotList before
        // calling here, while the header sections above are replaced every time.
        hotList.addAll(model.HotProductList);
        adapter_hot.notifyDataSetChanged();

        goodthingModel.clear();
        goodthingModel.addAll(model.NewAdPicList);
        adapter_goodthing.notifyDataSetChanged();
        // The banner shows only when the response has a picture path for it; otherwise it is
        // hidden so an older banner does not stay on screen.
        if (model.NewCustomerAdPic != null && model.NewCustomerAdPic._picpath != null) {
            GlideImageLoader.getInstance().displayImage(getContext(), model.NewCustomerAdPic._picpath, newVipAdv, false, 3);
            newVipAdv.setVisibility(View.VISIBLE);
        } else {
            newVipAdv.setVisibility(View.GONE);
        }
    }

    /**
     * Full home load for one product type. The single response holds the sliders, menu, tabs,
     * goods strip, picture grid, new-customer banner, the first hot page and the popup data, and
     * initData spreads it over the header.
     */
    private void requestHomeData(String productType) {
        dialogShow();
        NewNetRequest<Object> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        // AdFiter is a comma-separated list of popup ad ids already shown, grown by this method
        // each time a popup ad arrives, and sent with each full load as FilterAdIDs.
        map.put("FilterAdIDs", LD_PreferencesUtil.getStringData("AdFiter", ""));
        map.put("ProductType", productType);
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        map.put("ClientID", LD_PreferencesUtil.getStringData("ClientID", ""));
        request.queryModelNo(NEWURLAPI.HOMEINDEX20, HomeModel.class, map, new NewNetRequest.OnQueryModelListener<HomeModel>() {
            @Override
            public void success(HomeModel homeModel) {
                // A response that arrives after the fragment is destroyed is dropped before any
                // view is touched.
                if (isDestroy)
                    return;
                model = homeModel;
                dialogDismiss();
                // Shows the list after the first successful load, in case the layout keeps it
                // hidden until there is data.
                if (homeRecyclerHotGoods.getVisibility() != View.VISIBLE)
                    homeRecyclerHotGoods.setVisibility(View.VISIBLE);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The version check runs once per fragment instance, after the first successful
                // load.
                if (isCheckUpdate) {
                    isCheckUpdate = false;
                    getVersion();
                }
                if (model != null) {
                    // A page shorter than pageSize means there is nothing left, so load-more is
                    // switched off: with pageSize 10, a page of 7 goods ends paging.
                    if (model.HotProductList.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Cleared before initData appends, so refreshes replace the hot goods instead
                    // of doubling them.
                    if (isRefresh) {
                        hotList.clear();
                    }
                    initData();
                    // Checked after every successful full load; checkNotify itself limits the
                    // dialog to once a day.
                    checkNotify();
                    // One popup at most: a popup ad wins, and the coupon list is only used when
                    // there is no ad.
                    if (isPopUp) {
                        isPopUp = false;
                        if (homeModel.AdPic != null) {
                            hPopupWindow = new HPopupWindow(getActivity(), model.AdPic);
                            // Records the shown ad id with a trailing comma: an empty value
                            // becomes "12," and then "12,30," after a second ad.
                            LD_PreferencesUtil.saveStringData("AdFiter", LD_PreferencesUtil.getStringData("AdFiter", "") + homeModel.AdPic._adpicid + ",");
                            // Shown one second later on the main thread, and only if the fragment
                            // still exists by then.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The view is gone once the user has left the home.
                                    if (isDestroy) {
                                        return;
                                    }
                                    hPopupWindow.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
                                }
                            }, 1000);
                        } else {
                            // CouponList must be non-null whenever AdPic is absent; an empty list
                            // shows nothing.
                            if (homeModel.CouponList.size() > 0) {
                                couponPopupWindow = new HCouponPopupWindow(getActivity(), model.CouponList);
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The view is gone once the user has left the home.
                                        if (isDestroy) {
                                            return;
                                        }
                                        couponPopupWindow.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
                                    }
                                }, 1000);
                            }
                        }
                    }
                } else {
                    displayMessage("请刷新重试");
                }
            }

            @Override
            public void fail(String errorMsg) {
                // Stops both spinners and the progress dialog, then shows the server's error text.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
                displayMessage(errorMsg);
            }

            @Override
            public void login(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
            }
        });
    }

    /**
     * Shows the notification reminder when notifications are off and it has never been shown, or
     * the last one was more than 86,400,000 ms (24 hours) ago. Reminded at hour 0, a load at hour
     * 23 skips it and one at hour 25 shows it. Either button stores the current time; exceptions
     * are only printed.
     */
    private void checkNotify() {
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
            long currentTime = System.currentTimeMillis();
            long lastTime = LD_PreferencesUtil.getLongData("NotifyReminder", -1L);
            // 一天内只提醒一次
            if (!notificationManagerCompat.areNotificationsEnabled() && (lastTime == -1 || (currentTime - lastTime) > 86400L * 1000L)) {
                LD_DialogUtil.showDialog(getContext(), "注意", "您未开启通知权限，快去开启吧",
                        "去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                openNotify();
                                LD_PreferencesUtil.saveLongData("NotifyReminder", System.currentTimeMillis());
                            }
                        }, "再说吧", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                LD_PreferencesUtil.saveLongData("NotifyReminder", System.currentTimeMillis());
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the app's notification settings page, and on any exception, such as no activity
     * handling the action, falls back to the app details settings page.
     */
    private void openNotify() {
        try {
            Intent intent = new Intent();
// 根据板本跳转项
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", ContextUtil.getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", getActivity().getApplicationInfo().uid);
            }
            // These extras are added on every version, along with the O-only ones above.
            intent.putExtra("app_package", ContextUtil.getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
// 出现异常则跳转到应用设置界面
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }


    /**
     * Same endpoint as requestHomeData but without FilterAdIDs, and only the hot list is updated:
     * header, tabs and popups stay as they are. It serves both load-more (append) and tab changes
     * (replace, with isRefresh true).
     */
    private void changeType(String productType) {
        dialogShow();
        NewNetRequest<Object> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("ProductType", productType);
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        map.put("ClientID", LD_PreferencesUtil.getStringData("ClientID", ""));
        request.queryModelNo(NEWURLAPI.HOMEINDEX20, HomeModel.class, map, new NewNetRequest.OnQueryModelListener<HomeModel>() {
            @Override
            public void success(HomeModel homeModel) {
                if (isDestroy)
                    return;
                model = homeModel;
                dialogDismiss();
                // Only load-more is finished here, since this path never starts a pull refresh.
                refreshLayout.finishLoadMore();
                if (model != null) {
                    if (isRefresh) {
                        hotList.clear();
                    }
                    // The same short-page rule as the full load: fewer than pageSize goods
                    // switches load-more off.
                    if (model.HotProductList.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    hotList.addAll(model.HotProductList);
                    adapter_hot.notifyDataSetChanged();
                } else {
                    displayMessage("请刷新重试");
                }
            }

            @Override
            public void fail(String errorMsg) {
                // The page that failed is asked for again by the next load more.
                if (pageNum > 1) pageNum--;
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
                dialogDismiss();
                displayMessage(errorMsg);
            }

            @Override
            public void login(String message) {
                // Same rollback as fail: if page 3 fails, pageNum goes back to 2 and the next
                // load-more asks for 3 again; page 1 is never lowered.
                if (pageNum > 1) pageNum--;
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
                dialogDismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home1;
    }

    /**
     * Status bar height in pixels, read from the system "status_bar_height" dimension; 0 when the
     * resource is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }


    /**
     * Sends VersionType "2" and the installed version code. A popup appears only when the server's
     * code is higher: when _isstrong is 1 it has no close button and ignores outside touches, when
     * it is 0 it can be closed, and for any other value nothing is shown.
     */
    private void getVersion() {
        NewNetRequest<Object> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("VersionType", "2");
        map.put("VersionCode", LD_SystemUtils.getVersionCode(getContext()));
        request.queryModel(NEWURLAPI.APPVERSION, VersionModel.class, map, new NewNetRequest.OnQueryModelListener<VersionModel>() {
            @Override
            public void success(final VersionModel model) {
                // The popup object is created on every success, even when it is not shown.
                updatePopupWindow = new UpdatePopupWindow(getActivity(), getActivity().getWindow());
                if (model._isstrong == 1 && model._versioncode > LD_SystemUtils.getVersionCode(getActivity())) {
                    updatePopupWindow.setCloseShow(false, model);
                    updatePopupWindow.setFocusable(false);
                    updatePopupWindow.setOutsideTouchable(false);
                    updatePopupWindow.showAtLocation(rlHome, Gravity.CENTER, 0, 0);
                } else if (model._isstrong == 0 && model._versioncode > LD_SystemUtils.getVersionCode(getActivity())) {
                    updatePopupWindow.setFocusable(true);
                    updatePopupWindow.setOutsideTouchable(true);
                    updatePopupWindow.setCloseShow(true, model);
                    updatePopupWindow.showAtLocation(rlHome, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void fail(String errorMsg) {
            }

            @Override
            public void login(String message) {

            }
        });
    }


    /**
     * Two-column grid of hot goods under the header. The list adapter, the divider decoration and
     * the span rule that gives the header both columns are set here, before initView adds the
     * header.
     */
    private void initHotGoods() {
        adapter_hot = new SxCommonAdapter<HomeGoodsModel>(getContext(), hotList, R.layout.item_home_hot_goods) {
            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, HomeGoodsModel model, int position) {
                ImageView moment_img = holder.getView(R.id.item_moment_img);
                ImageView img1 = holder.getView(R.id.good_tabs);
                ImageView img2 = holder.getView(R.id.good_tabs1);
                ImageView newview = holder.getView(R.id.item_new_img);
                ImageView killview = holder.getView(R.id.item_kill_img);
                if (model._isseckill == 1) {
                    killview.setVisibility(View.VISIBLE);
                } else {
                    killview.setVisibility(View.GONE);
                }
                if (model._newcustomer == 1) {
                    newview.setVisibility(View.VISIBLE);
                } else {
                    newview.setVisibility(View.GONE);
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), model._picpath, 6, moment_img);
                // _activitytags must be non-null. The first tag image fills img1 and the second
                // fills img2; further tags are not shown.
                if (!model._activitytags.isEmpty()) {
                    img1.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(model._activitytags.get(0)._picpath)
                            .fitCenter()
                            .crossFade(500)
                            .thumbnail(0.5f)
                            .into(img1);
                    if (model._activitytags.size() >= 2) {
                        img2.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(model._activitytags.get(1)._picpath)
                                .fitCenter()
                                .crossFade(500)
                                .thumbnail(0.5f)
                                .into(img2);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                } else {
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                }
                ViewGroup.LayoutParams layoutParams = moment_img.getLayoutParams();
                // The image is a square of half the screen width minus 10dp: 1080px at density 3
                // gives 540 - 30 = 510px.
                layoutParams.height = ((LD_SystemUtils.getScreenWidth(getActivity())) / 2) - dp2px(10);
                moment_img.getLayoutParams().width = ((LD_SystemUtils.getScreenWidth(getActivity())) / 2) - dp2px(10);
                TextView tvisLldr = holder.getView(R.id.item_tv_islldr);
                TextView tvStorename = holder.getView(R.id.item_tv_storename);
                TextView oPrice = holder.getView(R.id.item_moment_old_money);
                // The old price is shown struck through only when it is non-zero; otherwise the
                // text is cleared so a reused holder shows nothing.
                if (model._oprice != 0) {
                    oPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oPrice.getPaint().setAntiAlias(true);
                    oPrice.setText("￥" + SomeUtil.killzero(model._oprice));
                } else {
                    oPrice.setText("");
                }
                tvStorename.setText(model._businessname);
                tvStorename.setVisibility(View.VISIBLE);
                // The marker view shows only for _businessid 1.
                if (model._businessid == 1)
                    tvisLldr.setVisibility(View.VISIBLE);
                else
                    tvisLldr.setVisibility(View.GONE);
                String viceename = model._vicename;
                // Names longer than 30 characters are cut to their first 30; _vicename must be
                // non-null.
                if (viceename.length() > 30) {
                    viceename = viceename.substring(0, 30);
                }
                holder.setText(R.id.item_moment_name, viceename);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(model._price));
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(model._showcount));
            }
        };
        adapter_hot.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int position, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId",hotList.get(position)._productid));
            }
        });
        homeRecyclerHotGoods.setAdapter(adapter_hot);
        homeRecyclerHotGoods.addItemDecoration(new MultiItemDecoration(16, 1));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // 头部占满两列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Adapter position 0 is the header, which takes both columns; every goods item
                // takes one.
                if (i == 0) {
                    return 2;
                }
                return 1;
            }
        });
        homeRecyclerHotGoods.setLayoutManager(layoutManager);
        homeRecyclerHotGoods.setHasFixedSize(true);
    }

    /**
     * Fills homeSlider from the list with no height change and no empty-list check; each slide
     * opens its own target through advTo.
     */
    private void initHomeSlider(final List<HomeAdPicList> homeAdPicLists) {
        homeSlider.removeAllSliders();
        for (int i = 0; i < homeAdPicLists.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView
                    .image(homeAdPicLists.get(i)._picpath);
            // Copies the loop index into a final variable so the click listener can capture it.
            final int finalI = i;

            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    advTo(homeAdPicLists.get(finalI)._pictype, homeAdPicLists.get(finalI)._toid);
                }
            });
            homeSlider.addSlider(textSliderView);
        }
    }

    /**
     * Sizes the given slider to screen width times scale and replaces all its slides, so repeated
     * loads do not stack slides. An empty list returns before anything changes.
     */
    private void initHomeSlider(final List<HomeAdPicList> homeAdPicLists, SliderLayout advSlider, float scale) {
        if (homeAdPicLists.isEmpty()) {
            return;
        }
        advSlider.getLayoutParams().height = (int) (LD_SystemUtils.getScreenWidth(getActivity()) * scale);
        advSlider.removeAllSliders();
        for (int i = 0; i < homeAdPicLists.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView
                    .image(homeAdPicLists.get(i)._picpath);
            final int finalI = i;

            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    advTo(homeAdPicLists.get(finalI)._pictype, homeAdPicLists.get(finalI)._toid);
                }
            });
            advSlider.addSlider(textSliderView);
        }

    }

    /**
     * Fetches the hot search words with the current pageNum and pageSize, replaces logLists, and
     * starts the rotation in pollingHandler. It also builds the search popup, whose search opens
     * the goods list with typeID "0", type 0 and the entered keyword.
     */
    private void initSearchPop() {
        NewNetRequest<Object> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.SEARCHLOGLIST, SearchLogList.class, map, new NewNetRequest.OnQueryListListener<SearchLogList>() {
            @Override
            public void success(List<SearchLogList> list) {
                logLists.clear();
                if (list != null)
                    logLists.addAll(list);
                // pollingHandler is null after onDestroy, so a late response does not restart the
                // rotation.
                if (pollingHandler != null)
                    pollingHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(String errorMsg) {

            }

            @Override
            public void login(String message) {

            }
        });
        searchPopupWindow = new SearchPopupWindow(getActivity());
        searchPopupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String s) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", s);
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });
    }

    /**
     * Click handler for three views: the left icon opens sign-in after a login check, the title
     * opens the search popup prefilled with the word now shown, and the message icon opens
     * messages after a login check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), SignInActivity.class));
                }
                break;
            case R.id.tv_titleRoot:
                searchPopupWindow.showAtLocation(rlHome, Gravity.NO_GRAVITY, 0, 0,
                        searchKeyword);
                break;
            case R.id.home_message:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
        }
    }

    // 每8秒轮换一次搜索框中的热门搜索词
    private Handler pollingHandler = new Handler(Looper.getMainLooper()) {
        // Each run posts the next run 8 seconds ahead and then shows the next word, so one message
        // starts a chain that keeps itself going.
        @Override
        public void handleMessage(Message msg) {
            // An empty word list or a destroyed fragment ends the chain, because nothing is posted
            // again.
            if (logLists.isEmpty() || isDestroy)
                return;
            pollingHandler.sendEmptyMessageDelayed(0, 8000);
            // Wraps from the last index back to 0: with three words, position 2 goes to 0.
            if (position >= logLists.size() - 1) {
                position = 0;
            } else {
                position++;
            }
            searchKeyword = logLists.get(position)._searchname;
            tvTitle.setText(searchKeyword);
        }
    };

    /**
     * Pending rotation messages are removed before the handler is set to null, so no queued run
     * can call the handler after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pollingHandler.removeMessages(0);
        pollingHandler = null;
    }
}
