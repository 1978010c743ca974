/*
 * Search results reach the view either as a flat item list or as sections, and the view reports a
 * text view's content size.
 */
package com.velnolor.idvroom.ui.searchplace

import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.models.PlaceResultSection
import com.velnolor.idvroom.ui.common.EcoMvpView

interface SearchPlaceView : EcoMvpView {

    fun showPlaceSearchItems(items: List<PlaceResultItem>)

    fun showPlaceSearchSections(sections: List<PlaceResultSection>)

    fun getTextViewContentSize(): Int
}
