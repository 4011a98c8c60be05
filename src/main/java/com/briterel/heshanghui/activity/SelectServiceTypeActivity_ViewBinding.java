/*
 * Wires SelectServiceTypeActivity's views by looking up the recycler and three option rows and
 * assigning each to the activity's field. Each row's click goes through a debounced listener to
 * onViewClicked. The row views are also kept in private fields so unbind can remove the listeners
 * and clear every reference.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SelectServiceTypeActivity_ViewBinding<T extends SelectServiceTypeActivity> extends BaseTitleActivity_ViewBinding<T> {
    private View view2131231374;
    private View view2131231375;
    private View view2131231350;

    public SelectServiceTypeActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // A plain RecyclerView is bound here, with no empty view, matching the field type in the
        // activity.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
        target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        view2131231374 = view;
        // The debounced listener ignores clicks that arrive before the main thread has finished
        // handling the current one, so one tap launches only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refundAndReturn, "field 'llRefundAndReturn' and method 'onViewClicked'");
        target.llRefundAndReturn = Utils.castView(view, R.id.ll_refundAndReturn, "field 'llRefundAndReturn'", LinearLayout.class);
        view2131231375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
        target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
        view2131231350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind(), since the base unbind may clear this.target.
        T target = this.target;
        super.unbind();
        target.recycler = null;
        target.llRefund = null;
        target.llRefundAndReturn = null;
        target.llChange = null;
        // Removing the listeners lets the row views drop the anonymous listeners that hold the
        // activity.
        view2131231374.setOnClickListener(null);
        view2131231374 = null;
        view2131231375.setOnClickListener(null);
        view2131231375 = null;
        view2131231350.setOnClickListener(null);
        view2131231350 = null;
    }
}
