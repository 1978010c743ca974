/*
 * Shared presenter for the login and signup screens, which also acts as the Facebook login
 * callback. A successful Facebook login passes its access token and expiry to UserManager on the
 * io scheduler. The outcome reaches the view on the main thread as logged in, incomplete profile,
 * or error. The subscription is kept in the base presenter's disposables, and the local Facebook
 * session is logged out right after the request starts.
 */
package com.velnolor.idvroom.ui.account

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.idvroom.models.error.IncompleteFacebookUserDetailsException
import com.velnolor.idvroom.tracking.AnalyticsService
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.LogUtils
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

abstract class LoginSignupPresenter<T : LoginSignupView>(
    protected val userManager: UserManager,
    protected val analyticsService: AnalyticsService
) : BasePresenter<T>(), FacebookCallback<LoginResult> {

    private fun registerWithFacebook(loginResult: LoginResult) {
        view.showProgress(true)

        val observer = userManager.registerWithFacebook(
                loginResult.accessToken.token,
                loginResult.accessToken.expires.time / 1000)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<User>(view, R.string.login_unknown_error) {
                    override fun onUnknownError(e: Throwable) {
                        // An incomplete Facebook profile is routed to signup with the partial user
                        // instead of the generic error.
                        if (e is IncompleteFacebookUserDetailsException) {
                            view.showIncompleteFacebookUserDetails(e.user)
                        } else {
                            super.onUnknownError(e)
                        }
                    }

                    override fun onSuccess(user: User) {
                        analyticsService.trackFacebookLogin(user)
                        view.showLoggedView(user)
                    }
                })
        disposables.add(observer)
    }

    override fun onSuccess(loginResult: LoginResult?) {
        if (loginResult != null) {
            registerWithFacebook(loginResult)
            // Logout runs right after subscribing and does not wait for the server reply.
            LoginManager.getInstance().logOut()
        } else {
            view.showError(R.string.common_unknown_error)
        }
    }

    override fun onError(error: FacebookException) {
        LogUtils.LOGE(TAG, "Impossible de se connecter au compte Facebook", error)
        view.showError(R.string.common_unknown_error)
    }

    /**
     * Cancelling is ignored and leaves the screen as it was.
     */
    override fun onCancel() {
    }

    companion object {
        private const val TAG = "LoginSignupPresenter"
    }
}
