/*
 * Binds LiuliangbaoSmActivity's views and clicks. The constructor looks up each required view and
 * stores it on the target, and four views get a debouncing click listener that hands the view to
 * target.onViewClicked. Those four views are also kept here, because unbind has to remove their
 * listeners as well as null the target's fields. unbind dereferences the kept views, so it relies
 * on the constructor having run and on being called once.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LiuliangbaoSmActivity_ViewBinding<T extends LiuliangbaoSmActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * The four click sources, kept only so that unbind can detach their listeners.
     */
    private View getYzmView;
    private View submitView;
    private View smInfoView;
    private View smLlChkView;

    public LiuliangbaoSmActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.liuliangbaoSmSsid = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_ssid, "field 'liuliangbaoSmSsid'", TextView.class);
        target.liuliangbaoSmName = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_name, "field 'liuliangbaoSmName'", EditText.class);
        target.liuliangbaoSmSid = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_sid, "field 'liuliangbaoSmSid'", EditText.class);
        target.liuliangbaoSmTel = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_tel, "field 'liuliangbaoSmTel'", EditText.class);
        target.liuliangbaoSmYzm = Utils.findRequiredViewAsType(source, R.id.liuliangbao_sm_yzm, "field 'liuliangbaoSmYzm'", EditText.class);
        // findRequiredView plus castView gives one view two uses, as the typed field and as the
        // click source; the description text names both for the error raised when the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.liuliangbao_sm_getYzm, "field 'liuliangbaoSmGetYzm' and method 'onViewClicked'");
        target.liuliangbaoSmGetYzm = Utils.castView(view, R.id.liuliangbao_sm_getYzm, "field 'liuliangbaoSmGetYzm'", TextView.class);
        getYzmView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows too soon after
        // another, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method, so onViewClicked has to tell the views
                // apart by the view it is given.
                target.onViewClicked(p0);
            }
        });
        // view is reused for each clickable view; its previous value is already saved in
        // getYzmView.
        view = Utils.findRequiredView(source, R.id.liuliangbao_sm_sumbit, "field 'liuliangbaoSmSumbit' and method 'onViewClicked'");
        target.liuliangbaoSmSumbit = Utils.castView(view, R.id.liuliangbao_sm_sumbit, "field 'liuliangbaoSmSumbit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZysx1 = Utils.findRequiredViewAsType(source, R.id.tv_zysx1, "field 'tvZysx1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sm_info, "field 'smInfo' and method 'onViewClicked'");
        target.smInfo = Utils.castView(view, R.id.sm_info, "field 'smInfo'", TextView.class);
        smInfoView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.smXieyiLl = Utils.findRequiredViewAsType(source, R.id.sm_xieyi_ll, "field 'smXieyiLl'", LinearLayout.class);

        // Same pattern for the last clickable view, which is a LinearLayout rather than a
        // TextView.
        view = Utils.findRequiredView(source, R.id.sm_ll_chk, "field 'smLlChk' and method 'onViewClicked'");
        target.smLlChk = Utils.castView(view, R.id.sm_ll_chk, "field 'smLlChk'", LinearLayout.class);
        smLlChkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sm_img = Utils.findRequiredViewAsType(source, R.id.sm_img, "field 'sm_img'", ImageView.class);
        target.getCodeView = Utils.findRequiredViewAsType(source, R.id.liuliangbao_getcode, "field 'getCodeView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LiuliangbaoSmActivity target = this.target;
        super.unbind();
        // Clearing the fields stops the activity holding on to views after unbind.
        target.liuliangbaoSmSsid = null;
        target.liuliangbaoSmName = null;
        target.liuliangbaoSmSid = null;
        target.liuliangbaoSmTel = null;
        target.liuliangbaoSmYzm = null;
        target.liuliangbaoSmGetYzm = null;
        target.liuliangbaoSmSumbit = null;
        target.tvZysx1 = null;
        target.smInfo = null;
        target.smLlChk = null;
        target.sm_img = null;
        target.webView = null;
        target.smXieyiLl = null;
        target.getCodeView = null;

        // Removing the listeners breaks the link from each view back to target through the
        // anonymous classes.
        getYzmView.setOnClickListener(null);
        getYzmView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        smInfoView.setOnClickListener(null);
        smInfoView = null;
        smLlChkView.setOnClickListener(null);
        smLlChkView = null;
    }
}
