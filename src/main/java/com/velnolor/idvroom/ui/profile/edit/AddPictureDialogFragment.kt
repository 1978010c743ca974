/*
 * Offers a two-button choice between gallery and camera and reports the pick back to a target
 * fragment rather than to an activity. A caller builds it with newInstance, chains setTarget with
 * the fragment and request code, then calls show. Each click calls the target's onActivityResult
 * with that request code, RESULT_GALERY or RESULT_CAMERA as the result code and no intent, then
 * dismisses the dialog.
 */
package com.velnolor.idvroom.ui.profile.edit

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.velnolor.idvroom.R

class AddPictureDialogFragment : DialogFragment() {

    companion object {
        const val RESULT_GALERY = 9803
        const val RESULT_CAMERA = 7834

        fun newInstance(): AddPictureDialogFragment {
            return AddPictureDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_add_picture, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()!!.findViewById<Button>(R.id.galleryButton).setOnClickListener { onGalleryCLicked() }
        getView()!!.findViewById<Button>(R.id.cameraButton).setOnClickListener { onCameraClicked() }
    }

    private fun onGalleryCLicked() {
        setResult(RESULT_GALERY)
        dismiss()
    }

    private fun onCameraClicked() {
        setResult(RESULT_CAMERA)
        dismiss()
    }

    /**
     * Needs setTarget to have run first; with no target fragment set, the !! throws.
     */
    private fun setResult(resultCode: Int) {
        targetFragment!!.onActivityResult(
                targetRequestCode,
                resultCode,
                null
        )
    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    fun setTarget(fragment: Fragment, requestCode: Int): AddPictureDialogFragment {
        setTargetFragment(fragment, requestCode)
        return this
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "AddPictureDialogFragment")
    }
}
