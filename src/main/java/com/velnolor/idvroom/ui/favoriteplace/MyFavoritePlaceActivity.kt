/*
 * Full-screen host for MyFavoritePlaceFragment. Other screens start it with getStartIntent, and it
 * places the fragment in the activity_for_fragment container. When the theme provides an action
 * bar, it shows the up arrow.
 */
package com.velnolor.idvroom.ui.favoriteplace

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseActivity

class MyFavoritePlaceActivity: BaseActivity() {

    /*************************************************************************
     *
     * ************************ PUBLIC CLASS  ********************************
     *
     *************************************************************************/

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            // Carries no extras, so the hosted fragment receives nothing from this intent.
            return Intent(context, MyFavoritePlaceActivity::class.java)
        }
    }


    /*************************************************************************
     *
     * ************************ OVERRIDE METHODS  ********************************
     *
     *************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)

        val supportActionBar = supportActionBar
        // The support action bar is null when the theme has none; then the up arrow is simply
        // skipped.
        if (null != supportActionBar) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }

        // Uses replace on R.id.container, so the new fragment takes the place of any fragment
        // already in that container.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, MyFavoritePlaceFragment.newInstance())
                .commit()
    }
}
