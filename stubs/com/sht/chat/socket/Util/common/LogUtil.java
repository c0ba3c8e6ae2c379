// Replacement for the game socket library's logging helper (the library is not served).
package com.sht.chat.socket.Util.common;

import android.util.Log;

public class LogUtil {
    public static void exception(Throwable t) {
        Log.e("ZTSocket", "exception", t);
    }
}
