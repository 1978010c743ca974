/*
 * Collects a last name, first name and Navigo number, and keeps the validation button enabled only
 * while all three fields hold text. Once the local checks pass, it sends the values to the
 * presenter. onViewCreated sets up the fields, prefills both names from the application's user,
 * then attaches the presenter, which loads any saved certification back through showCertification.
 * A successful save ends in showSuccess, which notifies the host activity and swaps in the
 * certification menu. The presenter is injected in onCreateView and detached in onDestroy.
 */
package com.velnolor.idvroom.ui.certifications.navigo

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick

import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.certifications.menu.CertificationMenuFragment
import com.velnolor.idvroom.utils.FormValidator
import com.velnolor.idvroom.utils.KeyboardUtil
import com.velnolor.idvroom.utils.LogUtils
import com.velnolor.idvroom.utils.setMaxLength

import kotlinx.android.synthetic.main.fragment_certif_navigo.*

import javax.inject.Inject

class NavigoCertifFragment : BaseFragment(), NavigoCertifView {

  /**
   * Set in onAttach and cleared in onDetach, so showSuccess calls it null-safely.
   */
  private var listener: OnNavigoCertificationValidate? = null
  @Inject internal lateinit var presenter: NavigoCertifPresenter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    // Injection must run here, before onViewCreated calls presenter.attachView.
    getActivityComponent().inject(this)
    return inflater.inflate(R.layout.fragment_certif_navigo, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ButterKnife.bind(this, view)
    editTextNavigoFirstName.editText.setMaxLines(1)
    editTextNavigoFirstName.init(-1, getString(R.string.user_certifications_navigo_firstname_hint))
    editTextNavigoFirstName.editText.inputType =
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    editTextNavigoFirstName.editText.addTextChangedListener(textWatcherEnablingButton)
    editTextNavigoFirstName.editText.setMaxLength(R.integer.firstname_max_length)
    // setText fires textWatcherEnablingButton, which re-evaluates the button for each prefilled
    // name.
    editTextNavigoFirstName.editText.setText(IdvroomApplication.getInstance().user.firstname)

    editTextNavigoName.editText.setMaxLines(1)
    editTextNavigoName.init(-1, getString(R.string.user_certifications_navigo_lastname_hint))
    editTextNavigoName.editText.inputType =
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    editTextNavigoName.editText.addTextChangedListener(textWatcherEnablingButton)
    editTextNavigoName.editText.setMaxLength(R.integer.lastname_max_length)
    editTextNavigoName.editText.setText(IdvroomApplication.getInstance().user.lastname)

    editTextNavigoNumber.editText.setMaxLines(1)
    editTextNavigoNumber.init(-1, getString(R.string.user_certifications_navigo_number_hint))
    editTextNavigoNumber.editText.inputType = InputType.TYPE_CLASS_NUMBER
    editTextNavigoNumber.editText.addTextChangedListener(textWatcherEnablingButton)
    editTextNavigoNumber.editText.setMaxLength(R.integer.phone_max_length)
    // Runs once explicitly so the button matches the fields even if no change event fired, for
    // example when the number field is still empty.
    checkEnablingButton()
    // Attached last so a quickly delivered load result finds the number field already configured.
    presenter.attachView(this)
  }

  override fun showCertification(certification: Certification) {
    // Reads the same "navigo" key that saveNavigoCertification writes into the value map.
    val navigo: String? = certification.value?.get("navigo")
    // A missing or empty saved number leaves whatever the user has typed in place.
    if (!navigo.isNullOrEmpty()) {
      editTextNavigoNumber.editText.setText(navigo)
    }
  }

  private val textWatcherEnablingButton: TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      checkEnablingButton()
    }

    override fun afterTextChanged(s: Editable) {}
  }

  /**
   * Checks only for emptiness. A 4-digit number such as "1234" enables the button but is rejected
   * later by controlComponentsInputs.
   */
  private fun checkEnablingButton() {
    val allFieldsFilled = editTextNavigoName.editText.text.toString().isNotEmpty() &&
        editTextNavigoFirstName.editText.text.toString().isNotEmpty() &&
        editTextNavigoNumber.editText.text.toString().isNotEmpty()
    buttonNavigoValidation.isEnabled = allFieldsFilled
  }

  @OnClick(R.id.buttonNavigoValidation)
  fun navigoValidation() {
    // Inputs go to the presenter only when every local check passes. On failure, errors stay shown
    // on the fields or through showError.
    if (controlComponentsInputs()) {
      KeyboardUtil.hideKeyboardFrom(requireActivity(), editTextNavigoNumber.editText)
      KeyboardUtil.hideKeyboardFrom(requireActivity(), editTextNavigoName.editText)
      KeyboardUtil.hideKeyboardFrom(requireActivity(), editTextNavigoFirstName.editText)
      val name = editTextNavigoName.editText.text.toString()
      val firstName = editTextNavigoFirstName.editText.text.toString()
      val navigo = editTextNavigoNumber.editText.text.toString()
      presenter.saveNavigoCertification(name, firstName, navigo)
    }
  }

  override fun showApiError(apiError: IdError) {
    when (apiError.slug) {
      // Only an unknown-number error shows the server's own detail text. Every other slug falls
      // back to the base handling.
      Certification.SLUG_NAVIGO_ERROR_NUMB_UNKNOWN -> showError(apiError.detail as String)

      else -> super.showApiError(apiError)
    }
  }

  override fun showSuccess() {
    listener?.onNavigoValidate()
    // Replaces the whole container, so this form leaves the screen after the listener has been
    // told.
    requireActivity().supportFragmentManager
        .beginTransaction()
        .replace(R.id.container, CertificationMenuFragment.newInstance())
        .commit()
  }

  /**
   * Runs every check even after one fails, so all problems are flagged in one tap. The name checks
   * are judged by reading back the error that FormValidator leaves on each field.
   */
  private fun controlComponentsInputs(): Boolean {
    var isOk = true
    // For example, "1234" has length 4, which sets the field error and makes the method return
    // false.
    if (editTextNavigoNumber.editText.length() < 5) {
      editTextNavigoNumber.editText
          .error = getString(R.string.user_certifications_navigo_number_invalid_error)
      isOk = false
    }
    if (!checkBoxNavigo.isChecked) {
      showError(getString(R.string.user_certifications_navigo_cgu_checkbox_error))
      isOk = false
    }
    val validator = FormValidator(requireContext())
    validator.checkFirstNameValidity(editTextNavigoFirstName.editText)
    validator.checkLastNameValidity(editTextNavigoName.editText)
    return (isOk && editTextNavigoName.editText.error == null
        && editTextNavigoFirstName.editText.error == null)
  }

  /**
   * Throws when the host activity does not implement OnNavigoCertificationValidate, so a wrongly
   * hosted fragment fails at attach time.
   */
  override fun onAttach(context: Activity?) {
    super.onAttach(context)
    try {
      listener = context as OnNavigoCertificationValidate?
    } catch (e: ClassCastException) {
      LogUtils.LOGE("NavigoCertifFragment", "$context must implement OnNavigoCertificationValidate", e)
      throw ClassCastException("$context must implement OnNavigoCertificationValidate")
    }
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  /**
   * Closes the keyboard before the screen is paused or replaced.
   */
  override fun onPause() {
    KeyboardUtil.closeKeyboard(activity)
    super.onPause()
  }

  override fun onDestroy() {
    // Detaches in onDestroy rather than onDestroyView, so the presenter outlives the view's
    // teardown until the fragment itself is destroyed.
    presenter.detachView()
    super.onDestroy()
  }

  /**
   * Implemented by the host activity and called once a save succeeds.
   */
  interface OnNavigoCertificationValidate {
    fun onNavigoValidate()
  }

  companion object {
    @JvmStatic
    fun newInstance() =
        NavigoCertifFragment()

  }
}
