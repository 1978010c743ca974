/*
 * Lets an activity or fragment launch a gallery or camera picker and receive the chosen path
 * without handling onActivityResult itself, by delegating to a headless RxImagePickerFragment.
 * Each constructor binds a lazily found or created fragment in the host's fragment manager, then
 * subscribes the host, which must implement ImagePickerListener, to that fragment's subject. Paths
 * flow from the subject through a filtered subscription to onImageChoosen. startListening and
 * stopListening swap that subscription, and openPicker forwards to the fragment.
 */
package com.velnolor.idvroom.utils.rximagepicker

import io.reactivex.subscribers.DisposableSubscriber
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

import com.velnolor.idvroom.utils.LogUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject

/**
 * Utilise un Fragment pour éviter de catcher onActivityResult dans l'activité ou sur le fragment
 *
 *  Usage :
 *  in your activity  : mRxImagePicker = RxImagePicker(this)
 *  start listeningin onStart() : mRxImagePicker.startListening(this)
 *  stop listening in onStop() : mRxImagePicker.stopListening()
 *  open picker : mRxImagePicker.openPicker(RxImagePicker.Type.TYPE_GALLERY);
 */

class RxImagePicker {

    /**
     * Current subscription to the fragment's subject; null until the first startListening, and
     * replaced on each later call.
     */
    private var disposable: Disposable? = null

    enum class Type {
        TYPE_GALLERY, TYPE_CAMERA
    }

    private lateinit var mRxImagePickerFragment: Lazy<RxImagePickerFragment>

    /**
     * A host that is not an ImagePickerListener fails with ClassCastException. The lazy holder
     * must be assigned before startListening, because startListening calls stopListening, which
     * reads it; the host is already subscribed when construction ends.
     */
    constructor(activity: FragmentActivity) {
        if (activity !is ImagePickerListener) {
            throw ClassCastException("${activity::class.java.simpleName} must implements ImagePickerListener")
        } else {
            mRxImagePickerFragment = getLazySingleton(activity.supportFragmentManager)
            this.startListening(activity)
        }
    }

    constructor(fragment: Fragment) {
        if (fragment !is ImagePickerListener) {
            throw ClassCastException("${fragment::class.java.simpleName} must implements ImagePickerListener")
        } else {
            mRxImagePickerFragment = getLazySingleton(fragment.childFragmentManager)
            this.startListening(fragment)
        }
    }

    companion object {
        private const val TAG = "RxImagePicker"
    }

    /**
     * Defers looking up or adding the fragment until the first get(), then caches it, so the
     * fragment transaction runs only when the picker or its subject is first used.
     */
    private fun getLazySingleton(fragmentManager: FragmentManager): Lazy<RxImagePickerFragment> {
        return object : Lazy<RxImagePickerFragment> {

            private var rxImagePickerFragment: RxImagePickerFragment? = null

            override fun get(): RxImagePickerFragment {
                if (rxImagePickerFragment == null)
                    rxImagePickerFragment = getRxImagePickerFragment(fragmentManager)
                return rxImagePickerFragment!!
            }
        }
    }

    /**
     * Reuses a fragment already registered under TAG, such as one the fragment manager restored
     * after recreation, so its subject and saved camera path carry over; otherwise adds a new one
     * with commitNow so it is attached before the caller uses it.
     */
    private fun getRxImagePickerFragment(manager: FragmentManager): RxImagePickerFragment {
        var fragment = findRxImagePickerFragment(manager)
        if (fragment == null) {
            fragment = RxImagePickerFragment()
            manager.beginTransaction().add(fragment, TAG).commitNow()
        }
        return fragment
    }

    private fun findRxImagePickerFragment(manager: FragmentManager): RxImagePickerFragment? {
        return manager.findFragmentByTag(TAG) as RxImagePickerFragment?
    }

    fun startListening(listener: ImagePickerListener) {

        // Disposing the previous subscription first keeps at most one listener per picker, so
        // calling this twice does not deliver each path twice.
        stopListening()

        // The picker's subject replays its last value; filtering empty strings drops the
        // reset value pushed by stopListening.
        disposable = subject.filter { it.isNotEmpty() }
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeWith(object : DisposableSubscriber<String>() {
                    override fun onNext(path: String) {
                        LogUtils.LOGD(TAG, "onNext : $path")
                        listener.onImageChoosen(path)
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.LOGW("Impossible de récupérer l\'image", e)
                    }

                    override fun onComplete() {
                        LogUtils.LOGD(TAG, "onComplete")
                    }
                })
    }

    fun openPicker(type: Type) {
        mRxImagePickerFragment.get().startPicking(type)
    }

    /**
     * Pushing an empty string overwrites the value the subject replays, so a path already
     * delivered is not sent again when listening restarts.
     */
    fun stopListening() {
        disposable?.dispose()
        mRxImagePickerFragment.get().subject.onNext("")
    }

    private val subject: Subject<String>
        get() = mRxImagePickerFragment.get().subject

    /**
     * A single-method interface of this class rather than kotlin.Lazy; getLazySingleton supplies
     * the only implementation shown.
     */
    fun interface Lazy<V> {
        fun get(): V
    }
}
