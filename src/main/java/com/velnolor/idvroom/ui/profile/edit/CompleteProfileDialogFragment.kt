/*
 * Shows a prompt whose single button opens ProfileEditActivity for a result under
 * REQUEST_CODE_COMPLETE_INFORMATION and then closes the dialog. The layout is inflated with no
 * parent and handed to an AlertDialog built in onCreateDialog instead of onCreateView.
 */
package com.velnolor.idvroom.ui.profile.edit

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.widget.Button

import com.velnolor.idvroom.R

class CompleteProfileDialogFragment : DialogFragment() {

    companion object {
        const val REQUEST_CODE_COMPLETE_INFORMATION = 596

        @JvmStatic
        fun newInstance(): CompleteProfileDialogFragment {
            return CompleteProfileDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_complete_profile, null)
        view.findViewById<Button>(R.id.completeButton).setOnClickListener {
            startActivityForResult(ProfileEditActivity.getStartIntent(requireContext()), REQUEST_CODE_COMPLETE_INFORMATION)
            dismiss()
        }

        val dialog = AlertDialog.Builder(requireActivity())
                .setView(view)
                .create()

        // Only taps outside are blocked; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

}
