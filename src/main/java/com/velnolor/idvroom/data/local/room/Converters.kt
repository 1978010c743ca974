/*
 * Converts between Date and epoch milliseconds for Room, passing null through unchanged in both
 * directions.
 */
package com.velnolor.idvroom.data.local.room

import android.arch.persistence.room.TypeConverter
import java.util.Date

class Converters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
