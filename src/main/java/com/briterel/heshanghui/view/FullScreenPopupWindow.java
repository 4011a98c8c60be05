/*
 * Subclasses pass a layout, then wire their own views through getContentView.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dream.liuliangdaren.R;

/**
 * 铺满屏幕的弹窗（背景由布局自己画）：返回键或布局中 id 为 popup_close 的 View 关闭
 */
class FullScreenPopupWindow extends PopupWindow {

    FullScreenPopupWindow(Activity activity, int layoutId) {
        // A null root drops the layout root's size attributes, so the MATCH_PARENT sizes given
        // here apply.
        super(activity.getLayoutInflater().inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popwindow_anim_style);
        // Every layout passed in needs a popup_close view, or this lookup returns null and the
        // call throws.
        getContentView().findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
