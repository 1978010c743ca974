/*
 * Lists the screens CarActivity can switch to, two of which finish it with a result.
 */
package com.velnolor.idvroom.ui.car

import com.velnolor.idvroom.ui.common.EcoMvpView

interface CarView : EcoMvpView {
    fun showEmptyCarView()
    fun showViewCarView()
    fun showEditCarView()
    fun showDeletedCarView()
    fun showEditedCarView()
}
