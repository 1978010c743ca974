/*
 * Feeds NotificationsView with notifications and with the state of the app rating and feedback
 * flow. attachView immediately starts loading notifications and checks whether the rating banner
 * should show. Each subscription runs on the io scheduler, delivers on the main thread, and is
 * added to disposables. The banner is shown only when the feedback feature is on and
 * never-ask-again is not set. sendFeedback reports either success or the error back to the view.
 */
package com.velnolor.idvroom.ui.notifications

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.FeatureManager
import com.velnolor.idvroom.data.NotificationManager
import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification
import com.velnolor.idvroom.data.remote.support.SupportService
import com.velnolor.idvroom.data.remote.support.models.SupportTicket
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Custom Notifications Presenter
 */
class NotificationsPresenter internal constructor(
    private val notificationManager: NotificationManager,
    private val supportService: SupportService,
    private val featureManager: FeatureManager

) : BasePresenter<NotificationsView>() {
    /**
     * super.attachView runs first so that the view is available to both calls that follow.
     */
    override fun attachView(mvpView: NotificationsView) {
        super.attachView(mvpView)
        getNotifications()
        checkSupportRatingStatus()
    }

    private fun getNotifications() {
        // Progress is hidden in onNext. The Flowable may emit more than once, and each emission
        // replaces the whole displayed list. Errors go to EcoFlowableObserver with
        // R.string.unknown_error.
        view.showProgress(true)
        val disposable =
            notificationManager.notifications
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    EcoFlowableObserver<List<Notification>>(view, R.string.unknown_error) {
                    override fun onNext(notifications: List<Notification>) {
                        view.showProgress(false)
                        view.showNotifications(notifications)
                    }
                })
        disposables.add(disposable)
    }

    private fun checkSupportRatingStatus() {
        // When the feature is off, showAppRatingView is not called, so the banner keeps its layout
        // visibility.
        if (featureManager.isFeedback()) {
            val display = !supportService.isNeverAskAgainForAppRating
            view.showAppRatingView(display)
        }
    }

    /**
     * Checking the status again right after storing the flag hides the banner straight away when
     * dontAsk is true.
     */
    fun dontAskMeAgainForAppRating(dontAsk: Boolean) {
        supportService.setNeverAskAgainForAppRating(dontAsk)
        checkSupportRatingStatus()
    }

    fun sendFeedback(feedback: String) {
        view.showProgress(true)
        val disposable = supportService.createRequest(feedback)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : EcoSingleObserver<SupportTicket>(view, R.string.unknown_error) {
                    override fun onSuccess(ticket: SupportTicket) {
                        view.showProgress(false)
                        view.showFeedbackSent()
                    }

                    // Overriding onError hides progress and passes the throwable to the view,
                    // which shows it in the feedback dialog.
                    override fun onError(throwable: Throwable) {
                        view.showProgress(false)
                        view.showFeedbackError(throwable)
                    }
                })
        disposables.add(disposable)
    }

}
