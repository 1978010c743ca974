/*
 * Presents a rating prompt with three choices and a close button, and reports the choice to the
 * fragment set as its target. Each choice goes through setResult, which passes the stored request
 * code and one of the companion result codes to the target's onActivityResult and then dismisses.
 * Close only dismisses, so the target receives nothing.
 */
package com.velnolor.idvroom.ui.support

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.widget.Button
import android.widget.TextView
import com.velnolor.idvroom.R

class AppRatingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val activity = requireActivity()
        val view = activity.layoutInflater.inflate(R.layout.dialog_support_app_rating, null)
        view.findViewById<TextView>(R.id.rateView).setOnClickListener {
            setResult(RESULT_RATE)
        }
        view.findViewById<TextView>(R.id.feedbackView).setOnClickListener {
            setResult(RESULT_FEEDBACK)
        }
        view.findViewById<TextView>(R.id.neverAskAgainView).setOnClickListener {
            setResult(RESULT_DONTASKAGAIN)
        }
        view.findViewById<Button>(R.id.closeView).setOnClickListener { dismiss() }
        return AlertDialog.Builder(this.activity).setView(view).create()
    }

    /**
     * With no target fragment the result is dropped and the dialog still closes; no Intent data is
     * sent, so the result code alone carries the choice.
     */
    private fun setResult(resultCode: Int) {
        targetFragment?.onActivityResult(targetRequestCode, resultCode, null)
        dismiss()
    }

    fun show(manager: FragmentManager) {
        super.show(manager, AppRatingDialog::class.java.simpleName)
    }

    /**
     * The codes are distinct, so one onActivityResult can tell the three choices apart.
     */
    companion object {
        const val RESULT_DONTASKAGAIN = 801
        const val RESULT_RATE = 802
        const val RESULT_FEEDBACK = 803
    }
}
