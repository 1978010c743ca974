/*
 * Loads the phone formats as soon as the view attaches, then fills the mobile dialog from them and
 * from the current user. The fetch runs on an IO thread and delivers on the main thread. Its
 * subscription is kept in the presenter's disposables.
 */
package com.velnolor.idvroom.ui.certifications.mobile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

import com.velnolor.idvroom.data.TranslateManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.utils.LogUtils

import javax.inject.Inject

class DialogMobileCertifPresenter @Inject constructor(private val userManager: UserManager,
                                                      private val translateManager: TranslateManager)
    : BasePresenter<DialogMobileCertifView>() {

    override fun attachView(mvpView: DialogMobileCertifView) {
        super.attachView(mvpView)
        loadPhoneFormat()
    }

    private fun loadPhoneFormat() {
        // Progress is hidden again in both onNext and onError.
        view!!.showProgress(true)

        val phoneFormatSubscriber = object : DisposableSubscriber<List<PhoneFormat>>() {
            // Formats go to the view before selection, since selecting looks up the format's
            // spinner position. The stored number is set last so the watcher installed by the
            // selection reformats it. This path requires a current user with a non-null mobile
            // phone.
            override fun onNext(phoneFormats: List<PhoneFormat>) {
                LogUtils.LOGD("${phoneFormats.size} formats de numéro de mobile chargés")
                view!!.setPhoneFormats(phoneFormats)

                val user = userManager.currentUser!!
                val phoneFormat = TranslateManager.getPhoneFormatByIsoCode(
                        phoneFormats, user.mobilePhoneCountry)
                view!!.setSelectedPhoneFormat(phoneFormat)

                val tokenMobile = user.mobilePhone
                view!!.setMobilePhone(tokenMobile!!)

                view!!.showProgress(false)
            }

            override fun onError(e: Throwable) {
                // A failure only logs and hides progress, so the dialog stays without formats and
                // the action tap is ignored.
                LogUtils.LOGW("Impossible de charger les formats de numéro de mobile")
                view!!.showProgress(false)
            }

            override fun onComplete() {}
        }

        disposables.add(
            translateManager.getFlowablePhoneFormats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(phoneFormatSubscriber)
        )
    }
}
