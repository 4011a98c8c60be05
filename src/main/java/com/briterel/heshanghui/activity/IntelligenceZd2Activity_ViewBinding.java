/*
 * Binds views from the IntelligenceZd2Activity layout into that activity's fields using Butter
 * Knife's Utils lookups. Clicks on six of the text views are routed to the activity's single
 * onViewClicked handler through debouncing listeners. The constructor runs after the base binding,
 * fills every field and keeps each clickable view in a private field. unbind later clears the same
 * fields and detaches those listeners, so the two methods must change together when a view is
 * added or removed. A required view that is missing from the layout makes the lookup throw during
 * construction.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class IntelligenceZd2Activity_ViewBinding<T extends IntelligenceZd2Activity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Clickable views are held here, apart from the target's fields, so unbind can still remove
     * their listeners after the target fields have been nulled.
     */
    private View rechargeClickView;
    private View regainClickView;
    private View freezeRegainClickView;
    private View unbindingClickView;
    private View againClickView;
    private View superClickView;

    /**
     * super runs first, then each view is looked up by id; a clickable view is found once with
     * findRequiredView and then cast into its typed field, so one lookup serves both the field and
     * the listener.
     */
    public IntelligenceZd2Activity_ViewBinding(final T target, View source) {
        super(target, source);

        target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
        target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
        target.zhenduanTvBalance = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_balance, "field 'zhenduanTvBalance'", TextView.class);
        // view is reused for each clickable view in turn, and its value is copied into the
        // matching private field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.zhenduan_tv_recharge, "field 'zhenduanTvRecharge' and method 'onViewClicked'");
        target.zhenduanTvRecharge = Utils.castView(view, R.id.zhenduan_tv_recharge, "field 'zhenduanTvRecharge'", TextView.class);
        rechargeClickView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables
        // itself, so a burst of taps reaches onViewClicked once; the handler tells the six buttons
        // apart only by the id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zhenduanTvStatus = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_status, "field 'zhenduanTvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zhenduan_tv_regain, "field 'zhenduanTvRegain' and method 'onViewClicked'");
        target.zhenduanTvRegain = Utils.castView(view, R.id.zhenduan_tv_regain, "field 'zhenduanTvRegain'", TextView.class);
        regainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zhenduanTvFreeze = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_freeze, "field 'zhenduanTvFreeze'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zhenduan_tv_freeze_regain, "field 'zhenduanTvFreezeRegain' and method 'onViewClicked'");
        target.zhenduanTvFreezeRegain = Utils.castView(view, R.id.zhenduan_tv_freeze_regain, "field 'zhenduanTvFreezeRegain'", TextView.class);
        freezeRegainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zhenduanTvBind = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_bind, "field 'zhenduanTvBind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zhenduan_tv_unbinding, "field 'zhenduanTvUnbinding' and method 'onViewClicked'");
        target.zhenduanTvUnbinding = Utils.castView(view, R.id.zhenduan_tv_unbinding, "field 'zhenduanTvUnbinding'", TextView.class);
        unbindingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zhenduanTvLimit = Utils.findRequiredViewAsType(source, R.id.zhenduan_tv_limit, "field 'zhenduanTvLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zhenduan_tv_again, "field 'zhenduanTvAgain' and method 'onViewClicked'");
        target.zhenduanTvAgain = Utils.castView(view, R.id.zhenduan_tv_again, "field 'zhenduanTvAgain'", TextView.class);
        againClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhenduan_tv_super, "field 'zhenduanTvSuper' and method 'onViewClicked'");
        target.zhenduanTvSuper = Utils.castView(view, R.id.zhenduan_tv_super, "field 'zhenduanTvSuper'", TextView.class);
        superClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The five progress bars and the area text view are plain lookups with no click handling,
        // so unbind only has to null them.
        target.superBarBalance = Utils.findRequiredViewAsType(source, R.id.super_bar_balance, "field 'superBarBalance'", ProgressBar.class);
        target.superBarStatus = Utils.findRequiredViewAsType(source, R.id.super_bar_status, "field 'superBarStatus'", ProgressBar.class);
        target.superBarFreeze = Utils.findRequiredViewAsType(source, R.id.super_bar_freeze, "field 'superBarFreeze'", ProgressBar.class);
        target.superBarBind = Utils.findRequiredViewAsType(source, R.id.super_bar_bind, "field 'superBarBind'", ProgressBar.class);
        target.superBarLimit = Utils.findRequiredViewAsType(source, R.id.super_bar_limit, "field 'superBarLimit'", ProgressBar.class);
        target.zdTvQuyuInfo=Utils.findRequiredViewAsType(source, R.id.zd_tv_quyuInfo, "field 'zdTvQuyuInfo'", TextView.class);
    }

    /**
     * Keeps a local copy of target before calling super.unbind, so the fields below can still be
     * cleared whatever the base does with its own reference.
     */
    @Override
    public void unbind() {
        IntelligenceZd2Activity target = this.target;

        super.unbind();

        // Every field assigned in the constructor is nulled here, including zdTvQuyuInfo, so the
        // activity stops holding views once unbinding is done.
        target.searchHead = null;
        target.titlebarImgKefu = null;
        target.zhenduanTvBalance = null;
        target.zhenduanTvRecharge = null;
        target.zhenduanTvStatus = null;
        target.zhenduanTvRegain = null;
        target.zhenduanTvFreeze = null;
        target.zhenduanTvFreezeRegain = null;
        target.zhenduanTvBind = null;
        target.zhenduanTvUnbinding = null;
        target.zhenduanTvLimit = null;
        target.zhenduanTvAgain = null;
        target.zhenduanTvSuper = null;
        target.superBarBalance = null;
        target.superBarStatus = null;
        target.superBarFreeze = null;
        target.superBarBind = null;
        target.superBarLimit = null;
        target.zdTvQuyuInfo=null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable; each private field is then dropped as well.
        rechargeClickView.setOnClickListener(null);
        rechargeClickView = null;
        regainClickView.setOnClickListener(null);
        regainClickView = null;
        freezeRegainClickView.setOnClickListener(null);
        freezeRegainClickView = null;
        unbindingClickView.setOnClickListener(null);
        unbindingClickView = null;
        againClickView.setOnClickListener(null);
        againClickView = null;
        superClickView.setOnClickListener(null);
        superClickView = null;
    }
}
