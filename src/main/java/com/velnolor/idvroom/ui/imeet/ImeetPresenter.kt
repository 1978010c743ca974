/*
 * Runs the meeting screen for one booking. It polls the server for the meet's users and locations,
 * joins the current user when the server lists them as not yet joined, and pushes results to the
 * view. It also sends the device location, and after a fixed delay it shows a one-time failure
 * message naming the other party. booking must be set before startMeetRefresh, sendLastLocation or
 * detachView, since each of them reads its trip instance id. detachView exits the meet.
 */
package com.velnolor.idvroom.ui.imeet

import android.location.Location
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import com.apollographql.apollo.exception.ApolloException
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.imeet.GetMeetUserLocationQuery
import com.velnolor.idvroom.imeet.fragment.ImeetLocation
import com.velnolor.idvroom.imeet.fragment.Meet
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.utils.ImeetAppSync
import com.velnolor.idvroom.utils.LogUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class ImeetPresenter(private val userManager: UserManager, private val imeetAppSync: ImeetAppSync) : BasePresenter<ImeetView>() {

    /**
     * Holds the most recent meet result. It is overwritten on every successful poll.
     */
    private var meet: GetMeetUserLocationQuery.GetMeet? = null
    private val tickerHandler: TickerHandler = TickerHandler()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. That
     * includes detachView, which calls exitMeet.
     */
    lateinit var booking: Booking

    /**
     * Tells the server the current user left the meet whenever the view detaches.
     */
    override fun detachView() {
        super.detachView()
        exitMeet()
    }

    fun startMeetRefresh() {
        // startWith(0L) makes the first load happen immediately, and later loads follow every 10
        // seconds: at 0, 10, 20 s and so on. The subscription is added to disposables rather than
        // held here.
        val disposable = Flowable.interval(MEET_REFRESH_INTERVAL.toLong(), TimeUnit.SECONDS)
                .startWith(0L)
                .doOnNext(Consumer<Long> { loadMeet() })
                .subscribeOn(Schedulers.io())
                .subscribe()

        disposables.add(disposable)

        // Arms the failure-message timer alongside polling.
        tickerHandler.resume()
    }


    private fun loadMeet() {
        // The booking's trip instance id doubles as the meet id.
        val meetId = booking.tripInstanceId

        imeetAppSync.getMeetUserLocation(meetId, object : ImeetAppSync.GetMeetUserLocationListener {
            override fun onMeetUserLocationReceived(meetUserLocation: GetMeetUserLocationQuery.GetMeet) {
                this@ImeetPresenter.meet = meetUserLocation

                // When the current user appears with any status other than "joined", a join is
                // requested and the view update is skipped. The join callback reloads, so the view
                // is updated on that next pass instead.
                var isUserAdded = false
                meetUserLocation.users()?.forEach {
                    // If users() is null, or the current user is missing from the list, no join
                    // happens and the view is updated right away.
                    if (getMyId() == it.id() && "joined" != it.status()) {
                        joinMeet()

                        isUserAdded = true
                    }
                }

                if (!isUserAdded) {
                    view?.updateMeetUsers(meetUserLocation)
                }
            }

            override fun onAppSyncError(e: ApolloException) {
                LogUtils.LOGE("Unable to get meet user location.", e)
            }
        })
    }

    /**
     * Throws if no user is logged in, which affects loadMeet, exitMeet and joinMeet.
     */
    fun getMyId(): String = userManager.currentUser!!.id

    private fun exitMeet() {
        val tripInstanceId = booking.tripInstanceId

        imeetAppSync.exitMeet(tripInstanceId, getMyId(), object : ImeetAppSync.AppSyncError {
            override fun onAppSyncError(e: ApolloException) {
                LogUtils.LOGE("Unable to exit meet.", e)
            }
        })
    }

    /**
     * On success this triggers one extra load outside the 10-second schedule.
     */
    private fun joinMeet() {
        imeetAppSync.joinMeet(booking, object : ImeetAppSync.JoinMeetListener {
            override fun onMeetJoined(meet: Meet) {
                // After join request, we should refresh params.
                loadMeet()
            }

            override fun onAppSyncError(e: ApolloException) {
                LogUtils.LOGE("Unable to join meet.", e)
            }
        })
    }

    /**
     * The view is updated with the location as returned by the server, not the Location passed in.
     */
    internal fun sendLastLocation(location: Location) {
        val tripInstanceId = booking.tripInstanceId

        imeetAppSync.sendLastLocation(location, tripInstanceId, object : ImeetAppSync.SendLocationListener {
            override fun onLocationOnMeetSent(location: ImeetLocation) {
                view?.updateLastMeetLocation(location)
            }

            override fun onAppSyncError(e: ApolloException) {
                LogUtils.LOGE("Error on sending last location.", e)
            }
        })
    }

    /**
     * Cancels only the notification timer. Polling continues until disposables are cleared.
     */
    fun stopTimer() {
        tickerHandler.stop()
    }

    /**
     * Schedules the single delayed failure message. Being an inner class, it reads the presenter's
     * booking and view.
     */
    inner class TickerHandler {
        private var disposable: Disposable? = null
        /**
         * Once set, resume schedules nothing, so the message appears at most once per presenter.
         */
        var notificationDisplayed = false

        /**
         * getAndIncrement returns the previous value, so the first firing emits 0.
         */
        val lastTick: AtomicLong = AtomicLong(0)

        internal fun resume() {
            if (!notificationDisplayed) {
                // Fires once, 8 minutes after resume. The timer runs on the io scheduler and the
                // result is delivered on the main thread, where the view is touched.
                disposable = Observable.timer(NOTIFICATION_DISPLAY_DELAY.toLong(), TimeUnit.MINUTES, Schedulers.io())
                        .map(Function<Long, Long> { lastTick.getAndIncrement() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Long> {
                            // Names the other party: a driver sees the passenger's id, and any
                            // other role sees the driver's id.
                            val userId = if ("driver" == booking.role) booking.passenger.id else booking.driver.id
                            view?.showUserLocationFailureMessage(userId)
                            notificationDisplayed = true
                        })
            }
        }

        /**
         * Disposing a pending timer before it fires means the message is never shown and
         * notificationDisplayed stays false.
         */
        internal fun stop() {
            if (disposable != null && disposable?.isDisposed == false) {
                disposable?.dispose()
            }
        }
    }

    companion object {

        /**
         * In seconds, as passed to Flowable.interval.
         */
        private const val MEET_REFRESH_INTERVAL = 10
        /**
         * In minutes, as passed to Observable.timer.
         */
        private const val NOTIFICATION_DISPLAY_DELAY = 8
    }
}
