package com.velnolor.idvroom.data.remote.idvroom.models.post

/**
 * Body for adding a trip line to a cart: the trip instance and its number of seats.
 */
data class CartLineTripPostBody(
        val tripInstanceId: String,
        val productCount: Int
)
