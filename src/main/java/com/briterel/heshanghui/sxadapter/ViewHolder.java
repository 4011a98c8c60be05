package com.briterel.heshanghui.sxadapter;

import android.view.View;

/**
 * SxCommonAdapter 的 ViewHolder（getView/setText 同 adapter.ViewHolder）
 */
public class ViewHolder extends com.briterel.heshanghui.adapter.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
