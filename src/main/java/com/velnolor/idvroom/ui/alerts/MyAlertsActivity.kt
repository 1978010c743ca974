/*
 * Hosts the alert list screen. It sets the title and an up button, then places a MyAlertsFragment
 * in the container. getStartIntent builds the intent that opens it.
 */
package com.velnolor.idvroom.ui.alerts

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class MyAlertsActivity : BaseWhiteActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_for_fragment)

        setTitle(R.string.alert_title)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing again would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, MyAlertsFragment.newInstance())
                .commit()
        }
    }

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, MyAlertsActivity::class.java)
        }
    }

}
