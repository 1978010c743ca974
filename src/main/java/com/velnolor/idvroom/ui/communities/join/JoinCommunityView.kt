/*
 * Lets the join presenter report a successful join with the new member's id.
 */
package com.velnolor.idvroom.ui.communities.join

import com.velnolor.idvroom.ui.common.EcoMvpView

interface JoinCommunityView : EcoMvpView {

    fun showSuccess(id: String)
}
