/*
 * Stores one trip search as a Room row in the TripSearch table. The departure and arrival places
 * are flattened into name, latitude and longitude columns plus a timestamp. The secondary
 * constructor builds a row from two places, and toPlaceResultItems turns a row back into that
 * pair.
 */
package com.velnolor.idvroom.data.local.room.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.velnolor.idvroom.data.models.PlaceResultItem

import java.util.Date

@Entity(tableName = "TripSearch")
data class TripSearchEntity(
        @PrimaryKey(autoGenerate = true) var id: Int = 0,

        var departureName: String,
        var departureLatitude: Double,
        var departureLongitude: Double,

        var arrivalName: String,
        var arrivalLatitude: Double,
        var arrivalLongitude: Double,

        var date: Date
) {
    constructor(departure: PlaceResultItem, arrival: PlaceResultItem) : this(0,
            departure.nameInSearchField, departure.latitude, departure.longitude,
            arrival.nameInSearchField, arrival.latitude, arrival.longitude,
            Date())

    /**
     * Reverse of the secondary constructor, to load an old search.
     */
    fun toPlaceResultItems(): Pair<PlaceResultItem, PlaceResultItem> {

        // Only the name and coordinates are restored, and any other field of the new item keeps
        // its default.
        val departure = PlaceResultItem().apply {
            nameInSearchField = departureName
            latitude = departureLatitude
            longitude = departureLongitude
        }

        val arrival = PlaceResultItem().apply {
            nameInSearchField = arrivalName
            latitude = arrivalLatitude
            longitude = arrivalLongitude
        }

        return departure to arrival
    }
}
