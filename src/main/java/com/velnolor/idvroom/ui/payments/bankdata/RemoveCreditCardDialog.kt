/*
 * Asks the user to confirm removal of one credit card and, on confirmation, hands that card back
 * to the fragment set as target. The card comes in as a Parceler-wrapped argument and is written
 * to the saved state again on rotation. When the dialog is recreated, the card is read from saved
 * state first. Callers chain newInstance, setTarget and show, and the target gets the card through
 * onActivityResult with RESULT_OK under PARAM_CREDIT_CARD.
 */
package com.velnolor.idvroom.ui.payments.bankdata

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.widget.Button
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard

import org.parceler.Parcels

class RemoveCreditCardDialog : DialogFragment() {

    /**
     * Set in onCreateDialog and read by onSaveInstanceState, so it must be assigned before state
     * is saved or the lateinit access throws.
     */
    private lateinit var creditCard: CreditCard

    companion object {
        /**
         * One key serves the arguments, the saved state and the result intent.
         */
        const val PARAM_CREDIT_CARD = "PARAM_CREDIT_CARD"

        @JvmStatic
        fun newInstance(creditCard: CreditCard): RemoveCreditCardDialog {
            val dialog = RemoveCreditCardDialog()
            val bundle = Bundle().apply {
                putParcelable(PARAM_CREDIT_CARD, Parcels.wrap<CreditCard>(creditCard))
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val activity = requireActivity()
        val alertDialogBuilder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.dialog_delete_creditcard, null)

        // Saved state wins over arguments, so a dialog rebuilt after rotation shows the card it
        // was saved with.
        this.creditCard = if(savedInstanceState != null) {
            Parcels.unwrap<CreditCard>(savedInstanceState.getParcelable(PARAM_CREDIT_CARD))
        } else {
            Parcels.unwrap<CreditCard>(arguments?.getParcelable(PARAM_CREDIT_CARD))
        }
        val txtCrediCardNumber: TextView = view.findViewById(R.id.textViewConfirmCreditCardNumberDelete)
        txtCrediCardNumber.text = getString(R.string.user_payments_bankdata_creditcard_delete_confirmation_text, creditCard.pan)

        val btnCancel:Button = view.findViewById(R.id.buttonCancelDeleteCardDialog)
        btnCancel.setOnClickListener {
            dismiss()
        }

        val btnDelete:Button = view.findViewById(R.id.buttonDeleteCreditCard)
        btnDelete.setOnClickListener {
            // send result to caller
            val intent = Intent()
            intent.putExtra(PARAM_CREDIT_CARD, Parcels.wrap<CreditCard>(creditCard))

            // With no target fragment the result is dropped, but the dialog still closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }

        alertDialogBuilder.setView(view)
        return alertDialogBuilder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PARAM_CREDIT_CARD, Parcels.wrap<CreditCard>(creditCard))
    }

    /**
     * Returns this so the call can sit between newInstance and show in one chain.
     */
    fun setTarget(fragment: Fragment, code: Int) : RemoveCreditCardDialog {
        super.setTargetFragment(fragment, code)
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        this.show(fragmentManager, "RemoveCreditCardDialog")
    }
}
