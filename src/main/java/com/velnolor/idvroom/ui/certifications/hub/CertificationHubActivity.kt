/*
 * Hosts one certification screen, chosen from the id passed in the start intent, and reports
 * success back to the caller. getStartIntent stores the id as an extra. onCreate reads it back,
 * picks the fragment and title for mail or mobile, Navigo or ATMB, and adds the fragment only when
 * there is no saved state. Each fragment calls one of the three validate callbacks, and all of
 * them end the activity with CERTIF_HUB_RESULT_CODE_OK.
 */
package com.velnolor.idvroom.ui.certifications.hub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Certification
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.certifications.atmb.AtmbCertifFragment
import com.velnolor.idvroom.ui.certifications.mobile.MobileCertifFragment
import com.velnolor.idvroom.ui.certifications.navigo.NavigoCertifFragment

class CertificationHubActivity : BaseWhiteActivity(), AtmbCertifFragment.OnAtmbCertificationValidate,
    MobileCertifFragment.OnMobileCertificationValidate, NavigoCertifFragment.OnNavigoCertificationValidate {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)

        var fragment: Fragment? = null
        val bundle = intent.extras
        var certifId: Int? = null
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without the id give 0,
            // while no extras at all leave null; neither case is handled separately below.
            certifId = bundle.getInt(PARAM_CERTIF_ID)
        }

        // Mail and mobile ids share the mobile phone screen
        if (certifId == Certification.CERTIF_MAIL_ID || certifId == Certification.CERTIF_MOBILE_ID) {
            fragment = MobileCertifFragment.newInstance()
            setTitle(R.string.user_certifications_mobilePhone_title)
        } else if (certifId == Certification.CERTIF_NAVIGO_ID) {
            fragment = NavigoCertifFragment.newInstance()
            setTitle(R.string.user_certifications_navigo_title)
        } else if (certifId == Certification.CERTIF_ATMB_ID) {
            fragment = AtmbCertifFragment.newInstance()
            setTitle(R.string.user_certifications_atmb_title)
        }
        // An unknown id leaves the container empty rather than failing; the activity still shows
        // with the default title. After recreation the restored fragment is kept.
        if (fragment != null && savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    override fun onAtmbValidate() = finishActivityWithResult()

    override fun onNavigoValidate() = finishActivityWithResult()

    override fun onMobileValidate() = finishActivityWithResult()

    /**
     * This is the shared end point of the three validate callbacks: it sets the custom result code
     * so the caller knows a certification was completed, then closes the activity.
     */
    fun finishActivityWithResult() {
        setResult(CERTIF_HUB_RESULT_CODE_OK)
        finish()
    }

    companion object {
        private const val PARAM_CERTIF_ID = "PARAM_CERTIF_ID"
        /**
         * CertificationMenuFragment checks for this code; a back press returns RESULT_CANCELED (0)
         * instead, so the menu refreshes only after a validation.
         */
        const val CERTIF_HUB_RESULT_CODE_OK = 10

        @JvmStatic
        fun getStartIntent(context: Context, certificationId: Int) = Intent(context, CertificationHubActivity::class.java).apply {
            putExtra(PARAM_CERTIF_ID, certificationId)
        }
    }
}
