package com.briterel.heshanghui.itemdecoration;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

/**
 * 纯色分割线：高（或宽）dividerHeight 像素，颜色为颜色资源 dividerColor
 */
public class RecycleViewDivider extends LinearLayoutItemDecoration {

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, @ColorRes int dividerColor) {
        super(new ColorDrawable(ContextCompat.getColor(context, dividerColor)), dividerHeight, orientation);
    }
}
