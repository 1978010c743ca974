/*
 * Loads and deletes the user's alerts for a MyAlertsView, running each AlertManager call on the io
 * scheduler and delivering results on the Android main thread. Each call turns the view's progress
 * indicator on first and off again when data arrives. Failures are handled by the
 * EcoFlowableObserver and EcoSingleObserver base classes, which receive the view and an error
 * string resource. Every subscription is kept in the inherited disposables container.
 */
package com.velnolor.idvroom.ui.alerts

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.AlertManager
import com.velnolor.idvroom.data.remote.idvroom.models.Alert
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyAlertsPresenter(private val alertManager: AlertManager) : BasePresenter<MyAlertsView>() {

    fun loadMyAlerts() {
        view.showProgress(true)
        // Only onNext is overridden, so each list the stream emits replaces the alerts on screen
        // and hides the progress again.
        disposables.add(alertManager.getMyAlerts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoFlowableObserver<List<Alert>>(view, R.string.alert_loading_error) {
                        override fun onNext(alertList: List<Alert>) {
                            view.showProgress(false)
                            view.showAlerts(alertList)
                        }
                }))
    }

    fun deleteAlert(alertId: String) {
        view.showProgress(true)
        // The delete call answers with the updated list, so the screen is refreshed from that
        // result without a second load.
        disposables.add(alertManager.deleteAlert(alertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<List<Alert>>(view, R.string.genericerrormsg) {
                    override fun onSuccess(updatedAlertList: List<Alert>) {
                        view.showProgress(false)
                        view.showSuccessDelete()
                        view.showAlerts(updatedAlertList)
                    }
                }))
    }

}
