/*
 * Binds the card list screen's recycler, add button and empty view to the activity's fields, and
 * sends debounced add-button clicks to onViewClicked. unbind nulls those fields and detaches the
 * listener.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class LiuliangbaoGLActivity_ViewBinding<T extends LiuliangbaoGLActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Held only so unbind can clear the add button's listener.
     */
    private View addDeviceClick;

    public LiuliangbaoGLActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Looked up as LD_EmptyRecycleView, the type the activity uses for setEmptyView; a view of
        // another type fails here.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        View view = Utils.findRequiredView(source, R.id.add_device, "field 'addDevice' and method 'onViewClicked'");
        target.addDevice = Utils.castView(view, R.id.add_device, "field 'addDevice'", TextView.class);
        addDeviceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied before the base unbind runs, since that call may clear this.target.
        T target = this.target;

        super.unbind();

        target.recycler = null;
        target.addDevice = null;
        target.emptyview = null;

        addDeviceClick.setOnClickListener(null);
        addDeviceClick = null;
    }
}
