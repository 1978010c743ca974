package com.velnolor.idvroom.data.remote.idvroom.models.responses

import android.support.v4.ow

import ch.halarious.core.a

import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard

/**
 * Items stay null when absent, and total_items maps to total, which defaults to zero.
 */
data class CreditCardsResponse(
    val items:List<CreditCard>? = null,
    @field:ow(a = "total_items")
    val total:Int=0
):a()
