/*
 * Binds a BindCardIdActivity's views from a source view. It stores the header text, the title-bar
 * icon, the input, the scan icon and the submit button in the target's fields. The scan icon and
 * the submit button get debounced listeners that both call target.onViewClicked, which switches on
 * the clicked id. unbind nulls the five fields and then detaches both listeners through the saved
 * view references.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class BindCardIdActivity_ViewBinding<T extends BindCardIdActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can clear this view's listener after the target's field is gone.
   */
  private View bindDeviceIvScanClickView;

  private View bindDeviceBtnQrClickView;

  public BindCardIdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    target.bindDeviceEdit = Utils.findRequiredViewAsType(source, R.id.bind_device_edit, "field 'bindDeviceEdit'", EditText.class);
    View view;
    // Missing or wrongly typed views raise an error that names the field and method given in this
    // description.
    view = Utils.findRequiredView(source, R.id.bind_device_iv_scan, "field 'bindDeviceIvScan' and method 'onViewClicked'");
    target.bindDeviceIvScan = Utils.castView(view, R.id.bind_device_iv_scan, "field 'bindDeviceIvScan'", ImageView.class);
    bindDeviceIvScanClickView = view;
    // Rapid repeated taps on the scan icon produce one call, so one tap cannot fire two permission
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr' and method 'onViewClicked'");
    target.bindDeviceBtnQr = Utils.castView(view, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr'", Button.class);
    bindDeviceBtnQrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first, so the target's fields can still be cleared after super.unbind has
    // run.
    T target = this.target;
    super.unbind();
    target.searchHead = null;
    target.titlebarImgKefu = null;
    target.bindDeviceEdit = null;
    target.bindDeviceIvScan = null;
    target.bindDeviceBtnQr = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the activity.
    bindDeviceIvScanClickView.setOnClickListener(null);
    bindDeviceIvScanClickView = null;
    bindDeviceBtnQrClickView.setOnClickListener(null);
    bindDeviceBtnQrClickView = null;
  }
}
