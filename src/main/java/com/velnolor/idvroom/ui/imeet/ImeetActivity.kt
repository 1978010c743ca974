/*
 * Shows a map where the people on one booking find each other, with one marker per user id.
 * onCreate reads the booking and the optional starting location from the intent and asks for the
 * map. onMapReady and onMapLoaded set up the map and place the user's own marker. onStart binds
 * the GPSTracker service, whose updates go to the presenter. The presenter calls back with other
 * users' positions, which move markers and recenter the camera. The markers, meetUsers and
 * isAutomaticMove fields are shared across these callbacks, and a one-time alert fires when a
 * driver and a passenger come within range.
 */
package com.velnolor.idvroom.ui.imeet

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.support.annotation.DrawableRes
import android.support.constraint.ConstraintLayout
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.imeet.GetMeetUserLocationQuery
import com.velnolor.idvroom.imeet.fragment.ImeetLocation
import com.velnolor.idvroom.ui.BaseActivity
import com.velnolor.idvroom.utils.DeviceUtils
import com.velnolor.idvroom.utils.DimensionUtils
import com.velnolor.idvroom.utils.GPSTracker
import com.velnolor.idvroom.utils.LocationUtils
import com.velnolor.idvroom.utils.LogUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.parceler.Parcels
import javax.inject.Inject

class ImeetActivity : BaseActivity(), ImeetView, GPSTracker.Listener,
        GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {

    /**
     * Filled by activityComponent.inject in onCreate, which must run before attachView and before
     * any presenter call.
     */
    @Inject
    internal lateinit var presenter: ImeetPresenter

    /**
     * Stays null until onMapReady, so most map calls use ?. and are skipped before then.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Set only when the intent has extras. initMarkers reads its role only when myLocation is
     * non-null, and that value also comes only from the extras.
     */
    private lateinit var booking: Booking
    private lateinit var gpsTracker: GPSTracker

    /**
     * Decides which notification texts are shown (missing or close passenger versus driver).
     */
    private var iamDriver = false
    private var mapLoaded = false
    private var myLocation: Location? = null
    /**
     * Once true, updateLastMeetLocation stops calling checkUsersLocations, so the alert and
     * vibration happen at most once per activity instance.
     */
    private var proximityAlertShown = false
    /**
     * While false, moveToMarkers does nothing, so a user who has panned the map is not pulled back
     * by new positions.
     */
    private var isAutomaticMove = true
    /**
     * Keyed by user id, so each user has at most one marker; it is reused and moved, not
     * recreated.
     */
    private val markers = mutableMapOf<String, Marker>()
    /**
     * Rebuilt by each non-empty updateMeetUsers; used to look up roles and to find the driver and
     * passenger.
     */
    private val meetUsers = mutableMapOf<String, GetMeetUserLocationQuery.User>()

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap?) {
        // Listeners are registered only when a map was delivered; the early return means the error
        // shows only for a null map.
        this.googleMap = googleMap
        this.googleMap?.let { googleMap ->
            googleMap.setOnMapLoadedCallback(this)
            googleMap.setOnCameraMoveStartedListener(this)
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            findViewById<ImageButton>(R.id.myLocationButton).setOnClickListener {
                // Restoring automatic mode first is needed, or moveToMarkers would return without
                // moving the camera.
                isAutomaticMove = true
                moveToMarkers()
            }
            return
        }
        showError(R.string.genericerrormsg)
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only a user gesture turns automatic recentering off; any other move reason turns it back
        // on.
        isAutomaticMove = reason != GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_imeet)

        // Injection must precede attachView below, which uses the lateinit presenter.
        activityComponent.inject(this)

        setTitle(R.string.meetingAssistant_map_title)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        presenter.attachView(this)

        val intent = getIntent()
        val extras = intent.getExtras()
        if (extras != null) {
            // Unwraps the Parceler wrapper written by getStartIntent.
            booking = extras.getParcelable<Parcelable>(ARG_BOOKING).let {
                Parcels.unwrap<Booking>(it)
            }
            // Null when the caller passed no location; then no own marker is drawn on map load.
            myLocation = extras.get(ARG_LOCATION) as Location?
            presenter.booking = booking
            iamDriver = "driver" == booking.role
        }
        // getMapAsync later calls onMapReady on this activity.
        val mapFragment = fragmentManager.findFragmentById(R.id.imeetMap) as MapFragment?
        mapFragment?.getMapAsync(this)

        initNotificationView()
    }

    override fun onStart() {
        super.onStart()

        // Tracking starts only once the service connects, in the connection callback.
        bindService(Intent(this, GPSTracker::class.java), connection, Context.BIND_AUTO_CREATE)

        presenter.startMeetRefresh()
    }

    override fun onStop() {
        super.onStop()

        unbindService(connection)

        // The tracker is set only after the service connects, so the check avoids reading an
        // uninitialized lateinit.
        if (::gpsTracker.isInitialized) gpsTracker.stopTracking()
    }

    override fun onBackPressed() = finish()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishes on the Up button but still lets the superclass handle the item.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun moveCamera(latLng: LatLng) {
        // Always uses DEFAULT_ZOOM (15), whatever the current zoom.
        CameraPosition.Builder().target(latLng).zoom(DEFAULT_ZOOM).build().let { position ->
            googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position))
        }

    }

    /**
     * With zero markers nothing moves. With one marker the camera centers on it at zoom 15. With
     * two or more, for example driver and passenger, it fits a bounds box holding every marker,
     * inset by padding (30 dp in pixels).
     */
    override fun moveToMarkers() {
        if (isAutomaticMove) {
            if (markers.size == 1) {
                // Un seul marqueur : centrage avec le zoom par défaut
                val position = markers.values.iterator().next().position
                moveCamera(position)
            } else if (markers.size > 1) {
                LatLngBounds.Builder().apply {
                    markers.forEach { (_, marker) -> include(marker.position) }
                }.build().let { bounds ->
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
                }
            }
        }
    }

    /**
     * Runs after the map has loaded, which newLatLngBounds needs for its layout size; adds the own
     * marker from the starting location.
     */
    override fun onMapLoaded() {
        googleMap?.let {
            initMarkers()
            moveToMarkers()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.detachView()
    }

    /**
     * Shows the banner only for a user in meetUsers; the text is whatever was set last, either the
     * initial missing-user message or the proximity one.
     */
    override fun showUserLocationFailureMessage(userId: String) {
        meetUsers[userId]?.let {
            findViewById<ConstraintLayout>(R.id.notificationLayout).apply {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null or empty list keeps the previous state. A non-empty one clears users, every map
     * overlay (including the own marker) and the marker map, so the three stay in step.
     */
    override fun updateMeetUsers(meetUserLocation: GetMeetUserLocationQuery.GetMeet) {
        meetUserLocation.users()?.let { users ->
            if (users.isNotEmpty()) {
                meetUsers.clear()
                googleMap?.clear()
                markers.clear()
                users.forEach { user ->
                    meetUsers[user.id()] = user
                    // Each pass handles the whole response: the first pass creates markers and
                    // later passes only move them.
                    updateMeetUserLocation(meetUserLocation)
                }
            }
        }
    }

    override fun updateLastMeetLocation(imeetLocation: ImeetLocation) {
        // Positions from unknown user ids are ignored.
        meetUsers[imeetLocation.userId()]?.let { user ->
            setMarkerForUser(
                    imeetLocation.userId(),
                    getIcon(user.role()),
                    LatLng(imeetLocation.latitude(), imeetLocation.longitude())
            )
        }

        if (!proximityAlertShown) checkUsersLocations()
    }

    /**
     * Moves the existing marker if there is one, otherwise creates one and stores it under userId;
     * then recenters.
     */
    private fun setMarkerForUser(userId: String, @DrawableRes icon: Int, latLng: LatLng) {
        markers[userId]?.let {
            it.position = latLng
        } ?: createMarker(latLng, icon).let {
            markers[userId] = it
        }
        moveToMarkers()
    }

    override fun updateMeetUserLocation(meetUserLocation: GetMeetUserLocationQuery.GetMeet) {

        val users = meetUserLocation.users() ?: emptyList()

        if (users.isNotEmpty()) {
            users.forEach { user ->
                if (user.locations()!!.items()!!.isNotEmpty()) {
                    // Déplacement de marqueur
                    val marker = markers[user.id()]
                    // Users whose status is not "joined" get no marker and are not moved.
                    if ("joined" == user.status()) {
                        LatLng(user.locations()!!.items()!![0].latitude(), user.locations()!!.items()!![0].longitude())
                                .apply {
                                    marker?.let {
                                        it.position = this
                                    } ?: createMarker(this, getIcon(user.role())).let {
                                        markers[user.id()] = it
                                    }
                                    moveToMarkers()
                                }
                    }
                }
            }
        }
    }

    override fun onLocationUpdated(location: Location) {
        // Positions are sent to the presenter only after the map is ready.
        googleMap?.let {
            presenter.sendLastLocation(location)
        }
    }

    override fun onLocationFailed(e: Exception) {
        LogUtils.LOGD("Impossible d'obtenir la localisation : $e")
        showError(R.string.common_location_error)
    }

    private fun initNotificationView() {
        // The starting message depends on the local role; checkUsersLocations may replace it
        // later.
        findViewById<TextView>(R.id.messageTextView).setText(
                if (iamDriver) R.string.meetingAssistant_map_missingPassenger_oneAmongOne
                else R.string.meetingAssistant_map_missingDriver)

        findViewById<ImageView>(R.id.closeImageView).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.notificationLayout).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Needs a known driver and a known passenger, each with a marker. At 20 m apart the check
     * passes (20 <= 25); at 30 m it does not.
     */
    private fun checkUsersLocations() {
        if (markers.isNotEmpty()) {
            val driverMarker = driverMarker
            val passengerMarker = passengerMarker
            if (driverMarker != null && passengerMarker != null) {
                val driverLatLng = driverMarker.position
                val passengerLatLng = passengerMarker.position
                if (driverLatLng != null && passengerLatLng != null && isLatLngsClosed(driverLatLng, passengerLatLng)) {
                    findViewById<TextView>(R.id.messageTextView).setText(
                            if (iamDriver) R.string.meetingAssistant_map_closeToPassenger
                            else R.string.meetingAssistant_map_closeToDriver)

                    findViewById<ConstraintLayout>(R.id.notificationLayout).apply {
                        visibility = View.VISIBLE
                    }

                    DeviceUtils.vibrate(applicationContext, 500)
                    // Stops the presenter's timer and sets the flag so this branch runs only once.
                    presenter.stopTimer()
                    proximityAlertShown = true
                }
            }
        }
    }

    /**
     * Location.distanceTo returns metres; the comparison includes exactly 25 m.
     */
    private fun isLatLngsClosed(driverLatLng: LatLng, passengerLatLng: LatLng) =
            getLocation(driverLatLng).distanceTo(getLocation(passengerLatLng)) <= TRIGGER_DISTANCE_CLOSE_BETWEEN_USERS

    /**
     * Needs googleMap to be set. Callers reach this only from map callbacks or after the map is
     * ready.
     */
    private fun createMarker(latLng: LatLng, @DrawableRes icon: Int): Marker {

        val markerOptions = MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(icon))
        return googleMap!!.addMarker(markerOptions)
    }

    /**
     * Your own marker is keyed by presenter.getMyId(), so later server positions for that id move
     * this same marker.
     */
    private fun initMarkers() {
        myLocation?.let { location ->
            setMarkerForUser(
                    presenter.getMyId(),
                    getIcon(booking.role),
                    LocationUtils.toCoordinate(location)
            )
        }
    }

    /**
     * Computed on each read from the current meetUsers and markers; null if either lookup fails.
     */
    private val driverMarker get() = driver?.let { markers[it.id()] }
    private val passengerMarker get() = passenger?.let { markers[it.id()] }

    /**
     * Takes the first user with the given role; any others with that role are ignored.
     */
    private val driver get() = meetUsers.values.firstOrNull { user -> "driver" == user.role() }
    private val passenger get() = meetUsers.values.firstOrNull { user -> "passenger" == user.role() }

    @DrawableRes
    private fun getIcon(role: String) = if ("driver" == role) DRIVER_MARKER_ICON else PASSENGER_MARKER_ICON

    companion object {

        /**
         * Computed once, when the companion object is first used.
         */
        private val padding = DimensionUtils.convertDpToPixel(30)

        private const val DEFAULT_ZOOM = 15f
        /**
         * Distance in metres at or below which the two users count as close.
         */
        private const val TRIGGER_DISTANCE_CLOSE_BETWEEN_USERS = 25f
        const val ARG_BOOKING = "ARG_BOOKING"
        const val ARG_LOCATION = "ARG_LOCATION"

        @DrawableRes
        private val DRIVER_MARKER_ICON = R.drawable.ic_imeet_driver_pointer

        @DrawableRes
        private val PASSENGER_MARKER_ICON = R.drawable.ic_imeet_passenger_pointer

        @JvmStatic
        fun getStartIntent(context: Context, booking: Booking, location: Location?): Intent {
            return Intent(context, ImeetActivity::class.java).apply {
                putExtra(ARG_BOOKING, Parcels.wrap(booking))
                putExtra(ARG_LOCATION, location as Parcelable?)
            }
        }

        /**
         * Builds a bare Location so distanceTo can be used; the provider string is only a label.
         */
        private fun getLocation(latLng: LatLng) = Location("gps").apply {
            latitude = latLng.latitude
            longitude = latLng.longitude
        }
    }

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast needs the service's LocalBinder, which means the service runs in this
            // process.
            val binder = service as GPSTracker.LocalBinder
            binder.service.apply {
                // The activity is passed for both parameters, and location updates come back to
                // onLocationUpdated.
                startTracking(this@ImeetActivity,this@ImeetActivity)
                // Stored so that onStop and onServiceDisconnected can stop tracking.
                this@ImeetActivity.gpsTracker = this
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // gpsTracker is always set by this point, since a disconnect only follows
            // onServiceConnected.
            gpsTracker.stopTracking()
        }
    }
}
