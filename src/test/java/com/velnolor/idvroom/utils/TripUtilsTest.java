/*
 * Checks TripUtils on a weekly schedule's start times, and on the label and icon resources of trip
 * preferences and luggage.
 */
package com.velnolor.idvroom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.WeeklySchedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripUtilsTest {

    @Test
    public void aScheduleIsFixedWhenEveryFilledDayStartsAtTheSameTime() {
        WeeklySchedule schedule = new WeeklySchedule();
        // A schedule with no start time at all counts as fixed.
        assertTrue(TripUtils.isFixedTime(schedule));

        schedule.mondayStartTime = "08:00";
        schedule.wednesdayStartTime = "08:00";
        schedule.fridayStartTime = "08:00";
        // Days left empty are ignored: three days at 08:00 still make a fixed schedule.
        assertTrue(TripUtils.isFixedTime(schedule));

        schedule.sundayStartTime = "08:30";
        // One filled day at another time, 08:30 on Sunday, makes the schedule not fixed.
        assertFalse(TripUtils.isFixedTime(schedule));
    }

    @Test
    public void preferencesAndLuggageHaveTheirLabelAndIcon() {
        assertEquals(R.string.trip_detail_preference_music, TripUtils.getPreferenceName(AbstractTrip.Preference.MUSIC));
        assertEquals(R.drawable.ic_preference_music, TripUtils.getPreferenceDrawable(AbstractTrip.Preference.MUSIC));
        // A preference that is not shown has neither.
        assertEquals(0, TripUtils.getPreferenceName(AbstractTrip.Preference.NO_SMOKE));
        // 0 is never a resource id; it is what comes back when a preference has no label or icon.
        assertEquals(0, TripUtils.getPreferenceDrawable(AbstractTrip.Preference.NO_SMOKE));

        assertEquals(R.string.trip_detail_luggage_extraLarge, TripUtils.getLuggageName(AbstractTrip.Luggage.EXTRA_LARGE));
        // Luggage maps to labels and icons too; NO maps to the no-luggage icon.
        assertEquals(R.drawable.ic_no_luggage, TripUtils.getLuggageDrawable(AbstractTrip.Luggage.NO));
    }
}
