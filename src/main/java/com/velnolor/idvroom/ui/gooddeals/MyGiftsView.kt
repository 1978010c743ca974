/*
 * Presenter callbacks for the gifts screen: the list, its empty state, a new gift.
 */
package com.velnolor.idvroom.ui.gooddeals

import com.velnolor.idvroom.data.remote.idvroom.models.Gift
import com.velnolor.idvroom.ui.common.EcoMvpView

interface MyGiftsView : EcoMvpView {
    fun showItems(items: List<Gift>)
    fun showEmptyView(isEmpty: Boolean)
    fun showGiftAdded(gift: Gift)
}
