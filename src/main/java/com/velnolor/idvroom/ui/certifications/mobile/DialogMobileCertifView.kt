/*
 * Calls the presenter makes on the mobile dialog: supply the formats, select one, set the number,
 * and show or hide progress.
 */
package com.velnolor.idvroom.ui.certifications.mobile

import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.MvpView

interface DialogMobileCertifView : MvpView {

    fun setPhoneFormats(phoneFormats: List<PhoneFormat>)

    fun setSelectedPhoneFormat(phoneFormat: PhoneFormat)

    fun setMobilePhone(mobilePhone: String)

    fun showProgress(show: Boolean)

}
