/*
 * View contract for the ATMB screen, adding a success callback.
 */
package com.velnolor.idvroom.ui.certifications.atmb

import com.velnolor.idvroom.ui.common.EcoMvpView

interface AtmbCertifView : EcoMvpView {

    fun showSuccess()
}
