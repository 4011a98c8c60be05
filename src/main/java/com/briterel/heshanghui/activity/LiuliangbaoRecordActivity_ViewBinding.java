/*
 * Connects LiuliangbaoRecordActivity to its layout: the constructor finds the required recycler
 * and emptyview in the source view and stores them on the target, and unbind sets both fields back
 * to null after the base binding is released.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class LiuliangbaoRecordActivity_ViewBinding<T extends LiuliangbaoRecordActivity> extends BaseTitleActivity_ViewBinding<T> {
  public LiuliangbaoRecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so that the target's fields can still be cleared after it.
    LiuliangbaoRecordActivity target = this.target;
    super.unbind();

    target.recycler = null;
    target.emptyview = null;
  }
}
