/*
 * Binds ReturnListActivity's list, its empty-state image, title and container from the source view
 * into the activity's fields, after the base title bindings. unbind clears the same fields again.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class ReturnListActivity_ViewBinding<T extends ReturnListActivity> extends BaseTitleActivity_ViewBinding<T> {
    public ReturnListActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup is required, so a missing id or a view of another type fails here instead of
        // leaving the field null.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind(), because the base unbind may clear
        // this.target and the resets below still need it.
        T target = this.target;
        super.unbind();
        target.recycler = null;
        target.emptyImage = null;
        target.emptyTitle = null;
        target.emptyview = null;
    }
}
