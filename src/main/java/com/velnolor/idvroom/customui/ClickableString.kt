/*
 * Builds text in which one substring, when tapped, starts an activity, by default a web view for a
 * given URL. The constructors chain downward: resource ids are resolved to strings, a URL becomes
 * an intent for WebViewActivity, and the last constructor attaches the clickable span.
 */
package com.velnolor.idvroom.customui

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

import com.velnolor.idvroom.ui.webviews.WebViewActivity
import com.velnolor.idvroom.utils.LogUtils

class ClickableString : SpannableString {

    /**
     * @param context Activity context
     * @param messageResId String resource of the whole text
     * @param linkTextResId String resource of the part of the text that should be linked
     * @param url The href attribute
     *
     */
    constructor(context: Activity,
                messageResId: Int,
                linkTextResId: Int,
                url: String) : this(context,
            context.getString(messageResId),
            context.getString(linkTextResId),
            url)


    constructor(context: Activity,
                source: String,
                stringToLink: String,
                url: String) : this(context, source, stringToLink, WebViewActivity.getStartIntent(context, url))


    constructor(context: Activity,
                source: String,
                link: String,
                intent: Intent?) : super(source) {

        // A null intent still leaves the span on the text, but tapping it then does nothing.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                if (intent != null) {
                    context.startActivity(intent)
                }
            }
        }


        // Only the first occurrence is linked, e.g. "terms" in "Read the terms" spans 9 to 14. If
        // the link text is absent, linkStart is -1, setSpan throws and the text stays plain.
        val linkStart = source.indexOf(link)
        val afterLink = linkStart + link.length

        try {
            setSpan(clickableSpan, linkStart, afterLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            LogUtils.LOGW(TAG, "Unable to build a clickable text.", e)
        }

    }

    companion object {

        private val TAG = ClickableString::class.java.simpleName
    }


}
