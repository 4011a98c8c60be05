/*
 * Full-screen coupon popup that shows how many coupons the list holds and sends the user on when
 * the go view is tapped.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;

import java.util.List;

public class HCouponPopupWindow extends FullScreenPopupWindow {

    public HCouponPopupWindow(final Activity activity, List<?> couponList) {
        super(activity, R.layout.popup_home_coupon);
        TextView tvNum = getContentView().findViewById(R.id.popup_coupon_num);
        // Only the list's size is used; the items themselves are never read.
        tvNum.setText("您有" + couponList.size() + "张优惠券待查看");
        getContentView().findViewById(R.id.popup_coupon_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before navigating, so the popup is gone when the next screen opens.
                dismiss();
                // 6: the coupon page, or the login page when not logged in
                BaseFragmentNoTitle.advTo(activity, 6, null);
            }
        });
    }
}
