/*
 * Connects the settings layout to SetActivity using Butter Knife's runtime helpers. The
 * constructor looks up each required view by id, stores it in the activity's fields where one
 * exists, and attaches a debouncing listener that forwards clicks to onViewClicked. Clickable
 * views are also kept in private fields so unbind can detach their listeners. After unbind the
 * activity's view fields are null, which is why SetActivity checks tvCacheSize before a delayed
 * update.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SetActivity_ViewBinding<T extends SetActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Each of these 11 fields keeps a clicked view only so unbind can remove its listener. They are
   * set once, in the constructor.
   */
  private View loginLoginView;

  private View setAboutOurView;

  private View setCallOurView;

  private View setClearView;

  private View cancelAccountView;

  private View versionLlView;

  private View wechatView;

  private View qqView;

  private View dyView;

  private View setPrivacyPolicyView;

  private View setUserAgreementView;

  public SetActivity_ViewBinding(final T target, View source) {
    // Whatever the base class binds is bound before this class's views.
    super(target, source);

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that error. castView then checks the view's class, so a type change
    // in the layout fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = Utils.castView(view, R.id.login_login, "field 'loginLogin'", TextView.class);
    loginLoginView = view;
    // DebouncingOnClickListener ignores a further tap that comes before the main thread re-enables
    // clicks, which limits double taps. Every listener passes the view so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_about_our, "field 'setAboutOur' and method 'onViewClicked'");
    target.setAboutOur = Utils.castView(view, R.id.set_about_our, "field 'setAboutOur'", LinearLayout.class);
    setAboutOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_call_our, "field 'setCallOur' and method 'onViewClicked'");
    target.setCallOur = Utils.castView(view, R.id.set_call_our, "field 'setCallOur'", LinearLayout.class);
    setCallOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clear, "field 'setClear' and method 'onViewClicked'");
    target.setClear = Utils.castView(view, R.id.set_clear, "field 'setClear'", LinearLayout.class);
    setClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound with findRequiredViewAsType and get no listener, so they have
    // no private copy here.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvwechat = Utils.findRequiredViewAsType(source, R.id.tvwechat, "field 'tvwechat'", TextView.class);
    target.tvqq = Utils.findRequiredViewAsType(source, R.id.tvqq, "field 'tvqq'", TextView.class);
    target.tvdy = Utils.findRequiredViewAsType(source, R.id.tvdy, "field 'tvdy'", TextView.class);
    target.thirdLogin = Utils.findRequiredViewAsType(source, R.id.third_login, "field 'thirdLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_account, "field 'cancelAccount' and method 'onViewClicked'");
    target.cancelAccount = Utils.castView(view, R.id.cancel_account, "field 'cancelAccount'", TextView.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pushStatus = Utils.findRequiredViewAsType(source, R.id.push_status, "field 'pushStatus'", Switch.class);
    // version_ll, wechat, QQ, DY and the two policy rows are only click targets. The activity has
    // no field for them, so this private copy is the only reference kept.
    view = Utils.findRequiredView(source, R.id.version_ll, "method 'onViewClicked'");
    versionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QQ, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.DY, "method 'onViewClicked'");
    dyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_privacyPolicy, "method 'onViewClicked'");
    setPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_userAgreement, "method 'onViewClicked'");
    setUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is read into a local first so it is still reachable after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.loginLogin = null;
    target.setAboutOur = null;
    target.setCallOur = null;
    target.setClear = null;
    target.tvCacheSize = null;
    target.tvVersion = null;
    target.tvwechat = null;
    target.tvqq = null;
    target.tvdy = null;
    target.thirdLogin = null;
    target.cancelAccount = null;
    target.pushStatus = null;

    // Removing the listeners drops the anonymous objects that reference the activity, then the
    // stored views are released.
    loginLoginView.setOnClickListener(null);
    loginLoginView = null;
    setAboutOurView.setOnClickListener(null);
    setAboutOurView = null;
    setCallOurView.setOnClickListener(null);
    setCallOurView = null;
    setClearView.setOnClickListener(null);
    setClearView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    versionLlView.setOnClickListener(null);
    versionLlView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    dyView.setOnClickListener(null);
    dyView = null;
    setPrivacyPolicyView.setOnClickListener(null);
    setPrivacyPolicyView = null;
    setUserAgreementView.setOnClickListener(null);
    setUserAgreementView = null;
  }
}
