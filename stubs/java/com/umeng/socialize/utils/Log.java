// Stand-in for com.umeng.socialize.utils.Log (Umeng share SDK, served by no registry): writes to the Android log.
package com.umeng.socialize.utils;

public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
