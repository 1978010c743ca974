/*
 * Shows a closure web page in a WebView when the presenter reports that the closure is enabled,
 * and otherwise leaves for the main screen. Each time the activity resumes, the presenter
 * refreshes the configuration and calls back either showClosurePage or startMainActivity. The
 * WebView clients drive the progress bar and the title while pages load. The presenter must be
 * injected and attached before any refresh, and it is detached when the activity is destroyed.
 */
package com.velnolor.idvroom.ui.closure

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseActivity
import com.velnolor.idvroom.ui.home.MainActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_closure.*

class ClosureActivity : BaseActivity(), ClosureView {

    @Inject
    internal lateinit var presenter: ClosurePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_closure)
        // Injection must come before attachView, because presenter is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        presenter.attachView(this)

        // This is a placeholder title; onPageFinished replaces it with the page's own title.
        title = getString(R.string.common_loading_text)

        initWebView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so returning to the screen checks the
        // closure flag again and may send the user on to MainActivity.
        presenter.refreshConfig()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack()

        } else {
            super.onBackPressed()
        }
    }

    //region ClosureView section

    override fun startMainActivity() {
        startActivity(MainActivity.getStartIntent(this))
    }

    override fun showClosurePage(url: String) {
        // Only loads started here carry the extra header; pages reached by following links inside
        // the WebView are loaded without it.
        webView.loadUrl(url, headers)
    }

    //endregion

    //region Webview section

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        loadingProgress.progressDrawable.setColorFilter(
                ContextCompat.getColor(this, R.color.accent), PorterDuff.Mode.SRC_IN)

        // JavaScript, pop-up windows and DOM storage are enabled so that the remote page can run
        // its scripts; overview mode with a wide viewport fits the page to the screen width.
        webView.settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            domStorageEnabled = true
        }
        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoading(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // view is nullable, so the title can become null if the callback gets no WebView.
                title = view?.title
                showLoading(false)
            }

            @TargetApi(21)
            override fun onReceivedError(view: WebView?,
                                         request: WebResourceRequest?,
                                         error: WebResourceError?) {
                // The error carried in the callback is ignored, and every reported load failure
                // shows the same generic message.
                showError(R.string.common_unknown_error)
            }

            @TargetApi(21)
            override fun shouldOverrideUrlLoading(view: WebView?,
                                                  request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView load each link itself, so navigation stays
                // inside this screen.
                return false
            }
        }

        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // newProgress runs from 0 to 100, which matches the progress bar's default range.
                loadingProgress.progress = newProgress

            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the bar takes no space once loading ends.
        loadingProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    //endregion

    companion object {

        /**
         * A fixed header map that is shared by every loadUrl call from showClosurePage.
         */
        private val headers = mapOf("X-Idvroom-Mobile-App" to "1")

        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, ClosureActivity::class.java)
                .apply {
                    // NEW_TASK together with CLEAR_TASK empties any existing task, so this
                    // activity becomes its root and back leaves the app once the WebView history
                    // is exhausted.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }

    }

}
