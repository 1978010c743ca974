package com.velnolor.idvroom.ui.notifications

import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification
import com.velnolor.idvroom.ui.common.EcoMvpView

/**
 * View for notifications
 */
interface NotificationsView : EcoMvpView {

    /**
     * Method for notifications fetched display
     *
     * @param notifications: notifications list
     */
    fun showNotifications(notifications: List<Notification>)

    /**
     * Method for feedback sent display
     */
    fun showFeedbackSent()

    /**
     * Method for feedback sent error display
     *
     * @param throwable: feedback sending throwable
     */
    fun showFeedbackError(throwable: Throwable)

    /**
     * Method for app rating view display handle
     *
     * @param isShown: to show/hide app rating view
     */
    fun showAppRatingView(isShown: Boolean)
}
