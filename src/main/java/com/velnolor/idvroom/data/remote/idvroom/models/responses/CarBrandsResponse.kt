package com.velnolor.idvroom.data.remote.idvroom.models.responses

import ch.halarious.core.a
import ch.halarious.core.c

import com.velnolor.idvroom.data.remote.idvroom.models.CarBrand

/**
 * Defaults to an empty list, so a response without embedded brands yields no brands.
 */
data class CarBrandsResponse (
    @c
    val carBrands: List<CarBrand> = mutableListOf()
) : a()
