/*
 * Serves as the base observer for Completable work and turns any failure into a message on the
 * view. It first hides the progress indicator, then logs a warning and sends API exceptions, I/O
 * failures and all other errors to three overridable hooks. Subclasses supply onComplete, and they
 * may override a hook to change the default message.
 */
package com.velnolor.idvroom.ui.common

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdVroomApiException
import com.velnolor.idvroom.utils.LogUtils

import io.reactivex.observers.DisposableCompletableObserver

import java.io.IOException
import java.net.SocketTimeoutException

abstract class EcoCompletableObserver constructor(private val view: EcoMvpView,
                                                  private val unknownErrorMsgResId: Int = R.string.common_unknown_error)
    : DisposableCompletableObserver() {

    override fun onError(e: Throwable) {
        view.showProgress(false)
        // IdVroomApiException is tested first, so it is reported as an API error whatever its
        // supertype is.
        when (e) {
            is IdVroomApiException -> {
                LogUtils.LOGW("Une erreur d'API est survenue", e)
                onApiError(e)
            }
            is SocketTimeoutException, is IOException -> {
                LogUtils.LOGW("Une erreur de timeout est survenue", e)
                onNetworkError()
            }
            else -> {
                LogUtils.LOGW("Une erreur est survenue", e)
                onUnknownError(e)
            }
        }
    }

    open fun onApiError(e: IdVroomApiException) {
        view.showApiError(e.apiError)
    }

    open fun onNetworkError() {
        view.showNetworkError()
    }

    open fun onUnknownError(e: Throwable) {
        // The throwable is not used; the view gets only the message resource given to the
        // constructor, which defaults to common_unknown_error.
        view.showError(unknownErrorMsgResId)
    }
}
