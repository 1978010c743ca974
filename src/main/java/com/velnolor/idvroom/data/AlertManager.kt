package com.velnolor.idvroom.data

import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface
import com.velnolor.idvroom.data.remote.idvroom.models.Alert
import com.velnolor.idvroom.data.remote.idvroom.models.post.AlertPost
import com.velnolor.idvroom.utils.LogUtils

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Date

/**
 * Manages all the actions related to Alerts.
 */
class AlertManager(private val mApiService: ApiInterface) {
    /**
     * Local copy of the user's alerts, refreshed by getMyAlerts and updated by create and delete.
     */
    private var myAlerts: MutableList<Alert> = ArrayList()

    /**
     * Create a new alert.
     *
     * @param date               Date at which an alert should be created.
     * @param email              Email value.
     * @param startGeocoderId    Start place identifier at which an alert should be created.
     * @param endGeocoderId      Destination place identifier value at which an alert should be created.
     * @return an observable for [ApiInterface.createAlert].
     */
    fun createAlert(date: Date,
                    email: String,
                    startGeocoderId: String,
                    endGeocoderId: String): Single<Alert> {
        val alertPost = AlertPost(date, email, startGeocoderId, endGeocoderId)
        return mApiService.createAlert(alertPost)
                .doOnError { throwable -> LogUtils.LOGE("Impossible de créer l'alerte", throwable) }
                .doOnSuccess { alert -> myAlerts.add(alert) }
    }

    /**
     * Return the list of alerts.
     */
    fun getMyAlerts(): Flowable<List<Alert>> {
        return mApiService.getMyAlerts()
                .doOnError { throwable -> LogUtils.LOGE("Impossible de récupérer l'alerte", throwable) }
                .map { alertResponse -> alertResponse.alerts }
                .doOnSuccess { alerts -> myAlerts = alerts.toMutableList() }
                .toFlowable()
                .startWith(Flowable.just(myAlerts))
    }

    /**
     * Delete an existing alert.
     *
     * @param alertId An alert identifier value to delete.
     * @return an observable for [ApiInterface.deleteAlert].
     */
    fun deleteAlert(alertId: String): Single<List<Alert>> = mApiService.deleteAlert(alertId)
            .doOnError { throwable -> LogUtils.LOGE("Impossible de supprimer l'alerte", throwable) }
            .doOnComplete {
                // Only the first alert with this id is removed; breaking right after remove also
                // keeps the loop from iterating a changed list.
                for (alert in myAlerts) {
                    if (alertId == alert.id) {
                        myAlerts.remove(alert)
                        break
                    }
                }
            }
            .toSingleDefault(myAlerts)

    /**
     * Reset the locally kept alerts.
     */
    fun clearLocalData() {
        // Only the cache is cleared; alerts on the server are left as they are.
        myAlerts.clear()
    }

    companion object {
        @JvmStatic
        val instance: AlertManager
            get() {
                val applicationComponent = IdvroomApplication.getApplicationComponent()
                return applicationComponent.alertManager
            }
    }
}
