/*
 * Binds the views of RegisterActivity. The constructor looks up each id under source, stores the
 * typed views in the target's fields, and gives seven views click listeners that forward to
 * target.onViewClicked. It keeps its own reference to each of those views so that unbind can
 * detach the listeners and clear the target's fields. unbind may run only once; a second call
 * throws.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View imageBackView;

  private View registerTxtGetYzmView;

  private View registerInfoView;

  private View registerRegisterView;

  private View registerLlChkView;

  private View registerLoginView;

  private View registerInfo2View;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that gets a listener. The description string passed with each lookup
    // names the field and method, and it appears in the error raised when the id is missing from
    // source.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.img_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
    // click on any view that uses it, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEdtTel = Utils.findRequiredViewAsType(source, R.id.register_edt_tel, "field 'registerEdtTel'", EditText.class);
    target.registerEdtYzm = Utils.findRequiredViewAsType(source, R.id.register_edt_yzm, "field 'registerEdtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_txt_getYzm, "field 'registerTxtGetYzm' and method 'onViewClicked'");
    target.registerTxtGetYzm = Utils.castView(view, R.id.register_txt_getYzm, "field 'registerTxtGetYzm'", TextView.class);
    registerTxtGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEdtPsd = Utils.findRequiredViewAsType(source, R.id.register_edt_psd, "field 'registerEdtPsd'", EditText.class);
    target.registerEdtPsd2 = Utils.findRequiredViewAsType(source, R.id.register_edt_psd2, "field 'registerEdtPsd2'", EditText.class);
    target.registerEdtTjr = Utils.findRequiredViewAsType(source, R.id.register_edt_tjr, "field 'registerEdtTjr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_info, "field 'registerInfo' and method 'onViewClicked'");
    target.registerInfo = Utils.castView(view, R.id.register_info, "field 'registerInfo'", TextView.class);
    registerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_register, "field 'registerRegister' and method 'onViewClicked'");
    target.registerRegister = Utils.castView(view, R.id.register_register, "field 'registerRegister'", TextView.class);
    registerRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_ll_chk, "field 'register_ll_chk' and method 'onViewClicked'");
    target.register_ll_chk = Utils.castView(view, R.id.register_ll_chk, "field 'register_ll_chk'", LinearLayout.class);
    registerLlChkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerImg = Utils.findRequiredViewAsType(source, R.id.register_img, "field 'registerImg'", ImageView.class);
    // register_login and register_info2 have no field in the activity, only a listener, so unbind
    // just detaches them.
    view = Utils.findRequiredView(source, R.id.register_login, "method 'onViewClicked'");
    registerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_info2, "method 'onViewClicked'");
    registerInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local and checked first, so a second unbind fails with IllegalStateException
    // before it touches anything.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields drops its references to the layout; after this the
    // activity must not use them.
    target.imageBack = null;
    target.registerEdtTel = null;
    target.registerEdtYzm = null;
    target.registerTxtGetYzm = null;
    target.registerEdtPsd = null;
    target.registerEdtPsd2 = null;
    target.registerEdtTjr = null;
    target.registerInfo = null;
    target.registerRegister = null;
    target.register_ll_chk = null;
    target.registerImg = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    registerTxtGetYzmView.setOnClickListener(null);
    registerTxtGetYzmView = null;
    registerInfoView.setOnClickListener(null);
    registerInfoView = null;
    registerRegisterView.setOnClickListener(null);
    registerRegisterView = null;
    registerLlChkView.setOnClickListener(null);
    registerLlChkView = null;
    registerLoginView.setOnClickListener(null);
    registerLoginView = null;
    registerInfo2View.setOnClickListener(null);
    registerInfo2View = null;

    this.target = null;
  }
}
