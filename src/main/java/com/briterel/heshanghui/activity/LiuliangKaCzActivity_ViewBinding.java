/*
 * Binds the recharge screen's views from the layout into the activity's fields and wires five
 * clickable views to the activity's single onViewClicked(View) handler. It uses ButterKnife
 * lookups that throw when an id is missing or the view has the wrong type. The constructor does
 * every lookup at once, and unbind reverses it by nulling each activity field and detaching each
 * listener. The five private View fields exist only so unbind can reach the click targets again,
 * since one of them has no activity field.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiuliangKaCzActivity_ViewBinding<T extends LiuliangKaCzActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Each of these holds a view whose click listener unbind must remove; they are set only in the
     * constructor.
     */
    private View changeLLClick;
    private View smLlClick;
    private View freezeLlClick;
    private View czBtnClick;
    private View stateLlClick;

    public LiuliangKaCzActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so its own views are bound before the ones below.
        super(target, source);

        // The quoted description appears only in the exception message, thrown when the id is
        // absent or the view is not a TextView.
        target.liuliangKaSsid = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ssid, "field 'liuliangKaSsid'", TextView.class);
        target.liuliangKaUsed = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used, "field 'liuliangKaUsed'", TextView.class);
        // The lookup is split into findRequiredView and castView so the same untyped view can be
        // stored as a typed field and also given a click listener.
        View view = Utils.findRequiredView(source, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL' and method 'onViewClicked'");
        target.liuliangKaChangeLL = Utils.castView(view, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL'", LinearLayout.class);
        changeLLClick = view;
        // A debounced listener ignores taps that arrive while an earlier click is still being
        // handled, so a double tap fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so one handler can tell all five targets
                // apart.
                target.onViewClicked(p0);
            }
        });
        target.liuliangKaStateTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_state_txt, "field 'liuliangKaStateTxt'", TextView.class);
        target.liuliangKaSmTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_sm_txt, "field 'liuliangKaSmTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl' and method 'onViewClicked'");
        target.liuliangKaSmLl = Utils.castView(view, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl'", LinearLayout.class);
        smLlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liuliangKaFreezeTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_freeze_txt, "field 'liuliangKaFreezeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl' and method 'onViewClicked'");
        target.liuliangKaFreezeLl = Utils.castView(view, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl'", LinearLayout.class);
        freezeLlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liuliangKaCurTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_cur_txt, "field 'liuliangKaCurTxt'", TextView.class);
        target.liuliangKaUsedTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used_txt, "field 'liuliangKaUsedTxt'", TextView.class);
        target.liuliangKaNextTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_next_txt, "field 'liuliangKaNextTxt'", TextView.class);
        target.liuliangbaoCzSsid2 = Utils.findRequiredViewAsType(source, R.id.liuliangbao_cz_ssid2, "field 'liuliangbaoCzSsid2'", TextView.class);
        target.allTcRecycler = Utils.findRequiredViewAsType(source, R.id.allTcRecycler, "field 'allTcRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.liuliangKa_cz_btn, "field 'liuliangKaCzBtn' and method 'onViewClicked'");
        target.liuliangKaCzBtn = Utils.castView(view, R.id.liuliangKa_cz_btn, "field 'liuliangKaCzBtn'", Button.class);
        czBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
        target.tvResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_result_info, "field 'tvResultInfo'", TextView.class);
        target.liuliangKaICCID = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ICCID, "field 'liuliangKaICCID'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // This view is bound for its click only and goes into no activity field, so stateLlClick
        // is the only reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.liuliangKa_state_ll, "method 'onViewClicked'");
        stateLlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the nulling below acts on
        // the activity captured at bind time.
        LiuliangKaCzActivity target = this.target;
        super.unbind();

        // Nulling drops the activity's references to the discarded layout's views, and any code
        // that reads these fields after unbind gets null.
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
        target.liuliangbaoCzSsid2 = null;
        target.allTcRecycler = null;
        target.liuliangKaCzBtn = null;
        target.tvInfo = null;
        target.imgLogo = null;
        target.tvResultInfo = null;
        target.liuliangKaICCID = null;
        target.webView = null;

        // Listeners are cleared before the references are dropped, and unbind must run at most
        // once per binding because these fields are null afterwards.
        changeLLClick.setOnClickListener(null);
        changeLLClick = null;
        smLlClick.setOnClickListener(null);
        smLlClick = null;
        freezeLlClick.setOnClickListener(null);
        freezeLlClick = null;
        czBtnClick.setOnClickListener(null);
        czBtnClick = null;
        stateLlClick.setOnClickListener(null);
        stateLlClick = null;
    }
}
