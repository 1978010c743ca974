package com.velnolor.idvroom.data.remote.idvroom.models.responses

import ch.halarious.core.a
import ch.halarious.core.c

import com.velnolor.idvroom.data.remote.idvroom.models.CarModel

/**
 * Defaults to an empty list, so a response without embedded models yields no models.
 */
data class CarModelsResponse (
    @c
    val carModels: List<CarModel> = mutableListOf()
) : a()
