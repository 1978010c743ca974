/*
 * Holds a named group of place results, built from a geocoder section by wrapping each of its
 * results in their original order.
 */
package com.velnolor.idvroom.data.models

import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderSection

data class PlaceResultSection(val name: String, val items: MutableList<PlaceResultItem>) {

    constructor(section: GeocoderSection) : this(section.name, mutableListOf()) {
        for (item in section.results) {
            items.add(PlaceResultItem(item))
        }
    }

}
