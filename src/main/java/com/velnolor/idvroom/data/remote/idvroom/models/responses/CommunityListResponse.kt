package com.velnolor.idvroom.data.remote.idvroom.models.responses

import com.google.gson.annotations.SerializedName

import ch.halarious.core.HalBaseResource
import ch.halarious.core.HalEmbedded

import com.velnolor.idvroom.data.remote.idvroom.models.Community

/**
 * Annotations map the JSON keys communities, total_items and page_count. Every count defaults to
 * zero, so a bare response reads as empty with no pages.
 */
data class CommunityListResponse(
    /*
    * liste des communities
    * */
    @HalEmbedded(name = "communities")
    val communityList: List<Community> = mutableListOf(),
    /*
    * le total des items
    * */
    @field:SerializedName(value = "total_items")
    val totalItems:Int = 0,
    /*
    * le nombre de page pour les resultats
    *
    * */
    @field:SerializedName(value = "page_count")
    val pageCount:Int = 0,
    /*
    * la page des resultats
    * */
    val page:Int= 0
) : HalBaseResource()
