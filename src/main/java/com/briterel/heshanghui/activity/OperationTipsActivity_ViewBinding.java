/*
 * Binds the guide screen's web view, start button and two title-bar views into
 * OperationTipsActivity, and routes the start button's clicks to onViewClicked. The clickable view
 * is kept in a field so unbind can detach its listener after nulling the activity's fields.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class OperationTipsActivity_ViewBinding<T extends OperationTipsActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Holds the start button so unbind can remove its click listener; the activity's own field is
     * nulled separately.
     */
    private View tipsTvStartzdView;

    public OperationTipsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        View view;
        // The lookup and the cast are split so the untyped view can both fill the field and
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.tips_tv_startzd, "field 'tipsTvStartzd' and method 'onViewClicked'");
        target.tipsTvStartzd = Utils.castView(view, R.id.tips_tv_startzd, "field 'tipsTvStartzd'", TextView.class);
        tipsTvStartzdView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it after a handled one. The activity adds its own 700 ms guard on top of
        // this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
        target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.webView = null;
        target.tipsTvStartzd = null;
        target.searchHead = null;
        target.titlebarImgKefu = null;

        // Removing the listener drops the anonymous class's hold on target, so the button no
        // longer reaches the activity after unbind.
        tipsTvStartzdView.setOnClickListener(null);
        tipsTvStartzdView = null;
    }
}
