/*
 * Login screen contract: the shared login/signup callbacks plus password-reset success.
 */
package com.velnolor.idvroom.ui.account.login

import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.account.LoginSignupView

interface LoginView : LoginSignupView {

    fun showResetPasswordSuccess(user: User)
}
