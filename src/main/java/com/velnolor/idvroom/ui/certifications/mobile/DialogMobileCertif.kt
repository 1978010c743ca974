/*
 * Shows a dialog for entering and certifying a mobile number, with a spinner of phone formats and
 * a text field that is rewritten into the chosen format's national form as the user types. The
 * injected presenter is attached at the end of onCreateDialog. It loads the formats and pushes
 * them back through the view methods, then selects the user's format and fills in the stored
 * number. Spinner picks and presenter calls both end in formatMobileInEditText, which swaps in a
 * fresh text watcher bound to the current format. The action button cleans the typed number with
 * that format and hands both to the listener.
 */
package com.velnolor.idvroom.ui.certifications.mobile

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.PhoneFormatSpinnerAdapter
import com.velnolor.idvroom.ui.certifications.menu.AbstractDialogCertif
import com.velnolor.idvroom.utils.KeyboardUtil

import javax.inject.Inject

class DialogMobileCertif : AbstractDialogCertif(), DialogMobileCertifView {

    @Inject
    internal lateinit var presenter: DialogMobileCertifPresenter

    private lateinit var phoneFormatSpinnerAdapter: PhoneFormatSpinnerAdapter
    private lateinit var phoneFormatsSpinner: Spinner
    private lateinit var mobileEditText: EditText
    private lateinit var mobileInputLayout: TextInputLayout

    /**
     * Current format, null until the spinner or the presenter sets one; the action button and the
     * focus listener both depend on it.
     */
    private var phoneFormat: PhoneFormat? = null
    /**
     * Watcher bound to the format in use; it is replaced each time the text is reformatted, so
     * only one is attached at a time.
     */
    private var mobileTextWatcherAfter: MobileTextWatcherAfter? = null

    /**
     * Receives the cleaned number when the action button is tapped; while it is null the tap does
     * nothing.
     */
    var dialogMobileCertifListener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val layoutInflater = requireActivity().layoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_phone_certification, null)

        phoneFormatsSpinner = view.findViewById(R.id.phoneFormatsSpinner) as Spinner
        mobileEditText = view.findViewById(R.id.mobileEditText) as TextInputEditText
        mobileInputLayout = view.findViewById(R.id.mobileInputLayout) as TextInputLayout

        phoneFormatSpinnerAdapter = PhoneFormatSpinnerAdapter(requireContext())
        phoneFormatsSpinner.adapter = phoneFormatSpinnerAdapter
        // Each user pick in the spinner goes through the position overload, which also sets the
        // length limit and hint before reformatting.
        phoneFormatsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                setSelectedPhoneFormat(position)
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }

        // set icon drawable at start
        val drawable = ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_mobile2)!!
        DrawableCompat.setTint(drawable,
                ContextCompat.getColor(requireContext(), R.color.color_scale_dark))
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.MULTIPLY)
        mobileEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        (view.findViewById(R.id.buttonPhoneCertifAction) as Button).setOnClickListener {
            if (dialogMobileCertifListener != null) {
                // phoneFormat must already be set from the spinner or the presenter; a tap before
                // formats load is ignored.
                val currentFormat = phoneFormat ?: return@setOnClickListener
                val phoneNumber = currentFormat.cleanNumber(
                        mobileEditText.text.toString())
                dialogMobileCertifListener
                        ?.updateMobilePhoneAndSaveCertification(this,
                                currentFormat,
                                phoneNumber)
            }
        }

        (view.findViewById(R.id.buttonCancelPhoneCertification) as Button).setOnClickListener {
            KeyboardUtil.hideKeyboardFrom(requireActivity(), mobileEditText)
            dismiss()
        }

        val activityComponent = activityComponent
        if (activityComponent != null) {
            activityComponent.inject(this)
        }
        // Must run after the views and adapter exist, since attaching starts the format load whose
        // results call back into them.
        presenter.attachView(this)

        return AlertDialog.Builder(requireActivity())
                .setView(view)
                .create()
    }

    override fun setPhoneFormats(phoneFormats: List<PhoneFormat>) {
        phoneFormatSpinnerAdapter.addAll(phoneFormats)
    }

    /**
     * Stores the format and moves the spinner to it, then reformats the current text right away
     * instead of waiting for the spinner callback.
     */
    override fun setSelectedPhoneFormat(phoneFormat: PhoneFormat) {
        this.phoneFormat = phoneFormat
        val selection = phoneFormatSpinnerAdapter.getPosition(phoneFormat)
        phoneFormatsSpinner.setSelection(selection)
        formatMobileInEditText(phoneFormat)
    }

    override fun setMobilePhone(mobilePhone: String) {
        mobileEditText.setText(mobilePhone)
    }

    /**
     * Reformats the whole field into the format's national form and tries to keep the cursor where
     * it was.
     */
    private fun formatMobileInEditText(phoneFormat: PhoneFormat) {
        val selectionBefore = mobileEditText.selectionEnd
        val beforeLength = mobileEditText.length()

        // remove listener, if present
        mobileEditText.removeTextChangedListener(mobileTextWatcherAfter)

        val formatted = phoneFormat.toNational(mobileEditText.text.toString())
        mobileEditText.setText(formatted)
        mobileEditText.setSelection(mobileEditText.length())
        // A new watcher is made on each call so that later edits use this call's format.
        mobileTextWatcherAfter = MobileTextWatcherAfter(phoneFormat)
        mobileEditText.addTextChangedListener(mobileTextWatcherAfter)

        // adjust cursor pos
        val afterLength = mobileEditText.length()
        // The old cursor position is kept only when formatting did not lengthen the text and the
        // position still fits: length 10 to 10 with the cursor at 3 returns it to 3, but length 4
        // to 5 leaves it at the end, 5.
        if (afterLength <= beforeLength && selectionBefore < afterLength) {
            // cursor before, we just move to it
            mobileEditText.setSelection(selectionBefore)
        }
    }

    /**
     * Handles a spinner pick; a null item leaves the field untouched.
     */
    private fun setSelectedPhoneFormat(position: Int) {
        phoneFormat = phoneFormatSpinnerAdapter.getItem(position)
        // The sample number's length becomes the maximum input length, so a 14-character sample
        // caps input at 14 characters; the sample must be non-null.
        if (phoneFormat != null) {
            // filter for EditText because max length
            mobileEditText.filters = arrayOf(InputFilter.LengthFilter(
                    phoneFormat!!.national.sample!!.length))
            setMobileHint(phoneFormat!!)
            // The hint is recomputed on every focus change because which hint is shown depends on
            // focus.
            mobileEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                setMobileHint(phoneFormat!!)
            }

            formatMobileInEditText(phoneFormat!!)
        }
    }

    /**
     * Shows the fixed label while the field is focused or holds text, and otherwise shows the
     * format's sample number as a placeholder.
     */
    private fun setMobileHint(phoneFormat: PhoneFormat) {
        if (mobileEditText.hasFocus()
                || (mobileEditText.text != null && mobileEditText.text.length > 0)) {
            mobileInputLayout.hint = getString(R.string.user_certifications_mobilePhone_dialog_hint)
        } else {
            mobileInputLayout.hint = phoneFormat.national.sample
        }
    }

    /**
     * Reformats after every edit; formatMobileInEditText detaches this watcher during its own
     * setText, so its own change does not trigger it again.
     */
    private inner class MobileTextWatcherAfter constructor(private val phoneFormat: PhoneFormat)
        : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            formatMobileInEditText(phoneFormat)
        }
    }

    /**
     * Implemented by the host to save the number; it receives the dialog itself along with the
     * selected format and the cleaned number.
     */
    interface Listener : AbstractDialogCertif.Listener {
        fun updateMobilePhoneAndSaveCertification(dialog: DialogMobileCertif, phoneFormat: PhoneFormat,
                                                  phoneNumber: String)
    }
}
