/*
 * Looks up the category RecyclerView in the inflated view and assigns it to the fragment's field;
 * unbind nulls it.
 */
package com.briterel.heshanghui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;

/**
 * Binds StoreCategoryFragment's category grid; unbind() clears it once.
 */
public class StoreCategoryFragment_ViewBinding<T extends StoreCategoryFragment> implements Unbinder {
    protected T target;

    public StoreCategoryFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Fails at bind time if the layout has no view with this id or it is not a RecyclerView.
        target.recyclerStorecategory = Utils.findRequiredViewAsType(source, R.id.recycler_storecategory, "field 'recyclerStorecategory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerStorecategory = null;
        this.target = null;
    }
}
