package com.velnolor.idvroom.data.remote.idvroom.models.responses

import android.support.v4.ow

import ch.halarious.core.a

import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount

/**
 * Items stay null when the payload omits them, and total then reads zero.
 */
data class BankAccountsResponse(
    val items:List<BankAccount>? = null,
    @field:ow(a = "total_items")
    val total:Int = 0

):a()
