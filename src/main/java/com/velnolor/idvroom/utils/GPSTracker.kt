/*
 * A bound Android service wraps the fused location provider to give one Listener either a single
 * last-known location or periodic updates. A client binds, gets the instance through LocalBinder,
 * then calls requestLastLocation or startTracking with an Activity, which is held weakly and used
 * to show the location-settings resolution dialog. requestLastLocation first checks location
 * settings and, once they are satisfied, asks the provider for its last location. startTracking
 * does the same and also registers a callback for updates every 10 seconds until stopTracking
 * removes it. Results and failures go to the listener supplied most recently.
 */
package com.velnolor.idvroom.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Binder
import android.os.IBinder

import com.velnolor.idvroom.exception.IdVroomException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

import java.lang.ref.WeakReference

class GPSTracker : Service() {

    companion object {

        /**
         * The request code to request some location tracking settings.
         */
        const val REQUEST_CHECK_SETTINGS = 1234

        /**
         * The period to request updates.
         */
        private const val REQUEST_MIN_TIME = 10000L

        /**
         * The minimum period to accept updates from other apps.
         */
        private const val REQUEST_FASTEST_MIN_TIME = REQUEST_MIN_TIME / 2

    }

    inner class LocalBinder : Binder() {

        /**
         * This returns the outer service instance so that a bound client can call the service
         * directly.
         */
        val service: GPSTracker get() = this@GPSTracker

    }

    interface Listener {

        fun onLocationUpdated(location: Location)
        fun onLocationFailed(exception: Exception)

    }

    private val binder = LocalBinder()

    private var context: Context? = null
    /**
     * The activity is held weakly so the service does not keep it alive, and it is only needed to
     * launch the settings resolution.
     */
    private var reference: WeakReference<Activity>? = null
    private var listener: Listener? = null
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    private fun initProvider() {
        // The client is created once, and only after requestLastLocation has stored the
        // application context.
        if (fusedLocationProviderClient == null && context != null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context!!)
        }
    }

    private fun createLocationRequest(): LocationRequest {
        // This asks for high-accuracy fixes every 10 000 ms and accepts them as often as every 5
        // 000 ms.
        return LocationRequest.create()
            .setInterval(REQUEST_MIN_TIME)
            .setFastestInterval(REQUEST_FASTEST_MIN_TIME)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    private fun initLocationUpdates() {
        // Without a live activity nothing happens: there is no settings check, no last location
        // and no listener call, and locationRequest keeps its previous value.
        if (reference == null || reference?.get() == null) {
            return
        }
        locationRequest = createLocationRequest()

        // The settings check is built from the same request that initCallback later uses for
        // updates.
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest!!)
            .setAlwaysShow(true)

        LocationServices.getSettingsClient(context!!)
            .checkLocationSettings(builder.build())
            .addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {

                override fun onSuccess(response: LocationSettingsResponse?) {
                    // initProvider creates the client right after this check is queued, and if the
                    // client is still null here, the safe calls in updateLastLocation do nothing
                    // and the listener is not called.
                    updateLastLocation()
                }

            })
            .addOnFailureListener(object : com.google.android.gms.tasks.OnFailureListener {

                override fun onFailure(ex: Exception) {
                    // A resolvable failure, such as location being switched off, shows a system
                    // dialog on the activity instead of reporting failure, and the listener hears
                    // nothing in that case.
                    if (ex is ResolvableApiException) {
                        try {
                            ex.startResolutionForResult(reference!!.get(), REQUEST_CHECK_SETTINGS)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            LogUtils.LOGE("Impossible de proposer le paramétrage du GPS.", sendEx)
                            listener?.onLocationFailed(sendEx)
                        }

                    } else {
                        LogUtils.LOGE("Impossible de récupérer la localisation via le service de localisation.", ex)
                        listener?.onLocationFailed(ex)
                    }
                }

            })
    }

    @SuppressLint("MissingPermission")
    private fun initCallback() {
        locationCallback = object : LocationCallback() {

            override fun onLocationResult(result: LocationResult?) {
                // Each result forwards only its most recent location.
                if (result != null && listener != null) {
                    listener?.onLocationUpdated(result.getLastLocation())
                }
            }

        }
        // This uses locationRequest as left by the preceding initLocationUpdates call, and null is
        // passed for the Looper.
        fusedLocationProviderClient?.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    @SuppressLint("MissingPermission")
    private fun updateLastLocation() {
        fusedLocationProviderClient?.getLastLocation()
            ?.addOnSuccessListener(object : OnSuccessListener<Location> {

                override fun onSuccess(location: Location?) {
                    // The provider may have no cached fix, and a null location is turned into an
                    // IdVroomException for the listener.
                    if (location != null) {
                        listener?.onLocationUpdated(location)
                    } else {
                        LogUtils.LOGE("Impossible de récupérer la localisation via le client de localisation")
                        listener?.onLocationFailed(
                            IdVroomException(
                                "Impossible de récupérer la localisation via le client de localisation"
                            )
                        )
                    }
                }

            })?.addOnFailureListener(object : com.google.android.gms.tasks.OnFailureListener {

                override fun onFailure(ex: Exception) {
                    LogUtils.LOGE("Impossible de récupérer la localisation via le client de localisation", ex)
                    listener?.onLocationFailed(ex)
                }

            })
    }

    fun requestLastLocation(activity: Activity, listener: Listener) {
        reference = WeakReference(activity)
        context = activity.applicationContext
        this.listener = listener
        // The order matters: the settings check is queued before the provider client exists, and
        // its success callback later uses the client created by initProvider.
        initLocationUpdates()
        initProvider()
    }

    fun startTracking(activity: Activity, listener: Listener) {
        requestLastLocation(activity, listener)
        // Continuous updates are registered on top of the one-off last-location request, and both
        // feed the same listener.
        initCallback()
    }

    fun stopTracking() {
        // The callback field is kept after removal, and a later startTracking replaces it with a
        // new one.
        if (locationCallback != null && fusedLocationProviderClient != null) {
            fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        }
    }

}
