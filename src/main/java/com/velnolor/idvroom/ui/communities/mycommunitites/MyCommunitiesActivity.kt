/*
 * Hosts the user's community list. On create it sets the shared single-container layout and the
 * toolbar title, then puts a new MyCommunitiesFragment into the container. getStartIntent builds
 * the plain intent that other screens use to open it.
 */
package com.velnolor.idvroom.ui.communities.mycommunitites

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class MyCommunitiesActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)

        // toolbar
        title = resources.getString(R.string.community_title)

        supportFragmentManager.beginTransaction()
                .replace(R.id.container, MyCommunitiesFragment.newInstance())
                .commit()

    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, MyCommunitiesActivity::class.java)
        }

    }
}
