package com.velnolor.idvroom.ui.certifications.menu

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Certification

class DialogUncertif : AbstractDialogCertif() {

    /**
     * This must be set before the dialog is created, because onCreateDialog reads it at once.
     */
    lateinit var certification: Certification

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())

        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_uncertification, null)
        val uncertifyLabel = dialogView.findViewById<TextView>(R.id.uncertificationLabel)

        uncertifyLabel.text = getTitle(certification.id)
        dialogView.findViewById<Button>(R.id.buttonCancelUncertification).setOnClickListener { dismiss() }
        dialogView.findViewById<Button>(R.id.buttonUncertifyAction).text = getActionButtonLabel(certification.id)
        dialogView.findViewById<Button>(R.id.buttonUncertifyAction).setOnClickListener {
            // Not certified is written into the shared instance before the save, so the caller's
            // object is changed even if the save fails.
            certification.status = Certification.STATUS_NOT_CERTIFIED
            listener?.onCertificationReadyToBeSaved(this, certification)
        }

        return builder.setView(dialogView)
                .create()
    }

    private fun getTitle(id: Int) = getString(R.string.user_certifications_dialog_cancel_title, getSlugLabel(id))

    private fun getActionButtonLabel(id: Int) = getString(R.string.user_certifications_dialog_decertify_button, getSlugLabel(id))

    /**
     * Ids other than mail, mobile, atmb and navigo give an empty label, so the title and button
     * text are built without a name.
     */
    private fun getSlugLabel(id: Int): String {
        var res = ""
        when (id) {
            Certification.CERTIF_MAIL_ID -> res = getString(R.string.user_certifications_part_mail)
            Certification.CERTIF_MOBILE_ID -> res = getString(R.string.user_certifications_part_mobile)
            Certification.CERTIF_ATMB_ID -> res = getString(R.string.user_certifications_part_atmb)
            Certification.CERTIF_NAVIGO_ID -> res = getString(R.string.user_certifications_part_navigo)
        }
        return res
    }
}
