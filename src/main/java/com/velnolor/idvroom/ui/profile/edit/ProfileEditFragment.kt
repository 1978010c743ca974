/*
 * Edits the signed-in user's profile: name, e-mail, civility, birth date, mobile phone, city,
 * picture and the optional newsletter and partner opt-ins. onViewCreated sets up the widgets and
 * listeners, then attaches the presenter, and the ProfileEditView overrides (showUser,
 * setPhoneFormats, setSelectedPhoneFormat, showImage) fill the form. editAccount writes the fields
 * back into the user received in showUser and passes it to presenter.saveUser, so showUser must
 * run before the save button is used. The mobile field is rewritten in the chosen phone format
 * after every edit, and city and picture choices come back through onActivityResult under request
 * codes 71 and 72.
 */
package com.velnolor.idvroom.ui.profile.edit

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.RoundedTransformation
import com.velnolor.idvroom.data.FeatureManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.PhoneFormatSpinnerAdapter
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.FormValidator
import com.velnolor.idvroom.utils.PictureUtils
import com.velnolor.idvroom.utils.rximagepicker.RxImagePicker
import com.velnolor.idvroom.utils.setMaxLength

import java.io.File
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_edit_user_profile.*
import org.parceler.Parcels

class ProfileEditFragment : BaseFragment(), DatePickerDialog.OnDateSetListener, ProfileEditView {

    companion object {
        @JvmStatic
        fun newInstance(): ProfileEditFragment = ProfileEditFragment()

        /**
         * Request codes that onActivityResult uses to tell the city search result from the picture
         * source dialog result.
         */
        const val SEARCH_ADDRESS_REQUEST_CODE: Int = 71
        const val CHOOSE_PICTURE_REQUEST_CODE: Int = 72
    }

    @Inject
    internal lateinit var presenter: ProfileEditPresenter
    @Inject
    internal lateinit var featureManager: FeatureManager

    /**
     * Assigned only in showUser. editAccount changes this same object in place before saving it,
     * and reading it before showUser has run throws.
     */
    private lateinit var user: User
    private lateinit var phoneFormatSpinnerAdapter: PhoneFormatSpinnerAdapter
    /**
     * Stays null until onDateSet runs, so editAccount can tell whether a new date was picked.
     */
    private var birthDate: Date? = null
    /**
     * The watcher currently attached to the mobile field, kept so formatMobileInEditText can
     * detach it before rewriting the text.
     */
    private var mobileTextWatcherAfter: MobileTextWatcherAfter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection happens before inflation so that presenter and featureManager are set by the
        // time onViewCreated uses them.
        activityComponent.inject(this)
        return inflater.inflate(R.layout.fragment_edit_user_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        phoneFormatSpinnerAdapter = PhoneFormatSpinnerAdapter(requireActivity())

        phoneFormatsSpinner.adapter = phoneFormatSpinnerAdapter
        phoneFormatsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Routes a spinner choice to the private setSelectedPhoneFormat(Int) overload, which
            // applies the format at that position.
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) = setSelectedPhoneFormat(position)
            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
        val mobileDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_mobile2)!!
        DrawableCompat.setTint(mobileDrawable, ContextCompat.getColor(requireContext(), R.color.color_scale_dark))
        DrawableCompat.setTintMode(mobileDrawable, PorterDuff.Mode.MULTIPLY)
        mobileEditText.setCompoundDrawablesWithIntrinsicBounds(mobileDrawable, null, null, null)
        firstNameEditText.setMaxLength(R.integer.firstname_max_length)
        lastNameEditText.setMaxLength(R.integer.lastname_max_length)

        // The field is not focusable, so a tap opens the date picker and the keyboard never
        // appears for direct typing.
        editTextProfilEditBirth.isClickable = true
        editTextProfilEditBirth.isFocusable = false
        editTextProfilEditBirth.setOnClickListener { showDatePickerDialog() }

        checkBoxNewsletter.visibility = if (featureManager.isNewsletterCheckboxEnabled()) VISIBLE else GONE
        checkBoxEditProfilPartnerOffers.visibility =
                if (featureManager.isPartnerOffersCheckboxEnabled()) VISIBLE else GONE

        addressEditText.setOnClickListener {  onAddressClick() }

        imageButtonProfilEditPicture.setOnClickListener {
            AddPictureDialogFragment().setTarget(this, CHOOSE_PICTURE_REQUEST_CODE).show(requireFragmentManager())
        }
        buttonProfilEditCreateAccount.setOnClickListener { editAccount() }
        changePasswordButton.setOnClickListener { startActivity(ChangePasswordActivity.getStartIntent(requireContext())) }

        // The presenter is attached last, after the adapter and all listeners exist, so any view
        // calls it makes find a ready form.
        presenter.attachView(this)
    }

    override fun setPhoneFormats(phoneFormats: MutableList<PhoneFormat>) {
        phoneFormatSpinnerAdapter.addAll(phoneFormats)
    }

    /**
     * Applies a format chosen by the presenter. It syncs the spinner to that format and reformats
     * any number already typed.
     */
    override fun setSelectedPhoneFormat(phoneFormat: PhoneFormat) {
        presenter.setSelectedPhoneFormat(phoneFormat)
        val spinnerPosition = phoneFormatSpinnerAdapter.getPosition(phoneFormat)
        phoneFormatsSpinner.setSelection(spinnerPosition)
        formatMobileInEditText(phoneFormat)
    }

    /**
     * Rewrites the number in national format and places the caret. The caret goes to the end, then
     * returns to its old place if the text did not grow and the caret was inside it. For example,
     * with 9 characters before and after the rewrite and the caret at 3, the caret goes back to 3.
     * When typing at the end makes the text grow from 8 to 9, it stays at the end.
     */
    private fun formatMobileInEditText(format: PhoneFormat) {
        val selectionEndBefore = mobileEditText.selectionEnd
        val lengthBeforeWithFormat = mobileEditText.length()
        // The watcher is removed around setText. Otherwise the rewrite would fire
        // afterTextChanged, which calls this method again, with no end.
        mobileEditText.removeTextChangedListener(mobileTextWatcherAfter)
        mobileEditText.setText(format.toNational(mobileEditText.text.toString()))
        val lengthAfterWithFormat = mobileEditText.length()
        mobileEditText.setSelection(lengthAfterWithFormat)
        mobileTextWatcherAfter = MobileTextWatcherAfter(format)
        mobileEditText.addTextChangedListener(mobileTextWatcherAfter)

        if (lengthAfterWithFormat <= lengthBeforeWithFormat && selectionEndBefore < lengthAfterWithFormat) {
            // case where a number has been inserted but not in the end
            mobileEditText.setSelection(selectionEndBefore)
        }
    }

    private fun setSelectedPhoneFormat(position: Int) {
        phoneFormatSpinnerAdapter.getItem(position)?.let { format ->
            presenter.setSelectedPhoneFormat(format)

            // Add max Length to EditText
            mobileEditText.filters = arrayOf(InputFilter.LengthFilter(format.national.sample!!.length))
            setMobileHint(format)
            // The focus listener is replaced on each format change, so the hint always uses the
            // current format's sample.
            mobileEditText.setOnFocusChangeListener { _, _ -> setMobileHint(format) }
            formatMobileInEditText(format)
        }
    }

    /**
     * The sample number acts as a placeholder only while the field is empty and unfocused.
     * Otherwise the hint shows the field label.
     */
    private fun setMobileHint(format: PhoneFormat) {
        mobileInputLayout.hint = if (mobileEditText.hasFocus() || !mobileEditText.text.isNullOrEmpty()) {
            getString(R.string.user_profile_edit_phoneNumber_hint)
        } else {
            format.national.sample
        }
    }

    override fun showImage(pathPicture: String) {
        val transform = RoundedTransformation(500, 10, null, requireContext())
        PictureUtils.showImage(File(pathPicture), imageButtonProfilEditPicture,
                PictureUtils.Settings().transform(transform))
    }

    override fun showUser(user: User) {
        this.user = user
        // The user's picture is loaded with a placeholder and the same rounded transform that
        // showImage uses.
        val placeHolder = ContextCompat.getDrawable(requireContext(), R.drawable.ic_photo_placeholder)!!
        val transform = RoundedTransformation(500, 10, null, requireContext())

        PictureUtils.showImage(user.pictureUrl,
                imageButtonProfilEditPicture,
                PictureUtils.Settings().placeholder(placeHolder).transform(transform))

        // The photo info block is made visible when there is no picture. Nothing here hides it
        // again.
        if (user.picture == null) {
            linearLayoutEdProfilPhotoInf.visibility = VISIBLE
        }
        // Position 1 is used for female and 0 otherwise. editAccount maps position 0 to gender 1
        // and any other position to gender 2.
        spinnerSignUpCivility.setSelection(if (user.isFemale) 1 else 0)
        firstNameEditText.setText(user.firstname)
        lastNameEditText.setText(user.lastname)
        emailEditText.setText(user.email)
        if (user.birthDate != null) {
            editTextProfilEditBirth.setText(DateUtils.formatToDDMMYYYY(user.birthDate!!))
        }
        // If a phone format has already been applied, its watcher reformats this text at once.
        mobileEditText.setText(user.mobilePhone)

        checkBoxNewsletter.isChecked = user.newsletter
        checkBoxEditProfilPartnerOffers.isChecked = user.partner
        if (user.city != null) {
            addressEditText.setText(user.city.name)
        }
    }

    private fun onAddressClick() {
        startActivityForResult(SearchPlaceActivity.IntentBuilder(requireContext())
                .fieldName(R.string.user_profile_edit_cityhouse_hint)
                .displayFavoritePlaces(false)
                .enableMyPosition(false)
                .geocoderContextKey("CityContext")
                .build(), SEARCH_ADDRESS_REQUEST_CODE)
    }



    /**
     * The dialog opens on today's day and month, 18 years back. The latest date that can be picked
     * is one second before the moment exactly 18 years ago.
     */
    override fun showDatePickerDialog() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR) - 18
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.add(Calendar.YEAR, -18)

        val dialog = DatePickerDialog(requireActivity(), this, year, month, day)
        val picker = dialog.datePicker
        picker.maxDate = calendar.timeInMillis - 1000
        dialog.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // user is lateinit and is set only in showUser. It is saved only once showUser has run.
        if (this::user.isInitialized) {
            outState.putParcelable("user", Parcels.wrap(user))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onUserSaved() {
        // Reports RESULT_OK to the activity that started this screen and then closes it.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SEARCH_ADDRESS_REQUEST_CODE -> {
                // A cancelled search or a missing Intent leaves the address field and the
                // presenter's geocoder id unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    addressEditText
                            .setText(data.getStringExtra(SearchPlaceActivity.PARAM_PLACE_NAME))
                    // The place name is only shown in the field, while the geocoder id is what
                    // goes to the presenter.
                    val geocoderId = data.getStringExtra(SearchPlaceActivity.PARAM_GEOCODER_ID)
                    presenter.setGeocoderId(geocoderId)
                }
            }
            CHOOSE_PICTURE_REQUEST_CODE -> {
                // result codes sent back by the picture source dialog
                when (resultCode) {
                    // Any result code other than these two shows the unknown error message.
                    AddPictureDialogFragment.RESULT_CAMERA -> openImagePicker(RxImagePicker.Type.TYPE_CAMERA)
                    AddPictureDialogFragment.RESULT_GALERY -> openImagePicker(RxImagePicker.Type.TYPE_GALLERY)
                    else -> showError(R.string.unknown_error)
                }
            }
        }
    }

    override fun onImageChoosen(path: String) {
        // The base class runs first, then the presenter is given the chosen path.
        super.onImageChoosen(path)
        presenter.setPicture(path)
    }

    /**
     * Does nothing unless isFormValid passes. A valid form is copied into the user held since
     * showUser, and that object is handed to presenter.saveUser. The result arrives through
     * onUserSaved or showApiError.
     */
    fun editAccount() {
        if (isFormValid()) {
            user.gender = if (spinnerSignUpCivility.selectedItemPosition == 0) 1 else 2
            user.firstname = firstNameEditText.text.toString()
            user.lastname = lastNameEditText.text.toString()
            user.email =  emailEditText.text.toString()
            user.mobilePhone =  mobileEditText.text.toString()
            // birthDate is set only through the date picker. If the user never opens it, the
            // stored date is kept.
            user.birthDate = birthDate ?: user.birthDate
            user.newsletter = checkBoxNewsletter.isChecked
            user.partner = checkBoxEditProfilPartnerOffers.isChecked
            presenter.saveUser(user)
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePickerDialog gives the month zero-based, with January as 0, so 1 is added before
        // building the date.
        birthDate = DateUtils.getDate(dayOfMonth, month + 1, year)
        editTextProfilEditBirth.setText(DateUtils.formatToDDMMYYYY(birthDate!!))
    }

    /**
     * For validation errors, e-mail errors are set on the e-mail field and both city id fields
     * report on the address field. Errors for any other field are shown with showError. Empty or
     * non-validation errors go to the base handling.
     */
    override fun showApiError(apiError: IdError) {
        if (!apiError.isEmpty && apiError.isFailedValidation) {
            for (fieldError in apiError.fieldErrors) {
                if (fieldError != null) {
                    var field: EditText? = null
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
            super.showApiError(apiError)
        }
    }

    /**
     * Validation happens in two passes. The name validity rules run only when neither name is
     * empty, so an empty field reports just the empty error.
     */
    private fun isFormValid(): Boolean {
        val validator = FormValidator(requireContext())
        validator.checkEmptyField(firstNameEditText)
        validator.checkEmptyField(lastNameEditText)

        if (!validator.isError) {
            validator.checkFirstNameValidity(firstNameEditText)
            validator.checkLastNameValidity(lastNameEditText)
        }
        return !validator.isError
    }

    override fun onDestroyView() {
        // The presenter is detached before the view is destroyed, so it stops using this view's
        // widgets.
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Reformats the number after each change, using the format it was created with. A new instance
     * replaces it each time formatMobileInEditText runs.
     */
    private inner class MobileTextWatcherAfter(private val phoneFormat: PhoneFormat) : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Nothing
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Nothing
        }

        override fun afterTextChanged(s: Editable) {
            formatMobileInEditText(phoneFormat)
        }
    }
}
