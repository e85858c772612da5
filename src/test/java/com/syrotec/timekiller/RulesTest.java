/*
 * Tests in plain JUnit the digit arithmetic behind the time editors. Duration splits millis into
 * two-digit fields and reports an exclusive upper bound for each digit. TimekillerEntry picks its
 * two leading units, TimeCalendar pulls edited date and hour digits back to valid values, and
 * Digits formats minutes as hours.
 */
package com.syrotec.timekiller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.syrotec.timekiller.data.TimekillerEntry;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Digits;
import com.syrotec.timekiller.timer.Duration;
import com.syrotec.timekiller.timer.TimeCalendar;

import org.junit.Test;

import java.util.Calendar;

/**
 * The digit and time rules of the counters and selectors; plain JUnit, no Android host.
 */
public class RulesTest {
    /**
     * Units in milliseconds; DAY is 86,400,000.
     */
    private static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @Test
    public void durationSplitsIntoDigitsAndBack() {
        // 32 days split as 30 + 2 because the first pair counts 30-day blocks, giving the digit
        // pairs 01 02 13 07.
        Duration duration = new Duration(30 * DAY + 2 * DAY + 13 * HOUR + 7 * MINUTE);
        assertArrayEquals(new int[]{0, 1, 0, 2, 1, 3, 0, 7}, duration.getDigits());
        // Digit 6 is the tens of minutes, so 07 becomes 47.
        duration.setDigit(6, 4);
        assertEquals(30 * DAY + 2 * DAY + 13 * HOUR + 47 * MINUTE, duration.getMillis());
    }

    @Test
    public void durationDigitLimitsKeepTheHourBelow24() {
        // Limits are exclusive. At 19 hours the tens may be 0 or 1 (limit 2), since 29 is no hour,
        // and the ones may be 0 to 9 (limit 10).
        Duration duration = new Duration(19 * HOUR);
        assertEquals(2, duration.getDigitLimit(4));
        assertEquals(10, duration.getDigitLimit(5));
        // 13 hours allows tens 0 to 2 (limit 3); 23 hours then allows ones 0 to 3 (limit 4);
        // minute tens stop at 5 (limit 6).
        duration.setDigit(5, 3);
        assertEquals(3, duration.getDigitLimit(4));
        duration.setDigit(4, 2);
        assertEquals(4, duration.getDigitLimit(5));
        assertEquals(6, duration.getDigitLimit(6));
    }

    @Test
    public void timekillerShowsItsTwoLargestUnits() {
        TimekillerEntry entry = new TimekillerEntry(0, "", "", 2 * DAY + 5 * HOUR + 3 * MINUTE, 0);
        // 2 days 5 hours 3 minutes shows days and hours and drops the minutes; 75 seconds then
        // shows 01 minute and 15 seconds.
        entry.refresh(true);
        assertEquals("02", entry.getFirstValue());
        assertEquals(R.string.time_day, entry.getFirstUnitName());
        assertEquals("05", entry.getSecondValue());
        assertEquals(R.string.time_hour, entry.getSecondUnitName());
        entry.time = 75 * 1000L;
        entry.refresh(true);
        assertEquals("01", entry.getFirstValue());
        assertEquals(R.string.time_minute, entry.getFirstUnitName());
        assertEquals("15", entry.getSecondValue());
        assertEquals(R.string.time_second, entry.getSecondUnitName());
    }

    private static TimeCalendar calendar(int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2026, month - 1, day, hour, minute, 0);
        return new TimeCalendar(c.getTimeInMillis());
    }

    @Test
    public void timeCalendarDigitsStayWithinValidValues() {
        // Starts at day 30 of September, 19:45. Month tens 1 would give 19, so the month becomes
        // 10; setting the ones to 0 then leaves 10.
        TimeCalendar time = calendar(9, 30, 19, 45);
        time.setMonthDigit(0, 1);
        assertArrayEquals(new int[]{1, 0}, time.getMonthDigits());
        time.setMonthDigit(1, 0);
        assertArrayEquals(new int[]{1, 0}, time.getMonthDigits());
        // Hour tens 2 on 19 would give 29 and ends at 23; hour ones 7 on 23 would give 27, so the
        // tens falls back to 1, giving 17.
        time.setHourDigit(0, 2);
        assertArrayEquals(new int[]{2, 3}, time.getHourDigits());
        time.setHourDigit(1, 7);
        assertArrayEquals(new int[]{1, 7}, time.getHourDigits());
        // The year used here is not a leap year, so February has 28 days. Day 10 reports limits 3
        // and 10; digits 2 then 9 would give 29, which becomes 19, after which the tens limit is
        // 2.
        TimeCalendar february = calendar(2, 10, 8, 0);
        assertArrayEquals(new int[]{3, 10}, february.getDigitLimits(2, 3));
        february.setDayDigit(0, 2);
        february.setDayDigit(1, 9);
        assertArrayEquals(new int[]{1, 9}, february.getDayDigits());
        assertArrayEquals(new int[]{2, 10}, february.getDigitLimits(0, 1));
        TimeCalendar twentieth = calendar(9, 20, 8, 0);
        // Day tens 0 on the 20th would give day 00, so the day becomes 01.
        twentieth.setDayDigit(0, 0);
        assertArrayEquals(new int[]{0, 1}, twentieth.getDayDigits());
    }

    @Test
    public void minutesShowAsHoursAndMinutes() {
        // Minutes are truncated, not rounded (59.9 gives 0:59), and hours don't wrap at 24.
        assertEquals("1:05", Digits.toHoursMinutes(65f));
        assertEquals("0:59", Digits.toHoursMinutes(59.9f));
        assertEquals("25:00", Digits.toHoursMinutes(1500f));
    }
}
