// Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, served by no registry): a share thumbnail, from a
// drawable resource or an image URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
