/*
 * Registration body: the token is fixed at construction, and the user id stays null until set.
 */
package com.velnolor.idvroom.data.remote.device.models

/**
 * The device's push token; ecoUserId links it to the logged-in user.
 */
data class PostDeviceBody(val token: String) {
    var ecoUserId: String? = null
}
