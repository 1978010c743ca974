/*
 * Holds a HAL response whose embedded resources are read into a list of car brands, empty by
 * default.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses

import ch.halarious.core.HalBaseResource
import ch.halarious.core.HalEmbedded

import com.velnolor.idvroom.data.remote.idvroom.models.CarBrand

data class CarBrandsResponse (
    @HalEmbedded
    val carBrands: List<CarBrand> = mutableListOf()
) : HalBaseResource()
