/*
 * The contract the details presenter uses to report a finished leave.
 */
package com.velnolor.idvroom.ui.communities.details

import com.velnolor.idvroom.ui.common.EcoMvpView

interface CommunityDetailsView : EcoMvpView {

    /**
     * Called once the membership has been deleted on the server.
     */
    fun showLeaveSuccess()
}
