// Replacement for the game socket library's RxJava helper (the library is not served).
package com.sht.chat.socket.Util.common;

import rx.functions.Action1;

public class RxUtil {
    /** An error handler that logs the error. */
    public static final Action1<Throwable> ACTION_EXCEPTION = new Action1<Throwable>() {
        @Override
        public void call(Throwable t) {
            LogUtil.exception(t);
        }
    };
}
