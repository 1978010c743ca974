/*
 * Callbacks AlertCreationPresenter uses to display the chosen alert date and report a created
 * alert.
 */
package com.velnolor.idvroom.ui.alerts

import com.velnolor.idvroom.data.remote.idvroom.models.Alert
import com.velnolor.idvroom.ui.common.EcoMvpView

import java.util.Date

interface AlertCreationView : EcoMvpView {

    fun showDate(date: Date)

    fun showSuccess(createdAlert: Alert)
}
