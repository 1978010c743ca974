/*
 * Drives the email and password sign-in screen, its lost-password dialog and the jump to signup.
 * Both forms are checked locally with FormValidator, and only valid input is handed to the
 * injected LoginPresenter. The presenter then reports back through the LoginView callbacks here,
 * including Facebook results routed through getFacebookCallback. The presenter is injected and
 * attached in onCreateView before the layout is built, listeners and the dialog are set up in
 * onViewCreated, and the presenter is detached in onDestroy.
 */
package com.velnolor.idvroom.ui.account.login

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bugsnag.android.Bugsnag
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.UnderlineString
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError
import com.velnolor.idvroom.ui.account.AbstractSocialConnectFragment
import com.velnolor.idvroom.ui.account.LoginOrSignupActivity
import com.velnolor.idvroom.ui.account.signup.SignupFragment
import com.velnolor.idvroom.utils.FormValidator
import com.velnolor.idvroom.utils.KeyboardUtil
import com.velnolor.idvroom.utils.UiMessageUtils
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import com.iangclifton.android.floatlabel.FloatLabel
import javax.inject.Inject

class LoginFragment : AbstractSocialConnectFragment(), LoginView {

    @Inject
    internal lateinit var mPresenter: LoginPresenter

    /**
     * Built once at the end of onViewCreated, then shown, hidden or dismissed by the click
     * handlers and the presenter callbacks, which all run after that point.
     */
    private lateinit var resetPasswordDialog: AlertDialog

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    /**
     * Works in two stages: the format checks run only when both fields are non-empty, so an empty
     * field reports just its emptiness. Returns true if any check failed.
     */
    private fun isFormError(): Boolean {

        val formValidator = FormValidator(requireActivity())
        formValidator.checkEmptyField(view!!.findViewById(R.id.editTextLoginEmail) as EditText)
        formValidator.checkEmptyField(view!!.findViewById(R.id.editTextLoginPassword) as EditText)

        if (!formValidator.isError) {
            formValidator.checkEmailValidity(view!!.findViewById(R.id.editTextLoginEmail) as EditText)
            formValidator.checkPasswordValidity(view!!.findViewById(R.id.editTextLoginPassword) as EditText)
        }

        return formValidator.isError
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to come first, since mPresenter is lateinit and attachView would otherwise
        // throw.
        activityComponent.inject(this)
        mPresenter.attachView(this)
        val root = super.onCreateView(inflater, container, savedInstanceState)
        Bugsnag.leaveBreadcrumb("Affichage LoginFragment")

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textViewLostPassword = view.findViewById(R.id.textViewLostPassword) as TextView
        textViewLostPassword.text = UnderlineString(requireActivity(), R.string.login_lostpassword_link)
        textViewLostPassword.setOnClickListener {
            Bugsnag.leaveBreadcrumb("Click bouton mot de passe perdu")
            KeyboardUtil.closeKeyboard(activity)
            resetPasswordDialog.show()
        }

        val buttonLogin = view.findViewById(R.id.buttonLogin) as Button
        buttonLogin.setOnClickListener {
            Bugsnag.leaveBreadcrumb("Click Login bouton")
            val emailEditText = view.findViewById(R.id.editTextLoginEmail) as EditText
            val passwordEditText = view.findViewById(R.id.editTextLoginPassword) as EditText
            // The text is read before validation but is used only if isFormError returns false.
            val email = emailEditText.getText().toString()
            val password = passwordEditText.getText().toString()
            if (!isFormError()) {
                KeyboardUtil.closeKeyboard(activity)
                mPresenter.login(email, password)
            }
        }

        val goToSignUpButton = view.findViewById(R.id.goToSignUp) as LinearLayout
        goToSignUpButton.setOnClickListener {
            Bugsnag.leaveBreadcrumb("Click bouton aller vers inscription depuis login")
            KeyboardUtil.closeKeyboard(activity)
            // Opens signup as a new activity with SignupFragment's tag, leaving this screen in
            // place behind it.
            startActivity(LoginOrSignupActivity.getStartIntent(requireActivity(), SignupFragment.TAG))
        }


        // A click can only arrive after onViewCreated returns, so the dialog is always assigned
        // before any listener above shows it.
        initResetPasswordDialog()
    }

    override fun getFacebookCallback(): FacebookCallback<LoginResult> {
        // The presenter itself serves as the FacebookCallback, so Facebook login results go
        // straight to it.
        return mPresenter
    }

    private fun initResetPasswordDialog() {
        // Inflated with a null parent because the AlertDialog supplies the container for its
        // custom view.
        val resetPasswordDialogView = requireActivity().layoutInflater.inflate(R.layout.dialog_lost_password, null)
        val resetPasswordEmail = resetPasswordDialogView.findViewById(R.id.editTextLostPasswordEmail) as FloatLabel
        resetPasswordDialog = AlertDialog.Builder(requireActivity())
                .setView(resetPasswordDialogView)
                .setTitle(R.string.login_lostpassword_title)
                .setPositiveButton(R.string.login_lostpassword_recover_button, null)
                .setNegativeButton(R.string.login_lostpassword_cancel_button, null)
                .create()
        // The positive button gets its own listener so that an invalid email keeps the dialog open
        resetPasswordDialog.setOnShowListener { _ ->
            val positiveButton = resetPasswordDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // The button only exists once the dialog has been shown, which is why the listener is
            // attached inside the show listener.
            positiveButton.setOnClickListener {
                val formValidator = FormValidator(requireActivity())
                formValidator.checkEmptyField(resetPasswordEmail.editText!!)
                formValidator.checkEmailValidity(resetPasswordEmail.editText!!)
                if (!formValidator.isError) {
                    // Hiding rather than dismissing keeps the typed email, so showApiError can
                    // reopen the same dialog if the address is unknown.
                    resetPasswordDialog.hide()
                    mPresenter.resetPassword(resetPasswordEmail.editText!!.text.toString())
                }
            }
        }
    }

    override fun showResetPasswordSuccess(user: User) {
        resetPasswordDialog.dismiss()
        UiMessageUtils.showInfoMessage(requireActivity(), R.string.login_lostpassword_message_success)
    }

    override fun showApiError(error: IdError) {
        // Maps the server error slug to a message: for example "invalid_grant" from the
        // credentials call gives the combination error, and any slug not listed gives the generic
        // error.
        when (error.slug) {
        // Error on usernamePassword endpoint
            "invalid_grant" -> showError(R.string.login_usernamepasswordcombination_error)

        // Error on reset password endpoint
            "userEmailNonExistent" -> {
                // Reopens the hidden reset dialog, with the email still filled in, so the user can
                // correct it.
                resetPasswordDialog.show()
                showError(R.string.login_usernamepasswordcombination_error)
            }
            else -> showError(R.string.common_unknown_error)
        }
    }

    override fun showIncompleteFacebookUserDetails(facebookUser: User?) {
        // Hands the incomplete Facebook user to the signup screen, then finishes this activity.
        startActivity(LoginOrSignupActivity.getStartIntent(requireActivity(), SignupFragment.TAG, facebookUser))
        requireActivity().finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    init {
        // Runs at construction, so the title is set before any lifecycle callback.
        setTitle(R.string.login_title)
    }

    companion object {

        const val TAG = "LOGIN_FRAGMENT"

        @JvmStatic
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

}
