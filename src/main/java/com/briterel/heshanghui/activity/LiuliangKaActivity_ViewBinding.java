/*
 * Looks up the activity's views by resource id inside a given root view, stores each one in a
 * field of the LiuliangKaActivity target, and attaches click handlers. The constructor does the
 * binding and unbind() undoes it. Every one of the fourteen click handlers forwards to the same
 * target method, onViewClicked, so that method must tell the views apart by the View it receives.
 * The binding keeps its own references to the clickable views so that unbind() can detach their
 * listeners even after the target's fields have been cleared. The superclass constructor runs
 * first and the superclass unbind() runs first, so its own bindings are set up and torn down
 * before this class's.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of LiuliangKaActivity reuse this binding, and the fields
 * written below must therefore be visible on T, not private.
 */
public class LiuliangKaActivity_ViewBinding<T extends LiuliangKaActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * The source must already hold the inflated layout with every id referenced here, because each
     * lookup uses ButterKnife's required-view helpers and fails on a missing id instead of leaving
     * the field null.
     */
    public LiuliangKaActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType finds the view by id and casts it to the given class in one step.
        // The quoted text only names the field in the error raised when the id is absent or the
        // type does not match.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
        target.liuliangKaSsid = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ssid, "field 'liuliangKaSsid'", TextView.class);
        target.liuliangKaUsed = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used, "field 'liuliangKaUsed'", TextView.class);
        // A single local is reused for every view that needs a click listener, so each group of
        // lines must finish with it before the next lookup overwrites it.
        View view;
        // The description names both the field and the handler, so a failure message points at the
        // click binding as well as the field.
        view = Utils.findRequiredView(source, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL' and method 'onViewClicked'");
        // castView is a separate step from the lookup because the untyped view is still needed
        // afterwards for the listener and the private reference.
        target.liuliangKaChangeLL = Utils.castView(view, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL'", LinearLayout.class);
        // This reference is kept on the binding itself, not just on the target. The target's field
        // is nulled in unbind() before the listener is removed, so this copy is what still reaches
        // the view then.
        liuliangKaChangeLLView = view;
        // ButterKnife's DebouncingOnClickListener wraps the click handling so that rapid repeat
        // taps do not all reach the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures target, not a field, so it keeps calling into the activity
                // until unbind() removes it.
                target.onViewClicked(p0);
            }
        });
        // Plain display views get only a typed field and no listener.
        target.liuliangKaStateTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_state_txt, "field 'liuliangKaStateTxt'", TextView.class);
        target.liuliangKaSmTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_sm_txt, "field 'liuliangKaSmTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl' and method 'onViewClicked'");
        target.liuliangKaSmLl = Utils.castView(view, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl'", LinearLayout.class);
        liuliangKaSmLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liuliangKaFreezeTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_freeze_txt, "field 'liuliangKaFreezeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl' and method 'onViewClicked'");
        target.liuliangKaFreezeLl = Utils.castView(view, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl'", LinearLayout.class);
        liuliangKaFreezeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liuliangKaCurTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_cur_txt, "field 'liuliangKaCurTxt'", TextView.class);
        target.liuliangKaUsedTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used_txt, "field 'liuliangKaUsedTxt'", TextView.class);
        target.liuliangKaNextTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_next_txt, "field 'liuliangKaNextTxt'", TextView.class);
        // Here a TextView, not a layout, acts as a clickable entry, so the cast type differs from
        // the blocks above while the wiring is the same.
        view = Utils.findRequiredView(source, R.id.liuliangKa_account_txt, "field 'liuliangKaAccountTxt' and method 'onViewClicked'");
        target.liuliangKaAccountTxt = Utils.castView(view, R.id.liuliangKa_account_txt, "field 'liuliangKaAccountTxt'", TextView.class);
        liuliangKaAccountTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.liuliangKa_flow_recharge_txt, "field 'liuliangKaFlowRechargeTxt' and method 'onViewClicked'");
        target.liuliangKaFlowRechargeTxt = Utils.castView(view, R.id.liuliangKa_flow_recharge_txt, "field 'liuliangKaFlowRechargeTxt'", TextView.class);
        liuliangKaFlowRechargeTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.liuliangKa_buy_txt, "field 'liuliangKaBuyTxt' and method 'onViewClicked'");
        target.liuliangKaBuyTxt = Utils.castView(view, R.id.liuliangKa_buy_txt, "field 'liuliangKaBuyTxt'", TextView.class);
        liuliangKaBuyTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.liuliangKa_kf_txt, "field 'liuliangKaKfTxt' and method 'onViewClicked'");
        target.liuliangKaKfTxt = Utils.castView(view, R.id.liuliangKa_kf_txt, "field 'liuliangKaKfTxt'", TextView.class);
        liuliangKaKfTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.liuliangKa_edit_pwd_txt, "field 'liuliangKaEditPwdTxt' and method 'onViewClicked'");
        target.liuliangKaEditPwdTxt = Utils.castView(view, R.id.liuliangKa_edit_pwd_txt, "field 'liuliangKaEditPwdTxt'", TextView.class);
        liuliangKaEditPwdTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.liuliangKa_problem_txt, "field 'liuliangKaProblemTxt' and method 'onViewClicked'");
        target.liuliangKaProblemTxt = Utils.castView(view, R.id.liuliangKa_problem_txt, "field 'liuliangKaProblemTxt'", TextView.class);
        liuliangKaProblemTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image is clickable too and reaches the same onViewClicked handler as the text
        // entries.
        view = Utils.findRequiredView(source, R.id.liuliangKa_img, "field 'liuliangKaImg' and method 'onViewClicked'");
        target.liuliangKaImg = Utils.castView(view, R.id.liuliangKa_img, "field 'liuliangKaImg'", ImageView.class);
        liuliangKaImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh layout is bound by field only, and its behaviour is left to the activity.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.liuliangKaICCID = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ICCID, "field 'liuliangKaICCID'", TextView.class);
        view = Utils.findRequiredView(source, R.id.liuliangKa_setting_txt, "field 'liuliangKaSettingTxt' and method 'onViewClicked'");
        target.liuliangKaSettingTxt = Utils.castView(view, R.id.liuliangKa_setting_txt, "field 'liuliangKaSettingTxt'", TextView.class);
        liuliangKaSettingTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These two lookups follow the clickable blocks and do not touch the shared view local, so
        // their position in the sequence does not affect it.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
        target.llkSlider = Utils.findRequiredViewAsType(source, R.id.llk_slider, "field 'llkSlider'", SliderLayout.class);

        // This view and the two after it are bound only for clicks. No target field receives them,
        // so the private reference kept here is the only handle the binding has for removing the
        // listener.
        view = Utils.findRequiredView(source, R.id.liuliangKa_state_ll, "method 'onViewClicked'");
        liuliangKaStateLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.liuliangKa_jb_txt, "method 'onViewClicked'");
        liuliangKaJbTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.liuliangKa_history_txt, "method 'onViewClicked'");
        liuliangKaHistoryTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * There are fourteen private references, one for each view given a listener in the
     * constructor. unbind() clears exactly these fourteen.
     */
    private View liuliangKaChangeLLView;
    private View liuliangKaSmLlView;
    private View liuliangKaFreezeLlView;
    private View liuliangKaAccountTxtView;
    private View liuliangKaFlowRechargeTxtView;
    private View liuliangKaBuyTxtView;
    private View liuliangKaKfTxtView;
    private View liuliangKaEditPwdTxtView;
    private View liuliangKaProblemTxtView;
    private View liuliangKaImgView;
    private View liuliangKaSettingTxtView;
    private View liuliangKaStateLlView;
    private View liuliangKaJbTxtView;
    private View liuliangKaHistoryTxtView;

    /**
     * It reverses the constructor. The superclass is unbound first, then every target field is
     * nulled, then each stored view loses its click listener and its reference. The stored
     * references are dereferenced without a null check, so this relies on the constructor having
     * completed.
     */
    @Override
    public void unbind() {
        // The local copy is taken before super.unbind() runs, so the clearing below works through
        // it rather than through the inherited field.
        T target = this.target;
        super.unbind();

        // Nulling the target's fields stops the activity from holding views from a layout that is
        // no longer in use. Any code in the activity that reads these fields after unbind() will
        // see null.
        target.imgLogo = null;
        target.liuliangKaSsid = null;
        target.liuliangKaUsed = null;
        target.liuliangKaChangeLL = null;
        target.liuliangKaStateTxt = null;
        target.liuliangKaSmTxt = null;
        target.liuliangKaSmLl = null;
        target.liuliangKaFreezeTxt = null;
        target.liuliangKaFreezeLl = null;
        target.liuliangKaCurTxt = null;
        target.liuliangKaUsedTxt = null;
        target.liuliangKaNextTxt = null;
        target.liuliangKaAccountTxt = null;
        target.liuliangKaFlowRechargeTxt = null;
        target.liuliangKaBuyTxt = null;
        target.liuliangKaKfTxt = null;
        target.liuliangKaEditPwdTxt = null;
        target.liuliangKaProblemTxt = null;
        target.liuliangKaImg = null;
        target.refreshLayout = null;
        target.liuliangKaICCID = null;
        target.liuliangKaSettingTxt = null;
        target.titlebar = null;
        target.llkSlider = null;

        // Setting the listener to null removes the anonymous listener that captured the target, so
        // the view no longer points back at the activity. Each reference is then dropped so the
        // binding holds no views either.
        liuliangKaChangeLLView.setOnClickListener(null);
        liuliangKaChangeLLView = null;
        liuliangKaSmLlView.setOnClickListener(null);
        liuliangKaSmLlView = null;
        liuliangKaFreezeLlView.setOnClickListener(null);
        liuliangKaFreezeLlView = null;
        liuliangKaAccountTxtView.setOnClickListener(null);
        liuliangKaAccountTxtView = null;
        liuliangKaFlowRechargeTxtView.setOnClickListener(null);
        liuliangKaFlowRechargeTxtView = null;
        liuliangKaBuyTxtView.setOnClickListener(null);
        liuliangKaBuyTxtView = null;
        liuliangKaKfTxtView.setOnClickListener(null);
        liuliangKaKfTxtView = null;
        liuliangKaEditPwdTxtView.setOnClickListener(null);
        liuliangKaEditPwdTxtView = null;
        liuliangKaProblemTxtView.setOnClickListener(null);
        liuliangKaProblemTxtView = null;
        liuliangKaImgView.setOnClickListener(null);
        liuliangKaImgView = null;
        liuliangKaSettingTxtView.setOnClickListener(null);
        liuliangKaSettingTxtView = null;
        // These last three views had no target field, so removing the listener here is the only
        // cleanup they receive.
        liuliangKaStateLlView.setOnClickListener(null);
        liuliangKaStateLlView = null;
        liuliangKaJbTxtView.setOnClickListener(null);
        liuliangKaJbTxtView = null;
        liuliangKaHistoryTxtView.setOnClickListener(null);
        liuliangKaHistoryTxtView = null;
    }
}
