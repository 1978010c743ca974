/*
 * Sends the message for the trip given by setTripInstance and reports progress and success to the
 * attached view. The request runs on the io scheduler and is observed on the main thread. Errors
 * are passed to EcoSingleObserver together with the view and a sending-error string.
 */
package com.velnolor.idvroom.ui.message

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.MessageManager
import com.velnolor.idvroom.data.remote.idvroom.models.Thread
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.tracking.AnalyticsService
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SendTripMessagePresenter(private val messageManager: MessageManager,
                                        private val analyticsService: AnalyticsService) : BasePresenter<SendTripMessageView>() {

    /**
     * Set only by setTripInstance; calling sendMessage first throws, because the property is still
     * uninitialized.
     */
    private lateinit var tripInstance: TripInstance

    fun sendMessage(message: String) {
        view.showProgress(true)

        val disposable = messageManager.sendTripMessage(tripInstance.id, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Thread>(view, R.string.messaging_sending_message_error) {
                    override fun onSuccess(thread: Thread) {
                        analyticsService.trackThreadAsking(tripInstance)

                        view.showProgress(false)
                        view.showMessageSentView()
                    }
                })
        // Added to the inherited disposables rather than dropped, so the subscription stays
        // reachable for disposal.
        disposables.add(disposable)
    }

    fun setTripInstance(tripInstance: TripInstance) {
        this.tripInstance = tripInstance
        view.showTripInstance(tripInstance)
    }
}
