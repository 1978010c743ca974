/*
 * Shows colored Snackbar messages pinned to the top of an activity's content view, in success,
 * info and error styles. Each public pair takes either text or a string resource, and the resource
 * form resolves it through the activity and calls the text form. The text form builds the bar with
 * getSnackbar and shows it at once. The styles are shared fixed objects that differ only in color.
 */
package com.velnolor.idvroom.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.widget.FrameLayout
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.home.MainActivity

object UiMessageUtils {

    /*
    ***************
    *   PUBLIC    *
    ***************
    */

    @JvmStatic
    fun showSuccessMessage(activity: Activity, text: String) {
        getSnackbar(STYLE_SUCCESS, activity, text).show()
    }

    @JvmStatic
    fun showSuccessMessage(activity: Activity, @StringRes messageResourceId: Int) {
        val text = activity.getString(messageResourceId)
        showSuccessMessage(activity, text)
    }

    @JvmStatic
    fun showInfoMessage(activity: Activity, text: String) {
        getSnackbar(STYLE_INFO, activity, text).show()
    }

    @JvmStatic
    fun showInfoMessage(activity: Activity, @StringRes messageResourceId: Int) {
        val text = activity.getString(messageResourceId)
        showInfoMessage(activity, text)
    }

    @JvmStatic
    fun showErrorMessage(activity: Activity, text: String) {
        getSnackbar(STYLE_ERROR, activity, text).show()
    }

    @JvmStatic
    fun showErrorMessage(activity: Activity, @StringRes messageResourceId: Int) {
        val text = activity.getString(messageResourceId)
        showErrorMessage(activity, text)
    }

    /*
    ***************
    *   PRIVATE   *
    ***************
    */

    // Styles

    @SuppressLint("Range")
    private val STYLE_INFO = Style(Snackbar.LENGTH_LONG, R.color.primary_dark)

    /**
     * All three styles use LENGTH_LONG, so changing how long one kind of message stays means
     * changing its Style.
     */
    @SuppressLint("Range")
    private val STYLE_SUCCESS = Style(Snackbar.LENGTH_LONG, R.color.default_success_normal)

    @SuppressLint("Range")
    private val STYLE_ERROR = Style(Snackbar.LENGTH_LONG, R.color.default_warning_normal)

    /**
     * Pairs a Snackbar duration constant with a color resource id, resolved only when a bar is
     * built.
     */
    private class Style(internal var duration: Int, @ColorRes internal var colorRes: Int)

    private fun getSnackbar(style: Style, activity: Activity, text: String): Snackbar {
        // Anchors on android.R.id.content, the activity's content frame, so callers need not pass
        // a view.
        val snackbar = Snackbar.make(activity.window.decorView.findViewById(android.R.id.content), text, style.duration)
        val view = snackbar.view
        // TODO: Generalize for all layouts based on CoordinatorLayout (option -> utloisation de la StatusBar)
        // and remove use of MainActivity.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        // TOP gravity moves the bar from its usual bottom edge to the top of the content frame.
        layoutParams.gravity = Gravity.TOP
        // TODO: Generalize this magical margin
        if (activity is MainActivity) {
            // Only MainActivity gets a 56 dp top offset, converted to pixels, and other activities
            // keep the bar flush with the top.
            layoutParams.setMargins(0, DimensionUtils.convertDpToPixel(56), 0, 0)
        }
        // Reassigning the params is what applies the gravity and margin changes to the view.
        view.layoutParams = layoutParams
        view.setBackgroundColor(ContextCompat.getColor(activity, style.colorRes))
        return snackbar
    }

}
