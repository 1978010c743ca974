/*
 * Runs the car brand and car model searches for the picker screen and sends each result list to
 * the attached view. Each call builds an EcoFlowableObserver, given the view and
 * R.string.genericerrormsg, whose onNext passes the list to showResults. The observer is then
 * subscribed to a CarManager stream that works on the io scheduler and delivers on the main
 * thread, and it is added to disposables. A view must be attached before either search is called,
 * because the observer is built with it.
 */
package com.velnolor.idvroom.ui.car

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CarManager
import com.velnolor.idvroom.data.remote.idvroom.models.CarBrand
import com.velnolor.idvroom.data.remote.idvroom.models.CarModel
import com.velnolor.idvroom.data.remote.idvroom.models.SearchableByName
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver

class SearchCarBrandModelPresenter(
        private val carManager: CarManager
) : BasePresenter<SearchCarBrandModelView>() {

    /**
     * query may be null, as on the first load; it is passed to getFilteredCarBrands unchanged.
     */
    internal fun searchCarBrands(query: String?) {
        disposables.add(object : EcoFlowableObserver<List<SearchableByName>>(view, R.string.genericerrormsg) {

            override fun onNext(brands: List<SearchableByName>) {
                view.showResults(brands)
            }

        }.also {
            // The also block subscribes the observer it just built and returns that same object,
            // so disposables holds the subscriber that receives the data.
            carManager.getFilteredCarBrands(query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { brands: List<CarBrand> ->
                        val list = ArrayList<SearchableByName>(brands.size)
                        // Copies each CarBrand, in order, into a list typed as SearchableByName to
                        // match showResults; three brands give a three-item list. This map comes
                        // after observeOn, so it runs on the main thread.
                        for (i in brands.indices) {
                            list.add(brands[i])
                        }
                        list
                    }
                    .subscribeWith(it)
        })
    }

    internal fun searchCarModels(idBrand: String, query: String?) {
        disposables.add(object : EcoFlowableObserver<List<SearchableByName>>(view, R.string.genericerrormsg) {

            override fun onNext(models: List<SearchableByName>) {
                view.showResults(models)
            }

        }.also {
            // Same pipeline as the brand search, limited to models of idBrand and filtered by the
            // possibly null query.
            carManager.getFilteredCarModels(idBrand, query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { models: List<CarModel> ->
                        val list = ArrayList<SearchableByName>(models.size)
                        for (i in models.indices) {
                            list.add(models[i])
                        }
                        list
                    }
                    .subscribeWith(it)
        })
    }
}
