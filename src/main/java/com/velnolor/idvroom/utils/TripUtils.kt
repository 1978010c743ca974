/*
 * Answers two display questions about trips: whether a weekly schedule uses one start time on
 * every scheduled day, and which string and drawable resource ids stand for each preference and
 * luggage value. Every function is stateless and @JvmStatic, so Java callers use
 * TripUtils.method(...). Each preference mapper and each luggage mapper lists the same enum
 * values, so a new value belongs in both of its pair.
 */
package com.velnolor.idvroom.utils

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.models.AbstractTrip
import com.velnolor.idvroom.data.models.WeeklySchedule

object TripUtils {
    @JvmStatic
    fun isFixedTime(weeklySchedule: WeeklySchedule): Boolean {
        // Gathers the start times of scheduled days, Monday through Sunday, skipping those
        // StringUtils.isEmpty flags, so unscheduled days never count against a fixed time.
        val days = ArrayList<String>()

        if (!StringUtils.isEmpty(weeklySchedule.mondayStartTime)) {
            days.add(weeklySchedule.mondayStartTime)
        }
        if (!StringUtils.isEmpty(weeklySchedule.tuesdayStartTime)) {
            days.add(weeklySchedule.tuesdayStartTime)
        }
        if (!StringUtils.isEmpty(weeklySchedule.wednesdayStartTime)) {
            days.add(weeklySchedule.wednesdayStartTime)
        }
        if (!StringUtils.isEmpty(weeklySchedule.thursdayStartTime)) {
            days.add(weeklySchedule.thursdayStartTime)
        }
        if (!StringUtils.isEmpty(weeklySchedule.fridayStartTime)) {
            days.add(weeklySchedule.fridayStartTime)
        }
        if (!StringUtils.isEmpty(weeklySchedule.saturdayStartTime)) {
            days.add(weeklySchedule.saturdayStartTime)
        }
        if (!StringUtils.isEmpty(weeklySchedule.sundayStartTime)) {
            days.add(weeklySchedule.sundayStartTime)
        }

        // Zero or one scheduled day cannot disagree with itself, so both count as a fixed time.
        if (days.size < 2) {
            return true
        }

        val first = days[0]
        // Uses plain string equality: Mon "08:00", Wed "08:00", Fri "09:00" gives first "08:00"
        // and returns false at Fri, and "8:00" against "08:00" also counts as different.
        for (i in 0 until days.size) {
            if (first != days[i]) {
                return false
            }
        }

        return true
    }

    @JvmStatic
    @StringRes
    fun getPreferenceName(preference: AbstractTrip.Preference): Int {
        // Any preference not listed here yields 0, which callers must treat as having no label.
        when (preference) {
            AbstractTrip.Preference.ANIMALS -> return R.string.trip_detail_preference_animals
            AbstractTrip.Preference.BREAK -> return R.string.trip_detail_preference_break
            AbstractTrip.Preference.CAGED_ANIMALS -> return R.string.trip_detail_preference_cage
            AbstractTrip.Preference.DETOURS -> return R.string.trip_detail_preference_detours
            AbstractTrip.Preference.FOOD -> return R.string.trip_detail_preference_food
            AbstractTrip.Preference.GIRLS -> return R.string.trip_detail_preference_girls
            AbstractTrip.Preference.MUSIC -> return R.string.trip_detail_preference_music
            AbstractTrip.Preference.SMOKE -> return R.string.trip_detail_preference_smoke
            else -> return 0
        }
    }

    @JvmStatic
    @DrawableRes
    fun getPreferenceDrawable(preference: AbstractTrip.Preference): Int {
        // Same cases as getPreferenceName, and an unlisted preference yields 0, meaning no icon.
        when (preference) {
            AbstractTrip.Preference.ANIMALS -> return R.drawable.ic_preference_animals
            AbstractTrip.Preference.BREAK -> return R.drawable.ic_preference_break
            AbstractTrip.Preference.CAGED_ANIMALS -> return R.drawable.ic_preference_caged_animals
            AbstractTrip.Preference.DETOURS -> return R.drawable.ic_preference_detour
            AbstractTrip.Preference.FOOD -> return R.drawable.ic_preference_food
            AbstractTrip.Preference.GIRLS -> return R.drawable.ic_preference_girls
            AbstractTrip.Preference.MUSIC -> return R.drawable.ic_preference_music
            AbstractTrip.Preference.SMOKE -> return R.drawable.ic_no_smoke_preference
            else -> return 0
        }
    }

    @JvmStatic
    @StringRes
    fun getLuggageName(luggage: AbstractTrip.Luggage): Int {
        // This is an exhaustive `when` expression with no else, so a new Luggage value fails to
        // compile until it gets a string here.
        return when (luggage) {
            AbstractTrip.Luggage.NO -> R.string.trip_detail_luggage_no
            AbstractTrip.Luggage.SMALL -> R.string.trip_detail_luggage_small
            AbstractTrip.Luggage.LARGE -> R.string.trip_detail_luggage_large
            AbstractTrip.Luggage.EXTRA_LARGE -> R.string.trip_detail_luggage_extraLarge
        }
    }

    @JvmStatic
    @DrawableRes
    fun getLuggageDrawable(luggage: AbstractTrip.Luggage): Int {
        // Kept in step with getLuggageName so each Luggage value has both a label and an icon.
        return when (luggage) {
            AbstractTrip.Luggage.NO -> R.drawable.ic_no_luggage
            AbstractTrip.Luggage.SMALL -> R.drawable.ic_luggage_small
            AbstractTrip.Luggage.LARGE -> R.drawable.ic_luggage_large
            AbstractTrip.Luggage.EXTRA_LARGE -> R.drawable.ic_luggage_extra_large
        }
    }
}
