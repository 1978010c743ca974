/*
 * Contract the picker presenter uses to push each result list to its screen.
 */
package com.velnolor.idvroom.ui.car

import com.velnolor.idvroom.data.remote.idvroom.models.SearchableByName
import com.velnolor.idvroom.ui.common.EcoMvpView

interface SearchCarBrandModelView : EcoMvpView {

    fun showResults(searchableByName: List<SearchableByName>)
}
