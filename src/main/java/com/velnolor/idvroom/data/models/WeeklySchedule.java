/*
 * Holds one optional start-time string per weekday, with Gson mapping the JSON keys "1" to "7" to
 * Monday through Sunday. The Parcel annotation lets the public fields be copied by
 * WeeklySchedule$$Parcelable. Days with no time are null or empty, and the methods below treat
 * both the same.
 */
package com.velnolor.idvroom.data.models;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import org.parceler.Parcel;
import org.threeten.bp.DayOfWeek;

@Parcel
public class WeeklySchedule {

    @SerializedName("1")
    public String mondayStartTime;

    @SerializedName("2")
    public String tuesdayStartTime;

    @SerializedName("3")
    public String wednesdayStartTime;

    @SerializedName("4")
    public String thursdayStartTime;

    @SerializedName("5")
    public String fridayStartTime;

    @SerializedName("6")
    public String saturdayStartTime;

    @SerializedName("7")
    public String sundayStartTime;


    /**
     * True only when all seven days are null or "", so a schedule holding any single time is not
     * empty.
     */
    public boolean isEmpty(){
        return
                TextUtils.isEmpty(mondayStartTime) &&
                        TextUtils.isEmpty(tuesdayStartTime) &&
                        TextUtils.isEmpty(wednesdayStartTime) &&
                        TextUtils.isEmpty(thursdayStartTime) &&
                        TextUtils.isEmpty(fridayStartTime) &&
                        TextUtils.isEmpty(saturdayStartTime) &&
                        TextUtils.isEmpty(sundayStartTime);
    }

    /**
     * Every DayOfWeek constant has a case, so a non-null day sets exactly one field; a null day
     * fails with a NullPointerException when the switch runs.
     */
    public void setDayStartTime(DayOfWeek dayOfWeek, String startTime){
        switch (dayOfWeek){
            case MONDAY: mondayStartTime = startTime; break;
            case TUESDAY: tuesdayStartTime = startTime; break;
            case WEDNESDAY: wednesdayStartTime = startTime; break;
            case THURSDAY: thursdayStartTime = startTime; break;
            case FRIDAY: fridayStartTime = startTime; break;
            case SATURDAY: saturdayStartTime = startTime; break;
            case SUNDAY: sundayStartTime = startTime; break;
        }
    }

    /**
     * Keeps which days are set but gives them all one time: with Mon="08:00", Tue=null, Wed="" and
     * startTime "09:30", Monday becomes "09:30" and Tuesday and Wednesday both end as null.
     * Passing null clears every day.
     */
    public void replaceStartTimes(String startTime){
        mondayStartTime = (TextUtils.isEmpty(mondayStartTime)?null:startTime);
        tuesdayStartTime = (TextUtils.isEmpty(tuesdayStartTime)?null:startTime);
        wednesdayStartTime = (TextUtils.isEmpty(wednesdayStartTime)?null:startTime);
        thursdayStartTime = (TextUtils.isEmpty(thursdayStartTime)?null:startTime);
        fridayStartTime = (TextUtils.isEmpty(fridayStartTime)?null:startTime);
        saturdayStartTime = (TextUtils.isEmpty(saturdayStartTime)?null:startTime);
        sundayStartTime = (TextUtils.isEmpty(sundayStartTime)?null:startTime);
    }

    @Override
    public String toString() {
        // Unset days print as the text "null", so Mon=null differs from an empty Mon=.
        return "Mon="+mondayStartTime+" Tue="+tuesdayStartTime+" Wed="+wednesdayStartTime+" Thu="+
                thursdayStartTime+" Fri="+fridayStartTime+" Sat="+saturdayStartTime+" Sun="+sundayStartTime;
    }
}
