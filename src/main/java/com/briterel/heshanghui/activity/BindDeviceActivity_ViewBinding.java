/*
 * Binds a BindDeviceActivity's views from a source view. It stores the input, the submit button
 * and the prompt text in the target's fields. The button gets a debounced listener that calls
 * target.onViewClicked. unbind nulls the three fields and then removes that listener through the
 * saved view reference.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class BindDeviceActivity_ViewBinding<T extends BindDeviceActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Holds the button so unbind can detach its listener after the target's field is cleared.
   */
  private View bindDeviceBtnQrClickView;

  public BindDeviceActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.bindDeviceEdit = Utils.findRequiredViewAsType(source, R.id.bind_device_edit, "field 'bindDeviceEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr' and method 'onViewClicked'");
    target.bindDeviceBtnQr = Utils.castView(view, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr'", Button.class);
    bindDeviceBtnQrClickView = view;
    // The debouncing listener lets one quick double tap call onViewClicked only once, so a single
    // bind request is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The prompt view is bound last, but initView sets its text, so it must exist in the layout or
    // construction fails.
    target.bindInfo = Utils.findRequiredViewAsType(source, R.id.bind_info, "field 'bindInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.bindDeviceEdit = null;
    target.bindDeviceBtnQr = null;
    target.bindInfo = null;

    // Removing the listener drops the listener's hold on the target once the screen is unbound.
    bindDeviceBtnQrClickView.setOnClickListener(null);
    bindDeviceBtnQrClickView = null;
  }
}
