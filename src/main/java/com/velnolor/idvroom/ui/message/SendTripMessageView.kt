/*
 * Callbacks the presenter uses to show the chosen trip and to report that the message was sent.
 */
package com.velnolor.idvroom.ui.message

import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.common.EcoMvpView

interface SendTripMessageView : EcoMvpView {

    fun showTripInstance(tripInstance: TripInstance)

    fun showMessageSentView()
}
