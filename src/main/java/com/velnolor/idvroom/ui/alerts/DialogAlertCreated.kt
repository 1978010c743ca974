/*
 * Shows a confirmation dialog for a newly created alert, displaying its date and closing both the
 * dialog and its host activity when its button is tapped. The alert travels as a Parceler-wrapped
 * parcelable: newInstance puts it in the fragment arguments, onCreateDialog reads it back, and
 * onSaveInstanceState writes it into the saved state. A recreated dialog checks that saved state
 * first. Call show with a FragmentManager to display it under a fixed tag.
 */
package com.velnolor.idvroom.ui.alerts

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.widget.Button
import android.widget.ImageView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Alert

import java.text.SimpleDateFormat
import java.util.Locale

import me.grantland.widget.AutofitTextView

import org.parceler.Parcels

class DialogAlertCreated : DialogFragment() {

    /**
     * Set in onCreateDialog before any view uses it, and read again by onSaveInstanceState, so it
     * must be assigned by the time state is saved.
     */
    private lateinit var alert: Alert


    companion object {

        private const val PARAM_ALERT = "PARAM_ALERT"

        /**
         * Formats as two-digit day, two-digit month and four-digit year separated by slashes, in
         * the device's default locale, and is shared by all instances.
         */
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        @JvmStatic
        fun newInstance(alert: Alert): DialogAlertCreated {
            return DialogAlertCreated().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM_ALERT, Parcels.wrap<Alert>(alert))
                }
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // Saved state is checked first. With none, the arguments set by newInstance supply the
        // alert, and missing arguments make the !! throw.
        alert = savedInstanceState?.let { Parcels.unwrap<Alert>(it.getParcelable<Parcelable>(PARAM_ALERT)) }
            ?: Parcels.unwrap<Alert>(arguments!!.getParcelable<Parcelable>(PARAM_ALERT))

        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_alert_created, null)

        (view.findViewById(R.id.imageViewAlertDialog) as ImageView).setColorFilter(ContextCompat.getColor(context!!, R.color.primary_dark), PorterDuff.Mode.MULTIPLY)
        (view.findViewById(R.id.textViewAlerteDesciption) as AutofitTextView).text = getString(R.string.alert_create_dialog_forDate_text, dateFormat.format(alert.date))

        (view.findViewById(R.id.buttonCloseAlertCreatedDialog) as Button).setOnClickListener {
            // Dismisses and then finishes the host activity, so closing the dialog also leaves the
            // screen that created the alert.
            dismiss()
            requireActivity().finish()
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
        show(fragmentManager, "DialogAlertCreated")
    }
}
