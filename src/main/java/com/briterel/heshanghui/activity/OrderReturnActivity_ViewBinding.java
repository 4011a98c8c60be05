/*
 * Binds the return screen's order-number text, item list and return button into an
 * OrderReturnActivity, and makes a debounced click on the button call the parameterless
 * onViewClicked. The button is kept in returnClickView so that unbind, run once after the
 * constructor, can clear the three fields and detach the listener.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class OrderReturnActivity_ViewBinding<T extends OrderReturnActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View returnClickView;

  public OrderReturnActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.order_return, "field 'orderReturn' and method 'onViewClicked'");
    target.orderReturn = Utils.castView(view, R.id.order_return, "field 'orderReturn'", TextView.class);
    returnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since this handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.orderId = null;
    target.recycler = null;
    target.orderReturn = null;

    returnClickView.setOnClickListener(null);
    returnClickView = null;
  }
}
