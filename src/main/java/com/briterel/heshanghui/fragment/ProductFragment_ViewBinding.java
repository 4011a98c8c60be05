/*
 * Connects a ProductFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's field, and attaches click handlers to the spec row and the view-all
 * link, both of which call onViewClicked. unbind undoes all of this by nulling every field,
 * removing the two listeners and dropping the target, so a second unbind throws.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.view.McoyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as already cleared.
   */
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * fragment's fields have been nulled.
   */
  private View view2131231621;

  private View view2131231606;

  public ProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.productSlider = Utils.findRequiredViewAsType(source, R.id.product_slider, "field 'productSlider'", SliderLayout.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    // Fetched untyped because the same view serves both as the field, after castView checks its
    // type, and as the click source below.
    view = Utils.findRequiredView(source, R.id.product_ll_norms, "field 'productLlNorms' and method 'onViewClicked'");
    target.productLlNorms = Utils.castView(view, R.id.product_ll_norms, "field 'productLlNorms'", LinearLayout.class);
    view2131231621 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks; the clicked view is passed on
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_goAll, "field 'productGoAll' and method 'onViewClicked'");
    target.productGoAll = Utils.castView(view, R.id.product_goAll, "field 'productGoAll'", TextView.class);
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
    target.productTvNorms = Utils.findRequiredViewAsType(source, R.id.product_tv_norms, "field 'productTvNorms'", TextView.class);
    target.productLlEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_evaluate, "field 'productLlEvaluate'", LinearLayout.class);
    target.productLlNoEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_Noevaluate, "field 'productLlNoEvaluate'", LinearLayout.class);
    // This id comes from the com.gxz R class rather than the app's own, so the layout has to carry
    // that library's id or the lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, com.gxz.R.id.scrollView, "field 'scrollView'", McoyScrollView.class);
    target.seckillView = Utils.findRequiredViewAsType(source, R.id.productdetail_seckillview, "field 'seckillView'", LinearLayout.class);
    target.seckillTimeNotice = Utils.findRequiredViewAsType(source, R.id.seckilltimeNotice, "field 'seckillTimeNotice'", TextView.class);
    target.homeMiaoshaHour = Utils.findRequiredViewAsType(source, R.id.home_miaoshaHour, "field 'homeMiaoshaHour'", TextView.class);
    target.homeMiaoshaMinite = Utils.findRequiredViewAsType(source, R.id.home_miaoshaMinite, "field 'homeMiaoshaMinite'", TextView.class);
    target.homeMiaoshaSecond = Utils.findRequiredViewAsType(source, R.id.home_miaoshaSecond, "field 'homeMiaoshaSecond'", TextView.class);
    target.productSale = Utils.findRequiredViewAsType(source, R.id.product_sale, "field 'productSale'", TextView.class);
    target.productCommission = Utils.findRequiredViewAsType(source, R.id.product_commission, "field 'productCommission'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productSlider = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productLlNorms = null;
    target.productNum = null;
    target.productGoAll = null;
    target.productHead = null;
    target.productName = null;
    target.productContext = null;
    target.productTvNorms = null;
    target.productLlEvaluate = null;
    target.productLlNoEvaluate = null;
    target.scrollView = null;
    target.seckillView = null;
    target.seckillTimeNotice = null;
    target.homeMiaoshaHour = null;
    target.homeMiaoshaMinite = null;
    target.homeMiaoshaSecond = null;
    target.productSale = null;
    target.productCommission = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // handlers, which capture target.
    view2131231621.setOnClickListener(null);
    view2131231621 = null;
    view2131231606.setOnClickListener(null);
    view2131231606 = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
