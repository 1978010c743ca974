/*
 * Reads the closure setting from the configuration manager on an I/O thread and tells the view
 * either to show the closure page or to go to the main screen. Failures go through the shared
 * error handling of EcoSingleObserver.
 */
package com.velnolor.idvroom.ui.closure

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.ConfigManager
import com.velnolor.idvroom.data.remote.config.models.Closure
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoMvpView
import com.velnolor.idvroom.ui.common.EcoSingleObserver

class ClosurePresenter(private val configManager: ConfigManager) : BasePresenter<ClosureView>() {

    private inner class RefreshConfigObserver(view: EcoMvpView,
                                              unknownErrorMsgResId: Int)
        : EcoSingleObserver<Closure>(view, unknownErrorMsgResId) {

        override fun onSuccess(closure: Closure) {
            // For example, enabled=true with a non-null url shows the page, while enabled=false or
            // a null url goes to MainActivity.
            if (closure.enabled && closure.url != null) {
                // Here view is the presenter's ClosureView and not the constructor argument,
                // because the base class keeps its own copy private.
                view.showClosurePage(closure.url!!)

            } else {
                view.startMainActivity()
            }
        }
    }

    fun refreshConfig() {
        // A new observer is built on each call and added to the presenter's disposables, so
        // repeated resumes each keep a subscription there.
        val observer = RefreshConfigObserver(view, R.string.common_unknown_error)
        configManager.closure
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
                .apply { disposables.add(observer) }
    }

}
