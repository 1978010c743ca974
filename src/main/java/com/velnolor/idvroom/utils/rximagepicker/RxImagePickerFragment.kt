/*
 * Runs the multipicker gallery and camera pickers from a headless fragment and publishes each
 * chosen image's original path on a BehaviorSubject. onCreate restores the pending camera output
 * path and builds both pickers. startPicking launches one, and onActivityResult hands successful
 * results to the matching picker, whose callback pushes the path into the subject. The camera path
 * is saved across recreation so a capture that finishes after the fragment is rebuilt can still be
 * resolved.
 */
package com.velnolor.idvroom.utils.rximagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage

import com.velnolor.idvroom.utils.LogUtils

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class RxImagePickerFragment : Fragment() {

    companion object {
        private const val TAG = "RxImagePickerFragment"
        private const val PARAM_CAMERA_PATH = "PARAM_CAMERA_PATH"
    }

    private var galleryImagePicker: ImagePicker? = null
    private var cameraImagePicker: CameraImagePicker? = null
    /**
     * Path returned by the camera picker when a capture starts; written to the saved state so the
     * picker can be reinitialized with it.
     */
    private var cameraPath: String? = null

    /**
     * One subject a picker, so a path reaches only the host that owns this fragment. A recreated
     * host subscribes to the restored fragment before a pending result is delivered to it.
     */
    internal val subject: Subject<String> = BehaviorSubject.create<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring cameraPath must happen before initCameraImagePicker, which passes it to
        // reinitialize.
        savedInstanceState?.let { bundle ->
            cameraPath = bundle.getString(PARAM_CAMERA_PATH, null)
        }
        initGalleryImagePicker()
        initCameraImagePicker()
    }

    private fun initGalleryImagePicker() {
        val galleryPicker = ImagePicker(this)
        galleryPicker.shouldGenerateThumbnails(false)
        galleryPicker.setImagePickerCallback(object : ImagePickerCallback {
            override fun onImagesChosen(images: List<ChosenImage>) {
                // Multiple selection is never enabled, so only the first image is forwarded.
                subject.onNext(images[0].getOriginalPath())
            }

            override fun onError(s: String) {
                // Errors are logged rather than sent, so the subject stays open for later
                // picks.
                LogUtils.LOGW(TAG, "Gallery picker error: $s", null)
            }
        })
        this.galleryImagePicker = galleryPicker
    }

    private fun initCameraImagePicker() {
        val cameraPicker = CameraImagePicker(this)
        cameraPicker.shouldGenerateThumbnails(false)
        // Only a restored path is passed to reinitialize; on a first creation cameraPath is null
        // and the picker starts fresh.
        if (cameraPath != null)
            cameraPicker.reinitialize(cameraPath!!)
        cameraPicker.setImagePickerCallback(object : ImagePickerCallback {
            override fun onImagesChosen(images: List<ChosenImage>) {
                subject.onNext(images[0].getOriginalPath())
            }

            override fun onError(s: String) {
                LogUtils.LOGW(TAG, "Camera picker error: $s", null)
            }
        })
        this.cameraImagePicker = cameraPicker
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(PARAM_CAMERA_PATH, cameraPath)
        super.onSaveInstanceState(outState)
    }

    /**
     * Results other than RESULT_OK, such as a cancelled pick, are ignored and nothing is pushed to
     * the subject. The camera branch submits even when data is null, while the gallery branch
     * needs the returned intent; each picker is rebuilt if missing before submitting.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.LOGD(TAG, "Request code [$requestCode] Result code [$resultCode]")
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // camera picker request
                4222 -> {
                    if (cameraImagePicker == null)
                        initCameraImagePicker()
                    cameraImagePicker?.submit(data)
                }
                // gallery picker request
                3111 -> {
                    if (data != null) {
                        if (galleryImagePicker == null)
                            initGalleryImagePicker()
                        galleryImagePicker?.submit(data)
                    }
                }
            }
        }
    }

    /**
     * Any type other than TYPE_GALLERY starts the camera. The path it returns replaces cameraPath,
     * which becomes null if the camera picker has not been built yet.
     */
    internal fun startPicking(type: RxImagePicker.Type) {
        if (RxImagePicker.Type.TYPE_GALLERY == type) {
            galleryImagePicker?.pickImage()
        } else {
            cameraPath = cameraImagePicker?.pickImage()
        }

    }

}
