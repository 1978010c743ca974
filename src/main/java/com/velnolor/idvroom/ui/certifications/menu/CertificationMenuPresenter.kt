/*
 * Loads the user's certifications for the menu and saves the certifications chosen in its dialogs.
 * Each request runs on the io scheduler and its result is handled on the Android main thread.
 * Attaching a view starts the first load, and refreshCertifications reruns the same load with only
 * the refresh indicator. The save methods take the open dialog, toggle its progress, dismiss it on
 * success, and send errors through the Eco observer base classes bound to the menu view. Every
 * subscription goes into disposables, and each view!! throws if no view is attached when it runs.
 */
package com.velnolor.idvroom.ui.certifications.menu

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CertificationManager
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.certifications.mobile.DialogMobileCertif
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CertificationMenuPresenter(
        private val certificationManager: CertificationManager
) : BasePresenter<CertificationMenuView>() {

    /**
     * super.attachView must run first so that view is set before loadCertifications dereferences
     * it with view!!.
     */
    override fun attachView(mvpView: CertificationMenuView) {
        super.attachView(mvpView)
        loadCertifications(false)
    }

    fun refreshCertifications() = loadCertifications(true)

    private fun loadCertifications(isRefresh: Boolean) {
        // A first load (isRefresh false) shows the main progress; a refresh passes false and
        // relies on the view's refresh indicator instead.
        view!!.showProgress(!isRefresh)

        // certifications is consumed as a Flowable, so onNext can fire more than once and each
        // emission redraws the whole list.
        val observer: Disposable = certificationManager.certifications
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { certifications ->
                    // Highway certifications are not listed in this menu
                    val mutableCertifications = ArrayList<Certification>()
                    // For example, mail, mobile and highway give a list of two; an empty source
                    // gives an empty list, which is still shown.
                    for (certification in certifications) {
                        if (Certification.CERTIF_HIGHWAY_ID != certification.id) {
                            mutableCertifications.add(certification)
                        }
                    }
                    mutableCertifications
                }
                .subscribeWith(object : EcoFlowableObserver<List<Certification>>(view, R.string.common_unknown_error) {

                    // Both indicators are cleared here because either one may be showing,
                    // depending on whether this was a first load or a refresh.
                    override fun onNext(certifications: List<Certification>) {
                        view!!.showProgress(false)
                        view!!.showRefreshProgress(false)
                        view!!.showCertifications(certifications)
                    }

                    // The base observer reports the error with the view and common_unknown_error
                    // given above; this override only clears the refresh indicator.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view!!.showRefreshProgress(false)
                    }
                })

        // Adding the subscription to disposables lets it be cancelled together with the
        // presenter's other requests.
        disposables.add(observer)
    }

    fun saveCertification(dialogCertifView: DialogCertifView, certification: Certification) {

        dialogCertifView.showProgress(true)

        // Errors go to the menu view, not the dialog, and view!! is read when this observer is
        // built.
        val observer: Disposable = certificationManager.saveCertification(certification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Certification>(view!!, R.string.common_unknown_error) {

                    override fun onSuccess(certification: Certification) {
                        dialogCertifView.showProgress(false)
                        // The dialog closes before any certification view opens, so the two are
                        // not shown together.
                        dialogCertifView.dismiss()
                        // Only a saved mobile certification that is pending opens the
                        // certification view; other successful saves just close the dialog.
                        if (certification.id == Certification.CERTIF_MOBILE_ID &&
                                certification.status == Certification.STATUS_PENDING) {
                            view!!.showCertificationView(certification)
                        }
                    }

                    // The dialog is left open with its progress cleared, so the user can try the
                    // save again.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dialogCertifView.showProgress(false)
                    }
                })

        disposables.add(observer)
    }

    /**
     * The number and the certification are saved in one request, and unlike saveCertification any
     * success opens the certification view.
     */
    fun saveMobileNumberAndCertification(dialogMobileCertif: DialogMobileCertif, phoneFormat: PhoneFormat, mobilePhoneNumber: String) {
        dialogMobileCertif.showProgress(true)

        val disposable = certificationManager
                .saveMobileCertification(phoneFormat, mobilePhoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Certification>(view!!, R.string.common_unknown_error) {

                    override fun onSuccess(certification: Certification) {
                        dialogMobileCertif.showProgress(false)
                        dialogMobileCertif.dismiss()
                        view!!.showCertificationView(certification)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dialogMobileCertif.showProgress(false)
                    }
                })

        disposables.add(disposable)
    }

}
