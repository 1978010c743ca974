/*
 * Registers this device's FCM token with the device API and attaches the user's id when someone is
 * logged in. refreshFcmToken obtains tokens and sends each one through updateToken. It only logs
 * the outcome, so callers get no result or error back.
 */
package com.velnolor.idvroom.data

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.data.remote.device.DeviceApi
import com.velnolor.idvroom.data.remote.device.models.PostDeviceBody
import com.velnolor.idvroom.push.FcmTokenProvider
import com.velnolor.idvroom.utils.LogUtils

import io.reactivex.Single

class DeviceManager(private val deviceApi: DeviceApi,
                    private val userManager: UserManager) {

    fun refreshFcmToken() {
        FcmTokenProvider.refreshToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMapSingle { token: String -> updateToken(token) }
                .subscribe(object : DisposableSubscriber<Any>() {
                    // An error from either the token request or the registration ends the stream
                    // here and is only logged.
                    override fun onError(e: Throwable) {
                        LogUtils.LOGE(TAG, "An error occurred when recording FCM.", e)
                    }

                    override fun onNext(o: Any) {
                        LogUtils.LOGD(TAG, "Recording FCM is successfull.")
                    }

                    // Nothing needs doing on completion, because success is already logged for
                    // each emitted result in onNext.
                    override fun onComplete() {

                    }
                })
    }

    private fun updateToken(fcmRegistrationToken: String): Single<Any> {
        val body = PostDeviceBody(fcmRegistrationToken)

        // When the user is logged out, or when no current user is available, the body carries the
        // token alone.
        if (userManager.isUserLogged) {
            val user = userManager.currentUser
            if (user != null) {
                val ecoUserId = user.id
                body.ecoUserId = ecoUserId
            }
        }

        // Network work runs on the io scheduler, and results arrive on the main thread.
        return deviceApi
                .registerDevice(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    companion object {

        private const val TAG = "DeviceManager"

        @JvmStatic
        val instance: DeviceManager
            get() {
                val applicationComponent = IdvroomApplication.getApplicationComponent()
                return applicationComponent.deviceManager
            }
    }

}
