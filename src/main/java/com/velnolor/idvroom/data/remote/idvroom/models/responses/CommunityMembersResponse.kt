package com.velnolor.idvroom.data.remote.idvroom.models.responses

import android.support.v4.ow

import ch.halarious.core.a
import ch.halarious.core.c

import com.velnolor.idvroom.data.remote.idvroom.models.CommunityMember

/**
 * Members are read from the communityMembers key, and page_count maps to pageCount. A missing page
 * count stays zero.
 */
data class CommunityMembersResponse(
        /*
        * liste des members
        * */
        @c(a = "communityMembers")
        val communityMembers: List<CommunityMember> = mutableListOf(),
        /*
        * le nombre de page pour les resultats
        * */
        @field:ow(a = "page_count")
        val pageCount:Int=0,
        /*
        * la page des resultats
        * */
        val page:Int = 0

)  : a()
