/*
 * Every event goes through the private track(), which writes one debug log line unless the user
 * has opted out. Each public method names its event and picks a few ids from its arguments.
 * track() then adds the current userId and source, which setUser and setSource keep in fields.
 * This state lives only in this object, so opt-out, user and source start over with a new
 * instance.
 */
package com.velnolor.idvroom.tracking

import android.content.Context
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.data.remote.idvroom.models.Alert
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.data.remote.idvroom.models.Order
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResults
import com.velnolor.idvroom.utils.LogUtils

/**
 * The app's analytics. No analytics server is reached from here: each event is written to the log
 * with its properties, the current user's id and the source of the visit, unless the user has
 * opted out.
 */
class SegmentAnalyticsManager(context: Context) : AnalyticsService {

    /**
     * Stays null until setUser is called, so events tracked before that log userId as null.
     */
    private var userId: String? = null
    private var source: String = AnalyticsService.SOURCE_DIRECT
    private var optedOut = false

    override fun setUser(user: User) {
        userId = user.id
    }

    override fun trackClassicSignup(user: User) = track("Signed Up", "method" to "classic")

    override fun trackClassicLogin(user: User) = track("Signed In", "method" to "classic")

    override fun trackFacebookLogin(user: User) = track("Signed In", "method" to "facebook")

    override fun trackGoogleLogin(user: User) = track("Signed In", "method" to "google")

    override fun trackBooking(order: Order, tripInstance: TripInstance, booking: Booking) =
            track("Trip Booked", "orderId" to order.id, "tripId" to tripInstance.id,
                    "bookingId" to booking.id, "seatCount" to booking.seatCount)

    override fun trackThreadAsking(tripInstance: TripInstance) = track("Driver Contacted", "tripId" to tripInstance.id)

    /**
     * Sends the id list as it is: two offers with ids "a" and "b" log tripIds=[a, b], and an empty
     * list logs [].
     */
    override fun trackTripsCreation(trips: List<TripOffer>) = track("Trips Created", "tripIds" to trips.map { it.id })

    override fun trackTripSearch(results: TripResults, source: PlaceResultItem, destination: PlaceResultItem) =
            track("Trips Searched", "departure" to source.nameInSearchField,
                    "arrival" to destination.nameInSearchField, "resultCount" to results.total)

    override fun trackCommunityView(community: Community, viewType: String) =
            track("Community Viewed", "communityId" to community.id, "viewType" to viewType)

    override fun trackDriverValidate(booking: Booking) = track("Booking Validated", "bookingId" to booking.id)

    override fun trackAlertCreation(alert: Alert) = track("Alert Created", "alertId" to alert.id)

    override fun trackTripIntegrationAnswer(booking: Booking, accepted: Boolean) =
            track("Trip Integration Answered", "bookingId" to booking.id, "accepted" to accepted)

    override fun setSource(source: String) {
        this.source = source
    }

    /**
     * Affects later events only, and nothing is queued while opted out, so those events are
     * dropped rather than delayed.
     */
    override fun optOut(optOut: Boolean) {
        optedOut = optOut
    }

    private fun track(event: String, vararg properties: Pair<String, Any?>) {
        if (!optedOut) {
            // mapOf keeps the last value for a repeated key, so the userId and source added here
            // override any property with the same name; trackClassicLogin, for instance, logs
            // Signed In with method=classic followed by userId and source.
            LogUtils.LOGD(TAG, "$event ${mapOf(*properties, "userId" to userId, "source" to source)}")
        }
    }

    companion object {
        private const val TAG = "Analytics"
    }
}
