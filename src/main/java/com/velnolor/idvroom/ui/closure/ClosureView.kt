/*
 * Lets the presenter show the closure page or leave for the main screen.
 */
package com.velnolor.idvroom.ui.closure

import com.velnolor.idvroom.ui.common.EcoMvpView

interface ClosureView : EcoMvpView {

    fun showClosurePage(url: String)

    fun startMainActivity()

}
