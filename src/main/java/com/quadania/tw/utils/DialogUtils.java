/*
 * Builds an AlertDialog with a title, a message, a positive button and a negative button, each
 * button with its own listener, and returns it without showing it.
 */
package com.quadania.tw.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * icon is a drawable id, or -1 for none; a null cancelText leaves the dialog with one button.
     */
    public static AlertDialog createNormalDialog(Context context, int icon, String title, String msg,
                                                 String okText, DialogInterface.OnClickListener okListener,
                                                 String cancelText, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener);
        // A value of 0 or below, -1 included, leaves the icon unset; 0 is never a valid resource
        // id.
        if (icon > 0) {
            builder.setIcon(icon);
        }
        return builder.create();
    }
}
