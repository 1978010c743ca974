/*
 * Sign-up form screen that validates the entered details with FormValidator and hands a User plus
 * the password to the injected presenter. The presenter supplies the phone formats and the default
 * format. Picking a format caps the mobile field length, updates its hint and installs a
 * TextWatcher that reformats the number after every edit. The address is chosen in
 * SearchPlaceActivity, and its geocoder id goes to the presenter. The presenter is injected and
 * attached in onCreateView and detached in onDestroy; it also acts as the Facebook login callback,
 * and API validation errors are mapped back onto fields.
 */
package com.velnolor.idvroom.ui.account.signup

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import com.bugsnag.android.Bugsnag
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.ClickableString
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.PhoneFormatSpinnerAdapter
import com.velnolor.idvroom.ui.account.AbstractSocialConnectFragment
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity
import com.velnolor.idvroom.utils.FormValidator
import com.velnolor.idvroom.utils.KeyboardUtil
import com.velnolor.idvroom.utils.StringUtils
import com.velnolor.idvroom.utils.setMaxLength
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import kotlinx.android.synthetic.main.fragment_sign_up.*
import org.parceler.Parcels
import javax.inject.Inject

class SignupFragment : AbstractSocialConnectFragment(), SignupView {

    @Inject
    internal lateinit var mPresenter: SignupPresenter

    /**
     * Mirrors the newsletter checkbox; stays false when that checkbox is hidden by the feature
     * flag.
     */
    private var newsletter = false
    /**
     * Mirrors the partner-offers checkbox; stays false when that checkbox is hidden by the feature
     * flag.
     */
    private var partner = false
    private lateinit var phoneFormatSpinnerAdapter: PhoneFormatSpinnerAdapter

    /**
     * The watcher currently bound to the mobile field, kept so it can be removed before the text
     * is rewritten programmatically.
     */
    private var mobileTextWatcherAfter: MobileTextWatcherAfter? = null

    /**
     * Check the form fields (names, email, mobile, password, address).
     * Returns true if any of them is in error.
     */
    private val isFormInError: Boolean
        get() {
            // Every read of this property builds a fresh validator and reruns all checks, so field
            // errors reflect the current text.
            val validator = FormValidator(requireActivity())

            validator.checkEmptyField(firstNameEditText)

            // A validity check runs only while validator.isError is false. It is skipped when the
            // emptiness check just before it, or any earlier field, already flagged an error.
            if (!validator.isError) {
                validator.checkFirstNameValidity(firstNameEditText)
            }

            validator.checkEmptyField(lastNameEditText)

            if (!validator.isError) {
                validator.checkLastNameValidity(lastNameEditText)
            }

            validator.checkEmptyField(emailEditText)
            if (!validator.isError) {
                validator.checkEmailValidity(emailEditText)
            }

            // The mobile number and the address only get an emptiness check; their format is not
            // validated here.
            validator.checkEmptyField(mobileEditText)

            validator.checkEmptyField(passwordEditText)
            if (!validator.isError) {
                validator.checkPasswordValidity(passwordEditText)
            }
            validator.checkEmptyField(addressEditText)

            return validator.isError
        }

    init {
        // Runs at construction, before any view exists.
        setTitle(R.string.signup_account_create)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_sign_up

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Injection must happen before mPresenter is used on the attach line below.
        activityComponent.inject(this)
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The adapter is created before the presenter is attached, so it exists when
        // setPhoneFormats or setDefaultPhoneFormat use it.
        phoneFormatSpinnerAdapter = PhoneFormatSpinnerAdapter(requireActivity())
        mPresenter.attachView(this)

        Bugsnag.leaveBreadcrumb("Affichage SignupFragment")

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments exist only when the fragment is built with newInstance(user). Even with a null
        // user the bundle is set, so the Facebook error message is still shown.
        if (arguments != null) {
            val user: User? = Parcels.unwrap<User>(arguments!!.getParcelable<Parcelable>(PARAM_USER))

            showIncompleteFacebookUserDetails(user)
        }

        val mobileFormatsSpinner: Spinner = phoneFormatsSpinner
        mobileFormatsSpinner.adapter = phoneFormatSpinnerAdapter
        mobileFormatsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                // Also fires when setDefaultPhoneFormat selects a position, so the default format
                // goes through the same path as a user choice.
                setSelectedPhoneFormat(position)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }

        // mobile icon
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_mobile2)
        DrawableCompat.setTint(drawable!!, getColor(R.color.color_scale_dark))
        // MULTIPLY combines the tint colour with the icon's own pixels instead of painting over
        // them.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.MULTIPLY)
        mobileEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        checkBoxPartnerOffers.visibility = if (featureManager.isPartnerOffersCheckboxEnabled()) View.VISIBLE else View.GONE
        checkBoxPartnerOffers.setOnCheckedChangeListener { _, isChecked -> partner = isChecked }

        checkBoxNewsletter.visibility = if (!featureManager.isNewsletterCheckboxEnabled()) View.GONE else View.VISIBLE
        checkBoxNewsletter.setOnCheckedChangeListener { _, isChecked -> newsletter = isChecked }

        checkBoxConditions.setOnCheckedChangeListener { _, isChecked ->
            KeyboardUtil.hideKeyboardFrom(requireActivity(), checkBoxConditions)
            // The create button is usable only while the conditions checkbox is ticked.
            buttonSignUpCreateAccount.isEnabled = isChecked
        }

        // setMaxLength receives integer resource ids, not raw lengths.
        emailEditText.setMaxLength(R.integer.email_max_length)
        passwordEditText.setMaxLength(R.integer.password_max_length)
        firstNameEditText.setMaxLength(R.integer.firstname_max_length)
        lastNameEditText.setMaxLength(R.integer.lastname_max_length)

        // The checkbox label is built from two string resources, with the second part linking to
        // the terms page; LinkMovementMethod below makes that link clickable.
        cguTextView.text = ClickableString(requireActivity(),
            R.string.signup_cgu_checkbox,
            R.string.signup_cgu_checkbox_link,
            "https://www.carpool-service.example/conditions-generales-utilisation?forcecookies=ok")
        cguTextView.movementMethod = LinkMovementMethod.getInstance()

        buttonSignUpCreateAccount.setOnClickListener { this.createAccountClick() }
        addressEditText.setOnClickListener { this.onAddressClick() }
    }

    override fun setPhoneFormats(phoneFormats: List<PhoneFormat>) {
        phoneFormatSpinnerAdapter.addAll(phoneFormats)
    }

    override fun setDefaultPhoneFormat(phoneFormat: PhoneFormat) {
        val position = phoneFormatSpinnerAdapter.getPosition(phoneFormat)
        phoneFormatsSpinner.setSelection(position)
        formatMobileInEditText(phoneFormat)
    }

    private fun formatMobileInEditText(phoneFormat: PhoneFormat) {
        // Caret and length are captured before reformatting so the caret can be restored
        // afterwards.
        val selectionEnd = mobileEditText.selectionEnd
        val baseCurrentPosition = mobileEditText.length()

        // remove listener to avoid infinite loop
        if (mobileTextWatcherAfter != null) {
            // setText below would fire afterTextChanged, which calls this method again and
            // recurses without end.
            mobileEditText.removeTextChangedListener(mobileTextWatcherAfter!!)
        }
        mobileEditText.setText(phoneFormat.toNational(mobileEditText.text.toString()))
        val currentPosition = mobileEditText.length()
        // The caret goes to the end first; the check below may move it back.
        mobileEditText.setSelection(currentPosition)
        // A new watcher is bound to the format just used, so later edits are reformatted with that
        // format.
        mobileTextWatcherAfter = MobileTextWatcherAfter(phoneFormat)
        mobileEditText.addTextChangedListener(mobileTextWatcherAfter)

        // to avoid selection returns to first cursor when new character is added
        if (currentPosition <= baseCurrentPosition && selectionEnd < currentPosition) {
            mobileEditText.setSelection(selectionEnd)
        }
    }

    /**
     * Set the selected phone format in the presenter and change the length of the filter of the mobile EditText.
     *
     * @param position the item position in the spinner
     */
    private fun setSelectedPhoneFormat(position: Int) {
        val selectedPhoneFormat = phoneFormatSpinnerAdapter.getItem(position)
        // A null item, such as an invalid position, leaves the field and presenter untouched.
        if (selectedPhoneFormat != null) {
            mPresenter.setSelectedPhoneFormat(selectedPhoneFormat)
            val filterArray = arrayOfNulls<InputFilter>(1)

            // The limit equals the length of the format's national sample. Assigning a new array
            // drops any filters the field had before.
            filterArray[0] = InputFilter.LengthFilter(selectedPhoneFormat.national!!.sample!!.length)
            mobileEditText.filters = filterArray
            setMobileHint(selectedPhoneFormat)
            // Replaces the previous focus listener so the hint always follows the latest selected
            // format.
            mobileEditText.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> setMobileHint(selectedPhoneFormat) }
            // Reformats any number already typed to the newly chosen format.
            formatMobileInEditText(selectedPhoneFormat)
        }
    }

    /**
     * If the field is not focused and its value is empty, set its hint to the current mobile phone format sample.
     * Otherwise, set it to the regular hint.
     */
    private fun setMobileHint(phoneFormat: PhoneFormat) {
        if (!mobileEditText.hasFocus() && mobileEditText.text.isNullOrEmpty()) {
            mobileInputLayout.hint = phoneFormat.national!!.sample
        } else {
            mobileInputLayout.hint = getString(R.string.signup_mobilephone_label)
        }
    }

    /**
     * One instance per format; each format change removes the old watcher and adds a new one.
     */
    private inner class MobileTextWatcherAfter (private val phoneFormat: PhoneFormat) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            // Each edit triggers a full reformat, which itself detaches and reattaches a watcher.
            formatMobileInEditText(phoneFormat)
        }
    }

    /**
     * Open a dedicated activity to search an address
     */
    fun onAddressClick() {
        val intent = SearchPlaceActivity.IntentBuilder(requireActivity())
            .fieldName(R.string.signup_cityhouse_hint)
            .displayFavoritePlaces(false)
            .enableMyPosition(false)
            .geocoderContextKey("CityContext")
            .build()
        // The result comes back through onActivityResult, matched on SEARCH_ADDRESS_REQUEST_CODE.
        startActivityForResult(intent, SEARCH_ADDRESS_REQUEST_CODE)
    }

    /**
     * Set the address on the text field and its name/value to the presenter
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled searches, other request codes and empty results leave the address field
        // unchanged.
        if (requestCode == SEARCH_ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {

            addressEditText.setText(data.getStringExtra(SearchPlaceActivity.PARAM_PLACE_NAME))
            val value = data.getStringExtra(SearchPlaceActivity.PARAM_GEOCODER_ID)
            // The field only shows the place name; the geocoder id reaches the server through the
            // presenter, not through the User built on submit.
            mPresenter.setGeocoderId(value!!)
        }
    }

    // ====================================== FACEBOOK LOGIN ===========================================

    override fun getFacebookCallback(): FacebookCallback<LoginResult> {
        // The presenter implements FacebookCallback, so Facebook login results go straight to it.
        return mPresenter
    }

    // ====================================== BUTTONS HANDLING =========================================

    /**
     * On click listener for the Create a account button.
     * Get the form fields and check if they are empty if yes show an error message.
     * If there are no errors in the form, register the user via the presenter.
     */
    fun createAccountClick() {

        Bugsnag.leaveBreadcrumb("Click sur le bouton créer un compte")

        KeyboardUtil.hideKeyboardFrom(requireActivity(), buttonSignUpCreateAccount)

        // Reading isFormInError reruns all field checks.
        if (!isFormInError) {
            var gender: Int

            // gender: 1 = male, 2 = female
            when (radioGroupCivility.checkedRadioButtonId) {
                R.id.maleRadioButton -> gender = 1
                R.id.femaleRadioButton -> gender = 2
                else -> {
                    gender = 0
                    showError(getString(R.string.signup_civility_error))
                }
            }

            if (gender != 0) {
                // The address is not set on the User; the presenter already holds its geocoder id.
                val user = User()
                user.gender = gender
                user.firstname = firstNameEditText.text.toString()
                user.lastname = lastNameEditText.text.toString()
                user.email = emailEditText.text.toString()
                user.mobilePhone = mobileEditText.text.toString()
                user.newsletter = newsletter
                user.partner = partner

                // The password is passed separately and is not stored on the User.
                mPresenter.register(user, passwordEditText.text.toString())
            }
        }
    }

    /**
     * Show a specific error message if the field is known.
     *
     * @param error the error object returned by the API
     */
    override fun showApiError(error: IdError) {
        // Only a non-empty validation failure is mapped to fields; any other error gets the
        // generic retry message.
        if (!error.isEmpty && error.isFailedValidation) {
            for (fieldError in error.fieldErrors!!) {
                if (fieldError != null) {
                    var field: EditText? = null
                    // email goes to the email field, and cityGeocoderId or cityPlaceId go to the
                    // address field. Any other field name becomes a general error, one per unknown
                    // field, and null entries are skipped.
                    if (fieldError.isFieldName("email")) {
                        field = emailEditText
                    } else if (fieldError.isFieldName("cityGeocoderId") || fieldError.isFieldName("cityPlaceId")) {
                        field = addressEditText
                    }
                    if (field != null) {
                        field.error = fieldError.firstError
                    } else {
                        showError(fieldError.firstError)
                    }
                }
            }
        } else {
            showError(R.string.signup_retry_unknown_error)
        }
    }

    /**
     * Show an error and prefill the form with the available user details.
     * This method should be called when something is missing in a facebook user details.
     */
    override fun showIncompleteFacebookUserDetails(user: User?) {
        // The error is shown even when user is null, because an argument bundle always triggers
        // this call.
        showError(R.string.signup_facebook_privacy_settings_error)
        if (user != null) {
            if (!TextUtils.isEmpty(user.firstname)) {
                // Names are prefilled with their first letter uppercased; mobile and email are
                // copied as they are.
                firstNameEditText.setText(StringUtils.uppercaseFirstLetter(user.firstname!!))
            }

            if (!TextUtils.isEmpty(user.lastname)) {
                lastNameEditText.setText(StringUtils.uppercaseFirstLetter(user.lastname!!))
            }

            if (!TextUtils.isEmpty(user.mobilePhone)) {
                mobileEditText.setText(user.mobilePhone)
            }

            if (!TextUtils.isEmpty(user.email)) {
                emailEditText.setText(user.email)
            }

            if (user.gender != null) {
                // A gender of 2 checks female and 1 checks male; any other non-null value unchecks
                // both. A null gender leaves the radio group untouched.
                femaleRadioButton.isChecked = user.gender != null && user.gender!!.toInt() == 2
                maleRadioButton.isChecked = user.gender != null && user.gender!!.toInt() == 1
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreateView.
        mPresenter.detachView()
    }

    companion object {

        const val TAG = "SIGNUP_FRAGMENT"

        private const val PARAM_USER = "user"

        /**
         * Must match the code checked in onActivityResult.
         */
        const val SEARCH_ADDRESS_REQUEST_CODE = 70

        @JvmStatic
        fun newInstance(): SignupFragment {
            return SignupFragment()
        }

        @JvmStatic
        fun newInstance(user: User? = null): SignupFragment {

            val signupFragment = SignupFragment()

            val arguments = Bundle()
            arguments.putParcelable(PARAM_USER, Parcels.wrap(user))
            signupFragment.arguments = arguments

            return signupFragment
        }
    }
}
