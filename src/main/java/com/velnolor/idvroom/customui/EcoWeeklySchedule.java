/*
 * Builds a horizontal row of seven EcoDayView children, Monday first, each tagged with its
 * Calendar day-of-week constant. setWeeklySchedule copies each day's start time into the matching
 * child, and setTimetoWeekday updates a single child. The children are created once in the
 * constructor, and both setters find them by those tags.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.velnolor.idvroom.data.models.WeeklySchedule;
import com.velnolor.idvroom.utils.DateUtils;

import java.util.Calendar;

public class EcoWeeklySchedule extends LinearLayout {

  /**
   * Indexed by the Calendar day constants, which run from SUNDAY = 1 to SATURDAY = 7, so this
   * array must reach index 7.
   */
  private static final String[] shortWeekdays = DateUtils.getShortWeekdays();
  private static final String[] WEEKDAY_NAMES = new String[]{
      shortWeekdays[Calendar.MONDAY],
      shortWeekdays[Calendar.TUESDAY],
      shortWeekdays[Calendar.WEDNESDAY],
      shortWeekdays[Calendar.THURSDAY],
      shortWeekdays[Calendar.FRIDAY],
      shortWeekdays[Calendar.SATURDAY],
      shortWeekdays[Calendar.SUNDAY]
  };
  // Calendar day-of-week values, Monday first
  private static final int[] WEEKDAY_VALUES = new int[]{Calendar.MONDAY, Calendar.TUESDAY,
      Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

  public EcoWeeklySchedule(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);
    initWeekdays();
  }

  private void initWeekdays() {
    removeAllViews();
    for (int i = 0; i < WEEKDAY_NAMES.length; i++) {
      EcoDayView dayView = new EcoDayView(getContext());
      // The tag is a boxed Integer; findViewWithTag compares tags with equals, so a later int
      // argument matches it.
      dayView.setTag(WEEKDAY_VALUES[i]);
      dayView.setDay(WEEKDAY_NAMES[i]);
      addView(dayView);
    }
  }

  public void setWeeklySchedule(WeeklySchedule weeklySchedule) {
    for (int i = 0; i < WEEKDAY_NAMES.length; i++) {
      // Index i means the same day in WEEKDAY_VALUES and in getTime; for example, i = 6 gives
      // Calendar.SUNDAY and sundayStartTime.
      final String time = getTime(weeklySchedule, i);
      EcoDayView dayView = findWeekday(WEEKDAY_VALUES[i]);
      dayView.setTime(time);
    }
  }

  public EcoDayView findWeekday(int dayOfWeek) {
    // Returns null when no child carries the tag, for example for a value outside Calendar.SUNDAY
    // to SATURDAY.
    return (EcoDayView) findViewWithTag(dayOfWeek);
  }

  public void setTimetoWeekday(int dayOfWeek, String time) {
    EcoDayView dayView = findWeekday(dayOfWeek);
    if (dayView != null) {
      dayView.setTime(time);
    }
  }

  /**
   * Maps the Monday-first positions 0 to 6 onto the schedule's fields; any other position gives
   * null.
   */
  private static String getTime(WeeklySchedule weeklySchedule, int i) {
    switch (i) {
      case 0:
        return weeklySchedule.mondayStartTime;
      case 1:
        return weeklySchedule.tuesdayStartTime;
      case 2:
        return weeklySchedule.wednesdayStartTime;
      case 3:
        return weeklySchedule.thursdayStartTime;
      case 4:
        return weeklySchedule.fridayStartTime;
      case 5:
        return weeklySchedule.saturdayStartTime;
      case 6:
        return weeklySchedule.sundayStartTime;
      default:
        return null;
    }
  }
}
