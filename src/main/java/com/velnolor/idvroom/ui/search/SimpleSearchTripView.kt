/*
 * Lists what the search presenter can ask its screen to do: show chosen places, dates and times,
 * field errors and search history, and open the results screen.
 */
package com.velnolor.idvroom.ui.search

import android.support.annotation.StringRes

import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.ui.common.EcoMvpView

import java.util.Date

import kotlin.Pair

interface SimpleSearchTripView : EcoMvpView {
    /**
     * Nullable because restoreState passes a restored model's place even when none was chosen.
     */
    fun showStartPlace(startPlace: PlaceResultItem?)
    fun showArrivalPlace(arrivalPlace: PlaceResultItem?)
    fun updateSearchType()
    fun showDepartureDate(date: Date)
    fun showDepartureTime(time: Date)
    fun showArrivalDate(date: Date)
    fun showArrivalTime(time: Date)
    fun initDateTimeViews()
    fun showStartPlaceError(@StringRes stringRes: Int)
    fun showArrivalPlaceError(@StringRes stringRes: Int)
    fun showSearchResultsScreen(searchViewModel: SearchViewModel)
    fun showSearchHistory(searchHistoryList: List<Pair<PlaceResultItem, PlaceResultItem>>)
    fun showOnewayDate(date: Date)
    fun showOnewayTime(time: Date)
}
