/*
 * Wires up a MineFragment's layout. It looks up 37 views under a root view and stores 35 of them
 * in the fragment's fields. It gives 23 of them a click listener, and every listener forwards to
 * the fragment's single onViewClicked method. The base binding is set up first in the constructor
 * and torn down first in unbind. The 23 clicked views are also kept in this object's own fields,
 * so unbind can detach their listeners after the fragment's fields are already null.
 */
package com.briterel.heshanghui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T lets the same binding serve MineFragment or a subclass; it only touches MineFragment's view
 * fields and onViewClicked.
 */
public class MineFragment_ViewBinding<T extends MineFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Views that got a listener, kept here instead of being read back from the fragment:
   * mineLlGoMyLeaseView and mineLlGoMyAttentionView have no fragment field at all, and unbind
   * nulls the fragment's fields before it removes the listeners.
   */
  private View mineImgMsgView;
  private View mineImgSetView;
  private View mineLlGoMyInfoView;
  private View mineTxtGoJifenView;
  private View mineTxtGoMemberCentreView;
  private View mineTxtGoLiuliangKaView;
  private View mineTxtGoQuanView;
  private View mineTxtGoAllOrderView;
  private View mineTxtGoPayView;
  private View mineTxtGoSendView;
  private View mineTxtGoDeliveryView;
  private View mineTxtGoRemarkView;
  private View mineTxtGoEndView;
  private View mineLlGoMyCollectView;
  private View mineLlGoSafetyView;
  private View mineLlGoAddressView;
  private View mineLlGoKefuView;
  private View mineTxtSuperSharerView;
  private View mineTxtTjcodeView;
  private View mineTxtIncomeView;
  private View mineLlGoSvipView;
  private View mineLlGoMyLeaseView;
  private View mineLlGoMyAttentionView;

  /**
   * target is final because each anonymous listener captures it, so each listener keeps the
   * fragment reachable from its view until unbind removes it. A missing id or a view of the wrong
   * class makes Utils throw, which stops binding part-way with earlier listeners already attached.
   */
  public MineFragment_ViewBinding(final T target, View source) {
    // The base binding receives the same target and source before any lookup in this class runs.
    super(target, source);

    // One scratch reference is reused for each clicked control: it is found as a plain View, cast
    // into the fragment field, saved in the matching field of this object, then given a listener.
    View view;
    // The description string only appears in the exception Utils throws when mine_img_msg is not
    // found under source.
    view = Utils.findRequiredView(source, R.id.mine_img_msg, "field 'mineImgMsg' and method 'onViewClicked'");
    // castView checks the class after the lookup; if the view is not an ImageView it throws
    // instead of storing a mistyped reference.
    target.mineImgMsg = Utils.castView(view, R.id.mine_img_msg, "field 'mineImgMsg'", ImageView.class);
    mineImgMsgView = view;
    // DebouncingOnClickListener drops a click that arrives while clicks are disabled: each
    // accepted click disables them and posts a runnable to the view that enables them again. That
    // state is shared by every such listener, so two controls tapped in the same moment trigger
    // only one onViewClicked between them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the tapped view to the same method, so onViewClicked must tell the
        // 23 controls apart from that argument, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_img_set, "field 'mineImgSet' and method 'onViewClicked'");
    target.mineImgSet = Utils.castView(view, R.id.mine_img_set, "field 'mineImgSet'", ImageView.class);
    mineImgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are found and cast in one call; they get no listener and no field in this
    // object.
    target.mineImgVip = Utils.findRequiredViewAsType(source, R.id.mine_img_vip, "field 'mineImgVip'", ImageView.class);
    target.mineTxtTel = Utils.findRequiredViewAsType(source, R.id.mine_txt_tel, "field 'mineTxtTel'", TextView.class);
    target.mineTxtJifen = Utils.findRequiredViewAsType(source, R.id.mine_txt_jifen, "field 'mineTxtJifen'", TextView.class);
    // mineLlGoMyInfo is cast to RelativeLayout while the later rows are LinearLayout; if the
    // layout changes this view's class, this cast must change with it.
    view = Utils.findRequiredView(source, R.id.mine_ll_goMyInfo, "field 'mineLlGoMyInfo' and method 'onViewClicked'");
    target.mineLlGoMyInfo = Utils.castView(view, R.id.mine_ll_goMyInfo, "field 'mineLlGoMyInfo'", RelativeLayout.class);
    mineLlGoMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_goJifen, "field 'mineTxtGoJifen' and method 'onViewClicked'");
    target.mineTxtGoJifen = Utils.castView(view, R.id.mine_txt_goJifen, "field 'mineTxtGoJifen'", TextView.class);
    mineTxtGoJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The fragment field here is named mine_txt_goMemberCentre while this object keeps the view as
    // mineTxtGoMemberCentreView; renaming it means changing both this assignment and the matching
    // null in unbind.
    view = Utils.findRequiredView(source, R.id.mine_txt_goMemberCentre, "field 'mine_txt_goMemberCentre' and method 'onViewClicked'");
    target.mine_txt_goMemberCentre = Utils.castView(view, R.id.mine_txt_goMemberCentre, "field 'mine_txt_goMemberCentre'", TextView.class);
    mineTxtGoMemberCentreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_goLiuliangKa, "field 'mineTxtGoLiuliangKa' and method 'onViewClicked'");
    target.mineTxtGoLiuliangKa = Utils.castView(view, R.id.mine_txt_goLiuliangKa, "field 'mineTxtGoLiuliangKa'", TextView.class);
    mineTxtGoLiuliangKaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_goQuan, "field 'mineTxtGoQuan' and method 'onViewClicked'");
    target.mineTxtGoQuan = Utils.castView(view, R.id.mine_txt_goQuan, "field 'mineTxtGoQuan'", TextView.class);
    mineTxtGoQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_goAllOrder, "field 'mineTxtGoAllOrder' and method 'onViewClicked'");
    target.mineTxtGoAllOrder = Utils.castView(view, R.id.mine_txt_goAllOrder, "field 'mineTxtGoAllOrder'", TextView.class);
    mineTxtGoAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_goPay, "field 'mineTxtGoPay' and method 'onViewClicked'");
    target.mineTxtGoPay = Utils.castView(view, R.id.mine_txt_goPay, "field 'mineTxtGoPay'", TextView.class);
    mineTxtGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_goSend, "field 'mineTxtGoSend' and method 'onViewClicked'");
    target.mineTxtGoSend = Utils.castView(view, R.id.mine_txt_goSend, "field 'mineTxtGoSend'", TextView.class);
    mineTxtGoSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_goDelivery, "field 'mineTxtGoDelivery' and method 'onViewClicked'");
    target.mineTxtGoDelivery = Utils.castView(view, R.id.mine_txt_goDelivery, "field 'mineTxtGoDelivery'", TextView.class);
    mineTxtGoDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_goRemark, "field 'mineTxtGoRemark' and method 'onViewClicked'");
    target.mineTxtGoRemark = Utils.castView(view, R.id.mine_txt_goRemark, "field 'mineTxtGoRemark'", TextView.class);
    mineTxtGoRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_goEnd, "field 'mineTxtGoEnd' and method 'onViewClicked'");
    target.mineTxtGoEnd = Utils.castView(view, R.id.mine_txt_goEnd, "field 'mineTxtGoEnd'", TextView.class);
    mineTxtGoEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_goMyCollect, "field 'mineLlGoMyCollect' and method 'onViewClicked'");
    target.mineLlGoMyCollect = Utils.castView(view, R.id.mine_ll_goMyCollect, "field 'mineLlGoMyCollect'", LinearLayout.class);
    mineLlGoMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_goSafety, "field 'mineLlGoSafety' and method 'onViewClicked'");
    target.mineLlGoSafety = Utils.castView(view, R.id.mine_ll_goSafety, "field 'mineLlGoSafety'", LinearLayout.class);
    mineLlGoSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_goAddress, "field 'mineLlGoAddress' and method 'onViewClicked'");
    target.mineLlGoAddress = Utils.castView(view, R.id.mine_ll_goAddress, "field 'mineLlGoAddress'", LinearLayout.class);
    mineLlGoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_goKefu, "field 'mineLlGoKefu' and method 'onViewClicked'");
    target.mineLlGoKefu = Utils.castView(view, R.id.mine_ll_goKefu, "field 'mineLlGoKefu'", LinearLayout.class);
    mineLlGoKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Unlike the mineTxtGoPay to mineTxtGoEnd text views above, the matching mineLlGo rows get no
    // listener here, so only those text views call onViewClicked.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mineLlGoPay = Utils.findRequiredViewAsType(source, R.id.mine_ll_goPay, "field 'mineLlGoPay'", LinearLayout.class);
    target.mineLlGoSend = Utils.findRequiredViewAsType(source, R.id.mine_ll_goSend, "field 'mineLlGoSend'", LinearLayout.class);
    target.mineLlGoDelivery = Utils.findRequiredViewAsType(source, R.id.mine_ll_goDelivery, "field 'mineLlGoDelivery'", LinearLayout.class);
    target.mineLlGoRemark = Utils.findRequiredViewAsType(source, R.id.mine_ll_goRemark, "field 'mineLlGoRemark'", LinearLayout.class);
    target.mineLlGoEnd = Utils.findRequiredViewAsType(source, R.id.mine_ll_goEnd, "field 'mineLlGoEnd'", LinearLayout.class);
    // mineHead must be a CircleImageView; a plain ImageView under this id would fail the cast.
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", CircleImageView.class);
    target.mineLikeLl = Utils.findRequiredViewAsType(source, R.id.mine_like_ll, "field 'mineLikeLl'", LinearLayout.class);
    target.mineRecycler = Utils.findRequiredViewAsType(source, R.id.mine_recycler, "field 'mineRecycler'", RecyclerView.class);
    target.mineNsvScroll = Utils.findRequiredViewAsType(source, R.id.mine_nsv_scroll, "field 'mineNsvScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.mine_txt_super_sharer, "field 'mineTxtSuperSharer' and method 'onViewClicked'");
    target.mineTxtSuperSharer = Utils.castView(view, R.id.mine_txt_super_sharer, "field 'mineTxtSuperSharer'", TextView.class);
    mineTxtSuperSharerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_tjcode, "field 'mineTxtTjcode' and method 'onViewClicked'");
    target.mineTxtTjcode = Utils.castView(view, R.id.mine_txt_tjcode, "field 'mineTxtTjcode'", TextView.class);
    mineTxtTjcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_txt_income, "field 'mineTxtIncome' and method 'onViewClicked'");
    target.mineTxtIncome = Utils.castView(view, R.id.mine_txt_income, "field 'mineTxtIncome'", TextView.class);
    mineTxtIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mineTxtSviptime is display-only even though it sits between clicked controls.
    target.mineTxtSviptime = Utils.findRequiredViewAsType(source, R.id.mine_txt_sviptime, "field 'mineTxtSviptime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_ll_goSvip, "field 'mineLlGoSvip' and method 'onViewClicked'");
    target.mineLlGoSvip = Utils.castView(view, R.id.mine_ll_goSvip, "field 'mineLlGoSvip'", LinearLayout.class);
    mineLlGoSvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No fragment field is bound for this id, so the description names only the method, and
    // mineLlGoMyLeaseView is the only reference to this view that the binding keeps; unbind needs
    // it to remove the listener.
    view = Utils.findRequiredView(source, R.id.mine_ll_goMyLease, "method 'onViewClicked'");
    mineLlGoMyLeaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same listener-only binding as the lease row: nothing is assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.mine_ll_goMyAttention, "method 'onViewClicked'");
    mineLlGoMyAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Tears down in layers: the base binding first, then this class's 35 fragment fields, then the
   * 23 listeners.
   */
  @Override
  public void unbind() {
    // target is copied before super.unbind(), so the clears below still have the fragment whether
    // or not the base call resets this.target.
    T target = this.target;
    // If the base unbind throws, nothing below runs: no field is cleared and no listener is
    // removed.
    super.unbind();

    // Nulling these fields lets the views be collected once the layout is gone, even while the
    // fragment lives on; any later use of them in the fragment sees null.
    target.mineImgMsg = null;
    target.mineImgSet = null;
    target.mineImgVip = null;
    target.mineTxtTel = null;
    target.mineTxtJifen = null;
    target.mineLlGoMyInfo = null;
    target.mineTxtGoJifen = null;
    target.mine_txt_goMemberCentre = null;
    target.mineTxtGoLiuliangKa = null;
    target.mineTxtGoQuan = null;
    target.mineTxtGoAllOrder = null;
    target.mineTxtGoPay = null;
    target.mineTxtGoSend = null;
    target.mineTxtGoDelivery = null;
    target.mineTxtGoRemark = null;
    target.mineTxtGoEnd = null;
    target.mineLlGoMyCollect = null;
    target.mineLlGoSafety = null;
    target.mineLlGoAddress = null;
    target.mineLlGoKefu = null;
    target.refreshLayout = null;
    target.mineLlGoPay = null;
    target.mineLlGoSend = null;
    target.mineLlGoDelivery = null;
    target.mineLlGoRemark = null;
    target.mineLlGoEnd = null;
    target.mineHead = null;
    target.mineLikeLl = null;
    target.mineRecycler = null;
    target.mineNsvScroll = null;
    target.mineTxtSuperSharer = null;
    target.mineTxtTjcode = null;
    target.mineTxtIncome = null;
    target.mineTxtSviptime = null;
    target.mineLlGoSvip = null;

    // Listeners are removed through this object's own View references, because the fragment's
    // fields were just nulled and the lease and attention rows never had one. Removing a listener
    // also drops its captured reference to the fragment, and a tap after this point calls nothing.
    mineImgMsgView.setOnClickListener(null);
    mineImgMsgView = null;
    mineImgSetView.setOnClickListener(null);
    mineImgSetView = null;
    mineLlGoMyInfoView.setOnClickListener(null);
    mineLlGoMyInfoView = null;
    mineTxtGoJifenView.setOnClickListener(null);
    mineTxtGoJifenView = null;
    mineTxtGoMemberCentreView.setOnClickListener(null);
    mineTxtGoMemberCentreView = null;
    mineTxtGoLiuliangKaView.setOnClickListener(null);
    mineTxtGoLiuliangKaView = null;
    mineTxtGoQuanView.setOnClickListener(null);
    mineTxtGoQuanView = null;
    mineTxtGoAllOrderView.setOnClickListener(null);
    mineTxtGoAllOrderView = null;
    mineTxtGoPayView.setOnClickListener(null);
    mineTxtGoPayView = null;
    mineTxtGoSendView.setOnClickListener(null);
    mineTxtGoSendView = null;
    mineTxtGoDeliveryView.setOnClickListener(null);
    mineTxtGoDeliveryView = null;
    mineTxtGoRemarkView.setOnClickListener(null);
    mineTxtGoRemarkView = null;
    mineTxtGoEndView.setOnClickListener(null);
    mineTxtGoEndView = null;
    mineLlGoMyCollectView.setOnClickListener(null);
    mineLlGoMyCollectView = null;
    mineLlGoSafetyView.setOnClickListener(null);
    mineLlGoSafetyView = null;
    mineLlGoAddressView.setOnClickListener(null);
    mineLlGoAddressView = null;
    mineLlGoKefuView.setOnClickListener(null);
    mineLlGoKefuView = null;
    mineTxtSuperSharerView.setOnClickListener(null);
    mineTxtSuperSharerView = null;
    mineTxtTjcodeView.setOnClickListener(null);
    mineTxtTjcodeView = null;
    mineTxtIncomeView.setOnClickListener(null);
    mineTxtIncomeView = null;
    mineLlGoSvipView.setOnClickListener(null);
    mineLlGoSvipView = null;
    // The two listener-only rows are detached last; without this, those views would still call
    // onViewClicked on a fragment whose view fields are now null.
    mineLlGoMyLeaseView.setOnClickListener(null);
    mineLlGoMyLeaseView = null;
    mineLlGoMyAttentionView.setOnClickListener(null);
    mineLlGoMyAttentionView = null;
  }
}
