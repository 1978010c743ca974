/*
 * Callbacks the presenter uses to replace or extend the list, show the count, or switch to the
 * empty state.
 */
package com.velnolor.idvroom.ui.communities.searchresults

import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.common.EcoMvpView

interface CommunitySearchResultsView : EcoMvpView {

    fun showItems(items: List<Community>)

    fun addItems(items: List<Community>)

    fun showEmptyView(isEmpty: Boolean)

    fun setCountResults(count: Int)

}
