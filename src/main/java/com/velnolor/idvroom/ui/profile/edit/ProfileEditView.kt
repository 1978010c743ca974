/*
 * The load and save callbacks arrive on the main thread, because the presenter observes them
 * there.
 */
package com.velnolor.idvroom.ui.profile.edit

import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.common.EcoMvpView

/**
 * Profile edit screen contract: the presenter fills in the phone formats, the user's format and
 * the user, shows a picked picture and reports the save.
 */
interface ProfileEditView : EcoMvpView {

    fun setPhoneFormats(phoneFormats: MutableList<PhoneFormat>)

    fun setSelectedPhoneFormat(phoneFormat: PhoneFormat)

    fun showUser(user: User)

    fun showImage(pathPicture: String)

    fun showDatePickerDialog()

    fun onUserSaved()
}
