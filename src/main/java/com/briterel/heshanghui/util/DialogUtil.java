/*
 * Keeps at most one loading ProgressDialog per Context in a shared map. showDialog creates or
 * reuses that dialog and shows it if hidden; dismissDialog removes it from the map and closes it.
 */
package com.briterel.heshanghui.util;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The modal loading dialog, one per screen (Context).
 */
public class DialogUtil {
    private static final DialogUtil instance = new DialogUtil();
    private final Map<Context, ProgressDialog> dialogs = new WeakHashMap<>();

    public static DialogUtil getInstance() {
        return instance;
    }

    public void showDialog(Context context) {
        ProgressDialog dialog = dialogs.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            // Only outside touches are blocked; the back key can still cancel the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialogs.put(context, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog(Context context) {
        // Removed here, so the next showDialog for this Context builds a new dialog.
        ProgressDialog dialog = dialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
