/*
 * Contract the presenter calls to hand the loaded communities to the screen.
 */
package com.velnolor.idvroom.ui.communities.mycommunitites

import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.common.EcoMvpView

interface MyCommunitiesView : EcoMvpView {

    fun showCommunities(communities: List<Community>)

}
