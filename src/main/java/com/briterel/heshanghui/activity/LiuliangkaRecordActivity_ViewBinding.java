/*
 * Connects the activity's recycler and emptyview fields to views looked up by id in the source
 * view, with the id and expected type given for each. unbind runs the base cleanup and then nulls
 * both fields, so the activity stops holding references to those views.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class LiuliangkaRecordActivity_ViewBinding<T extends LiuliangkaRecordActivity> extends BaseTitleActivity_ViewBinding<T> {
    public LiuliangkaRecordActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind so that its fields can still be
        // cleared afterward.
        T target = this.target;
        super.unbind();

        target.recycler = null;
        target.emptyview = null;
    }
}
