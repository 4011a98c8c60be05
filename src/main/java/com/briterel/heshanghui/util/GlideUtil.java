/*
 * Reports and clears Glide's disk cache through a shared instance.
 */
package com.briterel.heshanghui.util;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.briterel.heshanghui.base.BaseApplication;

import java.io.File;
import java.util.Locale;

public class GlideUtil {
    private static final GlideUtil instance = new GlideUtil();

    public static GlideUtil getInstance() {
        return instance;
    }

    /** 缓存大小，如 "1.50MB" */
    public String getCacheSize() {
        double size = folderSize(Glide.getPhotoCacheDir(BaseApplication.getInstance()));
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB: 1572864 bytes becomes
        // 1536 KB, then 1.5 MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Plain bytes print with no decimals, such as "512B"; Locale.US keeps the decimal point a
        // dot.
        return unit == 0 ? (long) size + units[0] : String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /** Glide's clearDiskCache must not run on the main thread. */
    public void cleanCatchDisk() {
        Runnable clear = new Runnable() {
            @Override
            public void run() {
                Glide.get(BaseApplication.getInstance()).clearDiskCache();
            }
        };
        // Off the main thread the clear runs inline, so the caller blocks until the cache is
        // cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(clear).start();
        } else {
            clear.run();
        }
    }

    private static long folderSize(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when a folder cannot be read; such a folder adds nothing.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
