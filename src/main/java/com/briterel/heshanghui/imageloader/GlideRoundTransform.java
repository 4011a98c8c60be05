package com.briterel.heshanghui.imageloader;

import android.content.Context;

/**
 * 四个角都是圆角的变换，半径为像素
 */
public class GlideRoundTransform extends RoundedCornersTransform {

    public GlideRoundTransform(Context context, int radius) {
        super(context, radius);
    }
}
