/*
 * Serves as the base subscriber for Flowable streams and handles errors the same way as the
 * Completable and Single variants. On failure it hides progress, logs a warning and sends the
 * error to the API, network or unknown hook. Subclasses supply onNext, and completion needs no UI
 * action.
 */
package com.velnolor.idvroom.ui.common

import io.reactivex.subscribers.DisposableSubscriber

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdVroomApiException
import com.velnolor.idvroom.utils.LogUtils

import java.io.IOException
import java.net.SocketTimeoutException

abstract class EcoFlowableObserver<T> constructor(private val view: EcoMvpView,
                                                  private val unknownErrorMsgResId: Int = R.string.common_unknown_error)
    : DisposableSubscriber<T>() {

    override fun onError(e: Throwable) {
        view.showProgress(false)
        when (e) {
            is IdVroomApiException -> {
                LogUtils.LOGW("Une erreur d'API est survenue", e)
                onApiError(e)
            }
            is SocketTimeoutException, is IOException -> {
                LogUtils.LOGW("Une erreur de réseau est survenue", e)
                onNetworkError()
            }
            else -> {
                LogUtils.LOGW("Une erreur est survenue", e)
                onUnknownError(e)
            }
        }
    }

    open fun onApiError(e: Throwable) {
        // The cast throws ClassCastException unless the argument is an IdVroomApiException;
        // onError only calls this with one.
        val exception = e as IdVroomApiException
        view.showApiError(exception.apiError)
    }

    open fun onNetworkError() {
        view.showNetworkError()
    }

    open fun onUnknownError(e: Throwable) {
        // The throwable is ignored, and the message comes only from unknownErrorMsgResId.
        view.showError(unknownErrorMsgResId)
    }

    override fun onComplete() {
        // noop
    }
}
