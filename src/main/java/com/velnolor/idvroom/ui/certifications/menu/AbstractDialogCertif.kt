/*
 * Base for the certification dialogs. It gives subclasses a Listener to hand back a Certification
 * that is ready to save, the host activity's injection component, and a progress dialog that
 * showProgress shows or hides.
 */
package com.velnolor.idvroom.ui.certifications.menu

import android.app.ProgressDialog
import android.support.v4.app.DialogFragment
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.progress.EcoProgressDialog
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.injection.component.ActivityComponent
import com.velnolor.idvroom.ui.BaseActivity

abstract class AbstractDialogCertif : DialogFragment(), DialogCertifView {

    open var listener: Listener? = null

    /**
     * This is null when the host activity is not a BaseActivity, or when the dialog is not
     * attached and activity is null.
     */
    val activityComponent: ActivityComponent?
        get() = if (activity is BaseActivity) {
            (activity as BaseActivity).activityComponent
        } else {
            null
        }

    private var progressDialog: ProgressDialog? = null

    override fun showProgress(show: Boolean) {
        // The dialog is built on the first call and reused after that; requireContext throws if
        // the fragment is not attached at that moment.
        if (progressDialog == null) {
            progressDialog = EcoProgressDialog.create(requireContext(),
                    R.string.user_certifications_inProgress_dialog_title, false)
        }
        if (show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    interface Listener {
        fun onCertificationReadyToBeSaved(dialogCertifView: DialogCertifView, certification: Certification)
    }
}
