/*
 * Shows a dialog with the signed-in user's email that lets them request mail certification. The
 * dialog is built from an inflated layout inside an AlertDialog. Its cancel button only dismisses
 * it. Its certify button builds a pending mail Certification and passes it, together with this
 * dialog, to the listener from AbstractDialogCertif. Progress, saving and dismissal after a save
 * are left to the listener, which drives the dialog through that reference.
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

class DialogMailCertif : AbstractDialogCertif() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())

        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_mail_certification, null)
        val mailLabel = dialogView.findViewById<AutofitTextView>(R.id.mailCertifcationMailText)
        // The email is read from the application's user once, when the dialog is created, and is
        // not refreshed afterwards.
        mailLabel.text = IdvroomApplication.getInstance().user.email

        dialogView.findViewById<Button>(R.id.buttonCancelMailCertification).setOnClickListener { dismiss() }
        dialogView.findViewById<Button>(R.id.buttonCertifyMailAction).setOnClickListener {
            // Builds a pending mail certification. The listener decides how it is saved and how the
            // dialog is closed.
            val certification = Certification(Certification.CERTIF_MAIL_ID, Certification.STATUS_PENDING)
            // With no listener set, the safe call does nothing, so the click has no effect and the
            // dialog stays open.
            listener?.onCertificationReadyToBeSaved(this, certification)
        }

        return builder
                .setView(dialogView)
                .create()
    }
}
