/*
 * Runs the SMS-code screen for mobile-phone certification. Once the view exists, the fragment
 * attaches the presenter, which loads the user and the stored mobile certification and sends back
 * the formatted number and the certification through the view methods. A typed code is first
 * checked here against the certification's "smsCode" entry, and only then is the presenter asked
 * to save it as certified. Success reaches the hosting activity through
 * OnMobileCertificationValidate.
 */
package com.velnolor.idvroom.ui.certifications.mobile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EditTextPlaceholderInline
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.certifications.navigo.NavigoCertifFragment
import com.velnolor.idvroom.utils.KeyboardUtil
import com.velnolor.idvroom.utils.LogUtils
import kotlinx.android.synthetic.main.fragment_certif_mobile.*
import javax.inject.Inject

class MobileCertifFragment : BaseFragment(), MobileCertifView {
    @Inject
    internal lateinit var presenter: MobileCertifPresenter
    private var listener: OnMobileCertificationValidate? = null
    /**
     * Holds the last certification the presenter delivered, either from the initial load or from a
     * resend. While it is null, every entered code fails verification.
     */
    var mobileCertification:Certification? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Injection runs before inflation so that the presenter exists by the time onViewCreated
        // attaches it.
        activityComponent.inject(this)
        return inflater.inflate(R.layout.fragment_certif_mobile, container, false)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        view.findViewById<EditTextPlaceholderInline>(R.id.editTextMobileConfirmCode)
                .init(-1, getString(R.string.user_certifications_mobilePhone_code_hint))

        // Attaching starts the load, whose callbacks write to the layout's views, so it must come
        // after inflation and binding.
        presenter.attachView(this)
    }

    override fun showMobilePhone(mobilePhone: String) {
        mobileCertifcationNumberText.text = getString(R.string.user_certifications_mobilePhone_sms_info_text, mobilePhone)
    }

    override fun showCertification(certification:Certification){
        mobileCertification = certification
    }

    override fun enableResendButton(enabled: Boolean) {
        buttonPhoneCertifActionResend.isEnabled = enabled
    }

    override fun showSuccessMessage(messageId: Int) {
        showSuccess(messageId)
    }

    override fun verifyEnteredCode(): Boolean {
        var result = false
        // The result stays false when no certification is held or its value lacks an "smsCode"
        // key. Matching is exact string equality, so "1234 " does not match "1234".
        mobileCertification?.let {
            if (it.value.containsKey("smsCode")) {
                val smsCode = it.value["smsCode"]
                val editText = editTextMobileConfirmCode.editText!!
                result = editText.text.toString().equals(smsCode)
            }
        }
        // One error message covers every failing case: no certification, no code, or a wrong code.
        if (!result) {
            showError(getString(R.string.user_certifications_mobilePhone_code_error))
        }
        return result
    }

    override fun onMobileValidate() {
        listener?.onMobileValidate()
    }

    @OnClick(R.id.buttonPhoneCertifActionResend)
    fun resendCodeAction() {
        presenter.resendSmsAction()
    }

    @OnClick(R.id.buttonPhoneCertifAction)
    fun mobileCertificationAction() {
        //Certify user's SMS code

        if (verifyEnteredCode()) {
            // Both !! operators hold because a true result needs a held certification whose
            // "smsCode" equals the typed text, so the value passed is the code the user entered.
            presenter.certifyMobileAction(mobileCertification!!.value["smsCode"]!!)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // If the activity does not implement the interface, the cast throws. The exception is
            // logged and thrown again, so a host that does not implement it fails at attach time.
            listener = activity as OnMobileCertificationValidate?
        } catch (e: ClassCastException) {
            LogUtils.LOGE(NavigoCertifFragment::class.java.simpleName, activity.toString() + " must implement OnMobileCertificationValidate", e)
            throw ClassCastException(activity.toString() + " must implement OnMobileCertificationValidate")
        }

    }

    override fun onPause() {
        KeyboardUtil.closeKeyboard(activity)
        super.onPause()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener makes a later onMobileValidate do nothing once the fragment is
        // detached.
        listener = null
    }

    override fun onDestroy() {
        // Detaching here pairs with the attachView call in onViewCreated.
        presenter.detachView()
        super.onDestroy()
    }

    interface OnMobileCertificationValidate {
        fun onMobileValidate()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MobileCertifFragment {
            return MobileCertifFragment()
        }
    }
}
