/*
 * Runs the login and password-reset requests for LoginView. Each call shows progress, subscribes
 * to a UserManager Single on the io scheduler and observes on the main thread. Each result goes to
 * an EcoSingleObserver built with the view and a fallback message id for that call. Every
 * subscription is added to the inherited disposables so that it can be cleared together with the
 * others.
 */
package com.velnolor.idvroom.ui.account.login

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.tracking.AnalyticsService
import com.velnolor.idvroom.ui.account.LoginSignupPresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginPresenter(userManager: UserManager, analyticsService: AnalyticsService)
    : LoginSignupPresenter<LoginView>(userManager, analyticsService) {

    fun login(username: String, password: String) {
        view.showProgress(true)

        val singleObserver = userManager.login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        object : EcoSingleObserver<User>(view, R.string.login_unknown_error) {
                            override fun onSuccess(user: User) {
                                // On success the login is recorded in analytics before the
                                // logged-in view is shown.
                                analyticsService.trackClassicLogin(user)
                                view.showLoggedView(user)
                            }
                        })

        disposables.add(singleObserver)
    }

    fun resetPassword(email: String) {
        view.showProgress(true)

        val singleObserver = userManager.resetPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        object : EcoSingleObserver<User>(view, R.string.login_lostpassword_unknown_error) {
                            override fun onSuccess(user: User) {
                                // The progress indicator is cleared before the fragment dismisses
                                // the dialog and shows its success message.
                                view.showProgress(false)
                                view.showResetPasswordSuccess(user)
                            }
                        })

        disposables.add(singleObserver)

    }
}
