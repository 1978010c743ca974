/*
 * Lists the user's certifications and turns each tap into a dialog, an info message or a launch of
 * CertificationHubActivity, leaving loading and saving to an injected presenter. The presenter is
 * attached in onCreate and detached in onDestroy. In between, it drives this fragment through the
 * CertificationMenuView methods, which reach the layout through view!!. Dialogs report back
 * through the listener interfaces implemented here, and each report goes to the presenter together
 * with the dialog. A hub that ends with CERTIF_HUB_RESULT_CODE_OK makes the presenter refresh the
 * list.
 */
package com.velnolor.idvroom.ui.certifications.menu

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.certifications.hub.CertificationHubActivity
import com.velnolor.idvroom.ui.certifications.mobile.DialogMobileCertif
import javax.inject.Inject

class CertificationMenuFragment : BaseFragment(), AbstractDialogCertif.Listener,
        CertificationAdapter.Listener, CertificationMenuView, DialogMobileCertif.Listener {

    @Inject
    internal lateinit var presenter: CertificationMenuPresenter

    private val certificationAdapter = CertificationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView: presenter is lateinit, and reading it first would
        // throw.
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_certification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is a field, so it outlives the view and keeps its rows. The listener and the
        // recycler are linked to it again each time the view is created.
        certificationAdapter.setListener(this@CertificationMenuFragment)

        view.findViewById<RecyclerView>(R.id.certificationRecyclerView).apply{
            adapter = certificationAdapter
            layoutManager = LinearLayoutManager(this@CertificationMenuFragment.context)
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.refreshCertifications()
        }
    }

    override fun showRefreshProgress(refreshing: Boolean) {
        // view!! throws if the presenter calls this while no view exists, for example before
        // onViewCreated or after onDestroyView.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = refreshing
    }

    override fun showCertifications(certificationList: List<Certification>) {
        // An empty list only swaps the recycler for the empty view; it does not clear the
        // adapter's rows.
        if (certificationList.isEmpty()) {
            view!!.findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.certificationRecyclerView).visibility = View.GONE
        } else {
            view!!.findViewById<View>(R.id.emptyView).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.certificationRecyclerView).visibility = View.VISIBLE
            certificationAdapter.setCertifications(certificationList)
        }
    }

    override fun showCertificationView(certification: Certification) {
        startCertificationActivity(certification)
    }

    override fun onCertificationClicked(certification: Certification) {
        when (certification.id) {
            // Mail is handled by mail dialogs, never the hub; unlisted statuses are ignored.
            Certification.CERTIF_MAIL_ID -> when (certification.status) {
                Certification.STATUS_NOT_CERTIFIED -> popDialogMailCertif()
                Certification.STATUS_PENDING -> popDialogMailPendingCertif()
                Certification.STATUS_CERTIFIED -> popUncertificationDialog(certification)
            }

            Certification.CERTIF_MOBILE_ID -> when (certification.status) {
                Certification.STATUS_NOT_CERTIFIED -> popMobilePhoneDialog()
                // A pending mobile certification opens the hub when the user has a stored number.
                // With an empty or null number, as judged by TextUtils.isEmpty, the number dialog
                // is shown again.
                Certification.STATUS_PENDING -> {
                    val currentUser = IdvroomApplication.getInstance().user
                    if (!TextUtils.isEmpty(currentUser.mobilePhone)) {
                        startCertificationActivity(certification)
                    } else {
                        popMobilePhoneDialog()
                    }
                }
                Certification.STATUS_CERTIFIED -> popUncertificationDialog(certification)
            }

            // Navigo and ATMB can be started only from not certified; a pending request just shows
            // its status label as info.
            Certification.CERTIF_NAVIGO_ID, Certification.CERTIF_ATMB_ID -> when (certification.status) {
                Certification.STATUS_NOT_CERTIFIED -> startCertificationActivity(certification)
                Certification.STATUS_PENDING -> showInfo(certification.statusLabel)
                Certification.STATUS_CERTIFIED -> popUncertificationDialog(certification)
            }
        }
    }

    private fun popDialogMailCertif() {
        val certif = DialogMailCertif()
        certif.listener = this
        // The dialog is shown through the activity's fragment manager, and its listener is set
        // directly on the new instance.
        certif.show(requireActivity().supportFragmentManager, "mailcertif")
    }

    private fun popDialogMailPendingCertif() {
        val certif = DialogMailPendingCertif()
        certif.listener = this
        certif.show(requireActivity().supportFragmentManager, "mailpending")
    }

    private fun popMobilePhoneDialog() {
        val certif = DialogMobileCertif()
        certif.dialogMobileCertifListener = this
        certif.show(requireActivity().supportFragmentManager, "phonecertif")
    }

    /**
     * Every certified row, whatever its id, goes to DialogUncertif with that certification
     * attached.
     */
    private fun popUncertificationDialog(certification: Certification) {
        val uncertif = DialogUncertif()
        uncertif.listener = this
        uncertif.certification = certification
        uncertif.show(requireActivity().supportFragmentManager, "dialogUncertif")
    }

    /**
     * The dialog is passed along so the presenter can call back into that DialogCertifView, which
     * includes showProgress.
     */
    override fun onCertificationReadyToBeSaved(dialogCertifView: DialogCertifView, certification: Certification) {
        presenter.saveCertification(dialogCertifView, certification)
    }

    /**
     * The number, its format and the dialog go to the presenter in a single call.
     */
    override fun updateMobilePhoneAndSaveCertification(dialogMobileCertif: DialogMobileCertif, phoneFormat: PhoneFormat, mobilePhoneNumber: String) {
        presenter.saveMobileNumberAndCertification(dialogMobileCertif, phoneFormat, mobilePhoneNumber)
    }

    private fun startCertificationActivity(certification: Certification) {
        // The activity is started from the fragment so the result arrives in this fragment's
        // onActivityResult, tagged with CERTIF_HUB_REQUEST_CODE.
        startActivityForResult(CertificationHubActivity.getStartIntent(requireActivity(), certification.id), CERTIF_HUB_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a hub that finished through a validate callback refreshes the list; backing out
        // returns RESULT_CANCELED and is ignored.
        if (requestCode == CERTIF_HUB_REQUEST_CODE && resultCode == CertificationHubActivity.CERTIF_HUB_RESULT_CODE_OK) {
            presenter.refreshCertifications()
        }
    }

    override fun onDestroy() {
        // This pairs with attachView in onCreate.
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        private const val CERTIF_HUB_REQUEST_CODE = 10

        @JvmStatic
        fun newInstance() = CertificationMenuFragment()
    }
}
