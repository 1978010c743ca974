/*
 * Holds one day entry: a day number from DAY_MONDAY (1) to DAY_SUNDAY (7), departure and return
 * time strings, and an action code from ACTION_ACCEPT (1) to ACTION_ADD (3). Day$$Parcelable reads
 * and writes the public fields directly after using the no-argument constructor.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import org.parceler.Parcel;

@Parcel
public class Day {
    public static final int DAY_MONDAY = 1;
    public static final int DAY_TUESDAY = 2;
    public static final int DAY_WEDNESDAY = 3;
    public static final int DAY_THURSDAY = 4;
    public static final int DAY_FRIDAY = 5;
    public static final int DAY_SATURDAY = 6;
    public static final int DAY_SUNDAY = 7;

    public static final int ACTION_ACCEPT = 1;
    public static final int ACTION_REFUSE = 2;
    public static final int ACTION_ADD = 3;

    public int day;
    public String departureTime;
    public String returnTime;
    public int action;

    public Day(int day, int action) {
        this.day = day;
        this.action = action;
    }

    /**
     * Copies all four fields through the getters; a null source throws NullPointerException.
     */
    public Day(Day day) {
        this.day = day.getDay();
        this.departureTime = day.getDepartureTime();
        this.returnTime = day.getReturnTime();
        this.action = day.getAction();
    }

    /**
     * Leaves day and action at 0 and both times null, so both completeness checks return false
     * until a day and a time are set.
     */
    public Day(){}

    public Day(int day, String departureTime, String returnTime, int action) {
        this.day = day;
        this.departureTime = departureTime;
        this.returnTime = returnTime;
        this.action = action;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public boolean isCompleteDep() {
        // Example: day 3 with departureTime "T08:00" gives true; a time starting with "T--:--", a
        // null time or day 0 gives false.
        return day != 0 && departureTime != null && !departureTime.startsWith("T--:--");
    }

    public boolean isCompleteRet() {
        return day != 0 && returnTime != null && !returnTime.startsWith("T--:--");
    }
}
