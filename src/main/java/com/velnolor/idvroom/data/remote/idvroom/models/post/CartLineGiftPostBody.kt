package com.velnolor.idvroom.data.remote.idvroom.models.post

/**
 * Body for adding a gift line to a cart.
 */
data class CartLineGiftPostBody(val giftId: String)
