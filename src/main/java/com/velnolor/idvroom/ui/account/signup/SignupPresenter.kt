/*
 * Drives the signup screen: attaching a view starts loading phone formats, whose list goes to the
 * view and whose locale default becomes the selected format. The view can replace that selection,
 * and setGeocoderId supplies the other value register needs. register rewrites the user's phone
 * country and number from the selected format, then sends user, password and geocoder id to
 * UserManager; on success it records the signup and shows the logged-in view. Both a format
 * selection and setGeocoderId must happen before register, since both fields are lateinit.
 */
package com.velnolor.idvroom.ui.account.signup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.TranslateManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.tracking.AnalyticsService
import com.velnolor.idvroom.ui.account.LoginSignupPresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.LogUtils

class SignupPresenter(userManager: UserManager, analyticsService: AnalyticsService,
                      private val translateManager: TranslateManager) : LoginSignupPresenter<SignupView>(userManager, analyticsService) {

    /**
     * Set only by refreshDefaultPhoneFormat or setSelectedPhoneFormat; reading it in register
     * before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedPhoneFormat: PhoneFormat
    private lateinit var geocoderId: String

    override fun attachView(mvpView: SignupView) {
        super.attachView(mvpView)
        loadPhoneFormat()
    }

    private fun loadPhoneFormat() {
        view.showProgress(true)
        // Subscribes on Schedulers.io() and delivers on the main thread, the same pairing register
        // uses, so the view callbacks run on that delivery scheduler.
        val disposable = translateManager.getFlowablePhoneFormats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoFlowableObserver<List<PhoneFormat>>(view, R.string.common_unknown_error) {
                    override fun onNext(phoneFormats: List<PhoneFormat>) {
                        LogUtils.LOGD(phoneFormats.size.toString() + " formats de numéro de mobile chargés")
                        view.setPhoneFormats(phoneFormats)
                        // Runs on each emission, so a later list from the flowable resets the
                        // selection to the locale default even after the user picked another
                        // format.
                        refreshDefaultPhoneFormat()
                        view.showProgress(false)
                    }

                    override fun onUnknownError(e: Throwable) {
                        LogUtils.LOGW("Impossible de charger les formats de numéro de mobile")
                    }
                })

        disposables.add(disposable)
    }

    /**
     * Overwrites whatever setSelectedPhoneFormat stored with TranslateManager.localePhoneFormat
     * and shows it as the view's default.
     */
    fun refreshDefaultPhoneFormat() {
        selectedPhoneFormat = TranslateManager.localePhoneFormat
        view.setDefaultPhoneFormat(selectedPhoneFormat)
    }

    fun setSelectedPhoneFormat(selectedPhoneFormat: PhoneFormat) {
        this.selectedPhoneFormat = selectedPhoneFormat
    }

    fun setGeocoderId(geocoderId: String) {
        this.geocoderId = geocoderId
    }

    fun register(user: User, password: String) {
        view.showProgress(true)
        // Country and number come from the last selected format rather than the raw form value, so
        // the request below carries them; mobilePhone must already be non-null or the !! throws.
        user.mobilePhoneCountry = selectedPhoneFormat.isoCode
        user.mobilePhone = selectedPhoneFormat.cleanNumber(user.mobilePhone!!)

        val disposable = userManager.register(user, password, geocoderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<User>(view, R.string.signup_unknown_error) {

                    override fun onSuccess(user: User) {
                        analyticsService.trackClassicSignup(user)
                        view.showLoggedView(user)
                    }
                })
        disposables.add(disposable)
    }
}
