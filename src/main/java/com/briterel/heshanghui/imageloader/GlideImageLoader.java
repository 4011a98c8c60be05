/*
 * Loads images into ImageViews through Glide, serving both the image picker's loader interface and
 * the app's own ImageLoader interface. Each display method builds and starts one Glide request
 * from its arguments. The only state shared between calls is the lazily created instance. Every
 * method shows the ic_stub image when a load fails, except displayRoundCornersImage, which sets no
 * error image.
 */
package com.briterel.heshanghui.imageloader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.util.LD_SystemUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 图片加载
 */
public class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader, ImageLoader {

    public static ImageLoader instance;

    /**
     * Creates the loader on the first call and afterwards returns whatever instance holds; callers
     * can also replace it because the field is public.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    /**
     * @param type 1 圆形裁剪，2 模糊，其它不做变换
     */
    @Override
    public void displayImage(Context context, String path, ImageView imageView, boolean useCache, int type) {
        // type picks the transform: 1 crops to a circle, 2 blurs, and any other value, such as 0
        // or 3, draws the image unchanged. All three branches otherwise share fit-center scaling,
        // a 500 ms cross-fade and a half-size thumbnail shown first. A useCache of false selects
        // DiskCacheStrategy.NONE, so nothing of the image is cached on disk.
        if (type == 1) {
            Glide.with(context)
                    .load(path)
                    .fitCenter()
                    .error(R.mipmap.ic_stub)
                    .crossFade(500)
                    .thumbnail(0.5f)
                    .diskCacheStrategy(useCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                    .bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
                    .into(imageView);
        } else if (type == 2) {
            Glide.with(context)
                    .load(path)
                    .fitCenter()
                    .error(R.mipmap.ic_stub)
                    .crossFade(500)
                    .thumbnail(0.5f)
                    .diskCacheStrategy(useCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                    .bitmapTransform(new BlurTransformation(context, Glide.get(context).getBitmapPool()))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(path)
                    .fitCenter()
                    .error(R.mipmap.ic_stub)
                    .crossFade(500)
                    .thumbnail(0.5f)
                    .diskCacheStrategy(useCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                    .into(imageView);
        }
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // path is taken as a local file path and wrapped in a file Uri, so it must name a file on
        // the device.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.mipmap.ic_stub)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImage(Context context, int res_id, ImageView imageView) {
        // res_id is loaded as a resource id rather than a path, and the result is cached on disk
        // like the other loads.
        Glide.with(context)
                .load(res_id)
                .error(R.mipmap.ic_stub)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayGif(Context context, String path, ImageView imageView) {
        // With asGif a source that is not a GIF fails and shows the stub image; SOURCE keeps only
        // the original bytes on disk.
        Glide.with(context)
                .load(path)
                .asGif()
                .error(R.mipmap.ic_stub)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    @Override
    public void displayRoundImage(Context context, String path, int radius, ImageView imageView) {
        // radius goes to GlideRoundTransform unchanged, unlike in displayRoundCornersImage, which
        // converts it first.
        Glide.with(context)
                .load(path)
                .error(R.mipmap.ic_stub)
                .transform(new GlideRoundTransform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayRoundCornersImage(Context context, String path, int radius, ImageView imageView, boolean isTopLeft, boolean isTopRight, boolean isBottomLeft, boolean isBottomRight) {
        // radius passes through LD_SystemUtils.dip2px before it reaches the transform, so this
        // method and displayRoundImage read radius in different units.
        RoundedCornersTransform mTransformation = new RoundedCornersTransform(context, LD_SystemUtils.dip2px(context, radius));
        // The four flags go to the transform in top-left, top-right, bottom-left, bottom-right
        // order, matching the parameter order.
        mTransformation.setNeedCorner(isTopLeft, isTopRight, isBottomLeft, isBottomRight);
        Glide.with(context)
                .load(path)
                .asBitmap()
                .transform(mTransformation)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
