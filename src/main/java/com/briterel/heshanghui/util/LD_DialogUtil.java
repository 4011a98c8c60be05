/*
 * Builds and shows alert dialogs in one call, with a title and either a message or a custom view,
 * plus one or two buttons. Nothing is returned, so callers keep no handle to dismiss them.
 */
package com.briterel.heshanghui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Alert dialogs: the first button is the positive one, the second the negative one.
 */
public class LD_DialogUtil {

    public static void showDialog(Context context, String title, String msg, String btn, DialogInterface.OnClickListener listener) {
        // A null listener still lets the button close the dialog, since AlertDialog buttons
        // dismiss it after the click.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(btn, listener).show();
    }

    public static void showDialog(Context context, String title, String msg, String btn1, DialogInterface.OnClickListener listener1,
                                  String btn2, DialogInterface.OnClickListener listener2) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(btn1, listener1).setNegativeButton(btn2, listener2).show();
    }

    public static void showDialog(Context context, String title, View view, String btn1, DialogInterface.OnClickListener listener1,
                                  String btn2, DialogInterface.OnClickListener listener2) {
        // view must not already have a parent, or the dialog cannot add it.
        new AlertDialog.Builder(context).setTitle(title).setView(view)
                .setPositiveButton(btn1, listener1).setNegativeButton(btn2, listener2).show();
    }
}
