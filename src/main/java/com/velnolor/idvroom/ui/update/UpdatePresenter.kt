/*
 * Asks ConfigManager whether the app is outdated, doing the work on an IO thread and handling the
 * answer on the main thread. A false answer tells the view to open the main screen. A true answer
 * leaves the update screen in place, and errors are only logged. The subscription goes into the
 * presenter's disposables.
 */
package com.velnolor.idvroom.ui.update

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.ConfigManager
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.LogUtils

class UpdatePresenter (private val configManager: ConfigManager) : BasePresenter<UpdateView>() {

    fun refreshConfig() {
        val observer =
                object : EcoSingleObserver<Boolean>(view, R.string.common_unknown_error) {
                    override fun onSuccess(isOutdated: Boolean) {
                        if(!isOutdated) {
                            view.startMainActivity()
                        }
                    }

                    // Overrides the error path, so a failed refresh is only logged and the user
                    // stays on the update screen.
                    override fun onError(e: Throwable) {
                        LogUtils.LOGE("Impossible de rafraichir la config", e)
                    }
                }

        val disposable = configManager.isAppOutdated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)

        disposables.add(disposable)
    }

}
