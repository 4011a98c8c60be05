/*
 * Copies views from an inflated category layout into the fragment's fields and wires its three
 * sort buttons to one click handler. The constructor first lets the base binding bind its own
 * fields. It then looks up each view by resource id and casts it to the field's type. The three
 * sort buttons are also kept in this object's fields, so that unbind() can remove their listeners.
 * unbind() nulls every field it set on the fragment and clears those listeners.
 */
package com.briterel.heshanghui.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryFragment3_ViewBinding<T extends CategoryFragment3> extends BaseFragment_ViewBinding<T> {
    /**
     * Held only for unbind(), which removes the click listener from the same view that received
     * it.
     */
    private View complexTvSortView;
    private View salesTvSortView;
    private View priceTvSortView;

    public CategoryFragment3_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Each lookup throws Butter Knife's exception if the id is absent from source, and the
        // quoted text names the field in that message.
        target.primaryClassificationRecycler = Utils.findRequiredViewAsType(source, R.id.primary_classification_recycler, "field 'primaryClassificationRecycler'", RecyclerView.class);
        target.secondaryClassificationRecycler = Utils.findRequiredViewAsType(source, R.id.secondary_classification_recycler, "field 'secondaryClassificationRecycler'", RecyclerView.class);
        target.classificationAdv = Utils.findRequiredViewAsType(source, R.id.classification_adv, "field 'classificationAdv'", ImageView.class);
        target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);

        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);

        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);

        // The button is fetched as a plain View first, so the same reference can be cast into the
        // field and also receive the listener.
        view = Utils.findRequiredView(source, R.id.complex_tv_sort, "field 'complexTvSort' and method 'onViewClicked'");
        target.complexTvSort = Utils.castView(view, R.id.complex_tv_sort, "field 'complexTvSort'", RadioButton.class);
        complexTvSortView = view;
        // Butter Knife's debouncing listener ignores clicks that come in too quickly after one it
        // is still handling. All three buttons call the same onViewClicked and pass the clicked
        // view as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sales_tv_sort, "field 'salesTvSort' and method 'onViewClicked'");
        target.salesTvSort = Utils.castView(view, R.id.sales_tv_sort, "field 'salesTvSort'", RadioButton.class);
        salesTvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_tv_sort, "field 'priceTvSort' and method 'onViewClicked'");
        target.priceTvSort = Utils.castView(view, R.id.price_tv_sort, "field 'priceTvSort'", RadioButton.class);
        priceTvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), so the fields below can still be
        // cleared whatever the base does with this.target.
        T target = this.target;
        super.unbind();

        target.primaryClassificationRecycler = null;
        target.secondaryClassificationRecycler = null;
        target.classificationAdv = null;
        target.goodsRecycler = null;
        target.smartRefresh = null;
        target.emptyview = null;
        target.coordinator = null;
        target.complexTvSort = null;
        target.salesTvSort = null;
        target.priceTvSort = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        complexTvSortView.setOnClickListener(null);
        complexTvSortView = null;
        salesTvSortView.setOnClickListener(null);
        salesTvSortView = null;
        priceTvSortView.setOnClickListener(null);
        priceTvSortView = null;
    }
}
