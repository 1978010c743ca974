/*
 * Holds the Room migration from schema 1 to 2, which adds the TripSearch table used for search
 * history.
 */
package com.velnolor.idvroom.data.local.room

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

object RoomMigration {

    @JvmField
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Column names, types and NOT NULL flags must match what Room expects for
            // TripSearchEntity, or schema validation fails when the database opens; IF NOT EXISTS
            // keeps a rerun harmless.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `TripSearch` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`departureName` TEXT NOT NULL, " +
                            "`departureLatitude` REAL NOT NULL, " +
                            "`departureLongitude` REAL NOT NULL, " +
                            "`arrivalName` TEXT NOT NULL, " +
                            "`arrivalLatitude` REAL NOT NULL, " +
                            "`arrivalLongitude` REAL NOT NULL, " +
                            "`date` INTEGER NOT NULL)")
        }
    }
}
