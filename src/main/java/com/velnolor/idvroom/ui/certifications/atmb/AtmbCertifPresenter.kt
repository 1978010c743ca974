/*
 * Saves an ATMB certification and supplies the link for its conditions text. url reads the config
 * on each access. certifyAtmb wraps the number in a certified Certification and saves it on an IO
 * thread. On the main thread it then hides progress and calls showSuccess. Failures are handled by
 * EcoSingleObserver with a generic message.
 */
package com.velnolor.idvroom.ui.certifications.atmb

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CertificationManager
import com.velnolor.idvroom.data.ConfigManager
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver

class AtmbCertifPresenter(private val certificationManager: CertificationManager, private val configManager: ConfigManager) : BasePresenter<AtmbCertifView>() {

    /**
     * Returns null when the config or its webview URL set is missing, or when the atmb entry
     * itself is null.
     */
    val url: String?
        get() {
            val config = configManager.getConfig()
            if (config != null) {
                val urls = config.webviewsUrls
                if (urls != null) {
                    return urls.atmb
                }
            }
            return null
        }

    fun certifyAtmb(number: String) {
        view.showProgress(true)
        val details = HashMap<String, String>()
        // The number is stored under the "atmb" key in the certification details.
        details["atmb"] = number
        val certification = Certification(Certification.CERTIF_ATMB_ID, Certification.STATUS_CERTIFIED, details)

        val subscription = certificationManager.saveCertification(certification)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoSingleObserver<Certification>(view, R.string.genericerrormsg) {
                override fun onSuccess(certification: Certification) {
                    view.showProgress(false)
                    view.showSuccess()
                }
            })
        disposables.add(subscription)
    }
}
