/*
 * Screen contract for the alerts list: it shows a given list of alerts and confirms a successful
 * delete.
 */
package com.velnolor.idvroom.ui.alerts

import com.velnolor.idvroom.data.remote.idvroom.models.Alert
import com.velnolor.idvroom.ui.common.EcoMvpView

interface MyAlertsView : EcoMvpView {
    fun showAlerts(alertList: List<Alert>)

    fun showSuccessDelete()
}
