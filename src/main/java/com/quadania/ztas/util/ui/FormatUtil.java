package com.quadania.ztas.util.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {

    /**
     * Silver is counted in liang (两) and wen (文): 1 liang = 100 wen.
     */
    public static final long WEN_PER_LIANG = 100;

    /**
     * The local date of ms, "yyyy-MM-dd": two times of one day give the same string.
     */
    public static String formatDate(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ms));
    }

    /**
     * Two digits at least: 5 gives "05", 12 gives "12".
     */
    public static String unitFormat(int i) {
        return i >= 0 && i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * An amount of liang, e.g. 500 gives "500两".
     */
    public static String formatSilver(long liang) {
        return liang + "两";
    }

    /**
     * An amount of wen in liang and wen, e.g. 12345 gives "123两45文", 200 gives "2两", 45 gives "45文".
     */
    public static String formatSilverWen(long wen) {
        long liang = wen / WEN_PER_LIANG;
        long rest = wen % WEN_PER_LIANG;
        if (rest == 0) {
            return formatSilver(liang);
        }
        return (liang > 0 ? formatSilver(liang) : "") + rest + "文";
    }
}
