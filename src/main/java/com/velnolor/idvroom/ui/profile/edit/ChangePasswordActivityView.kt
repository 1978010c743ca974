/*
 * Adds a success callback, taking a string resource id, to EcoMvpView.
 */
package com.velnolor.idvroom.ui.profile.edit

import com.velnolor.idvroom.ui.common.EcoMvpView

interface ChangePasswordActivityView : EcoMvpView {
    fun showSuccess(messageId: Int)
}
