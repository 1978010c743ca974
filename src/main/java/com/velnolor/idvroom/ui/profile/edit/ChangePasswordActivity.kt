/*
 * Lets the user change their password. Three masked fields are checked locally, then the current
 * and new passwords go to the presenter, which reports back through showProgress, showApiError and
 * showSuccess. The presenter is injected and attached in onCreate and detached in onDestroy. A
 * success shows a toast and closes the screen, and an invalid current password gets its own error
 * text.
 */
package com.velnolor.idvroom.ui.profile.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.widget.Toast

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.utils.KeyboardUtil
import kotlinx.android.synthetic.main.activity_change_password.*
import javax.inject.Inject

class ChangePasswordActivity : BaseWhiteActivity(), ChangePasswordActivityView {

    @Inject
    internal lateinit var presenter: ChangePasswordActivityPresenter

    companion object {
        const val OLD_PASSWORD_INVALID_SLUG = "userOldPasswordInvalid"

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_change_password)

        activityComponent.inject(this)
        presenter.attachView(this)

        editTextPasswordNow.init(-1, getString(R.string.user_profile_edit_password_current_hint))
        editTextPasswordNew.init(-1, getString(R.string.user_profile_edit_password_new_hint))
        editTextPasswordNew2.init(-1, getString(R.string.user_profile_edit_password_confirmation_hint))
        // The password variation masks the typed characters in all three fields.
        editTextPasswordNow.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editTextPasswordNew.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editTextPasswordNew2.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        validatenewpassword.setOnClickListener {
            if (verifyForm()) {
                // Only a form that passes verifyForm is sent, and the confirmation text is only
                // compared, never sent.
                KeyboardUtil.hideKeyboardFrom(this, editTextPasswordNew)

                val oldPassword = editTextPasswordNow.editText.text.toString()
                val newPassword = editTextPasswordNew.editText.text.toString()
                presenter.changePasswordAction(oldPassword, newPassword)
            }
        }
    }

    private fun verifyForm(): Boolean {
        // The && chain stops at the first failing stage. Format errors appear only once every
        // field is filled, and mismatch errors only once both the current and new passwords have
        // the right format.
        return verifyEmptyFields() && verifyFieldsTextFormat() && verifyFieldsTextValues()
    }

    private fun verifyEmptyFields(): Boolean {
        val editTextPasswordNow = editTextPasswordNow.editText
        val editTextPasswordNew = editTextPasswordNew.editText
        val editTextPasswordNew2 = editTextPasswordNew2.editText

        // All three fields are checked without returning early, so every empty field gets its
        // error at once.
        var result = true

        if (TextUtils.isEmpty(editTextPasswordNow.text.toString())) {
            editTextPasswordNow.error = getString(R.string.user_profile_edit_password_emptyField_error)
            result = false
        }

        if (TextUtils.isEmpty(editTextPasswordNew.text.toString())) {
            editTextPasswordNew.error = getString(R.string.user_profile_edit_password_emptyField_error)
            result = false
        }

        if (TextUtils.isEmpty(editTextPasswordNew2.text.toString())) {
            editTextPasswordNew2.error = getString(R.string.user_profile_edit_password_emptyField_error)
            result = false
        }

        return result
    }

    private fun verifyFieldsTextFormat(): Boolean {
        // A valid password has at least 6 characters and a digit anywhere. "abc123" passes,
        // "abcdef" fails for lack of a digit, and "a1" fails on length.
        val isPasswordFormatCorrect = { password: String ->
            password.length >= 6 && password matches ".*\\d.*".toRegex()
        }

        val editTextPasswordNew = editTextPasswordNew.editText
        val editTextPasswordNow = editTextPasswordNow.editText

        val result = if (isPasswordFormatCorrect(editTextPasswordNew.text.toString())) {
            true
        } else {
            editTextPasswordNew.error = getString(R.string.user_profile_edit_password_format_error)
            false
        }

        // The current password is held to the same rule; if it fails, false is returned at once,
        // whatever the new password's result.
        editTextPasswordNow.apply {
            if (!isPasswordFormatCorrect(text.toString())) {
                error = getString(R.string.user_profile_edit_password_format_error)
                return false
            }
        }

        return result
    }

    fun verifyFieldsTextValues(): Boolean {
        val editTextPasswordNew = editTextPasswordNew.editText
        val password1 = editTextPasswordNew.text.toString()
        val editTextPasswordNew2 = editTextPasswordNew2.editText
        val password2 = editTextPasswordNew2.text.toString()

        // The new password and its confirmation must match exactly, case and spaces included, and
        // both fields are marked on a mismatch.
        if (password1 != password2) {
            editTextPasswordNew.error = getString(R.string.user_profile_edit_password_confirmation_error)
            editTextPasswordNew2.error = getString(R.string.user_profile_edit_password_confirmation_error)
            return false
        }

        return true
    }

    /**
     * The slug check comes first, so an invalid current password gets its own message even when
     * field errors are present. Otherwise the first error of the first field error is shown, and
     * only an empty error falls back to the base handling.
     */
    override fun showApiError(error: IdError) {
        when {
            error.isSlug(OLD_PASSWORD_INVALID_SLUG) -> showError(getString(R.string.user_profile_edit_password_current_invalid_error))
            !error.isEmpty -> showError(error.fieldErrors[0].firstError)
            else -> super.showApiError(error)
        }
    }

    /**
     * The presenter calls this on success, and the activity closes right after showing the long
     * toast.
     */
    override fun showSuccess(messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
        this.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
