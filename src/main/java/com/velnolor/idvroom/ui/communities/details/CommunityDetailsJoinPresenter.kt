/*
 * Records a public view of a community for analytics, which is this presenter's only work for the
 * join screen.
 */
package com.velnolor.idvroom.ui.communities.details

import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.tracking.AnalyticsService
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoMvpView

class CommunityDetailsJoinPresenter(private val analyticsService: AnalyticsService) : BasePresenter<EcoMvpView>() {

    fun trackView(community: Community) {
        analyticsService.trackCommunityView(community, AnalyticsService.VIEW_TYPE_PUBLIC)
    }
}
