/*
 * Holds a trip instance id, an integer payment method and a product count, as a data class with
 * value equality.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post

data class CartPostBody (
        val tripInstanceId: String,
        val paymentMethod: Int,
        val productCount: Int
)
