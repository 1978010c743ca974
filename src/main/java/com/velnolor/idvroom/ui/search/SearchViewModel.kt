/*
 * Mutable holder for search criteria: trip type, the step being edited, two places, two dates and
 * a community id. Parceler annotates it so it can travel in intents. The is* helpers only compare
 * the two enum fields against their constants.
 */
package com.velnolor.idvroom.ui.search

import com.velnolor.idvroom.data.models.PlaceResultItem

import java.util.Date

import org.parceler.Parcel

@Parcel
class SearchViewModel {
    enum class TYPE { ONE_WAY, RETURN }

    var searchType = TYPE.ONE_WAY

    var departurePlace: PlaceResultItem? = null

    var arrivalPlace: PlaceResultItem? = null

    var currentSearchStep = TYPE.ONE_WAY

    var departureDate: Date? = null

    var arrivalDate: Date? = null

    var communityId: String? = null

    /**
     * Resets both dates to null and leaves the type, step, places and community id as they are.
     */
    fun clearDates() {
        arrivalDate = null
        departureDate = null
    }

    fun isOnewaySearch() = TYPE.ONE_WAY == searchType

    fun isReturnSearch() = TYPE.RETURN == searchType

    fun isOnewayStep() = TYPE.ONE_WAY == currentSearchStep

    fun isReturnStep() = TYPE.RETURN == currentSearchStep
}
