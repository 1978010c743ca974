/*
 * Shows a dialog for a mail certification that is already pending, with the user's email and with
 * cancel and resend buttons. onCreateDialog inflates the pending layout into an AlertDialog and
 * fills the label from the application's user. Cancel only dismisses the dialog. Resend passes a
 * new certification to the listener inherited from AbstractDialogCertif, which then handles the
 * save, the progress and the dismissal through this dialog reference.
 */
package com.velnolor.idvroom.ui.certifications.menu

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import me.grantland.widget.AutofitTextView

/**
 * The resend action sends the same pending mail Certification as DialogMailCertif; only the layout
 * and its labels differ.
 */
class DialogMailPendingCertif : AbstractDialogCertif() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())

        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_mail_certification_pending, null)
        val mailLabel = dialogView.findViewById<AutofitTextView>(R.id.mailPendingCertificationMailText)
        // The label is filled once from the application's current user when the dialog is created.
        mailLabel.text = IdvroomApplication.getInstance().user.email

        // Cancel only closes the dialog and sends nothing to the listener.
        dialogView.findViewById<Button>(R.id.buttonCancelResendMail).setOnClickListener { dismiss() }
        dialogView.findViewById<Button>(R.id.buttonResendMailAction).setOnClickListener {
            val certification = Certification(Certification.CERTIF_MAIL_ID, Certification.STATUS_PENDING)
            // If no listener is set, the resend click does nothing and the dialog stays open;
            // repeated clicks each send a new certification.
            listener?.onCertificationReadyToBeSaved(this, certification)
        }

        return builder
                .setView(dialogView)
                .create()
    }
}
