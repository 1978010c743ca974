/*
 * Declares the screen operations that ImeetPresenter calls: moving the camera, refreshing meet
 * users and locations, and showing a location-failure message identified by the other party's user
 * id.
 */
package com.velnolor.idvroom.ui.imeet

import com.velnolor.idvroom.imeet.GetMeetUserLocationQuery
import com.velnolor.idvroom.imeet.fragment.ImeetLocation
import com.velnolor.idvroom.ui.MvpView
import com.google.android.gms.maps.model.LatLng

interface ImeetView : MvpView {
    fun moveCamera(meetPosition: LatLng)

    fun moveToMarkers()

    fun updateMeetUserLocation(meet: GetMeetUserLocationQuery.GetMeet)

    fun updateMeetUsers(meet: GetMeetUserLocationQuery.GetMeet)

    fun updateLastMeetLocation(location: ImeetLocation)

    fun showUserLocationFailureMessage(userId: String)
}
