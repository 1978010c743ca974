/*
 * Collects free-text feedback in a dialog and hands it to the target fragment, which does the
 * sending. The send button starts disabled, and a text watcher enables it only while the field
 * holds text. A tap disables it again before passing the text under PARAM_FEEDBACK with RESULT_OK.
 * The dialog stays open after sending, and showError re-enables sending and reveals the error
 * view.
 */
package com.velnolor.idvroom.ui.support

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.utils.StringUtils

class FeedbackDialog : DialogFragment() {

    /**
     * All three are assigned in onCreateDialog; enableSendButton, initEditTextHint and showError
     * read them, so calling any of these before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var errorView: View
    private lateinit var buttonValidateZendeskFeedBack: Button
    private lateinit var editTextZendeskFeedBack: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val activity = requireActivity()
        val view = activity.layoutInflater.inflate(R.layout.dialog_support_feedback, null)
        errorView = view.findViewById<TextView>(R.id.errorView)
        buttonValidateZendeskFeedBack = view.findViewById(R.id.buttonValidateZendeskFeedBack)
        editTextZendeskFeedBack = view.findViewById(R.id.editTextZendeskFeedBack)
        initEditTextHint()
        editTextZendeskFeedBack.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field rather than s. When the field is cleared, the hint is set again
                // and sending is blocked, so an empty message cannot be sent.
                if (StringUtils.isEmpty(editTextZendeskFeedBack.text.toString())) {
                    initEditTextHint()
                    enableSendButton(false)
                } else {
                    enableSendButton(true)
                }
            }
        })

        view.findViewById<Button>(R.id.buttonCancelZendeskFeedBack).setOnClickListener { dismiss() }
        buttonValidateZendeskFeedBack.setOnClickListener {
            // Disabling first stops repeated taps from delivering the same text twice while the
            // target handles it.
            enableSendButton(false)
            targetFragment?.let {
                val requestCode = targetRequestCode
                val intent = Intent()
                intent.putExtra(PARAM_FEEDBACK, editTextZendeskFeedBack.text.toString())
                it.onActivityResult(requestCode, Activity.RESULT_OK, intent)
            }
        }
        enableSendButton(false)
        return AlertDialog.Builder(requireActivity()).setView(view).create()
    }

    private fun enableSendButton(enabled: Boolean) {
        // The background changes along with isEnabled, so the disabled state is visible too.
        val drawable = if (enabled) R.drawable.btn_default else R.drawable.btn_disabled
        buttonValidateZendeskFeedBack.isEnabled = enabled
        buttonValidateZendeskFeedBack.background = ContextCompat.getDrawable(requireActivity(), drawable)
    }

    @Suppress("DEPRECATION")
    private fun initEditTextHint() {
        // The small tags render the hint at a reduced size; the one-argument fromHtml is
        // deprecated, hence the suppression.
        editTextZendeskFeedBack.hint = Html.fromHtml("<small>" + getString(R.string.common_support_feedback_placeholder) + "</small>")
    }

    fun showError(throwable: Throwable) {
        enableSendButton(true)
        errorView.visibility = View.VISIBLE
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "FeedbackDialog")
    }

    companion object {
        const val PARAM_FEEDBACK = "PARAM_FEEDBACK"
    }
}
