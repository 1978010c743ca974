package com.velnolor.idvroom.data.remote.idvroom.models.responses

import android.support.v4.ow

import ch.halarious.core.a
import ch.halarious.core.c

import com.velnolor.idvroom.data.remote.idvroom.models.Community

/**
 * Annotations map the JSON keys communities, total_items and page_count. Every count defaults to
 * zero, so a bare response reads as empty with no pages.
 */
data class CommunityListResponse(
    /*
    * liste des communities
    * */
    @c(a = "communities")
    val communityList: List<Community> = mutableListOf(),
    /*
    * le total des items
    * */
    @field:ow(a = "total_items")
    val totalItems:Int = 0,
    /*
    * le nombre de page pour les resultats
    *
    * */
    @field:ow(a = "page_count")
    val pageCount:Int = 0,
    /*
    * la page des resultats
    * */
    val page:Int= 0
) : a()
