/*
 * Asks ConfigManager whether maintenance mode is on, with the check on an I/O thread and the
 * result on the main thread. The attached MaintenanceView is told to open the main screen only
 * when the answer is false. The subscription goes into disposables from BasePresenter.
 */
package com.velnolor.idvroom.ui.maintenance

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.ConfigManager
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MaintenancePresenter(private val configManager: ConfigManager) : BasePresenter<MaintenanceView>() {

    fun refreshConfig() {
        disposables.add(configManager.isMaintenanceModeEnabled()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : EcoSingleObserver<Boolean>(view, R.string.common_unknown_error) {

                                // A true result does nothing and leaves the maintenance screen in
                                // place. Errors are left to EcoSingleObserver, which is given the
                                // view and a generic error string.
                                override fun onSuccess(isEnabled: Boolean) {
                                    // Maintenance is over, go back to the main activity
                                    if (!isEnabled) {
                                        view.startMainActivity()
                                    }
                                }
                            }))
    }

}
