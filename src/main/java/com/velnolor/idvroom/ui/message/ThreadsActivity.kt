/*
 * Hosts ThreadsFragment in a single container under a fixed title; getStartIntent builds the
 * intent that opens it.
 */
package com.velnolor.idvroom.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class ThreadsActivity: BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.messaging_list_title)

        supportFragmentManager.beginTransaction()
                .replace(R.id.container, ThreadsFragment.newInstance())
                .commit()
    }

    override fun onPause() {
        super.onPause()
        // A slide animation is applied whenever the activity pauses, for example when leaving it.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, ThreadsActivity::class.java)
        }
    }
}
