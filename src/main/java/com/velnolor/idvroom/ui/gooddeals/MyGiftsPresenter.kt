/*
 * Loads the user's gifts for a MyGiftsView and adds gifts by code. Attaching a view starts a load
 * at once. Each request shows progress, runs on the io scheduler, delivers on the main thread and
 * is added to disposables. A successful code addition opens the new gift and then reloads the
 * list.
 */
package com.velnolor.idvroom.ui.gooddeals

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.BookingManager
import com.velnolor.idvroom.data.remote.idvroom.models.Gift
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MyGiftsPresenter @Inject constructor(private val bookingManager: BookingManager) : BasePresenter<MyGiftsView>() {

    override fun attachView(mvpView: MyGiftsView) {
        super.attachView(mvpView)
        loadGifts()
    }

    fun loadGifts() {
        view.showProgress(true)
        // Errors are left to the Eco observer, which is given the view and unknown_error as a
        // fallback; only the success path hides progress here.
        disposables.add(bookingManager.getGifts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoFlowableObserver<List<Gift>>(view, R.string.unknown_error) {

                    // Runs for every list the Flowable emits, so each emission replaces the shown
                    // items and recomputes the empty state.
                    override fun onNext(gifts: List<Gift>) {
                        view.showProgress(false)
                        view.showItems(gifts)
                        view.showEmptyView(gifts.isEmpty())
                    }
                })
        )
    }

    fun addCode(code: String) {
        view.showProgress(true)
        disposables.add(bookingManager.addGift(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Gift>(view, R.string.unknown_error) {

                    override fun onSuccess(gift: Gift) {
                        view.showProgress(false)
                        // The view is told about the gift just added, and the list is reloaded to
                        // hold it.
                        view.showGiftAdded(gift)
                        loadGifts()
                    }
                })
        )
    }
}
