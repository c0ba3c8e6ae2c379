/*
 * Logs a throwable at error level under the tag "ztas", with its stack trace.
 */
package com.quadania.tw.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "ztas";

    public static void exception(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
