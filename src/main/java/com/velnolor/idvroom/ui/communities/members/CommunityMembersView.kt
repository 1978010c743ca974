/*
 * Members screen callbacks: showMembers replaces the list with the first page, and addMembers
 * appends later pages.
 */
package com.velnolor.idvroom.ui.communities.members

import com.velnolor.idvroom.data.remote.idvroom.models.CommunityMember
import com.velnolor.idvroom.ui.common.EcoMvpView

interface CommunityMembersView : EcoMvpView {

    fun showMembers(members: List<CommunityMember>)

    fun addMembers(members: List<CommunityMember>)
}
