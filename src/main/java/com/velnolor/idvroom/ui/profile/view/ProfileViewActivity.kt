/*
 * Shows another user's profile by placing a ProfileViewFragment, built for the user id from its
 * start intent, into the container; getStartIntent stores that id under the key onCreate reads.
 */
package com.velnolor.idvroom.ui.profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class ProfileViewActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.fragments.clear()
        }

        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.trip_detail_myUserProfile_title)

        // Runs on every creation, including after a restore, so the container always ends up with
        // a new fragment built from the intent's id.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, ProfileViewFragment.newInstance(intent.getStringExtra(PARAM_USER_ID)))
                .commit()
    }

    companion object {

        private const val PARAM_USER_ID = "userId"

        @JvmStatic
        fun getStartIntent(context: Context, userId: String): Intent {
            val intent = Intent(context, ProfileViewActivity::class.java)
            intent.putExtra(PARAM_USER_ID, userId)
            return intent
        }
    }
}
