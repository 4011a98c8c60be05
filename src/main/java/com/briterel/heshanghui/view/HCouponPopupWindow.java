package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.base.BaseApplication;

import java.util.List;

/**
 * 首页新优惠券弹窗：显示张数，“立即查看”进入优惠券页（未登录先去登录）
 */
public class HCouponPopupWindow extends FullScreenPopupWindow {

    public HCouponPopupWindow(final Activity activity, List<?> couponList) {
        super(activity, R.layout.popup_home_coupon);
        TextView tvNum = (TextView) getContentView().findViewById(R.id.popup_coupon_num);
        tvNum.setText("您有" + couponList.size() + "张优惠券待查看");
        getContentView().findViewById(R.id.popup_coupon_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                toCoupon(activity);
            }
        });
    }

    static void toCoupon(Activity activity) {
        activity.startActivity(new Intent(activity,
                BaseApplication.loginModel == null ? LoginActivity.class : CouponActivity.class));
    }
}
