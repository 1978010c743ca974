/*
 * Loads the stored Navigo certification whenever a view attaches, and saves a new pending one on
 * request. A load result reaches the view through showCertification, and a successful save through
 * showSuccess. Failures on either path are handled by the Eco observers, which are given
 * common_unknown_error. Each subscription is added to the inherited disposables.
 */
package com.velnolor.idvroom.ui.certifications.navigo

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CertificationManager
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.Optional

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads and saves the Navigo certification on the io scheduler and delivers results on the main
 * thread.
 */
class NavigoCertifPresenter(private val certificationManager: CertificationManager) :
    BasePresenter<NavigoCertifView>() {

  override fun attachView(mvpView: NavigoCertifView) {
    super.attachView(mvpView)
    // Every attach triggers a fresh load, so a recreated view is refilled from stored data.
    loadNavigoCertification()
  }

  private fun loadNavigoCertification() {
    val disposable = certificationManager.getCertification(Certification.CERTIF_NAVIGO_ID)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : EcoFlowableObserver<Optional<Certification>>(
            view,
            R.string.common_unknown_error) {
          // The source is a Flowable, so this can run on each emission. An empty Optional only
          // hides progress and leaves the form as it is.
          override fun onNext(navigoCertification: Optional<Certification>) {
            view.showProgress(false)
            if (navigoCertification.isPresent) view.showCertification(navigoCertification.get())
          }
        })
    disposables.add(disposable)
  }

  fun saveNavigoCertification(lastName: String, firstName: String, navigoNumber: String) {
    view.showProgress(true)
    // The keys must match what showCertification reads; "navigo" is the one it puts back into the
    // number field.
    val value = hashMapOf("lastname" to lastName, "firstname" to firstName, "navigo" to navigoNumber)
    // Uses the same type as the load, so the saved value is what the next load returns.
    val certification = Certification(Certification.CERTIF_NAVIGO_ID, Certification.STATUS_PENDING, value)
    // Progress shown at the start is hidden here only on success. On error, the EcoSingleObserver
    // deals with the view.
    val disposable = certificationManager.saveCertification(certification)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : EcoSingleObserver<Certification>(
            view,
            R.string.common_unknown_error) {
          override fun onSuccess(certification: Certification) {
            view.showProgress(false)
            view.showSuccess()
          }
        })
    disposables.add(disposable)
  }


}
