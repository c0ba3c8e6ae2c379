/*
 * Tests FormatUtil's day-level date format, two-digit padding and silver amounts.
 */
package com.quadania.ztas.util.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Calendar;

import org.junit.Test;

public class FormatUtilTest {

    @Test
    public void formatDateIsSameOnlyWithinOneDay() {
        Calendar calendar = Calendar.getInstance();
        // The seconds stay 1 through both set calls, so the two times are 00:00:01 and 23:59:01 on
        // the 10th.
        calendar.set(2024, Calendar.FEBRUARY, 10, 0, 0, 1);
        long morning = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        long night = calendar.getTimeInMillis();
        assertEquals(FormatUtil.formatDate(morning), FormatUtil.formatDate(night));
        assertEquals("2024-02-10", FormatUtil.formatDate(night));
        // One minute later is 00:00:01 on the 11th, so the date string changes.
        assertNotEquals(FormatUtil.formatDate(night), FormatUtil.formatDate(night + 60 * 1000L));
    }

    @Test
    public void formatsUnitsAndSilver() {
        assertEquals("05", FormatUtil.unitFormat(5));
        assertEquals("12", FormatUtil.unitFormat(12));
        assertEquals("500两", FormatUtil.formatSilver(500));
        // 12345 wen splits into 123 liang and 45 wen; a zero part is left out, as 200 and 45 show.
        assertEquals("123两45文", FormatUtil.formatSilverWen(12345));
        assertEquals("2两", FormatUtil.formatSilverWen(200));
        assertEquals("45文", FormatUtil.formatSilverWen(45));
    }
}
