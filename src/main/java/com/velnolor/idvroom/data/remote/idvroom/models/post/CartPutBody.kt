/*
 * Carries only an integer payment method, with no trip or count fields.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post

data class CartPutBody(val paymentMethod: Int)
