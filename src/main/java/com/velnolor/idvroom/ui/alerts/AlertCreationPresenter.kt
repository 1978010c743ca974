/*
 * Holds the alert form state (date and start/end geocoder ids) and sends it to AlertManager when
 * createAlert is called. The date starts as the presenter's creation time and is pushed to the
 * view on attach and again on each setDate. Both ids must be set before createAlert. A successful
 * creation hides progress, shows the alert and reports it to analytics.
 */
package com.velnolor.idvroom.ui.alerts

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.AlertManager
import com.velnolor.idvroom.data.remote.idvroom.models.Alert
import com.velnolor.idvroom.tracking.AnalyticsService
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import java.util.Date

class AlertCreationPresenter(private val alertManager: AlertManager, private val analyticsService: AnalyticsService) : BasePresenter<AlertCreationView>() {

    private var date: Date = Date()
    private var startGeocoderId: String? = null
    private var endGeocoderId: String? = null

    override fun attachView(mvpView: AlertCreationView) {
        super.attachView(mvpView)
        view.showDate(date)
    }

    fun createAlert(email: String) {
        view.showProgress(true)
        // Either geocoder id still being null makes the !! throw before any request starts.
        val disposable = alertManager.createAlert(date, email, startGeocoderId!!, endGeocoderId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Alert>(view, R.string.alert_create_error) {

                    // Progress is hidden only on this path; failures go to EcoSingleObserver with
                    // alert_create_error.
                    override fun onSuccess(alert: Alert) {
                        view.showProgress(false)
                        view.showSuccess(alert)
                        analyticsService.trackAlertCreation(alert)
                    }
                })

        disposables.add(disposable)
    }

    fun setEndGeocoderId(endGeocoderId: String) {
        this.endGeocoderId = endGeocoderId
    }

    fun setStartGeocoderId(startGeocoderId: String) {
        this.startGeocoderId = startGeocoderId
    }

    fun setDate(date: Date) {
        this.date = date
        view.showDate(this.date)
    }
}
