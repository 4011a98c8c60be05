/*
 * Adds nothing to the adapter package's ViewHolder; it only passes itemView up.
 */
package com.briterel.heshanghui.sxadapter;

import android.view.View;

public class ViewHolder extends com.briterel.heshanghui.adapter.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
