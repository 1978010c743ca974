/*
 * View contract for screens that react to the outcome of a Facebook login or signup.
 */
package com.velnolor.idvroom.ui.account

import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.common.EcoMvpView

interface LoginSignupView : EcoMvpView {

    fun showIncompleteFacebookUserDetails(user: User?)
    fun showLoggedView(user: User)
}
