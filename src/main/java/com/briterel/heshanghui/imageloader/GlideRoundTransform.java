/*
 * Rounds all four corners of a loaded bitmap by a radius given in pixels.
 */
package com.briterel.heshanghui.imageloader;

import android.content.Context;

public class GlideRoundTransform extends RoundedCornersTransform {

    public GlideRoundTransform(Context context, int radius) {
        super(context, radius);
    }
}
