/*
 * Adds the two callbacks SignupPresenter uses: the full phone-format list and the default
 * selection.
 */
package com.velnolor.idvroom.ui.account.signup

import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.account.LoginSignupView

interface SignupView : LoginSignupView {

    fun setPhoneFormats(phoneFormats: List<PhoneFormat>)

    fun setDefaultPhoneFormat(phoneFormat: PhoneFormat)
}
