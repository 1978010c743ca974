/*
 * Collects an ATMB subscription number and hands it to the presenter for certification. The field
 * takes digits only and is capped at CODE_MAX_LENGTH, and the validate button is enabled only at
 * exactly that length. The conditions text becomes a link when the presenter has a URL. The host
 * activity must implement OnAtmbCertificationValidate; on success it is notified and the fragment
 * swaps itself for the certifications menu. The presenter is attached in onViewCreated and
 * detached in onDestroyView.
 */
package com.velnolor.idvroom.ui.certifications.atmb

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.bugsnag.android.Bugsnag
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.ClickableString
import com.velnolor.idvroom.customui.EditTextPlaceholderInline
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.certifications.menu.CertificationMenuFragment
import com.velnolor.idvroom.utils.LogUtils

import me.grantland.widget.AutofitTextView

class AtmbCertifFragment : BaseFragment(), AtmbCertifView {

    internal lateinit var presenter: AtmbCertifPresenter
    private var listener: OnAtmbCertificationValidate? = null

    /**
     * Callback the host activity must implement; it is invoked after the certification is saved.
     */
    interface OnAtmbCertificationValidate {
        fun onAtmbValidate()
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        try {
            // If the host does not implement the callback, the failure is logged, reported to
            // Bugsnag and rethrown, so attaching to the wrong activity fails at once.
            listener = activity as OnAtmbCertificationValidate
        } catch (e: ClassCastException) {
            LogUtils.LOGE(AtmbCertifFragment::class.java.simpleName, "${activity!!} must implement OnAtmbCertificationValidate", e)
            Bugsnag.notify(e)
            throw ClassCastException("$activity must implement OnAtmbCertificationValidate")
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Once cleared, showSuccess skips the callback instead of calling a detached activity.
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here so that presenter is set before onViewCreated reads it.
        activityComponent!!.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_certif_atmb, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditTextPlaceholderInline>(R.id.editTextAtmbNumber).init(R.string.user_certifications_atmb_subscriptionNumber_hint)
        val textView = view.findViewById<EditTextPlaceholderInline>(R.id.editTextAtmbNumber).editText
        textView.inputType = InputType.TYPE_CLASS_NUMBER
        textView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(CODE_MAX_LENGTH))

        textView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int,
                                       count: Int) {
                // For example, eight digits leave the button disabled and nine enable it. The
                // length filter stops input beyond nine, and deleting a digit disables the button
                // again.
                view.findViewById<Button>(R.id.buttonAtmbValidation).isEnabled = charSequence.length == CODE_MAX_LENGTH
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // The URL comes from the remote config. When it is null, the conditions text is shown as
        // plain, non-clickable text.
        val url = presenter.url
        if (url != null) {
            val textViewWithDrawable = view.findViewById<AutofitTextView>(R.id.textViewAtmbConditions)
            textViewWithDrawable.text = ClickableString(requireActivity(), R.string.user_certifications_atmb_furtherMore_text, R.string.user_certifications_atmb_furtherMore_link, url)
            textViewWithDrawable.movementMethod = LinkMovementMethod.getInstance()
        } else {
            val textViewWithDrawable = view.findViewById<AutofitTextView>(R.id.textViewAtmbConditions)
            textViewWithDrawable.text = getString(R.string.user_certifications_atmb_furtherMore_text)
        }
        view.findViewById<Button>(R.id.buttonAtmbValidation).setOnClickListener {
            // The button is only enabled at full length, so the number sent is always nine digits
            // unless the button state is changed elsewhere.
            presenter.certifyAtmb(view.findViewById<EditTextPlaceholderInline>(R.id.editTextAtmbNumber).editText.text.toString())
        }
        // The view is attached last, after the field and button listeners are in place.
        presenter.attachView(this)
    }

    override fun showSuccess() {
        // The listener is null after onDetach, and then only the fragment swap happens.
        if (listener != null) {
            listener!!.onAtmbValidate()
        }

        // return to the certifications menu
        requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.container,
                CertificationMenuFragment.newInstance()).commit()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {

        /**
         * Required length of the subscription number, in digits.
         */
        const val CODE_MAX_LENGTH = 9

        @JvmStatic
        fun newInstance(): AtmbCertifFragment {
            return AtmbCertifFragment()
        }
    }

}
