/*
 * Connects NewHomeFragment1's view fields to views in its inflated layout through ButterKnife's
 * Unbinder. Three of those views, the left icon, the title root and the message area, also get
 * click listeners that all forward to the single target method onViewClicked. unbind clears every
 * field and detaches those listeners, and it may run only once.
 */
package com.briterel.heshanghui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHomeFragment1_ViewBinding<T extends NewHomeFragment1> implements Unbinder {
  protected T target;

  /**
   * These keep the three clickable views so unbind can remove their listeners after the target's
   * own fields have been cleared.
   */
  private View ivLeftView;

  private View tvTitleRootView;

  private View homeMessageView;

  public NewHomeFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and castView fails when the
    // view has another type. The message text names both the field and the method, so an error
    // identifies what needed this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession. Because all three
    // views call the same onViewClicked, that method has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titleRoot, "field 'tvTitleRoot' and method 'onViewClicked'");
    target.tvTitleRoot = Utils.castView(view, R.id.tv_titleRoot, "field 'tvTitleRoot'", RelativeLayout.class);
    tvTitleRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeRecyclerHotGoods = Utils.findRequiredViewAsType(source, R.id.home_recycler_hot_goods, "field 'homeRecyclerHotGoods'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", LinearLayout.class);
    target.recyclerHide = Utils.findRequiredViewAsType(source, R.id.type_hide_recycler, "field 'recyclerHide'", RecyclerView.class);
    target.messageImg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'messageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_message, "field 'homeMessage' and method 'onViewClicked'");
    target.homeMessage = Utils.castView(view, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    homeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTitleRoot = null;
    target.homeRecyclerHotGoods = null;
    target.refreshLayout = null;
    target.rlHome = null;
    target.recyclerHide = null;
    target.messageImg = null;
    target.homeMessage = null;
    target.tvMessageNum = null;

    // Removing the listeners drops their references to target, whose fields were nulled above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvTitleRootView.setOnClickListener(null);
    tvTitleRootView = null;
    homeMessageView.setOnClickListener(null);
    homeMessageView = null;

    this.target = null;
  }
}
