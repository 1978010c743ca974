/*
 * Runs the password change for ChangePasswordActivity. The userManager request is subscribed on
 * the io scheduler and observed on the main thread, and its disposable goes into the base
 * presenter's disposables. Progress is shown before subscribing, and success hides it and shows
 * the success message. onError is not overridden here and is left to EcoSingleObserver, which is
 * given the view.
 */
package com.velnolor.idvroom.ui.profile.edit

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangePasswordActivityPresenter(private val userManager: UserManager) : BasePresenter<ChangePasswordActivityView>() {

    fun changePasswordAction(oldPassword: String, newPassword: String) {
        view.showProgress(true)
        val disposable = userManager.changePassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<User>(view) {
                    override fun onSuccess(user: User) {
                        view.showProgress(false)
                        view.showSuccess(R.string.user_profile_edit_password_message_success)
                    }
                })
        disposables.add(disposable)
    }
}
