/*
 * Asks the user to confirm deleting one alert, showing its start city, end city and date. The
 * alert is passed through fragment arguments as a Parceler-wrapped parcelable and saved again in
 * onSaveInstanceState, so a recreated dialog can restore it. On confirmation the dialog sends
 * RESULT_OK, with the alert id under PARAM_ALERT_ID, straight to its target fragment's
 * onActivityResult. The caller must therefore call setTargetFragment before show. Cancelling only
 * dismisses and sends nothing.
 */
package com.velnolor.idvroom.ui.alerts

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.widget.Button
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Alert

import java.text.SimpleDateFormat
import java.util.Locale

import org.parceler.Parcels

class DialogDeleteAlert : DialogFragment() {

    private lateinit var alert: Alert

    companion object {

        private const val PARAM_ALERT = "PARAM_ALERT"

        /**
         * Public so the receiving fragment can check for and read the alert id in the result
         * intent.
         */
        const val PARAM_ALERT_ID = "PARAM_ALERT_ID"

        /**
         * Formats as two-digit day, two-digit month and four-digit year separated by slashes, in
         * the default locale.
         */
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        @JvmStatic
        fun newInstance(alert: Alert): DialogDeleteAlert {
            return DialogDeleteAlert().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM_ALERT, Parcels.wrap<Alert>(alert))
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())

        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_delete_alerte, null)
        // Saved state wins over the arguments. With neither present, the !! throws.
        alert = savedInstanceState?.let { Parcels.unwrap<Alert>(it.getParcelable<Parcelable>(PARAM_ALERT)) }
            ?: Parcels.unwrap<Alert>(arguments!!.getParcelable<Parcelable>(PARAM_ALERT))

        (view.findViewById(R.id.departureTextView) as TextView).text = alert.places?.start?.city
        (view.findViewById(R.id.arrivalTextView) as TextView).text = alert.places?.end?.city
        (view.findViewById(R.id.dateTextView) as TextView).text = getString(R.string.alert_delete_dialog_theDate, dateFormat.format(alert.date))

        (view.findViewById(R.id.cancelButton) as Button).setOnClickListener { dismiss() }
        (view.findViewById(R.id.validButton) as Button).setOnClickListener {
            val intent = Intent().apply {
                putExtra(PARAM_ALERT_ID, alert.id)
            }
            // Calls the target directly with the request code it was registered with. With no
            // target set, the result is dropped and only the dismiss happens.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)

            dismiss()
        }

        return builder
                .setView(view)
                .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PARAM_ALERT, Parcels.wrap<Alert>(alert))
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "DialogDeleteAlert")
    }
}
