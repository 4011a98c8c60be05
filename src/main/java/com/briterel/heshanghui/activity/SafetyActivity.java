/*
 * Security screen that sets its title and shows the logged-in user's mobile number. Tapping one of
 * its two bound rows opens EditPwdActivity or EditPhoneActivity. The views and the click routing
 * to onViewClicked come from SafetyActivity_ViewBinding.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;

public class SafetyActivity extends BaseTitleActivity {


    /**
     * These fields are package-private so the binding class in the same package can assign and
     * clear them.
     */
    TextView safetyTel;
    LinearLayout safetyTelBind2;
    TextView safetyEmail;
    LinearLayout safetyEmailBind;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("安全中心");
        // The number is shown only when a login model exists; otherwise the text view keeps its
        // layout text.
        if (BaseApplication.loginModel != null)
            safetyTel.setText(BaseApplication.loginModel.Mobile);
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The safety_email_bind row opens EditPwdActivity.
            case R.id.safety_email_bind:
                startActivity(new Intent(this, EditPwdActivity.class));
                break;
            case R.id.safety_tel_bind2:
                startActivity(new Intent(this, EditPhoneActivity.class));
                break;
        }
    }

}
