/*
 * Request body for managing a booking, holding only a status string.
 */
package com.velnolor.idvroom.data.remote.booking.models

data class ManageBookingBody(var status: String)
