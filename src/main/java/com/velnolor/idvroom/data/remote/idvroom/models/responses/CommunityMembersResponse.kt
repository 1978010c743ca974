package com.velnolor.idvroom.data.remote.idvroom.models.responses

import com.google.gson.annotations.SerializedName

import ch.halarious.core.HalBaseResource
import ch.halarious.core.HalEmbedded

import com.velnolor.idvroom.data.remote.idvroom.models.CommunityMember

/**
 * Members are read from the communityMembers key, and page_count maps to pageCount. A missing page
 * count stays zero.
 */
data class CommunityMembersResponse(
        /*
        * liste des members
        * */
        @HalEmbedded(name = "communityMembers")
        val communityMembers: List<CommunityMember> = mutableListOf(),
        /*
        * le nombre de page pour les resultats
        * */
        @field:SerializedName(value = "page_count")
        val pageCount:Int=0,
        /*
        * la page des resultats
        * */
        val page:Int = 0

)  : HalBaseResource()
