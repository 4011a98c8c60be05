/*
 * Divider of a solid color from a color resource, dividerHeight pixels thick, between
 * LinearLayoutManager items.
 */
package com.briterel.heshanghui.itemdecoration;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

public class RecycleViewDivider extends LinearLayoutItemDecoration {

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, @ColorRes int dividerColor) {
        // The explicit size is needed because a ColorDrawable has no intrinsic size of its own.
        super(new ColorDrawable(ContextCompat.getColor(context, dividerColor)), dividerHeight, orientation);
    }
}
