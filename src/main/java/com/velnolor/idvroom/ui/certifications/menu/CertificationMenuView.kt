/*
 * The menu screen contract that the presenter drives: showing the list, toggling a refresh
 * indicator and opening a single certification's view.
 */
package com.velnolor.idvroom.ui.certifications.menu

import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.ui.common.EcoMvpView

interface CertificationMenuView : EcoMvpView {

    fun showCertifications(certifications: List<Certification>)

    fun showRefreshProgress(show: Boolean)

    fun showCertificationView(receivedCertification: Certification)

}
