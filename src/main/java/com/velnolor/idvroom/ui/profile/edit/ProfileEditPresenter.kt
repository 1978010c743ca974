/*
 * Drives the profile edit screen. Attaching a view starts the load, the view reports the user's
 * choices through the setters, and saveUser merges those choices into the user before sending it.
 * Phone formats arrive as a flowable, so each emission resets the list, the selected format and
 * the shown user. The picture and save subscriptions are added to the presenter's disposables.
 */
package com.velnolor.idvroom.ui.profile.edit

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.TranslateManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.UtilsAsync
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Loads the phone formats and the current user when a view attaches, keeps the chosen phone
 * format, city and picture, and saves the user with them.
 */
class ProfileEditPresenter(private val userManager: UserManager,
                           private val translateManager: TranslateManager) : BasePresenter<ProfileEditView>() {

    /**
     * This stays null until the view reports a format. While it is null, saveUser keeps the user's
     * number and country as they are.
     */
    private var selectedPhoneFormat: PhoneFormat? = null
    /**
     * Null until a city is picked, so the save keeps the user's city.
     */
    private var geocoderId: String? = null
    /**
     * Base64 picture, null until one is picked, so the save keeps the user's picture.
     */
    private var picture: String? = null

    override fun attachView(mvpView: ProfileEditView) {
        super.attachView(mvpView)
        // Every attach loads the data again, so a recreated view is refilled.
        loadPhoneFormatsAndUser()
    }

    private fun loadPhoneFormatsAndUser() {
        view.showProgress(true)
        disposables.add(translateManager.getFlowablePhoneFormats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoFlowableObserver<List<PhoneFormat>>(view, R.string.common_unknown_error) {
                    override fun onNext(phoneFormats: List<PhoneFormat>) {
                        view.setPhoneFormats(phoneFormats.toMutableList())
                        // The format is selected before the user is shown, so the stored number
                        // is formatted by the watcher that format installs.
                        val user = userManager.currentUser
                        // The format is chosen by the user's stored country code among the formats
                        // just received.
                        view.setSelectedPhoneFormat(TranslateManager.getPhoneFormatByIsoCode(phoneFormats, user.mobilePhoneCountry))
                        view.showUser(user)
                        // Progress is hidden only when formats arrive; errors go to
                        // EcoFlowableObserver with the generic message.
                        view.showProgress(false)
                    }
                }))
    }

    fun setSelectedPhoneFormat(phoneFormat: PhoneFormat) {
        selectedPhoneFormat = phoneFormat
    }

    fun setGeocoderId(geocoderId: String) {
        this.geocoderId = geocoderId
    }

    fun setPicture(path: String) {
        // The picture is kept as base64 for upload, while the view shows the local file.
        disposables.add(UtilsAsync.getBase64AsSingle(path).subscribeWith(object : DisposableSingleObserver<String>() {
            override fun onSuccess(base64Picture: String) {
                picture = base64Picture
                // The image is shown only after encoding succeeds, so the shown picture and the
                // one that will be uploaded agree.
                view.showImage(path)
            }

            override fun onError(error: Throwable) {
                // On failure the earlier picture, or null, stays the one that will be saved.
                view.showError(R.string.genericerrormsg)
            }
        }))
    }

    fun saveUser(user: User) {
        view.showProgress(true)
        // The country code and the cleaned number come from the same format, so they agree.
        selectedPhoneFormat?.let {
            user.mobilePhoneCountry = it.isoCode
            // cleanNumber is given the number as the user entered it, so the stored number follows
            // the chosen format.
            user.mobilePhone = it.cleanNumber(user.mobilePhone)
        }

        // A null picture or geocoderId is passed through as it is.
        disposables.add(userManager.saveCurrentUser(user, picture, geocoderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<User>(view, R.string.common_unknown_error) {
                    override fun onSuccess(user: User) {
                        view.showProgress(false)
                        view.onUserSaved()
                    }
                }))
    }
}
