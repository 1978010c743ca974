/*
 * Shows a given URL in a WebView with JavaScript and DOM storage enabled, and sends an app marker
 * header with the first request. Callers build the launch intent with getStartIntent, passing the
 * URL and an optional title resource. The title never appears in the bar and is used only to
 * decide whether zoom controls are shown. The bar shows loading text until a page finishes and
 * then shows the page title. The WebViewClient toggles progress around loads and shows load errors
 * as toasts. Back and home step back through the WebView history before leaving the screen.
 */
package com.velnolor.idvroom.ui.webviews

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.annotation.StringRes
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseWhiteActivity() {

    companion object {
        private val PARAM_TITLE = "title"
        /**
         * WebViewAutoLoginActivity puts the URL under the literal key "url", so this value and
         * that key must stay equal.
         */
        private val PARAM_URL = "url"

        /**
         * A title of 0 means no title resource. onCreate reads 0 when the extra is missing, and 0
         * never matches the terms-of-use title.
         */
        @JvmStatic
        fun getStartIntent(context: Context, url: String, @StringRes title: Int = 0): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(PARAM_TITLE, title)
            intent.putExtra(PARAM_URL, url)
            return intent
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view)

        // Headers passed to loadUrl apply only to that first request, not to links followed
        // afterwards.
        val headers = HashMap<String, String>()
        headers["X-Idvroom-Mobile-App"] = "1"

        setTitle(getString(R.string.common_loading_text))

        val title = intent.getIntExtra(PARAM_TITLE, 0)
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.setSupportZoom(true)
        webView.settings.domStorageEnabled = true

        // Built-in zoom controls appear only for the terms-of-use page; every other page can still
        // zoom but shows no controls.
        if (R.string.user_myAccount_cgu_webview_title == title) {
            webView.settings.builtInZoomControls = true
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgress(true)
            }

            // Replaces the loading text with the finished page's own title.
            override fun onPageFinished(view: WebView, url: String) {
                setTitle(view.title)
                showProgress(false)
            }

            // Older callback that receives a text description, which is appended to the generic
            // error message.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(baseContext, getString(R.string.common_unknown_error) + " " + description, Toast.LENGTH_SHORT).show()
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // The toast shows the generic error text, followed by the failing request URL when
                // there is a request: e.g. the generic text, a space, then the URL.
                var errorMessage  = getString(R.string.common_unknown_error)
                var url : Uri?= null
                if(request !=null  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request?.getUrl()
                }
                url?.let {
                    errorMessage += " $it"
                }
                Toast.makeText(baseContext, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }

        webView.loadUrl(intent.getStringExtra(PARAM_URL), headers)
    }

    // Back first moves through the WebView history and closes the screen only when no earlier page
    // is left.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    // Home behaves like back. Going back in history returns false, and finishing the activity
    // returns true.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack()
                return false
            } else {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
