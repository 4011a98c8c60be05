/*
 * Reads screen size, status bar height and version code from a Context, and converts dp to pixels.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class LD_SystemUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The framework's status_bar_height dimension, looked up by name; the method returns 0
        // when the resource is absent.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive results: at density 3, 16.2 dp is 48.6, then
        // 49.1, so 49.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
