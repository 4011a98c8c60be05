/*
 * Connects SuperZdActivity's labels, progress bars, input box and scroll view to its fields, and
 * sends clicks on the stop and custom-ping labels to onViewClicked. After the base title binding
 * runs, each view is found by id and cast to its field type. The two clickable views are also
 * stored here so unbind can take their listeners off. unbind keeps the target in a local, lets the
 * base class unbind, nulls every field and then detaches both listeners. If the layout lacks any
 * of these ids, construction fails and reports the field description.
 */
package com.briterel.heshanghui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SuperZdActivity_ViewBinding<T extends SuperZdActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * The stop label, kept so unbind can remove its click listener.
   */
  private View view2131231956;

  /**
   * The custom-ping label, kept for the same listener cleanup.
   */
  private View view2131231944;

  /**
   * target is final because the two anonymous listeners capture it and call back into it.
   */
  public SuperZdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // These lookups only assign fields; a view that is missing or of the wrong type stops
    // construction at this point.
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    target.superTvNetworkip = Utils.findRequiredViewAsType(source, R.id.super_tv_networkip, "field 'superTvNetworkip'", TextView.class);
    target.superTvLocalip = Utils.findRequiredViewAsType(source, R.id.super_tv_localip, "field 'superTvLocalip'", TextView.class);
    target.superTvDns = Utils.findRequiredViewAsType(source, R.id.super_tv_dns, "field 'superTvDns'", TextView.class);
    target.superTvIccid = Utils.findRequiredViewAsType(source, R.id.super_tv_iccid, "field 'superTvIccid'", TextView.class);
    target.superTvPingstatus1 = Utils.findRequiredViewAsType(source, R.id.super_tv_pingstatus1, "field 'superTvPingstatus1'", TextView.class);
    target.superTvPinginfo1 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo1, "field 'superTvPinginfo1'", TextView.class);
    target.superTvPingstatus2 = Utils.findRequiredViewAsType(source, R.id.super_tv_pingstatus2, "field 'superTvPingstatus2'", TextView.class);
    target.superTvPinginfo2 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo2, "field 'superTvPinginfo2'", TextView.class);
    target.superTvPingstatus3 = Utils.findRequiredViewAsType(source, R.id.super_tv_pingstatus3, "field 'superTvPingstatus3'", TextView.class);
    target.superTvPinginfo3 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo3, "field 'superTvPinginfo3'", TextView.class);
    // superTvPinginfo4 has no matching status label or progress bar in these bindings, unlike the
    // three numbered pairs above.
    target.superTvPinginfo4 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo4, "field 'superTvPinginfo4'", TextView.class);
    View view;
    // The description names both the field and the handler, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.super_tv_stop, "field 'superTvStop' and method 'onViewClicked'");
    target.superTvStop = Utils.castView(view, R.id.super_tv_stop, "field 'superTvStop'", TextView.class);
    view2131231956 = view;
    // Both clickable views share onViewClicked, so the handler has to tell them apart by p0's id;
    // debouncing keeps a double tap to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.superBarNetworkip = Utils.findRequiredViewAsType(source, R.id.super_bar_networkip, "field 'superBarNetworkip'", ProgressBar.class);
    target.superBarLocalip = Utils.findRequiredViewAsType(source, R.id.super_bar_localip, "field 'superBarLocalip'", ProgressBar.class);
    target.superBarDns = Utils.findRequiredViewAsType(source, R.id.super_bar_dns, "field 'superBarDns'", ProgressBar.class);
    target.superBarIccid = Utils.findRequiredViewAsType(source, R.id.super_bar_iccid, "field 'superBarIccid'", ProgressBar.class);
    target.superBarStatus1 = Utils.findRequiredViewAsType(source, R.id.super_bar_status1, "field 'superBarStatus1'", ProgressBar.class);
    target.superBarStatus2 = Utils.findRequiredViewAsType(source, R.id.super_bar_status2, "field 'superBarStatus2'", ProgressBar.class);
    target.superBarStatus3 = Utils.findRequiredViewAsType(source, R.id.super_bar_status3, "field 'superBarStatus3'", ProgressBar.class);
    // The custom-ping bar, input box and label are bound as a group, and only the label gets a
    // click listener.
    target.superBarDiy = Utils.findRequiredViewAsType(source, R.id.super_bar_diy, "field 'superBarDiy'", ProgressBar.class);
    target.superEdtDiy = Utils.findRequiredViewAsType(source, R.id.super_edt_diy, "field 'superEdtDiy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.super_tv_diyping, "field 'superTvDiyping' and method 'onViewClicked'");
    target.superTvDiyping = Utils.castView(view, R.id.super_tv_diyping, "field 'superTvDiyping'", TextView.class);
    view2131231944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view is the last lookup; if it fails, the listeners above are already attached to
    // the views.
    target.superScrollView = Utils.findRequiredViewAsType(source, R.id.super_scrollView, "field 'superScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, so the field nulling below still reaches the activity after the
    // base cleanup.
    SuperZdActivity target = this.target;

    super.unbind();

    target.searchHead = null;
    target.titlebarImgKefu = null;
    target.superTvNetworkip = null;
    target.superTvLocalip = null;
    target.superTvDns = null;
    target.superTvIccid = null;
    target.superTvPingstatus1 = null;
    target.superTvPinginfo1 = null;
    target.superTvPingstatus2 = null;
    target.superTvPinginfo2 = null;
    target.superTvPingstatus3 = null;
    target.superTvPinginfo3 = null;
    target.superTvPinginfo4 = null;
    target.superTvStop = null;
    target.superBarNetworkip = null;
    target.superBarLocalip = null;
    target.superBarDns = null;
    target.superBarIccid = null;
    target.superBarStatus1 = null;
    target.superBarStatus2 = null;
    target.superBarStatus3 = null;
    target.superBarDiy = null;
    target.superEdtDiy = null;
    target.superTvDiyping = null;
    target.superScrollView = null;

    // The held view references are separate from the target's fields, so removing listeners after
    // those fields are nulled still works; dropping the listeners breaks each view's link back to
    // the activity.
    view2131231956.setOnClickListener(null);
    view2131231956 = null;
    view2131231944.setOnClickListener(null);
    view2131231944 = null;
  }
}
