/*
 * Hosts the certifications flow. It sets the title and enables the up arrow, then places a
 * certification menu fragment in the layout's container. Other screens build the launching intent
 * through getStartIntent.
 */
package com.velnolor.idvroom.ui.certifications

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.certifications.menu.CertificationMenuFragment

class CertificationsActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.user_certifications_title)
        val actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_for_fragment)
        // This runs on every onCreate, including after recreation, so a fresh menu fragment always
        // replaces whatever the container held.
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            CertificationMenuFragment.newInstance()
        ).commit()
    }

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, CertificationsActivity::class.java)
        }
    }
}
