package com.velnolor.idvroom.data.remote.idvroom.models.post

/**
 * Body for changing the quantity of a cart line.
 */
data class CartLinePutBody(val productCount: Int)
