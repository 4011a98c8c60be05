/*
 * Binds SplashActivity's views with ButterKnife: the constructor finds the skip button and ad
 * image by id, stores them in the activity's fields, and routes clicks on both to onViewClick
 * through debouncing listeners. unbind reverses this by clearing the fields and listeners, and it
 * may run only once per binding.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;
    private View splashGoView;
    private View imgView;

    public SplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if the id is absent,
        // so the layout must contain both splash_go and img.
        view = Utils.findRequiredView(source, R.id.splash_go, "field 'splashGo' and method 'onViewClick'");
        target.splashGo = Utils.castView(view, R.id.splash_go, "field 'splashGo'", Button.class);
        // The views are kept so that unbind can remove their listeners.
        splashGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClick'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.splashGo = null;
        target.img = null;

        splashGoView.setOnClickListener(null);
        splashGoView = null;
        imgView.setOnClickListener(null);
        imgView = null;

        this.target = null;
    }
}
