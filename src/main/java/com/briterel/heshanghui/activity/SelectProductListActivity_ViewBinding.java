/*
 * Wires SelectProductListActivity's views from the source view: the list with its empty-state
 * image, title and container, plus the select-all and confirm buttons. Clicks on both buttons go
 * through debounced listeners to the activity's onViewClicked. The button views are kept in
 * private fields so unbind can clear the activity's fields and then detach their listeners before
 * dropping them.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class SelectProductListActivity_ViewBinding<T extends SelectProductListActivity> extends BaseTitleActivity_ViewBinding<T> {
    private View view2131232107;
    private View view2131232118;

    /**
     * target is final because the anonymous listeners capture it and call it on every click.
     */
    public SelectProductListActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        View view;
        // The same view goes into the typed field and gets the listener. castView fails if it is
        // not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
        view2131232107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        view2131232118 = view;
        // Both buttons share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), which may clear this.target.
        T target = this.target;
        super.unbind();
        target.recycler = null;
        target.emptyImage = null;
        target.emptyTitle = null;
        target.emptyview = null;
        target.tvSelectAll = null;
        target.tvSure = null;
        // Detaching the listeners lets the buttons drop their references to the activity.
        view2131232107.setOnClickListener(null);
        view2131232107 = null;
        view2131232118.setOnClickListener(null);
        view2131232118 = null;
    }
}
