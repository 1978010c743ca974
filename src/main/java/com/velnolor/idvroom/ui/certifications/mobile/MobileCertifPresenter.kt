/*
 * Drives the mobile certification screen. On attach it zips the current user with the stored
 * mobile certification. It also offers two actions that save that certification, either as pending
 * with no value or as certified with the entered code. Every stream subscribes on the io
 * scheduler, delivers on the main thread and is added to disposables. Failures go to the Eco
 * observers with the generic unknown-error string.
 */
package com.velnolor.idvroom.ui.certifications.mobile

import android.util.Pair
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CertificationManager
import com.velnolor.idvroom.data.TranslateManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.Optional
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class MobileCertifPresenter(private val certificationManager: CertificationManager,
                            private val userManager: UserManager) : BasePresenter<MobileCertifView>() {
    override fun attachView(mvpView: MobileCertifView) {
        super.attachView(mvpView)

        // Attaching always starts a fresh load, so each attach shows progress and pushes the phone
        // and certification to the view again.
        loadUser()
    }

    private fun loadUser() {
        view.showProgress(true)

        // zip pairs the n-th user emission with the n-th certification emission. onNext fires only
        // once both sources have emitted, and extra emissions from one side wait for the other.
        val observable = Flowable.zip(userManager.currentUserAsFlowable,
                certificationManager.getCertification(Certification.CERTIF_MOBILE_ID),
                BiFunction<Optional<User>, Optional<Certification>, Pair<Optional<User>, Optional<Certification>>> { user, certificationOptional -> Pair(user, certificationOptional) })

        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoFlowableObserver<Pair<Optional<User>, Optional<Certification>>>(view, R.string.common_unknown_error) {
                    override fun onNext(pair: Pair<Optional<User>, Optional<Certification>>) {
                        view.showProgress(false)

                        // With no user present nothing is shown, and a present certification is
                        // ignored as well. The phone appears only when toNational returns a
                        // non-null string.
                        if (pair.first.isPresent) {
                            TranslateManager.getPhoneFormatByIsoCode(pair.first.get().mobilePhoneCountry).toNational(pair.first.get().mobilePhone)?.let {
                                view.showMobilePhone(it)
                            }

                            if (pair.second.isPresent) {
                                view.showCertification(pair.second.get())
                            }
                        }
                    }
                }))
    }

    fun resendSmsAction() {
        view.showProgress(true)

        // A resend saves a pending certification with a null value. The certification returned on
        // success replaces the fragment's copy, so the next code check uses that response's
        // "smsCode".
        val certification = Certification(Certification.CERTIF_MOBILE_ID, Certification.STATUS_PENDING, null)

        disposables.add(certificationManager.saveCertification(certification).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Certification>(view, R.string.common_unknown_error) {
                    override fun onSuccess(certification: Certification) {

                        view.showCertification(certification)
                        view.showProgress(false)
                        view.showSuccessMessage(R.string.user_certifications_mobilePhone_code_message_success)
                        // After a successful resend the button stays disabled. Only the error path
                        // below enables it again.
                        view.enableResendButton(false)
                    }

                    override fun onError(e: Throwable) {
                        // The base handling runs first, and then the button is re-enabled so the
                        // user can retry.
                        super.onError(e)

                        view.enableResendButton(true)
                    }
                }))
    }

    fun certifyMobileAction(smsCode: String) {
        view.showProgress(true)
        // The entered code travels in the value map under the single "smsCode" key, which is the
        // same key the fragment reads when it verifies.
        val value = HashMap<String, String>()
        value.put("smsCode", smsCode)

        val certification = Certification(Certification.CERTIF_MOBILE_ID, Certification.STATUS_CERTIFIED, value)

        disposables.add(certificationManager.saveCertification(certification).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Certification>(view, R.string.common_unknown_error) {
                    override fun onSuccess(certification: Certification) {
                        view.showProgress(false)
                        // On success the view forwards completion to the hosting activity's
                        // listener.
                        view.onMobileValidate()
                    }
                }))
    }
}
