/*
 * Lists the error and progress callbacks that the shared Eco observers call on any screen.
 * showProgress(false) always comes before the error callback.
 */
package com.velnolor.idvroom.ui.common

import android.support.annotation.StringRes

import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError
import com.velnolor.idvroom.ui.MvpView

interface EcoMvpView : MvpView {

    fun showApiError(error: IdError)

    fun showNetworkError()

    fun showError(@StringRes msgResId: Int)

    fun showProgress(show: Boolean)

}
