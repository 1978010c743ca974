/*
 * Checks DateUtils on fixed examples: ISO-8601 durations, whole-year ages, day/month/year text,
 * times within a day, and weekday labels written into TextViews, which is why it runs under
 * Robolectric.
 */
package com.velnolor.idvroom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Duration;
import org.threeten.bp.format.TextStyle;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * Takes a 1-based month and sets 10:30:15 in the default zone. clear() first zeroes the
     * milliseconds, so two calls with the same arguments give equal Dates.
     */
    private static Date date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 10, 30, 15);
        return calendar.getTime();
    }

    @Test
    public void aTripDurationIsReadAndShown() {
        Duration duration = DateUtils.parse("PT2H5M");
        // Exactly one hour is expected as 60 min, not as 1h00m.
        assertEquals("2h05m", DateUtils.format(duration));
        assertEquals("60 min", DateUtils.format(DateUtils.parse("PT1H")));
    }

    @Test
    public void yearsAndMonthsOfADurationBecomeDays() {
        // Years count as 365 days and months as 30. So P1Y2M3DT4H is 365 + 60 + 3 = 428 days plus
        // four hours, and P2M5DT0S is 65 days. Text without a T part is expected to throw.
        assertEquals(Duration.ofDays(365 + 60 + 3).plusHours(4), DateUtils.parse("P1Y2M3DT4H"));
        assertEquals(Duration.ofDays(65), DateUtils.parse("P2M5DT0S"));
        try {
            DateUtils.parse("P3D");
            fail("a duration without a time part is refused");
        } catch (RuntimeException expected) {
            // expected
        }
    }

    @Test
    public void ageCountsOnlyPassedAnniversaries() {
        // For a birth on 2000-06-15, the tenth birthday is still one day away on 2010-06-14, so
        // the age is 9. It is reached the next day. A null birth date gives null.
        assertEquals(Integer.valueOf(9), DateUtils.getDiffYears(date(2000, 6, 15), date(2010, 6, 14)));
        assertEquals(Integer.valueOf(10), DateUtils.getDiffYears(date(2000, 6, 15), date(2010, 6, 15)));
        assertEquals(Integer.valueOf(9), DateUtils.getDiffYears(date(2000, 7, 1), date(2010, 6, 30)));
        assertNull(DateUtils.getDiffYears(null, date(2010, 6, 15)));
    }

    @Test
    public void dayMonthYearTextRoundTrips() {
        Date date = DateUtils.getDate(5, 3, 2021);
        assertEquals("05/03/2021", DateUtils.formatToDDMMYYYY(date));
        // The Dates are compared to the millisecond, so getDate and both parsers must agree on the
        // time of day. Text separated by dashes reads as null rather than throwing.
        assertEquals(date, DateUtils.parseFromDDMMYYYY("05/03/2021"));
        assertNull(DateUtils.parseFromDDMMYYYY("05-03-2021"));
        assertEquals(date, DateUtils.parseFromYYYYMMDD("2021-03-05"));
    }

    @Test
    public void theEndOfADayAndAnotherTimeOfItKeepTheDay() {
        Calendar end = DateUtils.getCalendar(DateUtils.getEndOfDay(date(2021, 3, 5)));
        assertEquals(5, end.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, end.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, end.get(Calendar.SECOND));

        Calendar moved = DateUtils.getCalendar(DateUtils.getLocalDateTime(date(2021, 3, 5), 7, 45));
        assertEquals(5, moved.get(Calendar.DAY_OF_MONTH));
        assertEquals(7, moved.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, moved.get(Calendar.MINUTE));
    }

    @Test
    public void weekdayLabelsFollowTheirTags() {
        TextView monday = new TextView(RuntimeEnvironment.getApplication());
        monday.setTag("MONDAY");
        TextView other = new TextView(RuntimeEnvironment.getApplication());
        other.setTag("LUNDI");
        other.setText("inchangé");

        // A tag holding an upper-case weekday name gets that day's full name; the expected English
        // comes from the test's default locale. Any other tag leaves the text as it was.
        DateUtils.setWeekdaysToTextView(Arrays.asList(monday, other), TextStyle.FULL);

        assertEquals("Monday", monday.getText().toString());
        assertEquals("inchangé", other.getText().toString());
    }
}
