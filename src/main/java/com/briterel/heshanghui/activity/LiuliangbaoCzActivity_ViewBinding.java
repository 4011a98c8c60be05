/*
 * Binds the recharge screen's views to the activity's fields and sends clicks on three of them to
 * the activity's single onClick handler. unbind undoes all of it. The constructor runs the base
 * title binding first. It then looks up each view by id; a missing or wrongly typed view fails at
 * once, and the error names the quoted field. The three clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind belongs after the constructor: it
 * clears the base bindings, nulls every bound field and removes the three listeners.
 */
package com.briterel.heshanghui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LiuliangbaoCzActivity_ViewBinding<T extends LiuliangbaoCzActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove this click listener; the same view is also stored in the
     * target's czLlChk.
     */
    private View czLlChkClick;
    private View czInfoClick;
    private View czBtnClick;

    public LiuliangbaoCzActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.liuliangbaoCzSsid = Utils.findRequiredViewAsType(source, R.id.liuliangbao_cz_ssid, "field 'liuliangbaoCzSsid'", TextView.class);
        target.liuliangbaoStateTxt = Utils.findRequiredViewAsType(source, R.id.liuliangbao_state_txt, "field 'liuliangbaoStateTxt'", TextView.class);
        target.liuliangbaoSmTxt = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_txt, "field 'liuliangbaoSmTxt'", TextView.class);
        target.liuliangbaoAllTxt = Utils.findRequiredViewAsType(source, R.id.liuliangbao_all_txt, "field 'liuliangbaoAllTxt'", TextView.class);
        target.liuliangbaoSyTxt = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sy_txt, "field 'liuliangbaoSyTxt'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.liuliangbaoCzSsid2 = Utils.findRequiredViewAsType(source, R.id.liuliangbao_cz_ssid2, "field 'liuliangbaoCzSsid2'", TextView.class);
        target.liuliangbaoCzUsed = Utils.findRequiredViewAsType(source, R.id.liuliangbaoCz_used, "field 'liuliangbaoCzUsed'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.czXieyiLl = Utils.findRequiredViewAsType(source, R.id.cz_info_ll, "field 'czXieyiLl'", LinearLayout.class);
        // The view is fetched once as a plain View and then cast for the field, so the field and
        // the listener share one instance; the description string names both uses in any error.
        view = Utils.findRequiredView(source, R.id.cz_ll_chk, "field 'czLlChk' and method 'onClick'");
        target.czLlChk = Utils.castView(view, R.id.cz_ll_chk, "field 'czLlChk'", LinearLayout.class);
        czLlChkClick = view;
        // DebouncingOnClickListener ignores repeat taps until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cz_img = Utils.findRequiredViewAsType(source, R.id.cz_img, "field 'cz_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cz_info, "field 'czInfo' and method 'onClick'");
        target.czInfo = Utils.castView(view, R.id.cz_info, "field 'czInfo'", TextView.class);
        czInfoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.liuliangbao_cz_btn, "field 'czBtn' and method 'onClick'");
        target.czBtn = Utils.castView(view, R.id.liuliangbao_cz_btn, "field 'czBtn'", Button.class);
        czBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id is looked up in the com.gxz R class, not the app's own R, unlike every other id
        // bound here.
        target.scrollView = Utils.findRequiredViewAsType(source, com.gxz.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, because the base unbind runs before the fields
        // below are nulled and may clear this.target.
        T target = this.target;

        super.unbind();

        target.liuliangbaoCzSsid = null;
        target.liuliangbaoStateTxt = null;
        target.liuliangbaoSmTxt = null;
        target.liuliangbaoAllTxt = null;
        target.liuliangbaoSyTxt = null;
        target.recycler = null;
        target.liuliangbaoCzSsid2 = null;
        target.liuliangbaoCzUsed = null;
        target.webView = null;
        target.czXieyiLl = null;
        target.czLlChk = null;
        target.cz_img = null;
        target.czInfo = null;
        target.czBtn = null;
        target.scrollView = null;

        // The listeners are removed through the kept view references, so the views no longer hold
        // anonymous listeners that capture the activity.
        czLlChkClick.setOnClickListener(null);
        czLlChkClick = null;
        czInfoClick.setOnClickListener(null);
        czInfoClick = null;
        czBtnClick.setOnClickListener(null);
        czBtnClick = null;
    }
}
