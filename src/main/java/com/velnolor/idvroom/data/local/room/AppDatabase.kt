/*
 * Declares the Room database at schema version 2 with the phone format, phone format block and
 * trip search tables, and hands out one DAO for phone formats and one for trip searches.
 */
package com.velnolor.idvroom.data.local.room

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import com.velnolor.idvroom.data.local.room.dao.PhoneFormatDao
import com.velnolor.idvroom.data.local.room.dao.TripSearchDao
import com.velnolor.idvroom.data.local.room.entities.PhoneFormatBlockEntity
import com.velnolor.idvroom.data.local.room.entities.PhoneFormatEntity
import com.velnolor.idvroom.data.local.room.entities.TripSearchEntity

/**
 * Database schema that holds the list of [PhoneFormatEntity] and [TripSearchEntity]
 */
@Database(entities = [(PhoneFormatEntity::class), (PhoneFormatBlockEntity::class), (TripSearchEntity::class)],
        version = 2)
/**
 * Lets Room store Date fields as Long timestamps through Converters.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun phoneFormatDao(): PhoneFormatDao

    abstract fun tripSearchDao(): TripSearchDao

}
