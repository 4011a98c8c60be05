/*
 * Glide transformation that redraws a bitmap with rounded corners and can leave chosen corners
 * square. The round rectangle is drawn first; then each corner turned off by setNeedCorner is
 * painted over with a square patch of the source. setNeedCorner must be called before Glide uses
 * the transform, because getId includes the corner flags.
 */
package com.briterel.heshanghui.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * radius in px
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final int radius;
    /**
     * All true by default, so unless setNeedCorner is called every corner is rounded.
     */
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public RoundedCornersTransform(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        // Reuses a pooled bitmap of the source's size when one is free; the result keeps the
        // source width and height.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the source as shader, any shape drawn later paints the source pixels at the same
        // coordinates; this is what lets the square patches restore corners.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Corners that stay square are filled in again.
        if (!leftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Example: w 200 and radius 20 fill x 180 to 200, y 0 to 20, the top-right square.
        if (!rightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!leftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    @Override
    public String getId() {
        // Becomes part of Glide's cache key, so transforms with different radius or corner flags
        // do not share cached results.
        return getClass().getName() + radius + leftTop + rightTop + leftBottom + rightBottom;
    }
}
