/*
 * Connects MyLeaseFragment's five view fields to views in its inflated layout through
 * ButterKnife's Unbinder. The constructor fills each field by id and type, and unbind sets them
 * back to null.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLeaseFragment_ViewBinding<T extends MyLeaseFragment> implements Unbinder {
  protected T target;

  public MyLeaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout changes fail as soon as binding runs.
    target.leaseRecycle = Utils.findRequiredViewAsType(source, R.id.lease_recycle, "field 'leaseRecycle'", LD_EmptyRecycleView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leaseRecycle = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
