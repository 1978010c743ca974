/*
 * Asks the user to confirm logout. Only the positive button reports back, by calling the target
 * fragment's onActivityResult with RESULT_OK and the request code. Both buttons then close the
 * dialog, and the negative button sends nothing.
 */
package com.velnolor.idvroom.ui.account

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.velnolor.idvroom.R

class LogoutConfirmationDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_logout_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnNegative: Button = view.findViewById(R.id.negativeButton)
        btnNegative.setOnClickListener { dismiss() }

        val btnPositive: Button = view.findViewById(R.id.positiveButton)
        btnPositive.setOnClickListener {
            // Without a target fragment the confirmation is dropped and the dialog just closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            dismiss()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // Uses a fixed tag so the dialog can be found in the fragment manager.
        show(fragmentManager, TAG)
    }

    companion object {

        private const val TAG = "LogoutConfirmationDialogFragment"

        @JvmStatic
        fun newInstance(): LogoutConfirmationDialogFragment {
            return LogoutConfirmationDialogFragment()
        }
    }
}
