/*
 * Wires a StoreHomeShopFragment to views found under a source view and sends clicks on four of
 * them to the fragment's onViewClicked. The constructor stores the list, the refresh layout and
 * the price radio button into the target's fields. It also keeps each clickable view in a private
 * field and gives it a debouncing listener, and unbind undoes all of this. unbind may run only
 * once per binding, because a second call finds target null and throws.
 */
package com.briterel.heshanghui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHomeShopFragment_ViewBinding<T extends StoreHomeShopFragment> implements Unbinder {
    protected T target;
    private View view2131230807;
    private View view2131230810;
    private View view2131230808;
    private View view2131230811;

    public StoreHomeShopFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view has another type, so a layout
        // change shows up here rather than as a null field later.
        target.recyclerStoreshop = Utils.findRequiredViewAsType(source, R.id.recycler_storeshop, "field 'recyclerStoreshop'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        View view;
        // This view is both the allRdPrice field and a click source, so the lookup error text
        // names both uses.
        view = Utils.findRequiredView(source, R.id.all_tv_Price, "field 'allRdPrice' and method 'onViewClicked'");
        target.allRdPrice = Utils.castView(view, R.id.all_tv_Price, "field 'allRdPrice'", RadioButton.class);
        // Held here so unbind can still detach the listener after the target's fields are cleared.
        view2131230807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method with the clicked view, so onViewClicked
                // has to tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // The synthesize, sales and time views only get listeners and are not stored on the
        // target.
        view = Utils.findRequiredView(source, R.id.all_tv_synthesize, "method 'onViewClicked'");
        view2131230810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_tv_sales, "method 'onViewClicked'");
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_tv_time, "method 'onViewClicked'");
        view2131230811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerStoreshop = null;
        target.smartRefresh = null;
        target.allRdPrice = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listeners that capture the fragment.
        view2131230807.setOnClickListener(null);
        view2131230807 = null;
        view2131230810.setOnClickListener(null);
        view2131230810 = null;
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
        view2131230811.setOnClickListener(null);
        view2131230811 = null;

        this.target = null;
    }
}
