package com.quadania.tw.utils;

import android.os.SystemClock;

public class Utils {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long sLastClickTime;

    /**
     * True for a click less than 500 ms after the last accepted one; such a click is not recorded.
     * A clock that is not past the last click (the first click, a reset clock) never counts as fast.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long interval = time - sLastClickTime;
        if (sLastClickTime > 0 && interval > 0 && interval < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }
}
