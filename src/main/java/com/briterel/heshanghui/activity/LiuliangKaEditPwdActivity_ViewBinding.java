/*
 * Binds the three password inputs and the confirm view into the password activity, and sends
 * debounced taps on the confirm view to the activity's no-argument onViewClicked. unbind nulls
 * those four fields and removes the listener through tvSureClick, which is kept only for that
 * purpose.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LiuliangKaEditPwdActivity_ViewBinding<T extends LiuliangKaEditPwdActivity> extends BaseTitleActivity_ViewBinding<T> {
    private View tvSureClick;

    public LiuliangKaEditPwdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvCurPwd = Utils.findRequiredViewAsType(source, R.id.tv_cur_pwd, "field 'tvCurPwd'", EditText.class);
        target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", EditText.class);
        target.tvNewPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd2, "field 'tvNewPwd2'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view argument because this screen has only one click
                // target.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() so the fields below are cleared on the same
        // activity.
        LiuliangKaEditPwdActivity target = this.target;
        super.unbind();

        target.tvCurPwd = null;
        target.tvNewPwd = null;
        target.tvNewPwd2 = null;
        target.tvSure = null;

        // The listener is removed first so the view can no longer call into the activity after
        // unbinding.
        tvSureClick.setOnClickListener(null);
        tvSureClick = null;
    }
}
