/*
 * Static helpers for string checks, hashing, date text, price and count formatting, and runtime
 * permissions. applyPermission adds a headless PermissionFragment that asks for the missing
 * permissions and reports one combined answer.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SomeUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getMD5ofStr(String str) {
        return LD_StringUtil.getMD5(str.getBytes());
    }

    public static boolean isMobileNum(String mobile) {
        // Matches the whole string: 11 digits, a 1 and then 3–9. A null argument throws
        // NullPointerException.
        return mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isStrNull(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isInteger(String str) {
        try {
            // parseInt rejects null, decimals and values beyond int range, such as "2147483648",
            // with NumberFormatException.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumberDecimal(String str) {
        try {
            // Float.valueOf trims whitespace and also accepts forms such as "1e3", "NaN" and
            // "Infinity".
            Float.valueOf(str);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static boolean isInstalledOfApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static long dateToStamp(String date) throws ParseException {
        // Parsed in the device's default time zone; the result is milliseconds since the epoch.
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date).getTime();
    }

    public static String dateToStampToDate(String date, String pattern) throws ParseException {
        // Parses DATE_FORMAT text, then formats it with pattern; for example, "HH:mm" keeps only
        // the time.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date));
    }

    /** 价格保留两位小数并去掉末尾的 0：19.90 -> "19.9", 20.00 -> "20" */
    public static String killzero(double price) {
        // toPlainString avoids the exponent form that stripTrailingZeros gives for 20.00 (2E+1).
        return new BigDecimal(String.format(Locale.US, "%.2f", price)).stripTrailingZeros().toPlainString();
    }

    /** 销量：一万以上以"万"为单位，如 12500 -> "1.25万" */
    public static String newCount(int count) {
        // 10000 gives killzero(1.0), which is "1", so the result is "1万"; 9999 stays "9999".
        return count < 10000 ? String.valueOf(count) : killzero(count / 10000.0) + "万";
    }

    public static void applyPermission(applyPerListener listener, Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When all are already granted, the listener is called at once, before this method
        // returns.
        if (denied.isEmpty()) {
            listener.result(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        fragment.permissions = denied.toArray(new String[0]);
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, "applyPermission").commitAllowingStateLoss();
    }

    public interface applyPerListener {
        void result(boolean success);
    }

    /** A fragment, because only an Activity or a Fragment receives onRequestPermissionsResult. */
    public static class PermissionFragment extends Fragment {
        applyPerListener listener;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment rebuilt by the system has no fields set, so it asks for nothing.
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Starts false for an empty result, which arrives when the request is interrupted, so
            // that case counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (listener != null) {
                listener.result(granted);
            }
            // The fragment removes itself after reporting once.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
