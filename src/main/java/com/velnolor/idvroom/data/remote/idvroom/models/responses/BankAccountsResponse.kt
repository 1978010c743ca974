/*
 * Maps a bank account listing read from a plain items field rather than from HAL embedded
 * resources.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses

import com.google.gson.annotations.SerializedName

import ch.halarious.core.HalBaseResource

import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount

/**
 * items may stay null, so callers must check it; total is read from the total_items key and
 * defaults to 0.
 */
data class BankAccountsResponse(
    val items:List<BankAccount>? = null,
    @field:SerializedName(value = "total_items")
    val total:Int = 0

):HalBaseResource()
