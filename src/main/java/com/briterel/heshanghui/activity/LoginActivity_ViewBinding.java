/*
 * Wires the login screen's views to a LoginActivity instance. The constructor looks up each view
 * in the given source view by id and stores it in the activity's fields. It gives each clickable
 * view a listener that forwards the click to the activity's single onViewClicked(View) handler,
 * which must tell the views apart by id. Clickable views are also kept in private fields here so
 * unbind can detach their listeners. unbind is meant to be called once after the constructor: it
 * clears the activity's view fields, removes each listener attached here and drops the activity
 * reference, and a second call throws.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it can hold it and release the bindings
 * through unbind; the type parameter lets the same binding serve LoginActivity subclasses.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {


    /**
     * Set in the constructor and nulled at the end of unbind; its being null is how unbind detects
     * a repeated call.
     */
    protected T target;
    /**
     * Each of these fields holds one view that was given a click listener in the constructor, so
     * that unbind can remove that listener again.
     */
    private View view2131231403;
    private View view2131231399;
    private View view2131231405;
    private View view2131231410;
    private View view2131231401;
    private View view2131231402;
    private View view2131231409;
    private View view2131231137;
    private View view2131231404;
    private View view2131231406;
    private View view2131231396;

    /**
     * Every lookup is required: if an id has no view in source, or the view has the wrong type,
     * ButterKnife's Utils throws, and the quoted description names the field or method in the
     * message, so binding fails at once rather than leaving a null field behind.
     */
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.loginEdtTel = Utils.findRequiredViewAsType(source, R.id.login_edt_tel, "field 'loginEdtTel'", EditText.class);
        target.loginEdtPsd = Utils.findRequiredViewAsType(source, R.id.login_edt_psd, "field 'loginEdtPsd'", EditText.class);
        // Reused for each clickable view: it is fetched untyped first so the same reference can be
        // cast into the activity's field, kept for unbind and given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
        target.loginLogin = Utils.castView(view, R.id.login_login, "field 'loginLogin'", TextView.class);
        view2131231403 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onViewClicked'");
        target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
        view2131231399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
        target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
        view2131231405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onViewClicked'");
        target.loginWechat = Utils.castView(view, R.id.login_wechat, "field 'loginWechat'", ImageView.class);
        view2131231410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound only as fields get no listener, so no private copy of them is needed here.
        target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", RelativeLayout.class);
        target.loginTvnormal = Utils.findRequiredViewAsType(source, R.id.login_tvnormal, "field 'loginTvnormal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_llnormal, "field 'loginLlnormal' and method 'onViewClicked'");
        target.loginLlnormal = Utils.castView(view, R.id.login_llnormal, "field 'loginLlnormal'", LinearLayout.class);
        view2131231401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginTvquick = Utils.findRequiredViewAsType(source, R.id.login_tvquick, "field 'loginTvquick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_llquick, "field 'loginLlquick' and method 'onViewClicked'");
        target.loginLlquick = Utils.castView(view, R.id.login_llquick, "field 'loginLlquick'", LinearLayout.class);
        view2131231402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tvsendmsg, "field 'loginTvsendmsg' and method 'onViewClicked'");
        target.loginTvsendmsg = Utils.castView(view, R.id.login_tvsendmsg, "field 'loginTvsendmsg'", TextView.class);
        view2131231409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131231137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_no_psd, "field 'loginNoPsd' and method 'onViewClicked'");
        target.loginNoPsd = Utils.castView(view, R.id.login_no_psd, "field 'loginNoPsd'", TextView.class);
        view2131231404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The register and douyin views have no field in the activity; they are looked up only to
        // attach the shared click handler, which is why the description names just the method.
        view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClicked'");
        view2131231406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_douyin, "method 'onViewClicked'");
        view2131231396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor; afterwards the activity's view fields are null, so code that
     * touches them after unbind hits a NullPointerException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Once cleared, the binding cannot be reused; a second unbind fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.loginEdtTel = null;
        target.loginEdtPsd = null;
        target.loginLogin = null;
        target.loginForget = null;
        target.loginQq = null;
        target.loginWechat = null;
        target.loginLl = null;
        target.loginTvnormal = null;
        target.loginLlnormal = null;
        target.loginTvquick = null;
        target.loginLlquick = null;
        target.loginTvsendmsg = null;
        target.imgBack = null;
        target.loginNoPsd = null;
        // Each anonymous listener captures target, so removing them keeps a view that outlives the
        // activity from also keeping the activity reachable.
        view2131231403.setOnClickListener(null);
        view2131231403 = null;
        view2131231399.setOnClickListener(null);
        view2131231399 = null;
        view2131231405.setOnClickListener(null);
        view2131231405 = null;
        view2131231410.setOnClickListener(null);
        view2131231410 = null;
        view2131231401.setOnClickListener(null);
        view2131231401 = null;
        view2131231402.setOnClickListener(null);
        view2131231402 = null;
        view2131231409.setOnClickListener(null);
        view2131231409 = null;
        view2131231137.setOnClickListener(null);
        view2131231137 = null;
        view2131231404.setOnClickListener(null);
        view2131231404 = null;
        view2131231406.setOnClickListener(null);
        view2131231406 = null;
        view2131231396.setOnClickListener(null);
        view2131231396 = null;
        // Cleared last so that the null check at the top catches the next call.
        this.target = null;
    }
}
