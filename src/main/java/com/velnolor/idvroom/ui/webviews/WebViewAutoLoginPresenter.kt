/*
 * Fetches the Config on an IO thread and, on the main thread, passes it to the view together with
 * the stored user access token for the auto-login load. A failed fetch and a missing token both
 * end in the view's loading-error message. The subscription goes into the presenter's disposables.
 */
package com.velnolor.idvroom.ui.webviews

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.velnolor.idvroom.data.ConfigManager
import com.velnolor.idvroom.data.TokenManager
import com.velnolor.idvroom.data.remote.config.models.Config
import com.velnolor.idvroom.ui.BasePresenter
import io.reactivex.observers.DisposableSingleObserver

class WebViewAutoLoginPresenter(private val configManager: ConfigManager, private val tokenManager: TokenManager) : BasePresenter<WebViewAutoLoginView>() {

    internal fun loadConfig() {

        // A plain DisposableSingleObserver, so errors are handled only by onError below.
        val observer = object: DisposableSingleObserver<Config>() {

            override fun onSuccess(config: Config) {
                // If no access token is stored, the loading error is shown instead.
                val token = tokenManager.userAccessToken
                if (token == null) view.showErrorMessage() else view.loadUrlWithBearer(config, token)
            }

            override fun onError(e: Throwable) {
                view.showErrorMessage()
            }

        }

        val disposable = configManager.configAsSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)

        disposables.add(disposable)
    }
}
