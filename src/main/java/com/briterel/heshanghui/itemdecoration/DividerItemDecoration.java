/*
 * Exposes the support library's list divider under the app's package with the same constructor.
 */
package com.briterel.heshanghui.itemdecoration;

import android.content.Context;

public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
