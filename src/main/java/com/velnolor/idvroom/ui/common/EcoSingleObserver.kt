/*
 * Serves as the base observer for Single requests. On failure it hides progress, logs a warning
 * and sends API exceptions, I/O failures and all other errors to three overridable hooks.
 * Subclasses supply onSuccess, and ClosurePresenter builds one for each config refresh.
 */
package com.velnolor.idvroom.ui.common

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdVroomApiException
import com.velnolor.idvroom.utils.LogUtils

import io.reactivex.observers.DisposableSingleObserver

import java.io.IOException
import java.net.SocketTimeoutException

abstract class EcoSingleObserver<T> constructor(private val view: EcoMvpView,
                                                private val unknownErrorMsgResId: Int = R.string.common_unknown_error)
    : DisposableSingleObserver<T>() {

    override fun onError(e: Throwable) {
        view.showProgress(false)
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

    open fun onApiError(e: Throwable) {
        // The argument must be an IdVroomApiException, or the cast throws; onError only passes
        // such exceptions.
        val exception = e as IdVroomApiException
        view.showApiError(exception.apiError)
    }

    open fun onNetworkError() {
        view.showNetworkError()
    }

    open fun onUnknownError(e: Throwable) {
        view.showError(unknownErrorMsgResId)
    }
}
