/*
 * Loads the user's communities from CommunityManager on an IO thread and delivers them to the
 * attached view on the main thread. attachView starts a load straight away with the progress
 * indicator. Later loads are requested by the fragment. Each subscription goes into the
 * disposables that BasePresenter holds.
 */
package com.velnolor.idvroom.ui.communities.mycommunitites

import com.velnolor.idvroom.data.CommunityManager
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyCommunitiesPresenter constructor(private val communityManager: CommunityManager) : BasePresenter<MyCommunitiesView>() {

    fun loadMyCommunitiesList(isRefreshed: Boolean) {
        disposables.add(communityManager.myCommunities
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe({
                    // A swipe refresh passes true, so progress is only shown for other loads;
                    // onNext hides it in either case.
                    if (!isRefreshed) {
                        view.showProgress(true)
                    }
                }).subscribeWith(object : EcoFlowableObserver<List<Community>>(view) {
                    override fun onNext(communityList: List<Community>) {
                        view.showCommunities(communityList)
                        view.showProgress(false)
                    }
                }))
    }

    override fun attachView(mvpView: MyCommunitiesView) {
        super.attachView(mvpView)
        loadMyCommunitiesList(false)
    }

}
