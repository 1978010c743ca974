/*
 * Holds a wallet id and amount as a HAL resource; amount defaults to 0.0.
 */
package com.velnolor.idvroom.data.remote.idvroom.models

import ch.halarious.core.HalBaseResource

data class Wallet(
        var id: String? = null,
        var amount: Double = 0.0
) : HalBaseResource()
