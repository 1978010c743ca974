/*
 * Callbacks from the auto-login presenter: either load the page with the config and token, or show
 * the loading error.
 */
package com.velnolor.idvroom.ui.webviews

import com.velnolor.idvroom.data.remote.config.models.Config
import com.velnolor.idvroom.ui.MvpView

interface WebViewAutoLoginView : MvpView {

    /**
     * accessToken is non-null here, because the presenter shows the error instead when there is no
     * token.
     */
    fun loadUrlWithBearer(config: Config, accessToken: String)

    fun showErrorMessage()

}
