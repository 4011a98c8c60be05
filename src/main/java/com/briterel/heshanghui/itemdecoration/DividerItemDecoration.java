package com.briterel.heshanghui.itemdecoration;

import android.content.Context;

/**
 * 系统分割线（android:listDivider），orientation 0 横向、1 纵向
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
