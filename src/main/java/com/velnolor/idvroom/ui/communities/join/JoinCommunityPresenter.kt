/*
 * Sends a request to join a community with an optional invitation code and text. The call runs on
 * the io scheduler and its result comes back on the Android main thread. A progress indicator is
 * shown before the call and hidden on success. The returned member's status then decides between a
 * success callback carrying the member id and a generic error.
 */
package com.velnolor.idvroom.ui.communities.join

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CommunityManager
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.data.remote.idvroom.models.CommunityMember
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JoinCommunityPresenter(private val communityManager: CommunityManager) : BasePresenter<JoinCommunityView>() {

    fun joinCommunity(community: Community, invitationCode: String?, invitationText: String?) {
        view.showProgress(true)
        val observer = communityManager.joinCommunity(community, invitationCode, invitationText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<CommunityMember>(view, R.string.common_unknown_error) {

                    override fun onSuccess(communityMember: CommunityMember) {
                        view.showProgress(false)
                        // Any status other than 1 is reported as a generic error, even though the
                        // request itself completed.
                        if (communityMember.status == 1)
                            view.showSuccess(communityMember.id)
                        else
                            view.showError(R.string.genericerrormsg)
                    }
                })
        disposables.add(observer)
    }

}
