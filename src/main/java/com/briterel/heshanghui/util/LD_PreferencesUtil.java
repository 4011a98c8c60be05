/*
 * Typed get, save and remove calls over one private preferences file; every save uses apply.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.briterel.heshanghui.base.BaseApplication;
import com.google.gson.Gson;

/**
 * SharedPreferences of the application; objects are stored as their Gson JSON text.
 */
public class LD_PreferencesUtil {
    private static final String NAME = "ld_preferences";

    private static SharedPreferences sp() {
        // Fetched on each call; Android returns the same SharedPreferences object for the same
        // name within a process.
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defValue) {
        // A key saved with another type makes the typed getters throw ClassCastException.
        return sp().getString(key, defValue);
    }

    public static void saveStringData(String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after sees the
        // new value.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void saveBooleanData(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getIntData(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void saveIntData(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLongData(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void saveLongData(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void removeData(String key) {
        sp().edit().remove(key).apply();
    }

    public static void setObject(String key, Object object) {
        // Builds a new Gson on each call; a null object is stored as the text "null".
        saveStringData(key, new Gson().toJson(object));
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getStringData(key, null);
        // A missing key gives null, and stored "null" text also parses back to null.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }
}
