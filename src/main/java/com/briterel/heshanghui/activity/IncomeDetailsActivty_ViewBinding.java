/*
 * Binds IncomeDetailsActivty's recycler, refresh layout and empty view by id after the superclass
 * has bound its own views, and nulls those three fields in unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailsActivty_ViewBinding<T extends IncomeDetailsActivty> extends BaseTitleActivity_ViewBinding<T> {
  public IncomeDetailsActivty_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerIncomeDetails = Utils.findRequiredViewAsType(source, R.id.recycler_income_details, "field 'recyclerIncomeDetails'", LD_EmptyRecycleView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.recyclerIncomeDetails = null;
    target.smartRefresh = null;
    target.emptyview = null;
  }
}
