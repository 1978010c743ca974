/*
 * Shows a notification's landing page in a WebView after an authenticated auto-login. onCreate
 * injects the presenter, attaches this activity as its view, then initView sets up the WebView
 * clients and parses the notification from the intent. A parsed notification triggers
 * presenter.loadConfig(); loadUrlWithBearer, the view callback, then loads the login URL with the
 * token. While loading, the progress indicator and the WebView are shown alternately. Navigation
 * to the notification's redirect URL closes the screen.
 */
package com.velnolor.idvroom.ui.webviews

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.config.models.Config
import com.velnolor.idvroom.data.remote.idvroom.converters.HALConverterFactory
import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.utils.AppDeepLink
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_web_view.*

@AppDeepLink(AppDeepLink.DEEPLINK_WEBVIEW_WITH_URL)
class WebViewWithRedirectActivity : BaseWhiteActivity(), WebViewAutoLoginView{

  // Set once in initView and read with !! in the WebView callbacks and loadUrlWithBearer, so those
  // must only run after a non-null parse.
  private var notification: Notification? = null
  @Inject
  internal lateinit var presenter: WebViewAutoLoginPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_web_view)

    // Injection must come before attachView because presenter is lateinit and is not usable until
    // injected.
    activityComponent.inject(this)
    presenter.attachView(this)
    initView()
  }

  fun initView() {
    webView.settings.javaScriptEnabled = true
    setTitle(getString(R.string.common_loading_text))
    // Through the showProgress override this also hides the WebView until onPageFinished shows it
    // again.
    showProgress(true)
    webView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
      }
    }
    webView.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        showProgress(false)
        setTitle(notification!!.title)
      }

      // Returning true for every URL means the WebView never navigates on its own; each link is
      // reloaded here unless it equals the fixed host plus redirectUrl, which ends the activity.
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url == "https://www.carpool.example"+notification!!.redirectUrl) {
          finish()
        } else {
          view.loadUrl(url)
        }
        return true
      }
    }

    // The JSON comes from the "notif" extra; a null result finishes the activity before any config
    // is requested.
    notification = HALConverterFactory.create(Notification::class.java).notificationFromJson(intent.getStringExtra("notif"))
    if (notification != null){
      presenter.loadConfig()
    } else {
      finish()
    }
  }

  // Builds URL as webHost + autoLoginPath + "&redirect=" + landingPageUrl, e.g. "h" + "/a?x=1" +
  // "&redirect=/p" gives "h/a?x=1&redirect=/p", so autoLoginPath must already hold a query string.
  override fun loadUrlWithBearer(config: Config, accessToken: String) {
    val headers = HashMap<String, String>()
    headers["Authorization"] = "Bearer $accessToken"
    headers["X-Idvroom-Mobile-App"] = "1"
    this.webView.loadUrl("${config.webHost}${config.autoLoginPath}&redirect=${notification!!.landingPageUrl}", headers)
  }

  private fun showWebView(show: Boolean) {
    webView.visibility = if (show) VISIBLE else GONE
  }

  // Keeps the progress indicator and the WebView mutually exclusive: one is visible exactly when
  // the other is not.
  override fun showProgress(show: Boolean) {
    super.showProgress(show)
    showWebView(show.not())
  }

  override fun showErrorMessage() {
    showError(R.string.common_webview_loading_error)
  }

  // The presenter is detached before the base teardown so it holds no reference to a destroyed
  // view.
  override fun onDestroy() {
    presenter.detachView()
    super.onDestroy()
  }
}
