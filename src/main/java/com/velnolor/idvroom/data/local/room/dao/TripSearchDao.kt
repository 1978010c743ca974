/*
 * Room access to saved trip searches. The three newest searches by date are streamed as a Flowable
 * that emits again when the table changes, and getByNames lets a caller find an existing departure
 * and arrival pair to update instead of inserting another.
 */
package com.velnolor.idvroom.data.local.room.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.velnolor.idvroom.data.local.room.entities.TripSearchEntity

import io.reactivex.Flowable

@Dao
interface TripSearchDao {

    @Query("SELECT * FROM TripSearch ORDER BY date DESC LIMIT 3")
    fun observeLast(): Flowable<List<TripSearchEntity>>

    /**
     * Returns null when no row matches; if several rows share both names, only one is returned.
     */
    @Query("SELECT * FROM TripSearch where departureName = :departureName AND arrivalName = :arrivalName LIMIT 1")
    fun getByNames(departureName: String, arrivalName: String): TripSearchEntity?

    @Insert
    fun insertTripSearch(tripSearch: TripSearchEntity)

    @Update
    fun updateTripSearch(tripSearch: TripSearchEntity)

    @Query("DELETE FROM TripSearch")
    fun deleteAllTripSearch()
}
