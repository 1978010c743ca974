/*
 * Callback the maintenance presenter uses to leave the maintenance screen.
 */
package com.velnolor.idvroom.ui.maintenance

import com.velnolor.idvroom.ui.common.EcoMvpView

interface MaintenanceView : EcoMvpView {

    fun startMainActivity()
}
