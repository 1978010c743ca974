/*
 * Each of the three setters stores its value and, if the views already exist, applies it at once.
 * onCreateDialog inflates the layout and applies whatever was stored, so setters work whether
 * called before or after show. The button only dismisses the dialog and reports nothing back.
 */
package com.velnolor.idvroom.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.widget.Button
import android.widget.TextView

import com.velnolor.idvroom.R

/**
 * Dialog with a title, a message and a single button that closes it. Like ConfirmDialog, each
 * setter returns this and may be called before or after the views exist.
 */
class InfoDialog : DialogFragment() {
    private var titleTextView: TextView? = null
    private var messageTextView: TextView? = null
    private var confirmButton: Button? = null
    /**
     * 0 means no title was chosen; it is never a valid resource id, so the layout's own text
     * stays.
     */
    private var titleStringRes: Int = 0
    private var message: String? = null
    private var confirmStringRes: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_info, null)
        titleTextView = view.findViewById(R.id.titleTextView)
        messageTextView = view.findViewById(R.id.messageTextView)
        confirmButton = view.findViewById(R.id.confirmButton)

        if (titleStringRes != 0)
            titleTextView?.setText(titleStringRes)
        // A null message likewise leaves the layout text, while an empty string replaces it with
        // nothing.
        if (message != null)
            messageTextView?.text = message
        if (confirmStringRes != 0)
            confirmButton?.setText(confirmStringRes)

        confirmButton?.setOnClickListener { dismiss() }

        // Built with the custom view only, so the AlertDialog adds no title or buttons of its own.
        return AlertDialog.Builder(requireActivity())
                .setView(view)
                .create()
    }

    fun setTitle(titleStringRes: Int): InfoDialog {
        titleTextView?.setText(titleStringRes)
        this.titleStringRes = titleStringRes
        return this
    }

    fun setMessage(message: String): InfoDialog {
        messageTextView?.text = message
        this.message = message
        return this
    }

    fun setConfirmText(confirmStringRes: Int): InfoDialog {
        confirmButton?.setText(confirmStringRes)
        this.confirmStringRes = confirmStringRes
        return this
    }

    companion object {

        @JvmStatic
        fun newInstance(): InfoDialog {
            return InfoDialog()
        }
    }
}
