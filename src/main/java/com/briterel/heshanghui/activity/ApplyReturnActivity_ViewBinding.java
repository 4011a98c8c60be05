/*
 * Binds an ApplyReturnActivity's views from a source view. The constructor looks up each required
 * view by id, casts it and stores it in the target's fields. It also gives the reason view and the
 * submit view debounced click listeners that both call target.onViewClicked, which tells them
 * apart by view id. unbind clears those fields and detaches the two listeners, so it relies on the
 * constructor having completed.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class ApplyReturnActivity_ViewBinding<T extends ApplyReturnActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Saved so unbind can remove the listener; the target's own field is nulled before the listeners
   * are detached.
   */
  private View tvWhyClickView;

  private View tvSumbitClickView;

  public ApplyReturnActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.imgPro = Utils.findRequiredViewAsType(source, R.id.imgPro, "field 'imgPro'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_proName, "field 'tvProName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_skuName, "field 'tvSkuName'", TextView.class);
    target.recyclerPro = Utils.findRequiredViewAsType(source, R.id.recyclerPro, "field 'recyclerPro'", RecyclerView.class);
    View view;
    // The description string is only used in the error raised when the id is missing or the view
    // has the wrong type, naming the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_why, "field 'tvWhy' and method 'onViewClicked'");
    target.tvWhy = Utils.castView(view, R.id.tv_why, "field 'tvWhy'", TextView.class);
    tvWhyClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while the previous one is still
    // pending, so a quick double tap on the reason view triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtInfo = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'edtInfo'", EditText.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recyclerImg, "field 'recyclerImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
    tvSumbitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llOnePro = Utils.findRequiredViewAsType(source, R.id.ll_one_pro, "field 'llOnePro'", LinearLayout.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
  }

  @Override
  public void unbind() {
    // Taken into a local before super.unbind, so the fields below are still cleared through it
    // whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();
    target.imgPro = null;
    target.tvProName = null;
    target.tvSkuName = null;
    target.recyclerPro = null;
    target.tvWhy = null;
    target.edtInfo = null;
    target.recyclerImg = null;
    target.tvSumbit = null;
    target.llOnePro = null;
    target.edtPrice = null;

    // The views are reached through the saved references here, because the target's fields were
    // already set to null above.
    tvWhyClickView.setOnClickListener(null);
    tvWhyClickView = null;
    tvSumbitClickView.setOnClickListener(null);
    tvSumbitClickView = null;
  }
}
