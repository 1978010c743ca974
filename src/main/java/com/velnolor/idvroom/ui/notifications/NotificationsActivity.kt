/*
 * Hosts NotificationsFragment in a single container and names the screen. Leaving by the up button
 * or by back sets RESULT_ID as the result for whoever started this activity.
 */
package com.velnolor.idvroom.ui.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class NotificationsActivity : BaseWhiteActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.notification_title)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, NotificationsFragment.newInstance())
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The result is set before finish so that the caller receives RESULT_ID.
            setResult(RESULT_ID)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The result is set before super, because the default back handling finishes the activity.
        setResult(RESULT_ID)
        super.onBackPressed()
    }

    companion object {
        const val RESULT_ID = 49

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, NotificationsActivity::class.java)
        }
    }
}
