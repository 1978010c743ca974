/*
 * Loads the current user and performs logout for the account screen. It runs the UserManager calls
 * on the io scheduler and delivers their results on the Android main thread to the attached
 * AccountView. Attaching a view starts a user load at once, and both kinds of subscription are
 * added to disposables.
 */
package com.velnolor.idvroom.ui.account

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoCompletableObserver
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.utils.Optional
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountPresenter(private val userManager: UserManager) : BasePresenter<AccountView>() {

    override fun attachView(mvpView: AccountView) {
        super.attachView(mvpView)
        // Because the load starts here, every attach fetches the user again, including after the
        // fragment's view is recreated.
        loadUser()
    }

    fun loadUser() {
        // Progress is shown before subscribing and hidden in onNext; load errors go to the
        // observer base along with the loading-error message.
        view.showProgress(true)
        val loadUserDisposable = userManager.getCurrentUserAsFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoFlowableObserver<Optional<User>>(view!!, R.string.user_myAccount_loading_error) {

                override fun onNext(optionalUser: Optional<User>) {
                    // An empty Optional hides the progress indicator but leaves the displayed user
                    // unchanged. The Flowable can emit more than once, and each emission refreshes
                    // the screen.
                    if (optionalUser.isPresent) {
                        view.showUser(optionalUser.get())
                    }
                    view.showProgress(false)
                }
            })
        disposables.add(loadUserDisposable)
    }

    fun logout() {
        val logoutDisposable = userManager.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoCompletableObserver(view!!, R.string.common_unknown_error) {

                override fun onComplete() {
                    // Only a completed logout switches to the login screen; failures go to the
                    // observer base along with the generic error message.
                    view.showLogoutView()
                }
            })
        disposables.add(logoutDisposable)
    }
}
