/*
 * Records a member's view of a community and deletes the user's membership for the details screen.
 * Leaving runs on an io thread and reports on the main thread, and its subscription is added to
 * the presenter's disposables.
 */
package com.velnolor.idvroom.ui.communities.details

import com.velnolor.idvroom.data.CommunityManager
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.tracking.AnalyticsService
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoCompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommunityDetailsPresenter(private val communityManager: CommunityManager,
                                private val analyticsService: AnalyticsService) : BasePresenter<CommunityDetailsView>() {

    fun trackView(community: Community) {
        analyticsService.trackCommunityView(community, AnalyticsService.VIEW_TYPE_PRIVATE)
    }

    /**
     * The membership is deleted by its own id, which the community carries for its members.
     */
    fun leaveCommunity(community: Community) {
        // Progress is hidden only in onComplete here. A failure goes to EcoCompletableObserver,
        // which is given the view.
        view.showProgress(true)
        disposables.add(communityManager.leaveCommunity(community.id, community.communityMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoCompletableObserver(view) {
                    override fun onComplete() {
                        view.showProgress(false)
                        view.showLeaveSuccess()
                    }
                }))
    }
}
