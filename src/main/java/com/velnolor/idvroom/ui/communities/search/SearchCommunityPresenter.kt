/*
 * Loads community suggestions for the search screen and reports them to the attached view. The
 * request runs on the io scheduler and its result is delivered on the main thread. Its disposable
 * goes into the shared disposables of the base presenter.
 */
package com.velnolor.idvroom.ui.communities.search

import com.velnolor.idvroom.data.CommunityManager
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchCommunityPresenter(private val communityManager: CommunityManager) : BasePresenter<SearchCommunityView>() {

  fun loadCommunitySuggestions() {
    // The view is used at once and in every callback, so attachView must come first.
    view.showProgress(true)
    disposables.add(communityManager
        .getCommunitySuggestions()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : EcoSingleObserver<List<Community>>(view) {

          // Only success shows the list. Both error paths just hide progress, which leaves the
          // list hidden.
          override fun onSuccess(communityList: List<Community>) {
            view.showProgress(false)
            view.showCommunitySuggestions(communityList)
          }

          override fun onApiError(e: Throwable) {
            view.showProgress(false)
          }

          override fun onUnknownError(e: Throwable) {
            view.showProgress(false)
          }
        })
    )
  }
}
