/*
 * Declares what CommunityTripPresenter drives on screen: the search button label, the first page
 * of trips, later appended pages, and the empty-state switch.
 */
package com.velnolor.idvroom.ui.communities.trips

import com.velnolor.idvroom.data.remote.tripsearch.models.TripResult
import com.velnolor.idvroom.ui.common.EcoMvpView

interface CommunityTripView : EcoMvpView {

    fun setTextSearchButton(textResId: Int)

    fun showResults(resultItems: List<TripResult>)

    fun addResults(resultItems: List<TripResult>)

    fun showNoResults(searchType: CommunityTripPresenter.SearchType, isEmpty: Boolean)
}
