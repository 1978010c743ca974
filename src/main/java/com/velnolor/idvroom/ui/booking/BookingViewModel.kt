/*
 * Holds the booking screen's state: wallet, cart, card holder name, and the cart lines paired with
 * their trip or gift, where the second part of a pair may be null.
 */
package com.velnolor.idvroom.ui.booking

import android.support.v4.util.Pair

import com.velnolor.idvroom.data.remote.idvroom.models.Cart
import com.velnolor.idvroom.data.remote.idvroom.models.CartLine
import com.velnolor.idvroom.data.remote.idvroom.models.Gift
import com.velnolor.idvroom.data.remote.idvroom.models.Wallet
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance

class BookingViewModel  {

    var wallet: Wallet? = null
    var cart: Cart? = null
    var creditCardHolderName: String? = null
    var tripProductPairs: List<Pair<CartLine, TripInstance?>> = ArrayList()
    var giftProductPairs: List<Pair<CartLine, Gift?>> = ArrayList()
    /**
     * Stays at Double.MAX_VALUE until a real total is assigned.
     */
    var cartTotalByWallet = Double.MAX_VALUE

}
