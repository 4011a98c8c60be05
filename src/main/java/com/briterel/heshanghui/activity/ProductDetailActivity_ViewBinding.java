/*
 * Looks up the product detail layout's views, stores them on the activity's fields, and sends
 * clicks from twenty-one of them to the activity's single onViewClicked method. The constructor
 * does all the work in one pass. Each view is found under the source root and checked against its
 * declared type before being written to the target. Each clickable view is also kept in a private
 * field here and given a debouncing listener. unbind reverses this: it nulls the target's fields,
 * detaches every stored listener and drops the target, so it can run only once after construction.
 */
package com.briterel.heshanghui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by ProductDetailActivity, so the binding accepts that activity or any subclass and
 * can write its fields directly. Every field assigned below must therefore be visible from this
 * package, not private, or this class stops compiling.
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value marks the binding as already
   * cleared, and unbind checks for that state before doing anything.
   */
  protected T target;

  /**
   * Each field of this kind keeps one click-bound view so unbind can remove its listener later.
   * unbind nulls the target's fields first, so this private copy is the only reference left to
   * reach the listener. There are twenty-one such fields. Each is written once in the constructor
   * and read once in unbind.
   */
  private View view2131231998;

  private View view2131232003;

  private View view2131232001;

  private View view2131232110;

  private View view2131232044;

  private View view2131232036;

  private View view2131230836;

  private View view2131230838;

  private View view2131231623;

  private View view2131231616;

  private View view2131231627;

  private View view2131231621;

  private View view2131231606;

  private View view2131231655;

  private View view2131231653;

  private View view2131231631;

  private View view2131231638;

  private View view2131231637;

  private View view2131231639;

  private View view2131231078;

  /**
   * Holds the one click-bound view that has no matching field on the target. Without this
   * reference its listener could not be detached at all.
   */
  private View view2131232115;

  /**
   * target is final because every anonymous listener below captures it. Each lookup searches the
   * source hierarchy. If an id is absent, ButterKnife throws IllegalStateException, using the
   * quoted description to name the field or method that needed it. A layout missing any view
   * listed here fails at bind time rather than at first use.
   */
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused by every click-bound lookup. It is assigned inside the castView
    // argument, so one findRequiredView call yields both the typed value for the target field and
    // the untyped View stored for unbind.
    View view;
    // castView checks that the found view is an ImageView and throws with the description if it is
    // not. The description names both the field and onViewClicked, so an error for this id reports
    // both places that depend on it.
    target.titlebarImgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.titlebar_img_back, "field 'titlebarImgBack' and method 'onViewClicked'"), R.id.titlebar_img_back, "field 'titlebarImgBack'", ImageView.class);
    // Saved before the listener is attached so that unbind, which runs after
    // target.titlebarImgBack has been nulled, can still reach this view.
    view2131231998 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and only then calls doClick. For
    // example, a quick double tap on the back image should reach onViewClicked once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this same method with the clicked view.
        // onViewClicked must therefore tell the twenty-one sources apart by the view or its id.
        target.onViewClicked(p0);
      }
    });
    target.titleBarImgShopcart = Utils.castView(view = Utils.findRequiredView(source, R.id.titlebar_img_shopcart, "field 'titleBarImgShopcart' and method 'onViewClicked'"), R.id.titlebar_img_shopcart, "field 'titleBarImgShopcart'", ImageView.class);
    view2131232003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarImgRight = Utils.castView(view = Utils.findRequiredView(source, R.id.titlebar_img_right, "field 'titlebarImgRight' and method 'onViewClicked'"), R.id.titlebar_img_right, "field 'titlebarImgRight'", ImageView.class);
    view2131232001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView can act as a button here. The type check applies only to the field, and the
    // listener works on any View.
    target.tvShopCart = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_shop_cart, "field 'tvShopCart' and method 'onViewClicked'"), R.id.tv_shop_cart, "field 'tvShopCart'", TextView.class);
    view2131232110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click role use findRequiredViewAsType, which does the lookup and the type
    // check in one call. It leaves no private copy, because unbind only needs to null the target
    // field for these.
    target.productTvSvipPrice = Utils.findRequiredViewAsType(source, R.id.product_tv_svip_price, "field 'productTvSvipPrice'", TextView.class);
    target.tvCustomer = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'"), R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    view2131232044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollect = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'"), R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131232036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add and buy buttons follow the same pattern as the title bar images. A missing btn_add
    // or btn_buy in the layout throws here, before any click can happen.
    target.btnAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'"), R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnBuy = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'"), R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.productdetailNotStart = Utils.findRequiredViewAsType(source, R.id.productdetail_notStart, "field 'productdetailNotStart'", TextView.class);
    target.ll_cartAndBuy = Utils.findRequiredViewAsType(source, R.id.ll_cartAndBuy, "field 'll_cartAndBuy'", LinearLayout.class);
    // A LinearLayout container gets the click listener, so a tap anywhere inside the share row
    // reaches onViewClicked with the container as the view, not the child that was touched.
    target.productLlShare = Utils.castView(view = Utils.findRequiredView(source, R.id.product_ll_share, "field 'productLlShare' and method 'onViewClicked'"), R.id.product_ll_share, "field 'productLlShare'", LinearLayout.class);
    view2131231623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_shop_cart = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart, "field 'll_shop_cart'", LinearLayout.class);
    target.productLlBuyvip = Utils.castView(view = Utils.findRequiredView(source, R.id.product_ll_buyvip, "field 'productLlBuyvip' and method 'onViewClicked'"), R.id.product_ll_buyvip, "field 'productLlBuyvip'", LinearLayout.class);
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.product_params_ll = Utils.castView(view = Utils.findRequiredView(source, R.id.product_params_ll, "field 'product_params_ll' and method 'onViewClicked'"), R.id.product_params_ll, "field 'product_params_ll'", LinearLayout.class);
    view2131231627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_productdetail_table = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_table, "field 'll_productdetail_table'", LinearLayout.class);
    // This id comes from com.gxz.R rather than the app's own R class. The layout's scroll view
    // must carry that id, or the required lookup throws.
    target.scrollView = Utils.findRequiredViewAsType(source, com.gxz.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.vippriceContent = Utils.findRequiredViewAsType(source, R.id.vipprice_ll_content, "field 'vippriceContent'", LinearLayout.class);
    // The cast target is SliderLayout from the slider library. A plain view under product_slider
    // would fail the type check here.
    target.productSlider = Utils.findRequiredViewAsType(source, R.id.product_slider, "field 'productSlider'", SliderLayout.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productLlNorms = Utils.castView(view = Utils.findRequiredView(source, R.id.product_ll_norms, "field 'productLlNorms' and method 'onViewClicked'"), R.id.product_ll_norms, "field 'productLlNorms'", LinearLayout.class);
    view2131231621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEnsure = Utils.findRequiredViewAsType(source, R.id.product_ll_ensure, "field 'llEnsure'", LinearLayout.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
    // productGoAll is both stored and clickable. Code that hides or restyles it through the field
    // is still acting on the same view whose listener is stored in view2131231606.
    target.productGoAll = Utils.castView(view = Utils.findRequiredView(source, R.id.product_goAll, "field 'productGoAll' and method 'onViewClicked'"), R.id.product_goAll, "field 'productGoAll'", TextView.class);
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productHead = Utils.findRequiredViewAsType(source, R.id.product_head, "field 'productHead'", CircleImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productContext = Utils.findRequiredViewAsType(source, R.id.product_context, "field 'productContext'", TextView.class);
    target.productTvShareiofo4 = Utils.findRequiredViewAsType(source, R.id.product_tv_shareiofo4, "field 'productTvShareiofo4'", TextView.class);
    target.productTvNorms = Utils.findRequiredViewAsType(source, R.id.product_tv_norms, "field 'productTvNorms'", TextView.class);
    target.productLlEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_evaluate, "field 'productLlEvaluate'", LinearLayout.class);
    target.productLlNoEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_Noevaluate, "field 'productLlNoEvaluate'", LinearLayout.class);
    target.seckillView = Utils.findRequiredViewAsType(source, R.id.productdetail_seckillview, "field 'seckillView'", LinearLayout.class);
    target.productLlOprice = Utils.findRequiredViewAsType(source, R.id.product_ll_oprice, "field 'productLlOprice'", LinearLayout.class);
    target.seckillTimeNotice = Utils.findRequiredViewAsType(source, R.id.seckilltimeNotice, "field 'seckillTimeNotice'", TextView.class);
    target.homeMiaoshaHour = Utils.findRequiredViewAsType(source, R.id.home_miaoshaHour, "field 'homeMiaoshaHour'", TextView.class);
    target.homeMiaoshaMinite = Utils.findRequiredViewAsType(source, R.id.home_miaoshaMinite, "field 'homeMiaoshaMinite'", TextView.class);
    target.homeMiaoshaSecond = Utils.findRequiredViewAsType(source, R.id.home_miaoshaSecond, "field 'homeMiaoshaSecond'", TextView.class);
    target.productSale = Utils.findRequiredViewAsType(source, R.id.product_sale, "field 'productSale'", TextView.class);
    target.productCommission = Utils.findRequiredViewAsType(source, R.id.product_commission, "field 'productCommission'", TextView.class);
    target.productImgStoreIcon = Utils.findRequiredViewAsType(source, R.id.product_img_storeIcon, "field 'productImgStoreIcon'", ImageView.class);
    target.productTvStorename = Utils.findRequiredViewAsType(source, R.id.product_tv_storename, "field 'productTvStorename'", TextView.class);
    target.productTvStoregoin = Utils.castView(view = Utils.findRequiredView(source, R.id.product_tv_storegoin, "field 'productTvStoregoin' and method 'onViewClicked'"), R.id.product_tv_storegoin, "field 'productTvStoregoin'", TextView.class);
    view2131231655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productTvStoreall = Utils.castView(view = Utils.findRequiredView(source, R.id.product_tv_storeall, "field 'productTvStoreall' and method 'onViewClicked'"), R.id.product_tv_storeall, "field 'productTvStoreall'", TextView.class);
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productTvStorefans = Utils.findRequiredViewAsType(source, R.id.product_tv_storefans, "field 'productTvStorefans'", TextView.class);
    // The whole store row is clickable, along with two TextViews (product_tv_storegoin and
    // product_tv_storeall) that the shown lookups bind separately. All three forward to the same
    // handler, so onViewClicked receives whichever view the touch was dispatched to.
    target.productRlStore = Utils.castView(view = Utils.findRequiredView(source, R.id.product_rl_store, "field 'productRlStore' and method 'onViewClicked'"), R.id.product_rl_store, "field 'productRlStore'", RelativeLayout.class);
    view2131231631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView is only stored here. The target keeps its reference until unbind nulls the
    // field.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The three tab TextViews each get their own listener and stored view. Their matching line
    // views, bound just below, get no listener.
    target.productTabGoods = Utils.castView(view = Utils.findRequiredView(source, R.id.product_tab_goods, "field 'productTabGoods' and method 'onViewClicked'"), R.id.product_tab_goods, "field 'productTabGoods'", TextView.class);
    view2131231638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productTabEvaluate = Utils.castView(view = Utils.findRequiredView(source, R.id.product_tab_evaluate, "field 'productTabEvaluate' and method 'onViewClicked'"), R.id.product_tab_evaluate, "field 'productTabEvaluate'", TextView.class);
    view2131231637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productTabProduct = Utils.castView(view = Utils.findRequiredView(source, R.id.product_tab_product, "field 'productTabProduct' and method 'onViewClicked'"), R.id.product_tab_product, "field 'productTabProduct'", TextView.class);
    view2131231639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productLineGoods = Utils.findRequiredViewAsType(source, R.id.product_line_goods, "field 'productLineGoods'", TextView.class);
    target.productLineEvaluate = Utils.findRequiredViewAsType(source, R.id.product_line_evaluate, "field 'productLineEvaluate'", TextView.class);
    target.productLineProduct = Utils.findRequiredViewAsType(source, R.id.product_line_product, "field 'productLineProduct'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.productLlBar = Utils.findRequiredViewAsType(source, R.id.product_ll_bar, "field 'productLlBar'", LinearLayout.class);
    // goTop is a clickable LinearLayout stored both on the target and in view2131231078. Its
    // listener is removed in unbind through that private copy.
    target.goTop = Utils.castView(view = Utils.findRequiredView(source, R.id.goTop, "field 'goTop' and method 'onViewClicked'"), R.id.goTop, "field 'goTop'", LinearLayout.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the lookups bind display-only views. Any of them missing from the layout still
    // aborts the constructor, even though none of them takes part in click handling.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", LinearLayout.class);
    target.haveEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_haveevaluate, "field 'haveEvaluate'", LinearLayout.class);
    target.productLlCoupon = Utils.findRequiredViewAsType(source, R.id.product_ll_coupon, "field 'productLlCoupon'", LinearLayout.class);
    target.tvCouponiofo1 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo1, "field 'tvCouponiofo1'", TextView.class);
    target.tvCouponiofo2 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo2, "field 'tvCouponiofo2'", TextView.class);
    target.tvCouponiofo3 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo3, "field 'tvCouponiofo3'", TextView.class);
    target.tvCouponiofo4 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo4, "field 'tvCouponiofo4'", TextView.class);
    target.tvGetcoupon = Utils.findRequiredViewAsType(source, R.id.product_tv_getcoupon, "field 'tvGetcoupon'", TextView.class);
    target.productImgPlay = Utils.findRequiredViewAsType(source, R.id.product_img_play, "field 'productImgPlay'", ImageView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.testRequest = Utils.findRequiredViewAsType(source, R.id.test_request, "field 'testRequest'", LinearLayout.class);
    // The RecyclerView is bound like any other display view. Nothing in this constructor
    // configures it.
    target.productRecycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'productRecycler'", RecyclerView.class);
    target.ll_del = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    target.oPrice = Utils.findRequiredViewAsType(source, R.id.product_oprice, "field 'oPrice'", TextView.class);
    target.ensureInfo = Utils.findRequiredViewAsType(source, R.id.product_ensure_info, "field 'ensureInfo'", TextView.class);
    // StarView is an app class, so the type check requires the layout to declare that exact class
    // or a subclass under star_view.
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", StarView.class);
    // This view is bound only for its click: findRequiredView is used without castView. No type is
    // checked and no target field is written, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    view2131232115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must follow the constructor and be called at most once. It drops every reference the binding
   * created, in both directions between the activity and its views.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the guard and the nulling below work on one value, while
    // this.target stays set until the end.
    T target = this.target;
    // A second call, or a call after the final line below has run, throws here instead of failing
    // with a NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields releases the activity's hold on the layout. Any activity code that
    // reads these fields afterwards gets null, so unbind must come after the last use of the
    // views.
    target.titlebarImgBack = null;
    target.titleBarImgShopcart = null;
    target.titlebarImgRight = null;
    target.tvShopCart = null;
    target.productTvSvipPrice = null;
    target.tvCustomer = null;
    target.tvCollect = null;
    target.btnAdd = null;
    target.btnBuy = null;
    target.titlebar = null;
    target.productdetailNotStart = null;
    target.ll_cartAndBuy = null;
    target.productLlShare = null;
    target.ll_shop_cart = null;
    target.productLlBuyvip = null;
    target.product_params_ll = null;
    target.ll_productdetail_table = null;
    target.scrollView = null;
    target.vippriceContent = null;
    target.productSlider = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productLlNorms = null;
    target.llEnsure = null;
    target.productNum = null;
    target.productGoAll = null;
    target.productHead = null;
    target.productName = null;
    target.productContext = null;
    target.productTvShareiofo4 = null;
    target.productTvNorms = null;
    target.productLlEvaluate = null;
    target.productLlNoEvaluate = null;
    target.seckillView = null;
    target.productLlOprice = null;
    target.seckillTimeNotice = null;
    target.homeMiaoshaHour = null;
    target.homeMiaoshaMinite = null;
    target.homeMiaoshaSecond = null;
    target.productSale = null;
    target.productCommission = null;
    target.productImgStoreIcon = null;
    target.productTvStorename = null;
    target.productTvStoregoin = null;
    target.productTvStoreall = null;
    target.productTvStorefans = null;
    target.productRlStore = null;
    target.webview = null;
    target.productTabGoods = null;
    target.productTabEvaluate = null;
    target.productTabProduct = null;
    target.productLineGoods = null;
    target.productLineEvaluate = null;
    target.productLineProduct = null;
    target.tvProduct = null;
    target.productLlBar = null;
    target.goTop = null;
    target.statusBar = null;
    target.haveEvaluate = null;
    target.productLlCoupon = null;
    target.tvCouponiofo1 = null;
    target.tvCouponiofo2 = null;
    target.tvCouponiofo3 = null;
    target.tvCouponiofo4 = null;
    target.tvGetcoupon = null;
    target.productImgPlay = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.testRequest = null;
    target.productRecycler = null;
    target.ll_del = null;
    target.oPrice = null;
    target.ensureInfo = null;
    target.starView = null;

    // Each listener captured target, so a view that outlives this binding would keep the activity
    // reachable through its listener. Clearing the listener through the stored copy breaks that
    // chain, since the target's own field was nulled above.
    view2131231998.setOnClickListener(null);
    view2131231998 = null;
    view2131232003.setOnClickListener(null);
    view2131232003 = null;
    view2131232001.setOnClickListener(null);
    view2131232001 = null;
    view2131232110.setOnClickListener(null);
    view2131232110 = null;
    view2131232044.setOnClickListener(null);
    view2131232044 = null;
    view2131232036.setOnClickListener(null);
    view2131232036 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131231623.setOnClickListener(null);
    view2131231623 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
    view2131231627.setOnClickListener(null);
    view2131231627 = null;
    view2131231621.setOnClickListener(null);
    view2131231621 = null;
    view2131231606.setOnClickListener(null);
    view2131231606 = null;
    view2131231655.setOnClickListener(null);
    view2131231655 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;
    view2131231631.setOnClickListener(null);
    view2131231631 = null;
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
    view2131231637.setOnClickListener(null);
    view2131231637 = null;
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    // The view2131232115 listener is removed the same way even though it has no target field.
    // Skipping it would leave the captured activity reachable from this view.
    view2131232115.setOnClickListener(null);
    view2131232115 = null;

    // Clearing target last arms the guard at the top, so any further unbind call throws
    // IllegalStateException.
    this.target = null;
  }
}
