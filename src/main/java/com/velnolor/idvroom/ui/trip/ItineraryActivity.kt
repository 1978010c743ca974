/*
 * Shows a trip's route on a map, with its distance and duration beside it. getStartIntent wraps
 * the Itinerary with Parceler into the start intent. onCreate requests the map, and onMapReady
 * stores it and tints the two icons. Only onMapLoaded unwraps the itinerary and draws it. Drawing
 * adds start and end markers, fits the camera to those two points and adds the whole route as a
 * polyline.
 */
package com.velnolor.idvroom.ui.trip

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.DimensionUtils
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import org.parceler.Parcels
import java.util.Locale

class ItineraryActivity : BaseWhiteActivity(), GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {
    /**
     * Null until onMapReady; every map call goes through ?., so it is skipped while this is unset.
     */
    private var mGoogleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.trip_detail_itinerary_title)
        setContentView(R.layout.activity_itinerary)

        (fragmentManager.findFragmentById(R.id.mapViewItinary) as MapFragment).getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap?.setOnMapLoadedCallback(this)
        mGoogleMap?.let { setEnvironmentColorAndValue() }
    }

    /**
     * Waiting for the loaded callback means the map has a size, which the padded newLatLngBounds
     * in initializeCameraUpdate needs; calling it before layout throws.
     */
    override fun onMapLoaded() {
        val itinerary = Parcels.unwrap<Itinerary>(intent.getParcelableExtra(PARAM_ITINERARY))
        showItinerary(itinerary)
    }

    private fun showItinerary(itinerary: Itinerary) {
        // The distance is divided by 1000 and shown with one decimal in the device's default
        // locale.
        findViewById<TextView>(R.id.itineraryTextDistance)
                .text = getString(R.string.trip_detail_distance_value, java.lang.String.format(Locale.getDefault(), "%.1f", (itinerary.distance / 1000).toDouble()))

        findViewById<TextView>(R.id.itineraryTextDuration)
                .text = DateUtils.format(DateUtils.parse(itinerary.duration))

        initMapOptionsAndMarkers(itinerary.latLng)
    }

    /**
     * Expects at least one point, since latLngs[0] on an empty list throws
     * IndexOutOfBoundsException. With a single point both markers sit on it and the bounds shrink
     * to that point.
     */
    private fun initMapOptionsAndMarkers(latLngs: List<LatLng>) {
        val polylineOptions = PolylineOptions()
        polylineOptions.color(ContextCompat.getColor(this, R.color.primary_unselected_background))
        polylineOptions.width(12f)
        polylineOptions.visible(true)

        val sourceMarker = setMarkerOption(LatLng(latLngs[0].latitude, latLngs[0].longitude), R.drawable.ic_pointer_depart)
        val endMarker = setMarkerOption(LatLng(latLngs[latLngs.size - 1].latitude, latLngs[latLngs.size - 1].longitude), R.drawable.ic_pointer_arrivee)

        // The view is fitted to the two end points only, with 30 dp of padding converted to
        // pixels.
        initializeCameraUpdate(sourceMarker, endMarker)
        polylineOptions.addAll(latLngs)

        mGoogleMap?.addPolyline(polylineOptions)
    }

    /**
     * Adds the marker to the map as a side effect and returns the options, so their position can
     * feed the camera bounds.
     */
    private fun setMarkerOption(latlng: LatLng, idMarker: Int): MarkerOptions {
        val marker = MarkerOptions().position(latlng)
        marker.icon(BitmapDescriptorFactory.fromResource(idMarker))
        mGoogleMap?.addMarker(marker)
        return marker
    }

    private fun initializeCameraUpdate(sourceMarker: MarkerOptions, endMarker: MarkerOptions) {
        val boundsBuilder = LatLngBounds.builder()
        boundsBuilder.include(sourceMarker.position)
        boundsBuilder.include(endMarker.position)
        val padding = DimensionUtils.convertDpToPixel(30)
        val update = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding)
        mGoogleMap?.moveCamera(update)
    }

    /**
     * MULTIPLY blends primary_dark into each icon's drawable, darkening its pixels rather than
     * replacing them.
     */
    private fun setEnvironmentColorAndValue() {
        val color = ContextCompat.getColor(this, R.color.primary_dark)
        findViewById<ImageView>(R.id.itineraryImageDistance)
                .drawable
                .setColorFilter(color, PorterDuff.Mode.MULTIPLY)

        findViewById<ImageView>(R.id.itineraryImageDuration)
                .drawable
                .setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    companion object {
        private const val PARAM_ITINERARY = "PARAM_ITINERARY"

        @JvmStatic
        fun getStartIntent(context: Context, itinerary: Itinerary): Intent {
            val intent = Intent(context, ItineraryActivity::class.java)
            intent.putExtra(PARAM_ITINERARY, Parcels.wrap(itinerary))
            return intent
        }
    }
}
