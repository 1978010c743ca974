/*
 * Decides whether a push notification should open its URI, keyed on the notification's slug. A
 * private map pairs each listed slug with one of two shared, stateless actions, one answering true
 * and one false, and shouldOpenUri looks the slug up and asks that action. Slugs missing from the
 * map resolve to false.
 */
package com.velnolor.idvroom.utils.notifications

import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification

object NotificationsManager {
    /**
     * Shared by every slug whose notification opens its URI; the slug argument is ignored.
     */
    private val openUriNotification = object : NotificationAction {
        override fun shouldOpenURI(slug: String): Boolean {
            return true
        }
    }

    /**
     * Shared by slugs whose notification is shown without opening its URI.
     */
    private val silentUriNotification = object : NotificationAction {
        override fun shouldOpenURI(slug: String): Boolean {
            return false
        }
    }

    /**
     * Filled once in the initializer of an anonymous HashMap subclass; nothing shown writes to it
     * afterwards, so lookups see a fixed table.
     */
    private val notificationsUris = object : HashMap<String, NotificationAction>() {
        init {
            put("messageReceived", openUriNotification)
            put("uniqueTripBookingRequest", openUriNotification)
            put("driverMessageFromEbillet", openUriNotification)
            put("passengerMessageFromEbillet", openUriNotification)
            put("passengerMessageFromTrip", openUriNotification)
            put("expressUniqueTripDriverBookingConfirmed", openUriNotification)
            put("tripCanceled", silentUriNotification)
            put("tripCanceledRefund", silentUriNotification)
            put("tripMatchSingleResult", openUriNotification)
            put("paymentRefused", silentUriNotification)
            put("crewMemberPendingCreatedModeration", openUriNotification)
            put("crewMemberMemberCanceledBy", silentUriNotification)
            put("crewMemberMemberCanceled", silentUriNotification)
            put("crewMemberChatMessageSent", openUriNotification)
            put("crewMemberMessageFromTrip", openUriNotification)
            put("crewAlternativePlanningUpdated", openUriNotification)
            put("crewMemberAcceptedByToUser", openUriNotification)
            put("crewMemberRefusedByToUser", silentUriNotification)
            put("crewTransactionValidDriverProposal", openUriNotification)
            put("uniqueTripBookingCanceled", silentUriNotification)
            put("uniqueTripBookingRequestCanceled", silentUriNotification)
            put("uniqueTripBookingCanceledCritical", silentUriNotification)
            put("uniqueTripBookingResponseYes", openUriNotification)
            put("uniqueTripBookingResponseNo", silentUriNotification)
            put("partnerOfferItemConfirmEligibility", openUriNotification)
            put("partnerOfferItemInitEligibility", openUriNotification)
            put("partnerOfferItemValidEligibility", openUriNotification)
            put("creditCardExpiring", openUriNotification)
        }
    }

    /**
     * Example: "messageReceived" maps to the open action and gives true, "tripCanceled" maps to
     * the silent action and gives false, and an unlisted slug makes the lookup return null, which
     * the elvis turns into false.
     */
    fun shouldOpenUri(notification: Notification): Boolean {
        return notificationsUris[notification.slug]?.shouldOpenURI(notification.slug) ?: false
    }

    /**
     * Receives the slug so one action could answer per slug, though both actions here return a
     * constant.
     */
    interface NotificationAction {
        fun shouldOpenURI(slug: String): Boolean
    }
}
