/*
 * Defines the calls AccountPresenter makes on the account screen.
 */
package com.velnolor.idvroom.ui.account

import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.common.EcoMvpView

interface AccountView : EcoMvpView {

    fun showUser(user: User)

    fun showLogoutView()
}
