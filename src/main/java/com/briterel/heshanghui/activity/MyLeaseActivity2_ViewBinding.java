/*
 * Wires the three views of a lease screen into the fields of a MyLeaseActivity2 after the parent
 * binding has done its own wiring: the list, the pull-to-refresh container and the empty view. It
 * clears those fields again on unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的租赁
 */
public class MyLeaseActivity2_ViewBinding<T extends MyLeaseActivity2> extends BaseTitleActivity_ViewBinding<T> {

    /**
     * Each lookup throws if the id is missing from source or the view is not of the named class.
     * The quoted field text only labels that error.
     */
    public MyLeaseActivity2_ViewBinding(T target, View source) {
        super(target, source);
        target.leaseRecycle = Utils.findRequiredViewAsType(source, R.id.lease_recycle, "field 'leaseRecycle'", LD_EmptyRecycleView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so the nulling below does not depend on
        // this.target after super.unbind() has run.
        T target = this.target;
        super.unbind();

        target.leaseRecycle = null;
        target.smartRefresh = null;
        target.emptyview = null;
    }
}
