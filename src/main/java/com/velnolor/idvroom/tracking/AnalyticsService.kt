/*
 * Declares the contract through which the app reports user identity, sign-up and login, bookings,
 * trips, searches, community views and alerts as analytics events. It also covers attribution
 * source and opt-out. Callers pass domain models directly, so each implementation decides which of
 * their fields to record.
 */
package com.velnolor.idvroom.tracking

import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.data.remote.idvroom.models.Alert
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.data.remote.idvroom.models.Order
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResults

import kotlin.annotation.AnnotationRetention

/**
 * Service used to generate analytics event.
 */
interface AnalyticsService {

    companion object {

        const val SOURCE_DIRECT = "direct"
        const val SOURCE_SNCF = "sncf"

        /**
         * String values meant for the viewType argument of trackCommunityView.
         */
        const val VIEW_TYPE_PUBLIC = "Public View"
        const val VIEW_TYPE_PRIVATE = "Private View"
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time. It only documents which
     * string constants a parameter takes; nothing checks it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Source

    @Retention(AnnotationRetention.SOURCE)
    annotation class ViewType

    fun setUser(user: User)

    fun trackClassicSignup(user: User)

    fun trackClassicLogin(user: User)

    fun trackFacebookLogin(user: User)

    fun trackGoogleLogin(user: User)

    fun trackBooking(order: Order, tripInstance: TripInstance, booking: Booking)

    fun trackThreadAsking(tripInstance: TripInstance)

    fun trackTripsCreation(trips: List<TripOffer>)

    fun trackTripSearch(results: TripResults, source: PlaceResultItem, destination: PlaceResultItem)

    fun trackCommunityView(community: Community, viewType: String)

    fun trackDriverValidate(booking: Booking)

    fun trackAlertCreation(alert: Alert)

    fun trackTripIntegrationAnswer(booking: Booking, accepted: Boolean)

    fun setSource(@Source source: String)

    fun optOut(optOut: Boolean)
}
