/*
 * Hosts the community search screen. It uses the shared single-container layout, sets the search
 * title and puts a SearchCommunityFragment into the container. getStartIntent builds the plain
 * intent, which MyCommunitiesFragment starts for a result.
 */
package com.velnolor.idvroom.ui.communities.search

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class SearchCommunityActivity: BaseWhiteActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)

        // toolbar
        title = resources.getString(R.string.community_search_title)

        // The fragment is added on the first create only; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, SearchCommunityFragment.newInstance())
                    .commit()
        }
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, SearchCommunityActivity::class.java)
        }
    }

}
