/*
 * Hosts ProfileEditFragment in a plain container layout under the profile edit title and gives
 * other screens a start intent.
 */
package com.velnolor.idvroom.ui.profile.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class ProfileEditActivity : BaseWhiteActivity() {

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, ProfileEditActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.user_profile_edit_title)
        // On first creation a new fragment is made. After recreation, the fragment the manager
        // restored under the class-name tag is reused, so that tag must match the one passed to
        // replace below.
        val fragment = if (savedInstanceState == null) {
            ProfileEditFragment.newInstance()
        } else
            supportFragmentManager
                    .findFragmentByTag(ProfileEditActivity::class.java.simpleName)
                    as ProfileEditFragment

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment, ProfileEditActivity::class.java.simpleName)
                .commit()
    }
}
