/*
 * Defines the callbacks the presenter drives: phone and certification display, resend-button
 * state, success messages, the local code check and the completion signal.
 */
package com.velnolor.idvroom.ui.certifications.mobile

import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.ui.common.EcoMvpView

interface MobileCertifView : EcoMvpView {
    fun showMobilePhone(mobilePhone: String)

    fun showCertification(certification: Certification)

    fun enableResendButton(enabled: Boolean)

    fun showSuccessMessage(messageId: Int)

    fun verifyEnteredCode(): Boolean

    fun onMobileValidate()
}
