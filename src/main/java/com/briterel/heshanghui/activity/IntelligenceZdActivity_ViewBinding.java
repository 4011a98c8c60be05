/*
 * Binds the diagnosis gauge, the percentage and check labels, the restore and unfreeze labels and
 * the balance, status and frozen rows of IntelligenceZdActivity into its fields. Clicks on the
 * check label and the three rows go to the activity's onViewClicked through debouncing listeners.
 * The constructor finds each required view by id after the base binding and keeps the four
 * clickable views in private fields. unbind clears every bound field and then removes those four
 * listeners. onViewClicked switches on the same ids wired here, so a click id added here needs a
 * matching case there.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.SemiCircleProgress;

public class IntelligenceZdActivity_ViewBinding<T extends IntelligenceZdActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Held so unbind can detach the listeners after the activity's own fields have been nulled.
     */
    private View tvCheckClickView;
    private View llYuEClickView;
    private View llStatusClickView;
    private View llDongjieClickView;

    /**
     * Every listed id must exist in the layout; a missing one makes the lookup throw here.
     */
    public IntelligenceZdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SemiCircleProgress.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        View view;
        // tv_check gets both a field and a click listener from one lookup, and castView checks
        // that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
        target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
        tvCheckClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
        target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
        target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yu_e, "field 'tvYuE'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_yu_e, "field 'llYuE' and method 'onViewClicked'");
        target.llYuE = Utils.castView(view, R.id.ll_yu_e, "field 'llYuE'", LinearLayout.class);
        llYuEClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onViewClicked'");
        target.llStatus = Utils.castView(view, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        llStatusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDongjie = Utils.findRequiredViewAsType(source, R.id.tv_dongjie, "field 'tvDongjie'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dongjie, "field 'llDongjie' and method 'onViewClicked'");
        target.llDongjie = Utils.castView(view, R.id.ll_dongjie, "field 'llDongjie'", LinearLayout.class);
        llDongjieClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes target locally before super.unbind, then nulls the eleven fields and detaches the
        // four listeners so the views no longer reference the activity.
        IntelligenceZdActivity target = this.target;

        super.unbind();

        target.progress = null;
        target.tvProgress = null;
        target.tvCheck = null;
        target.tvFj = null;
        target.tvJd = null;
        target.tvYuE = null;
        target.llYuE = null;
        target.tvStatus = null;
        target.llStatus = null;
        target.tvDongjie = null;
        target.llDongjie = null;

        tvCheckClickView.setOnClickListener(null);
        tvCheckClickView = null;
        llYuEClickView.setOnClickListener(null);
        llYuEClickView = null;
        llStatusClickView.setOnClickListener(null);
        llStatusClickView = null;
        llDongjieClickView.setOnClickListener(null);
        llDongjieClickView = null;
    }
}
