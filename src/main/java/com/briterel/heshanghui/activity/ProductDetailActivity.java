/*
 * Loads one product by the "productId" extra, fills the page from the reply, and handles taps in
 * the title bar, body and bottom bar. requestData fetches the model, and initData spreads it over
 * the views, calling initEvaluate, initStore and miaoSha. miaoSha may start a CountDownTimer whose
 * end calls requestData again; a ProductDetailRefreshEvent also reloads. The chosen sku lives in
 * the sku field across reloads and is shared by the spec dialog and the add-to-cart and buy
 * actions. onDestroy cancels the timer, destroys the WebView and clears the static activity field.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.GoodsAdapter;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.ProductDetailRefreshEvent;
import com.briterel.heshanghui.fragment.DetailFragment;
import com.briterel.heshanghui.fragment.EvaluateFragment;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.EvaluateListModel;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.ProductInfoModel;
import com.briterel.heshanghui.model.ProductSkuModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.StarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 商品详情："productId" 的轮播图、价格（原价、SVIP 价）、秒杀倒计时、优惠券、保障、规格、评价、店铺、推荐商品和图文详情。
 * 标题栏 商品/评价/详情 在本页、EvaluateFragment 和 DetailFragment 之间切换；底部是店铺、客服、收藏、购物车、加入购物车和立即购买。
 */
public class ProductDetailActivity extends BaseActivity {
    /**
     * 当前的商品详情页，ProductFragment 从这里调 showSkuPopup
     */
    public static ProductDetailActivity activity;
    ImageView titlebarImgBack;
    ImageView titleBarImgShopcart;
    ImageView titlebarImgRight;
    TextView tvShopCart;
    TextView productTvSvipPrice;
    TextView tvCustomer;
    TextView tvCollect;
    Button btnAdd;
    Button btnBuy;
    RelativeLayout titlebar;
    TextView productdetailNotStart;
    LinearLayout ll_cartAndBuy;
    LinearLayout productLlShare;
    LinearLayout ll_shop_cart;
    LinearLayout productLlBuyvip;
    LinearLayout product_params_ll;
    LinearLayout ll_productdetail_table;
    NestedScrollView scrollView;
    LinearLayout vippriceContent;
    SliderLayout productSlider;
    TextView productTitle;
    TextView productPrice;
    LinearLayout productLlNorms;
    LinearLayout llEnsure;
    TextView productNum;
    TextView productGoAll;
    CircleImageView productHead;
    TextView productName;
    TextView productContext;
    TextView productTvShareiofo4;
    TextView productTvNorms;
    LinearLayout productLlEvaluate;
    LinearLayout productLlNoEvaluate;
    LinearLayout seckillView;
    LinearLayout productLlOprice;
    TextView seckillTimeNotice;
    TextView homeMiaoshaHour;
    TextView homeMiaoshaMinite;
    TextView homeMiaoshaSecond;
    TextView productSale;
    TextView productCommission;
    ImageView productImgStoreIcon;
    TextView productTvStorename;
    TextView productTvStoregoin;
    TextView productTvStoreall;
    TextView productTvStorefans;
    RelativeLayout productRlStore;
    WebView webview;
    TextView productTabGoods;
    TextView productTabEvaluate;
    TextView productTabProduct;
    TextView productLineGoods;
    TextView productLineEvaluate;
    TextView productLineProduct;
    TextView tvProduct;
    LinearLayout productLlBar;
    LinearLayout goTop;
    LinearLayout statusBar;
    LinearLayout haveEvaluate;
    LinearLayout productLlCoupon;
    TextView tvCouponiofo1;
    TextView tvCouponiofo2;
    TextView tvCouponiofo3;
    TextView tvCouponiofo4;
    TextView tvGetcoupon;
    ImageView productImgPlay;
    ImageView emptyImage;
    TextView emptyTitle;
    RelativeLayout emptyview;
    LinearLayout testRequest;
    RecyclerView productRecycler;
    LinearLayout ll_del;
    TextView oPrice;
    TextView ensureInfo;
    StarView starView;
    /**
     * Read once in initView; every request and action uses it.
     */
    private String productId;
    /**
     * Null until the first successful load; several click handlers return early while it is null.
     */
    private ProductInfoModel model;
    /**
     * The chosen sku, kept across reloads. It stays null for products without specs, or until the
     * user picks one.
     */
    private ProductSkuModel sku;
    /**
     * Only one timer is kept here, and miaoSha cancels the previous one before starting another.
     */
    private CountDownTimer countDownTimer;
    /**
     * The backing list for remAdapter. The adapter is built on this same list, so refilling it in
     * place and notifying updates the grid.
     */
    private final List<HomeGoodsModel> remList = new ArrayList<>();
    private GoodsAdapter remAdapter;
    /**
     * 评价、详情两个 tab 的 fragment，第一次切到时才建
     */
    private final Fragment[] pages = new Fragment[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView() {
        // The newest detail page overwrites the static reference; onDestroy clears it only if it
        // still points here.
        activity = this;
        productId = getIntent().getStringExtra("productId");
        // The slider height is set to the screen width.
        productSlider.getLayoutParams().height = LD_SystemUtils.getScreenWidth(this);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through for the old price.
        oPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        remAdapter = new GoodsAdapter(this, remList);
        productRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // Nested scrolling is off so the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        productRecycler.setNestedScrollingEnabled(false);
        productRecycler.setAdapter(remAdapter);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the page has scrolled more than one view
                // height; for a 1920-pixel view, it shows past scrollY 1920.
                goTop.setVisibility(scrollY > v.getHeight() ? View.VISIBLE : View.GONE);
            }
        });
        tvGetcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon page opens only when checkLogin returns true.
                if (checkLogin()) {
                    startActivity(new Intent(ProductDetailActivity.this, CouponActivity.class).putExtra("productId", productId));
                }
            }
        });
        requestData();
    }

    private void requestData() {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        // Guests send customer id 0.
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        new NewNetRequest<ProductInfoModel>().queryModel(NEWURLAPI.PRODUCTDETAIL, ProductInfoModel.class, map, new NewNetRequest.OnQueryModelListener<ProductInfoModel>() {
            @Override
            public void success(ProductInfoModel m) {
                dialogDismiss();
                // A reply that arrives after destruction is dropped, so no destroyed view is
                // updated.
                if (isDestroy) return;
                model = m;
                emptyview.setVisibility(View.GONE);
                initData();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                // On a login reply, gotoLogin is called and the page content is left unchanged.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                if (isDestroy) return;
                // 商品不存在时整页换成空布局，只留标题栏
                emptyTitle.setText(msg);
                emptyview.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initData() {
        // Slides are removed first so that a reload after a countdown or login does not stack
        // duplicate images.
        productSlider.removeAllSliders();
        for (HomeAdPicList pic : model._productpic) {
            productSlider.addSlider(new TextSliderView(this).image(pic._picpath));
        }
        productTitle.setText(model._productname);
        productPrice.setText("￥" + SomeUtil.killzero(model._price));
        // The original-price and SVIP-price rows show only for positive values; their texts are
        // still set when hidden.
        productLlOprice.setVisibility(model._oprice > 0 ? View.VISIBLE : View.GONE);
        oPrice.setText("￥" + SomeUtil.killzero(model._oprice));
        vippriceContent.setVisibility(model._svipprice > 0 ? View.VISIBLE : View.GONE);
        productTvSvipPrice.setText("￥" + SomeUtil.killzero(model._svipprice));
        productSale.setText("销量:" + model._showcount);
        // The commission text only shows for a positive share amount.
        productCommission.setVisibility(model._share > 0 ? View.VISIBLE : View.GONE);
        productCommission.setText("分享得佣金" + model._share + "元");
        TextView[] coupons = {tvCouponiofo1, tvCouponiofo2, tvCouponiofo3, tvCouponiofo4};
        productLlCoupon.setVisibility(model._coupon.isEmpty() ? View.GONE : View.VISIBLE);
        // Up to four coupon labels are filled. With two coupons, labels 0 and 1 show them, labels
        // 2 and 3 are hidden and blanked, and any coupon past the fourth is not shown.
        for (int i = 0; i < coupons.length; i++) {
            coupons[i].setVisibility(i < model._coupon.size() ? View.VISIBLE : View.GONE);
            coupons[i].setText(i < model._coupon.size() ? model._coupon.get(i) : "");
        }
        llEnsure.setVisibility(TextUtils.isEmpty(model._ensure) ? View.GONE : View.VISIBLE);
        ensureInfo.setText(model._ensure);
        product_params_ll.setVisibility(TextUtils.isEmpty(model._params) ? View.GONE : View.VISIBLE);
        // Because sku survives reloads, a spec picked before a reload stays on the label.
        productTvNorms.setText(sku == null ? "请选择规格" : sku._skuname);
        tvCollect.setText(model._iscollect == 1 ? "已收藏" : "收藏");
        // 下架的商品不能再买
        ll_del.setVisibility(model._isdel == 1 ? View.VISIBLE : View.GONE);
        // The bottom bar swaps between the removed notice and the cart and buy buttons; only the
        // value 1 counts as removed.
        ll_cartAndBuy.setVisibility(model._isdel == 1 ? View.GONE : View.VISIBLE);
        initEvaluate();
        initStore(model.Business);
        miaoSha();
        // Recommendations are replaced, not appended, on each load.
        remList.clear();
        remList.addAll(model.RemProductList);
        remAdapter.notifyDataSetChanged();
        // The detail content is used as a URL and loaded into the WebView.
        webview.loadUrl(model._content);
    }

    private void initEvaluate() {
        productNum.setText("产品评价(" + model._evaluatecount + ")");
        // With no reviews, the review block is hidden and the placeholder shown; otherwise only
        // the first review is previewed.
        boolean none = model._evaluate.isEmpty();
        haveEvaluate.setVisibility(none ? View.GONE : View.VISIBLE);
        productLlNoEvaluate.setVisibility(none ? View.VISIBLE : View.GONE);
        if (!none) {
            EvaluateListModel first = model._evaluate.get(0);
            GlideImageLoader.getInstance().displayImage(this, first._customerpic, productHead, false, 3);
            productName.setText(first._customername);
            productContext.setText(first._content);
        }
    }

    private void initStore(BusinessModel business) {
        // A null business hides the whole store block.
        productRlStore.setVisibility(business == null ? View.GONE : View.VISIBLE);
        if (business != null) {
            GlideImageLoader.getInstance().displayImage(this, business._logpic, productImgStoreIcon, true, 3);
            productTvStorename.setText(business._businessname);
            productTvStorefans.setText(business._fans + "人关注");
            // The store score is multiplied by 20 for the star view, so a score of 4 becomes 80.
            starView.setSelectNum(business._evaluate * 20f);
        }
    }

    /**
     * _issec 1 倒数到结束，2 倒数到开始（没有开始时间时为"抢购结束"），0 没有秒杀。倒数完重新取一次详情
     */
    private void miaoSha() {
        // Reloads also pass through here, so the old timer is stopped before anything else.
        if (countDownTimer != null) countDownTimer.cancel();
        seckillView.setVisibility(model._issec == 0 ? View.GONE : View.VISIBLE);
        // The start-time notice shows only while waiting for a sale that has a start date.
        productdetailNotStart.setVisibility(model._issec == 2 && model._startdate != null ? View.VISIBLE : View.GONE);
        if (model._issec == 1) {
            seckillTimeNotice.setText("距抢购结束");
            startCountDown(model._enddate);
        } else if (model._issec == 2 && model._startdate == null) {
            seckillTimeNotice.setText("抢购结束");
        } else if (model._issec == 2) {
            seckillTimeNotice.setText("距抢购开始");
            productdetailNotStart.setText(model._startdate + " 开抢");
            startCountDown(model._startdate);
        }
    }

    private void startCountDown(String date) {
        long time = 0;
        try {
            // The date string must match year-month-day hour:minute and is read in the device's
            // default time zone; its difference from now becomes the countdown length.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 时间已过或解析不了时不倒数，免得一结束就重取、重取又结束
        if (time <= 0) return;
        // Ticks once a second for the remaining milliseconds.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long left) {
                // Example: 3,725,000 ms left gives 1 hour, leaving 125,000 ms, which gives 2
                // minutes and 5 seconds, shown as 01:02:05. Hours are not wrapped, so 30 hours
                // shows 30.
                homeMiaoshaHour.setText(String.format("%02d", left / 3600000));
                homeMiaoshaMinite.setText(String.format("%02d", left % 3600000 / 60000));
                homeMiaoshaSecond.setText(String.format("%02d", left % 60000 / 1000));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the product is fetched again, and miaoSha reads the new
                // _issec to decide the next state.
                requestData();
            }
        };
        countDownTimer.start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_img_back:
                finish();
                break;
            case R.id.titlebar_img_shopcart:
            case R.id.tv_shop_cart:
                gotoCart();
                break;
            case R.id.titlebar_img_right:
            case R.id.product_ll_share:
                share();
                break;
            case R.id.tv_customer:
                LiuliangBaoKeFuActivity.openKefu(this, 1);
                break;
            case R.id.tv_collect:
                // Collecting needs both a loaded product and a logged-in user.
                if (model != null && checkLogin()) doCollect();
                break;
            case R.id.product_ll_norms:
                // The spec row, add button and buy button share one dialog and differ only in
                // type.
                showSkuPopup(1);
                break;
            case R.id.btn_add:
                showSkuPopup(2);
                break;
            case R.id.btn_buy:
                showSkuPopup(3);
                break;
            case R.id.product_params_ll:
                LD_DialogUtil.showDialog(this, "产品参数", model._params, "确定", null);
                break;
            case R.id.product_tab_goods:
                showPage(0);
                break;
            case R.id.product_goAll:
            // The see-all link and the review tab both open the review page.
            case R.id.product_tab_evaluate:
                showPage(1);
                break;
            case R.id.product_tab_product:
                // The detail tab needs model because its fragment is built from model._content.
                if (model != null) showPage(2);
                break;
            case R.id.goTop:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.product_tv_storegoin:
            case R.id.product_rl_store:
            case R.id.tv_store:
                // The store name, the store block and the shop link all open the store home; the
                // all-products link passes 1.
                gotoStore(0);
                break;
            case R.id.product_tv_storeall:
                gotoStore(1);
                break;
        }
    }

    /**
     * 0 本页，1 评价（EvaluateFragment），2 图文详情（DetailFragment）
     */
    private void showPage(int index) {
        // The three underline views match the three page slots by index.
        TextView[] lines = {productLineGoods, productLineEvaluate, productLineProduct};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            lines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            // Every other existing fragment is hidden, so at most one stays visible.
            if (i != index && pages[i] != null) transaction.hide(pages[i]);
        }
        // A later visit only shows the kept fragment, so its state survives; index 0 adds nothing
        // and only hides the container.
        if (index > 0 && pages[index] == null) {
            pages[index] = index == 1 ? EvaluateFragment.newInstance(productId) : DetailFragment.newInstance(model._content);
            transaction.add(R.id.product_fragment, pages[index]);
        } else if (index > 0) {
            transaction.show(pages[index]);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity has saved its
        // state, at the cost of the change not being restored.
        transaction.commitAllowingStateLoss();
        findViewById(R.id.product_fragment).setVisibility(index == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 选规格。type 1 只选规格，2 选好后加入购物车，3 选好后立即购买；商品没有规格时直接加入或购买
     */
    public void showSkuPopup(final int type) {
        if (model == null) return;
        if (model._sku.isEmpty()) {
            afterSku(type);
            return;
        }
        // Each choice shows the sku name, two spaces, then its price.
        String[] names = new String[model._sku.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = model._sku.get(i)._skuname + "  ￥" + SomeUtil.killzero(model._sku.get(i)._price);
        }
        new AlertDialog.Builder(this).setTitle("选择规格")
                .setSingleChoiceItems(names, model._sku.indexOf(sku), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking an item stores it at once, so the choice remains even if the
                        // dialog is then dismissed without the button.
                        sku = model._sku.get(which);
                        productTvNorms.setText(sku._skuname);
                    }
                })
                .setPositiveButton(type == 2 ? "加入购物车" : type == 3 ? "立即购买" : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With nothing chosen, the button only shows a prompt.
                        if (sku == null) {
                            displayMessage("请选择规格");
                        } else {
                            afterSku(type);
                        }
                    }
                }).show();
    }

    private void afterSku(int type) {
        // Type 1 only selects a spec; adding or buying also needs checkLogin to return true.
        if (type == 1 || !checkLogin()) return;
        // Products without specs send an empty sku id.
        String skuId = sku == null ? "" : sku._skuid;
        if (type == 2) {
            addCart(skuId);
        } else {
            OrderConfirmActivity.startToMe(this, productId, skuId, 1);
        }
    }

    private void addCart(String skuId) {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        // afterSku has already checked login, so loginModel is expected to be set here.
        map.put("CustomerID", BaseApplication.loginModel.CustomerID);
        map.put("ProductID", productId);
        map.put("SkuID", skuId);
        // Each add sends a quantity of one.
        map.put("Qty", 1);
        new NewNetRequest<>().queryString(NEWURLAPI.ADDCART, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // These two events let subscribed cart screens and the cart count refresh
                // themselves.
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * 收藏和取消收藏是同一个请求，成功后按原来的状态翻转
     */
    private void doCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerID", BaseApplication.loginModel.CustomerID);
        map.put("ProductID", productId);
        new NewNetRequest<>().queryString(NEWURLAPI.PRODUCTCOLLECT, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String msg) {
                displayMessage(msg);
                // The message is shown first; the label update is skipped after destruction.
                if (isDestroy) return;
                // The flag flips between 0 and 1: 1 becomes 0, and 0 becomes 1.
                model._iscollect = 1 - model._iscollect;
                tvCollect.setText(model._iscollect == 1 ? "已收藏" : "收藏");
            }

            @Override
            public void login(String msg) {
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    /**
     * 购物车是 MainActivity 的第 3 个 tab：MainActivity 还在就切到购物车并回到它，不在就重新打开首页
     */
    private void gotoCart() {
        // mainActivity is read from the application object and may be null or finishing.
        MainActivity main = (MainActivity) BaseApplication.mainActivity;
        if (main == null || main.isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        // The cart tab is selected on the existing MainActivity before that activity is brought
        // forward.
        main.rbtnShopcart.performClick();
        // CLEAR_TOP with SINGLE_TOP finishes the activities above the existing MainActivity, this
        // one included, and reuses that instance instead of creating a new one.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * type 0 店铺首页，1 全部商品
     */
    private void gotoStore(int type) {
        // Without a loaded store, there is nothing to open.
        if (model == null || model.Business == null) return;
        startActivity(new Intent(this, StoreActivity.class).putExtra("StoreID", model.Business._businessid)
                .putExtra("businessModel", model.Business).putExtra("businessName", model.Business._businessname).putExtra("type", type));
    }

    private void share() {
        if (model == null) return;
        // The shared link is the product's content URL, with the product name as both title and
        // description.
        UMWeb web = new UMWeb(model._content);
        web.setTitle(model._productname);
        web.setDescription(model._productname);
        // The thumbnail is the first product picture, or the app logo when there are no pictures.
        web.setThumb(model._productpic.isEmpty() ? new UMImage(this, R.mipmap.logo) : new UMImage(this, model._productpic.get(0)._picpath));
        // The Umeng share panel offers three targets and reports success or failure with a short
        // message; start and cancel do nothing.
        new ShareAction(this).withText(model._productname).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        displayMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        displayMessage("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                }).open();
    }

    @Override
    public void event(BaseEvent event) {
        // The base handling runs first.
        super.event(event);
        // 登录后价格、收藏状态可能不同
        if (event instanceof ProductDetailRefreshEvent) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onFinish from calling requestData after the page is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        webview.destroy();
        // Another detail page may already own the static field, so it is cleared only when it
        // still points here.
        if (activity == this) activity = null;
        super.onDestroy();
    }
}
