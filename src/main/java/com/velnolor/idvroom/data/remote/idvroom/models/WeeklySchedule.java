/*
 * Holds a week of Day entries in seven separate slots, Mon through Sun, filled one by one through
 * the setters or from a list through convertDayArrayDayToWeeklySchedule. getDayArray rebuilds the
 * slots as an ordered list, and isAllScheduleSet walks that list to check that each day that is
 * set has both a departure and a return time.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import java.util.ArrayList;
import java.util.List;

public class WeeklySchedule {

    private ArrayList<Day> week = new ArrayList<>();

    private Day Mon,Tue,Wed,Thu,Fri,Sat,Sun;

    /**
     * Checks the Mon..Sun days that are set; a day left null is not in the schedule.
     */
    public boolean isAllScheduleSet(){

        // Starts true, so a schedule whose seven slots are all null counts as fully set.
        boolean alldayset = true;
        // Any set day missing either its departure or its return time makes the result false.
        for (Day day : getDayArray()){

            if (day != null && (day.getDepartureTime() == null || day.getReturnTime() == null)) {
                alldayset = false;
            }

        }
        return alldayset;
    }

    public Day getMon() {
        return Mon;
    }

    public void setMon(Day mon) {
        Mon = mon;
    }

    public Day getTue() {
        return Tue;
    }

    public void setTue(Day tue) {
        Tue = tue;
    }

    public Day getWed() {
        return Wed;
    }

    public void setWed(Day wed) {
        Wed = wed;
    }

    public Day getThu() {
        return Thu;
    }

    public void setThu(Day thu) {
        Thu = thu;
    }

    public Day getFri() {
        return Fri;
    }

    public void setFri(Day fri) {
        Fri = fri;
    }

    public Day getSat() {
        return Sat;
    }

    public void setSat(Day sat) {
        Sat = sat;
    }

    public Day getSun() {
        return Sun;
    }

    public void setSun(Day sun) {
        Sun = sun;
    }


    /**
     * Builds a new list on each call, always seven entries in Monday-to-Sunday order, with null
     * kept for each unset day; changing the returned list does not change the slots.
     */
    public ArrayList<Day> getDayArray() {

        ArrayList<Day> list = new ArrayList<>();

        list.add(this.Mon);
        list.add(this.Tue);
        list.add(this.Wed);
        list.add(this.Thu);
        list.add(this.Fri);
        list.add(this.Sat);
        list.add(this.Sun);

        return list;
    }

    /**
     * Routes each Day to the slot that matches its getDay() constant. A later entry for the same
     * weekday overwrites an earlier one, so [Tue A, Tue B] leaves Tue = B. Entries with any other
     * value are dropped, and slots not named in the list keep their previous value.
     */
    public void convertDayArrayDayToWeeklySchedule(List<Day> model) {

        for (Day day : model) {
            switch (day.getDay()) {
                case Day.DAY_MONDAY:
                    setMon(day);
                    break;
                case Day.DAY_TUESDAY:
                    setTue(day);
                    break;
                case Day.DAY_WEDNESDAY:
                    setWed(day);
                    break;
                case Day.DAY_THURSDAY:
                    setThu(day);
                    break;
                case Day.DAY_FRIDAY:
                    setFri(day);
                    break;
                case Day.DAY_SATURDAY:
                    setSat(day);
                    break;
                case Day.DAY_SUNDAY:
                    setSun(day);
                    break;
                default:
                    break;
            }
        }
    }

    private static void removeEmptyDays(List<Day> outputModel, List<Day> model) {
        for (Day day : model) {
            outputModel.remove(day);
        }
    }





}
