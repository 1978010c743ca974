/*
 * Display operations the search results presenter drives: the refresh indicator, replacing or
 * appending trip results, the empty state and errors.
 */
package com.velnolor.idvroom.ui.searchresults

import com.velnolor.idvroom.data.remote.tripsearch.models.TripResult
import com.velnolor.idvroom.ui.common.EcoMvpView

interface SearchResultsView : EcoMvpView {

    fun showRefreshProgress(shown: Boolean)

    fun showResults(tripSearchResults: List<TripResult>)

    fun addResults(searchResults: List<TripResult>)

    fun showNoResults(show: Boolean)

    fun showError(error: Throwable)

}
