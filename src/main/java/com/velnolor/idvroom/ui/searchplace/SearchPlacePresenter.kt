/*
 * Drives the place search screen: it feeds the view either a merged list of favorite and past
 * places, or geocoder sections from text autocomplete or from a reverse lookup of a location. Each
 * request runs on the io scheduler and reports back on the Android main thread. Its subscription
 * is added to the disposables from BasePresenter. Three cases fall back to reloading the merged
 * list: short queries, a text field that was shortened after autocomplete started, and deleting a
 * history entry.
 */
package com.velnolor.idvroom.ui.searchplace

import android.location.Location
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.FavoritePlaceManager
import com.velnolor.idvroom.data.TripSearchManager
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.models.PlaceResultSection
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.ListUtils
import io.reactivex.Flowable

class SearchPlacePresenter(private val tripSearchManager: TripSearchManager,
                           private val favoritePlaceManager: FavoritePlaceManager) : BasePresenter<SearchPlaceView>() {

    /**
     * Passed unchanged to both autocomplete and reverse lookups; it is null until a caller sets
     * it.
     */
    var geocoderContextKey: String? = null
    /**
     * When false, loadHistoryAndFavoritePlaces returns at once, so attaching the view or typing
     * fewer than three characters leaves the list as it was.
     */
    var displayFavoritePlaces = true

    override fun attachView(mvpView: SearchPlaceView) {
        super.attachView(mvpView)

        // Fills the list as soon as the view is attached, before any query has been typed.
        loadHistoryAndFavoritePlaces()
    }

    private fun loadHistoryAndFavoritePlaces() {
        if (!displayFavoritePlaces) {
            return
        }
        // combineLatest emits only after both sources have emitted at least once, then again
        // whenever either emits. Favorites come first in the merged list and history follows. For
        // example, 2 favorites and 3 history entries give a 5-item list with the favorites at
        // indexes 0 and 1.
        val observer = Flowable.combineLatest(
                favoritePlaceManager.getMyFavoritePlaces()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { favoritePlaces -> ListUtils.map(favoritePlaces) { PlaceResultItem(it) } },
                tripSearchManager.getSearchPlaceHistory().toFlowable(),
                BiFunction<List<PlaceResultItem>, List<PlaceResultItem>, MutableList<PlaceResultItem>> { favoritePlaces, historyPlaces ->
                    val placeSearchItems = java.util.ArrayList<PlaceResultItem>(favoritePlaces)
                    placeSearchItems.addAll(historyPlaces)
                    return@BiFunction placeSearchItems
                })
                .subscribeWith(object : EcoFlowableObserver<List<PlaceResultItem>>(view, R.string.common_unknown_error) {
                    override fun onNext(placeSearchItems: List<PlaceResultItem>) {
                        view.showPlaceSearchItems(placeSearchItems)
                    }
                })
        disposables.add(observer)
    }

    fun searchPlace(query: String) {
        // Queries of 0 to 2 characters never reach the geocoder: "ab" shows the merged list, while
        // "abc" starts an autocomplete request.
        if (query.length < 3) {
            // Load history
            loadHistoryAndFavoritePlaces()
        } else {
            view.showProgress(true)
            val observer = tripSearchManager.autocomplete(query, geocoderContextKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : EcoSingleObserver<List<PlaceResultSection>>(view,
                            R.string.common_unknown_error) {
                        override fun onSuccess(sections: List<PlaceResultSection>) {
                            view.showProgress(false)
                            // The text field may have been shortened while the request ran, so its
                            // current length is checked again. Below three characters the returned
                            // sections are dropped and the merged list is reloaded instead.
                            if (view.getTextViewContentSize() >= 3)
                                view.showPlaceSearchSections(sections)
                            else
                                loadHistoryAndFavoritePlaces()
                        }
                    })
            disposables.add(observer)
        }
    }

    fun searchPlace(location: Location?) {
        if (location != null) {
            view.showProgress(true)
            val observer = tripSearchManager.reverse(location.latitude,
                    location.longitude, geocoderContextKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : EcoSingleObserver<List<PlaceResultSection>>(view,
                            R.string.common_unknown_error) {
                        override fun onSuccess(sections: List<PlaceResultSection>) {
                            view.showProgress(false)
                            view.showPlaceSearchSections(sections)
                        }
                    })
            disposables.add(observer)
        } else {
            // No lookup is started for a null location; only the error message is shown.
            view.showError(R.string.common_location_error)
        }
    }

    fun saveSearchPlaceResultToHistory(result: PlaceResultItem) {
        // Only geocoder results and existing history entries are written to history; items of any
        // other type are ignored.
        if (PlaceResultItem.Type.GEOCODER == result.type || PlaceResultItem.Type.HISTORY == result.type) {
            tripSearchManager.saveSearchPlaceResultToHistory(result)
        }
    }

    fun deletePlaceHistory(item: PlaceResultItem) {
        tripSearchManager.deletePlaceFromAllHistory(item.geocoderId)
        // Reloads the merged list once the deletion has been requested; this does nothing when
        // displayFavoritePlaces is false.
        loadHistoryAndFavoritePlaces()
    }
}
