/*
 * Loads a 3-D Secure page in a web view and finishes with a result once navigation reaches a known
 * outcome URL. onCreate enables JavaScript, installs a WebViewClient and loads the URL passed in
 * the start intent. Each navigation passes through shouldOverrideUrlLoading to checkPath.
 * checkPath compares the URL with the confirmation and refused URLs from PaymentManager and ends
 * the activity with RESULT_OK or RESULT_CANCELED.
 */
package com.velnolor.idvroom.ui.payments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.PaymentManager
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.utils.LogUtils
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * Activity to display web view for 3Ds procedure
 */
class WebViewThreeDsActivity : BaseWhiteActivity() {

    @Inject
    internal lateinit var paymentManager: PaymentManager

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setTitle(getString(R.string.common_loading_text))
        // Injection happens before loadUrl so that paymentManager is set when the first navigation
        // reaches checkPath.
        activityComponent.inject(this)

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val urlPath = url.substring(url.indexOf('/'))
                checkPath(urlPath)
                // The super result, false by default, is returned, so the web view still loads the
                // URL even after checkPath has called finish.
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Replaces the loading text set in onCreate with the loaded page's title.
                title = view.title
                showProgress(false)
            }
        }

        showProgress(true)
        webView.loadUrl(intent.getStringExtra(PARAM_URLTOLOAD))
    }

    /**
     * To handle 3Ds procedure results
     *
     * @param path : path of url to check
     */
    private fun checkPath(path: String) {
        LogUtils.LOGD(TAG, "Checking path : " + path)
        // Substring match with the confirmation URL tested first, so a path containing both URLs
        // counts as validated; a path containing neither leaves the activity open.
        if (path.contains(paymentManager.get3DSConfirmationUrl())) {
            // transaction validated
            setResult(Activity.RESULT_OK)
            finish()
        } else if (path.contains(paymentManager.get3DSRefusedUrl())) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {

        private val PARAM_URLTOLOAD = "urlToLoad"
        private val TAG = "WebViewThreeDsActivity"

        @JvmStatic
        fun getStartIntent(context: Context, urlToLoad: String): Intent {
            val intent = Intent(context, WebViewThreeDsActivity::class.java)
            // onCreate reads this extra under the same key to get the first page to load.
            intent.putExtra(PARAM_URLTOLOAD, urlToLoad)
            return intent
        }
    }
}
