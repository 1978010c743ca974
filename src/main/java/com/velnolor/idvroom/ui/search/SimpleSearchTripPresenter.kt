/*
 * Drives a trip search form by filling one SearchViewModel from place, date, type and community
 * setters and pushing each change to the SimpleSearchTripView. Attaching the view sets up its date
 * and time widgets and starts a search-history stream read on an IO thread and shown on the main
 * thread. A search opens only once both places are set and differ, while tapping a history entry
 * opens results from a fresh one-way model. saveState and restoreState carry the model through a
 * Bundle with Parceler.
 */
package com.velnolor.idvroom.ui.search

import android.os.Bundle
import android.os.Parcelable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.TripSearchManager
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.utils.StringUtils

import org.parceler.Parcels

import java.util.Date

import kotlin.Pair

class SimpleSearchTripPresenter(
    private val tripSearchManager: TripSearchManager
) : BasePresenter<SimpleSearchTripView>() {

    /**
     * restoreState replaces this whole object when it finds a wrapped model, so any reference
     * taken earlier goes stale.
     */
    private var searchViewModel = SearchViewModel()

    override fun attachView(mvpView: SimpleSearchTripView) {
        super.attachView(mvpView)
        view.initDateTimeViews()
        loadSearchHistory()
    }

    private fun loadSearchHistory() {
        val disposable = tripSearchManager.observeLastSearchHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoFlowableObserver<List<Pair<PlaceResultItem, PlaceResultItem>>>(view, R.string.unknown_error) {
                override fun onNext(searchHistoryList: List<Pair<PlaceResultItem, PlaceResultItem>>) {
                    view.showSearchHistory(searchHistoryList)
                }
            })
        // Kept in disposables so the history subscription is held by the presenter rather than
        // left running on its own.
        disposables.add(disposable)
    }

    fun onDeparturePlaceChanged(place: PlaceResultItem) {
        searchViewModel.departurePlace = place
        view.showStartPlace(place)
    }

    fun onArrivalPlaceChanged(place: PlaceResultItem) {
        searchViewModel.arrivalPlace = place
        view.showArrivalPlace(place)
    }

    fun onSearchButtonClicked() {
        // Both null checks always run, so the departure and arrival errors can show together
        // instead of one at a time.
        var isError = false

        if (searchViewModel.departurePlace == null) {
            view.showStartPlaceError(R.string.trip_search_departure_empty_error)
            isError = true
        }
        if (searchViewModel.arrivalPlace == null) {
            view.showArrivalPlaceError(R.string.trip_search_arrival_empty_error)
            isError = true
        }

        // Departure and arrival must not be the same place
        if (!isError && !StringUtils.isEmpty(searchViewModel.departurePlace?.geocoderId)
            && searchViewModel.departurePlace?.geocoderId == searchViewModel.arrivalPlace?.geocoderId) {
            // Reached only when both places are set and the departure geocoderId passes
            // StringUtils.isEmpty as non-empty. For example, both ids "A" shows this error and
            // returns before any search opens.
            view.showError(R.string.trip_search_directions_error)
            return
        }

        if (!isError && searchViewModel.departurePlace != null && searchViewModel.arrivalPlace != null) {
            // A false isError already means both places are set; the whole model goes to the
            // results screen, including type, dates and communityId.
            view.showSearchResultsScreen(searchViewModel)
        }
    }

    fun onSearchHistoryItemClicked(searchHistory: Pair<PlaceResultItem, PlaceResultItem>) {
        // Builds a separate model, so the form's current dates, community id and type are not
        // carried over and searchViewModel stays unchanged.
        val model = SearchViewModel().apply {
            searchType = SearchViewModel.TYPE.ONE_WAY
            departurePlace = searchHistory.first
            arrivalPlace = searchHistory.second
        }
        view.showSearchResultsScreen(model)
    }

    internal fun setCommunityId(communityId: String) {
        searchViewModel.communityId = communityId
    }

    fun saveState(outState: Bundle) {
        with(searchViewModel) {
            outState.putParcelable("PARAM_DEPARTURE_PLACE", Parcels.wrap(departurePlace))
            outState.putParcelable("PARAM_ARRIVAL_PLACE", Parcels.wrap(arrivalPlace))
            outState.putString("PARAM_COMMUNITY_ID", communityId)
            // Stored as epoch milliseconds and only when set; arrivalDate and searchType travel
            // only inside the wrapped model below.
            departureDate?.let {
                outState.putLong("PARAM_DATE", it.time)
            }
        }
        outState.putParcelable("PARAM_SEARCH_VIEW_MODEL", Parcels.wrap(searchViewModel))
    }

    fun onReturnTripNeeded(instance: TripInstance?) {
        // Swaps the ends so the trip's arrival becomes the new departure; a null instance leaves
        // the form untouched.
        instance?.let { trip ->
            onDeparturePlaceChanged(PlaceResultItem(trip.arrival))
            onArrivalPlaceChanged(PlaceResultItem(trip.departure))
            searchViewModel.departureDate = trip.date
            view.showOnewayDate(trip.date)
        }
    }

    /**
     * Applies single values first through the usual change handlers, which also update the view. A
     * wrapped whole model, when present, then replaces searchViewModel and overrides them, so a
     * date set from PARAM_TRIP_INSTANCE gives way to that model's departureDate.
     */
    fun restoreState(state: Bundle) {
        (Parcels.unwrap(state.getParcelable<Parcelable>("PARAM_DEPARTURE_PLACE")) as PlaceResultItem?)?.let {
            onDeparturePlaceChanged(it)
        }
        (Parcels.unwrap(state.getParcelable<Parcelable>("PARAM_ARRIVAL_PLACE")) as PlaceResultItem?)?.let {
            onArrivalPlaceChanged(it)
        }
        state.getString("PARAM_COMMUNITY_ID")?.let {
            setCommunityId(it)
        }
        (Parcels.unwrap(state.getParcelable<Parcelable>("PARAM_TRIP_INSTANCE")) as TripInstance?)?.let {
            onReturnTripNeeded(it)
        }
        (Parcels.unwrap(state.getParcelable<Parcelable>("PARAM_SEARCH_VIEW_MODEL")) as SearchViewModel?)?.let {
            // Only the places are re-shown here; the restored dates and type are not pushed to the
            // view by this method.
            searchViewModel = it
            view.showStartPlace(searchViewModel.departurePlace)
            view.showArrivalPlace(searchViewModel.arrivalPlace)
        }
    }

    fun setOnewayType() {
        searchViewModel.searchType = SearchViewModel.TYPE.ONE_WAY
    }

    fun setReturnType() {
        searchViewModel.searchType = SearchViewModel.TYPE.RETURN
    }

    fun setDepartureDate(date: Date?) {
        searchViewModel.departureDate = date
    }

    fun setArrivalDate(date: Date?) {
        searchViewModel.arrivalDate = date
    }

}
