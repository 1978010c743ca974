/*
 * Holds a HAL response whose embedded resources are read into a list of car models, empty by
 * default.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses

import ch.halarious.core.HalBaseResource
import ch.halarious.core.HalEmbedded

import com.velnolor.idvroom.data.remote.idvroom.models.CarModel

data class CarModelsResponse (
    @HalEmbedded
    val carModels: List<CarModel> = mutableListOf()
) : HalBaseResource()
