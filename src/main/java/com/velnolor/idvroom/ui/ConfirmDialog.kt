/*
 * Shows a confirm/cancel dialog from the dialog_confirm layout and reports which button was
 * pressed. The title, message and confirm label are string resource ids; setters store each id and
 * also apply it to a view that already exists. onCreateDialog then applies any stored non-zero ids
 * after inflating, so the setters work whether they are called before or after the dialog is
 * shown. A click reports RESULT_OK or RESULT_CANCELED to a Listener when one is set, otherwise to
 * the target fragment's onActivityResult, and then dismisses the dialog. Setters return this so
 * calls can be chained before show.
 */
package com.velnolor.idvroom.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.velnolor.idvroom.R

class ConfirmDialog : DialogFragment() {
    /**
     * When non-null, this takes precedence over the target fragment for both buttons.
     */
    private var listener: Listener? = null
    private var requestCode: Int = 0
    private var resultData: Intent? = null
    private var titleTextView: TextView? = null
    private var messageTextView: TextView? = null
    private var confirmButton: Button? = null
    /**
     * An id of 0 means unset, so the view keeps the text from the layout.
     */
    private var titleStringRes: Int = 0
    private var messageStringRes: Int = 0
    private var confirmStringRes: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Throws if the fragment is not attached to an activity.
        val activity = activity!!
        val view = activity.layoutInflater.inflate(R.layout.dialog_confirm, null)
        titleTextView = view.findViewById(R.id.titleTextView)
        messageTextView = view.findViewById(R.id.messageTextView)
        confirmButton = view.findViewById(R.id.confirmButton)

        // Applies ids stored by setters called before the views existed; a 0 id leaves the
        // layout's default text.
        if (titleStringRes != 0)
            titleTextView?.setText(titleStringRes)
        if (messageStringRes != 0)
            messageTextView?.setText(messageStringRes)
        if (confirmStringRes != 0)
            confirmButton?.setText(confirmStringRes)

        view.findViewById<Button>(R.id.cancelButton).setOnClickListener { onCancelButtonClicked() }
        view.findViewById<Button>(R.id.confirmButton).setOnClickListener { onConfirmButtonClicked() }

        // The custom view has its own buttons, so the AlertDialog gets none; the click handlers
        // call dismiss themselves.
        return AlertDialog.Builder(activity)
                .setView(view)
                .create()
    }

    override fun onResume() {
        // Widens the window to the full screen width and fits the height to its content; the
        // dialog's window exists by onResume.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        super.onResume()
    }

    fun setListener(listener: Listener): ConfirmDialog {
        this.listener = listener
        return this
    }

    fun setTitle(titleStringRes: Int): ConfirmDialog {
        // Before onCreateDialog the view is null, so only the id is stored; afterwards the text
        // also changes at once.
        titleTextView?.setText(titleStringRes)
        this.titleStringRes = titleStringRes
        return this
    }

    fun setMessage(messageStringRes: Int): ConfirmDialog {
        messageTextView?.setText(messageStringRes)
        this.messageStringRes = messageStringRes
        return this
    }

    fun setConfirmText(confirmStringRes: Int): ConfirmDialog {
        confirmButton?.setText(confirmStringRes)
        this.confirmStringRes = confirmStringRes
        return this
    }

    // Reports to the listener if one is set, otherwise to the target fragment
    private fun onCancelButtonClicked() {
        // The listener path passes requestCode and resultData; the target path passes
        // targetRequestCode and always null data.
        if (listener != null) {
            listener?.onConfirmDialogResult(requestCode, Activity.RESULT_CANCELED, resultData)
        } else {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
        dismiss()
    }

    private fun onConfirmButtonClicked() {
        if (listener != null) {
            listener?.onConfirmDialogResult(requestCode, Activity.RESULT_OK, resultData)
        } else {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }
        dismiss()
    }

    /**
     * The fragment receives results only if no listener has been set.
     */
    fun setTarget(fragment: Fragment, requestCode: Int): ConfirmDialog {
        setTargetFragment(fragment, requestCode)
        return this
    }

    /**
     * Also generates a Java overload without resultData, which defaults to null.
     */
    @JvmOverloads
    fun setTarget(listener: Listener, requestCode: Int, resultData: Intent? = null): ConfirmDialog {
        this.requestCode = requestCode
        this.resultData = resultData
        setListener(listener)
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        // Uses a fixed tag, so every instance is added under the same tag.
        show(fragmentManager, "ConfirmDialog")
    }

    interface Listener {
        fun onConfirmDialogResult(requestCode: Int, resultCode: Int, data: Intent? = null)
    }

    companion object {

        @JvmStatic
        fun newInstance(): ConfirmDialog {
            return ConfirmDialog()
        }
    }

}
