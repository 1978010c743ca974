/*
 * Opens a web page after an automatic login, then keeps the user in the app by sending certain
 * links to native screens. onCreate injects and attaches the presenter, and initView installs the
 * WebViewClient before asking the presenter for the config. The presenter answers with
 * loadUrlWithBearer, which loads the auto-login URL with a bearer token and a redirect to the
 * requested page, or with showErrorMessage. The shouldLoad flag holds the state shared by these
 * steps. While a load is in progress, navigation runs unchanged and the WebView is hidden behind
 * progress. Once a page finishes, each clicked link is routed by its URL.
 */
package com.velnolor.idvroom.ui.webviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.config.models.Config
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.certifications.CertificationsActivity
import com.velnolor.idvroom.ui.search.SimpleSearchTripActivity
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferStepsActivity
import com.velnolor.idvroom.utils.StringUtils
import kotlinx.android.synthetic.main.activity_web_view.*
import javax.inject.Inject

class WebViewAutoLoginActivity : BaseWhiteActivity(), WebViewAutoLoginView {

    /**
     * True from start-up and during a load: progress is shown and links are not intercepted.
     * onPageFinished sets it to false.
     */
    private var shouldLoad = true

    companion object {
        private val PARAM_URLTOLOAD = "urlToLoad"

        @JvmStatic
        fun getStartIntent(context: Context, urlToLoad: String): Intent {
            val intent = Intent(context, WebViewAutoLoginActivity::class.java)
            intent.putExtra(PARAM_URLTOLOAD, urlToLoad)
            return intent
        }
    }

    @Inject
    internal lateinit var presenter: WebViewAutoLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view)
        activityComponent.inject(this)
        presenter.attachView(this)
        initView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initView() {

        setTitle(getString(R.string.common_loading_text))
        webView.settings.javaScriptEnabled = true
        // Progress shows from the start, since shouldLoad begins as true.
        showProgress(shouldLoad)

        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // Once the page is loaded, intercept links to app screens and handle other pages ourselves
                if (!shouldLoad) {
                    // Checks run in this order and the first substring match wins: e.g. a URL
                    // containing both "recherche-trajet" and ".pdf" opens the external viewer.
                    if (url.contains("proposer-trajet")) {
                        startActivity(CreateTripOfferStepsActivity.getStartIntent(this@WebViewAutoLoginActivity))
                    } else if (url.contains(".pdf")) {
                        shouldLoad = true
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } else if (url.contains("conditions-generales-utilisation")) {
                        val intent = Intent(this@WebViewAutoLoginActivity, WebViewActivity::class.java)
                        // No title extra is added, so WebViewActivity reads title 0 here.
                        intent.putExtra("url", url)
                        startActivity(intent)
                    } else if (url.contains("recherche-trajet")) {
                        val intent = Intent(this@WebViewAutoLoginActivity, SimpleSearchTripActivity::class.java)
                        startActivity(intent)
                    } else if (url.contains("mes-certifications")) {
                        val intent = Intent(this@WebViewAutoLoginActivity, CertificationsActivity::class.java)
                        startActivity(intent)
                    } else {
                        // Any other link loads in this WebView. Progress shows again and
                        // interception stops until that page finishes.
                        shouldLoad = true
                        view.loadUrl(url)
                        showProgress(shouldLoad)
                    }

                    // Returning true stops the WebView from loading the URL itself, because each
                    // branch above has already handled it.
                    return true
                }

                // Load page if in progress
                return false
            }

            // Every finished page, redirects included, turns interception back on and reveals the
            // WebView.
            override fun onPageFinished(view: WebView, url: String) {
                title = view.title
                shouldLoad = false
                showProgress(shouldLoad)
            }
        }

        // Called last, so the client above is already installed when the auto-login page loads.
        presenter.loadConfig()
    }

    override fun loadUrlWithBearer(config: Config, accessToken: String) {

        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer $accessToken"
        headers["X-Idvroom-Mobile-App"] = "1"

        // A request is made only when the config has a non-empty transactionHistory URL; otherwise
        // nothing loads.
        if (config.webviewsUrls != null && !StringUtils.isEmpty(config.webviewsUrls!!.transactionHistory)) {
            //Load config : auto login
            val url = config.webHost + config.autoLoginPath + "&redirect=" + intent.getStringExtra(PARAM_URLTOLOAD)
            // The URL is built by concatenation: webHost "H", autoLoginPath "/login?a=1" and
            // target "/x" give "H/login?a=1&redirect=/x".
            webView.loadUrl(url, headers)
        }

        // The auto-login page and its redirects then load without being intercepted until a page
        // finishes.
        shouldLoad = true
    }

    private fun showWebView(visible: Boolean) {
        webView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The WebView is hidden whenever progress shows, so the user sees only finished pages.
     */
    override fun showProgress(show: Boolean) {
        super.showProgress(show)
        showWebView(!show)
    }

    override fun showErrorMessage() {
        showError(R.string.common_webview_loading_error)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

}
