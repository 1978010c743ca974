package com.velnolor.idvroom.utils.rximagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.qo
import android.support.v4.qp
import android.support.v4.qr
import android.support.v4.qu

import com.velnolor.idvroom.utils.LogUtils

import io.reactivex.subjects.a
import io.reactivex.subjects.c

class RxImagePickerFragment : Fragment() {

    companion object {
        private const val TAG = "RxImagePickerFragment"
        private const val PARAM_CAMERA_PATH = "PARAM_CAMERA_PATH"

        /**
         * Held in the companion so the subject survives fragment recreation and a result arriving
         * after a restart still reaches the listener.
         */
        internal val subject: c<String> = a.a<String>()
    }

    private var galleryImagePicker: qp? = null
    private var cameraImagePicker: qo? = null
    private var cameraPath: String? = null

    internal val subject get() = Companion.subject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera output path so a result delivered after process or configuration
        // recreation can still be resolved.
        savedInstanceState?.let { bundle ->
            cameraPath = bundle.getString(PARAM_CAMERA_PATH, null)
        }
        initGalleryImagePicker()
        initCameraImagePicker()
    }

    private fun initGalleryImagePicker() {
        val galleryPicker = qp(this)
        galleryPicker.a(false)
        galleryPicker.a(object : qr {
            override fun onImagesChosen(images: List<qu>) {
                // Multiple selection is disabled just above, so only the first image is forwarded.
                subject.onNext(images[0].i())
            }

            override fun onError(s: String) {
                // An error terminates the shared subject, so later picks produce no further values
                // for any listener.
                subject.onError(RuntimeException(s))
            }
        })
        this.galleryImagePicker = galleryPicker
    }

    private fun initCameraImagePicker() {
        val cameraPicker = qo(this)
        cameraPicker.a(false)
        // The picker must know the earlier output path to read the captured image after
        // recreation.
        if (cameraPath != null)
            cameraPicker.a(cameraPath!!)
        cameraPicker.a(object : qr {
            override fun onImagesChosen(images: List<qu>) {
                subject.onNext(images[0].i())
            }

            override fun onError(s: String) {
                subject.onError(RuntimeException(s))
            }
        })
        this.cameraImagePicker = cameraPicker
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(PARAM_CAMERA_PATH, cameraPath)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.LOGD(TAG, "Request code [$requestCode] Result code [$resultCode]")
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // camera picker request
                4222 -> {
                    if (cameraImagePicker == null)
                        initCameraImagePicker()
                    cameraImagePicker?.a(data)
                }
                // gallery picker request
                3111 -> {
                    // Gallery results need the returned intent, so a null one is ignored.
                    if (data != null) {
                        if (galleryImagePicker == null)
                            initGalleryImagePicker()
                        galleryImagePicker?.a(data)
                    }
                }
            }
        }
    }

    internal fun startPicking(type: RxImagePicker.Type) {
        if (RxImagePicker.Type.TYPE_GALLERY == type) {
            galleryImagePicker?.a()
        } else {
            // Keeps the path returned by the camera picker so onSaveInstanceState can persist it
            // across recreation.
            cameraPath = cameraImagePicker?.a()
        }

    }

}
