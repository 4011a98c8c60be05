/*
 * Wires SafetyActivity's views by looking up the phone text and the two clickable rows. Clicks on
 * both rows go through debounced listeners to the activity's onViewClicked. Each row is also kept
 * in a private field so unbind can detach its listener and drop every reference. The source view
 * must already contain every id, because each lookup is required.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SafetyActivity_ViewBinding<T extends SafetyActivity> extends BaseTitleActivity_ViewBinding<T> {
    private View view2131231775;
    private View view2131231773;

    public SafetyActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.safetyTel = Utils.findRequiredViewAsType(source, R.id.safety_tel, "field 'safetyTel'", TextView.class);
        View view;
        // One lookup serves both the typed field and the click listener. The error text names both
        // uses, so a missing id reports the field and the method.
        view = Utils.findRequiredView(source, R.id.safety_tel_bind2, "field 'safetyTelBind2' and method 'onViewClicked'");
        target.safetyTelBind2 = Utils.castView(view, R.id.safety_tel_bind2, "field 'safetyTelBind2'", LinearLayout.class);
        view2131231775 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // handling the current one, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.safetyEmail = Utils.findRequiredViewAsType(source, R.id.safety_email, "field 'safetyEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.safety_email_bind, "field 'safetyEmailBind' and method 'onViewClicked'");
        target.safetyEmailBind = Utils.castView(view, R.id.safety_email_bind, "field 'safetyEmailBind'", LinearLayout.class);
        view2131231773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), since the base unbind may clear this.target.
        T target = this.target;
        super.unbind();
        target.safetyTel = null;
        target.safetyTelBind2 = null;
        target.safetyEmail = null;
        target.safetyEmailBind = null;
        // Removing the listeners stops the views from holding the anonymous listeners and, through
        // them, the activity.
        view2131231775.setOnClickListener(null);
        view2131231775 = null;
        view2131231773.setOnClickListener(null);
        view2131231773 = null;
    }
}
