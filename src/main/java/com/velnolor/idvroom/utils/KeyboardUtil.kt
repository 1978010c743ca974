/*
 * Hides or shows the soft keyboard through InputMethodManager, and infers keyboard open and close
 * events from changes in the root view's visible window height.
 */
package com.velnolor.idvroom.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    @JvmStatic
    fun closeKeyboard(activity: Activity?) {
        if (activity != null) {
            var view = activity.currentFocus
            // When nothing has focus, a new unattached View is used so that hideKeyboardFrom still
            // gets a view to take the window token from.
            if (view == null) {
                view = View(activity)
            }
            hideKeyboardFrom(activity, view)
        }
    }

    @JvmStatic
    fun hideKeyboardFrom(context: Context, view: View?) {
        val methodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (methodManager != null && view != null) {
            methodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Detects the soft keyboard opening or closing from changes of the visible window height
     * @param listener notify when keyboard is open or closed
     */
    @JvmStatic
    fun setListener(rootView:View, listener: Listener) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // This state, the last visible height and whether an open was already reported,
            // belongs to each listener, and because the height starts at 0 the first layout only
            // records it and reports nothing.
            var viewHeight = 0
            var opened = false

            override fun onGlobalLayout() {
                val rect = Rect()
                rootView.getWindowVisibleDisplayFrame(rect)
                val height = rect.bottom - rect.top

                // A shrink or growth of more than 100 pixels between layouts flips the state, so
                // going from 1800 to 1000 reports opened, and the opened flag stops repeated
                // reports in the same direction.
                if (viewHeight > height + 100 && !opened) {
                    listener.onKeyboardOpened()
                    opened = true
                } else if (viewHeight < height - 100 && opened) {
                    listener.onKeyboardClosed()
                    opened = false
                }

                viewHeight = height
            }
        })
    }

    @JvmStatic
    fun openKeyboard(view:View){
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    interface Listener {
        fun onKeyboardOpened()

        fun onKeyboardClosed()
    }
}
