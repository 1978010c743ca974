/*
 * Calls the presenter makes: fill in a loaded certification, and report a completed save.
 */
package com.velnolor.idvroom.ui.certifications.navigo

import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.ui.common.EcoMvpView

interface NavigoCertifView : EcoMvpView {
  fun showCertification(certification: Certification)

  fun showSuccess()
}
