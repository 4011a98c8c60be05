/*
 * Declares the image calls views use: load by path with a cache flag and transform type, by
 * resource id, as GIF, or with rounded corners, either all corners or chosen ones.
 */
package com.briterel.heshanghui.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    /**
     * @param type 1 圆形裁剪，2 模糊，其它不做变换
     */
    void displayImage(Context context, String path, ImageView imageView, boolean useCache, int type);

    /**
     * Shows a drawable resource by its id instead of a path.
     */
    void displayImage(Context context, int res_id, ImageView imageView);

    void displayGif(Context context, String path, ImageView imageView);

    /**
     * @param radius 圆角半径（px）
     */
    void displayRoundImage(Context context, String path, int radius, ImageView imageView);

    /**
     * @param radius 圆角半径（dp）
     */
    void displayRoundCornersImage(Context context, String path, int radius, ImageView imageView, boolean isTopLeft, boolean isTopRight, boolean isBottomLeft, boolean isBottomRight);
}
