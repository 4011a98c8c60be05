/*
 * Binds IntegrationActivity's balance text, recycler, empty view and refresh layout by id once the
 * superclass has bound its views; each lookup fails at binding time if the layout lacks the id or
 * the view has another type. unbind nulls these fields.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegrationActivity_ViewBinding<T extends IntegrationActivity> extends BaseTitleActivity_ViewBinding<T> {
  public IntegrationActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.integrationJifen = Utils.findRequiredViewAsType(source, R.id.integration_jifen, "field 'integrationJifen'", TextView.class);
    target.integrationRecycler = Utils.findRequiredViewAsType(source, R.id.integration_recycler, "field 'integrationRecycler'", RecyclerView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the target's fields can still be cleared.
    T target = this.target;

    super.unbind();

    target.integrationJifen = null;
    target.integrationRecycler = null;
    target.emptyview = null;
    target.smartRefresh = null;
  }
}
