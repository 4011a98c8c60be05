/*
 * Connects the views of a LiuliangbaoActivity layout to the activity's fields and sends clicks on
 * seven of them to its single onViewClicked handler. The constructor first lets the base title
 * binding attach its own views. It then looks up each id in source and casts the view to the
 * field's type. For each clickable view it keeps the view in a clicked* field and attaches a
 * debouncing listener. unbind reverses this: it nulls every bound field on the activity and
 * detaches those listeners.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiuliangbaoActivity_ViewBinding<T extends LiuliangbaoActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Views that carry click listeners, kept so unbind can detach exactly the listeners the
   * constructor attached; each is set from construction until unbind.
   */
  private View clickedChangeLL;
  private View clickedCzTxt;
  private View clickedBuyTxt;
  private View clickedKefuTxt;
  private View clickedImg;
  private View clickedSmLl;
  private View clickedSign;

  /**
   * Each findRequiredView call throws an exception when the id is absent from source, and the
   * message includes the quoted field/method description. Every id listed here must therefore
   * exist in the inflated layout.
   */
  public LiuliangbaoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
    View view;
    // A view that is both a field and a click target is fetched once as a plain View. It is then
    // cast for the field and also kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.liuliangbao_change_LL, "field 'liuliangbaoChangeLL' and method 'onViewClicked'");
    target.liuliangbaoChangeLL = Utils.castView(view, R.id.liuliangbao_change_LL, "field 'liuliangbaoChangeLL'", LinearLayout.class);
    clickedChangeLL = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked once. The handler tells the seven views apart by the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liuliangbaoStateTxt = Utils.findRequiredViewAsType(source, R.id.liuliangbao_state_txt, "field 'liuliangbaoStateTxt'", TextView.class);
    target.liuliangbaoAllTxt = Utils.findRequiredViewAsType(source, R.id.liuliangbao_all_txt, "field 'liuliangbaoAllTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liuliangbao_cz_txt, "field 'liuliangbaoCzTxt' and method 'onViewClicked'");
    target.liuliangbaoCzTxt = Utils.castView(view, R.id.liuliangbao_cz_txt, "field 'liuliangbaoCzTxt'", TextView.class);
    clickedCzTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangbao_buy_txt, "field 'liuliangbaoBuyTxt' and method 'onViewClicked'");
    target.liuliangbaoBuyTxt = Utils.castView(view, R.id.liuliangbao_buy_txt, "field 'liuliangbaoBuyTxt'", TextView.class);
    clickedBuyTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliangbao_kefu_txt, "field 'liuliangbaoKefuTxt' and method 'onViewClicked'");
    target.liuliangbaoKefuTxt = Utils.castView(view, R.id.liuliangbao_kefu_txt, "field 'liuliangbaoKefuTxt'", TextView.class);
    clickedKefuTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liuliangbaoSmTxt = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_txt, "field 'liuliangbaoSmTxt'", TextView.class);
    target.liuliangbaoSyTxt = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sy_txt, "field 'liuliangbaoSyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liuliangbao_img, "field 'liuliangbaoImg' and method 'onViewClicked'");
    target.liuliangbaoImg = Utils.castView(view, R.id.liuliangbao_img, "field 'liuliangbaoImg'", ImageView.class);
    clickedImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liuliangbaoSsid = Utils.findRequiredViewAsType(source, R.id.liuliangbao_ssid, "field 'liuliangbaoSsid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liuliangbao_sm_Ll, "field 'liuliangbaoSmLl' and method 'onViewClicked'");
    target.liuliangbaoSmLl = Utils.castView(view, R.id.liuliangbao_sm_Ll, "field 'liuliangbaoSmLl'", LinearLayout.class);
    clickedSmLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liuliangbaoUsed = Utils.findRequiredViewAsType(source, R.id.liuliangbao_used, "field 'liuliangbaoUsed'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llbSlider = Utils.findRequiredViewAsType(source, R.id.llb_slider, "field 'llbSlider'", SliderLayout.class);
    // The sign text has no field on the activity and is looked up only to receive clicks, so
    // unbind detaches its listener but has no field to null.
    view = Utils.findRequiredView(source, R.id.liuliangbao_sign_txt, "method 'onViewClicked'");
    clickedSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the field clearing below still reaches the activity,
    // whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    // After this the activity holds no view references from this layout, so activity code that
    // touches these fields later sees null.
    target.imgLogo = null;
    target.liuliangbaoChangeLL = null;
    target.liuliangbaoStateTxt = null;
    target.liuliangbaoAllTxt = null;
    target.liuliangbaoCzTxt = null;
    target.liuliangbaoBuyTxt = null;
    target.liuliangbaoKefuTxt = null;
    target.liuliangbaoSmTxt = null;
    target.liuliangbaoSyTxt = null;
    target.liuliangbaoImg = null;
    target.liuliangbaoSsid = null;
    target.liuliangbaoSmLl = null;
    target.liuliangbaoUsed = null;
    target.refreshLayout = null;
    target.llbSlider = null;

    // Clearing each listener drops the anonymous listener, which holds the target, so the view
    // tree no longer keeps the activity reachable.
    clickedChangeLL.setOnClickListener(null);
    clickedChangeLL = null;
    clickedCzTxt.setOnClickListener(null);
    clickedCzTxt = null;
    clickedBuyTxt.setOnClickListener(null);
    clickedBuyTxt = null;
    clickedKefuTxt.setOnClickListener(null);
    clickedKefuTxt = null;
    clickedImg.setOnClickListener(null);
    clickedImg = null;
    clickedSmLl.setOnClickListener(null);
    clickedSmLl = null;
    clickedSign.setOnClickListener(null);
    clickedSign = null;
  }
}
