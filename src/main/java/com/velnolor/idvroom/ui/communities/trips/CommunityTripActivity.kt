/*
 * Opens a community's trip list screen: getStartIntent stores the community ID as an extra, and
 * onCreate reads it back and places a CommunityTripFragment built from it into the shared
 * container layout.
 */
package com.velnolor.idvroom.ui.communities.trips

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class CommunityTripActivity : BaseWhiteActivity() {

    companion object {

        /**
         * The key is private here, so callers build the intent through getStartIntent to make sure
         * onCreate finds the extra.
         */
        private const val PARAM_COMMUNITY_ID = "PARAM_COMMUNITY_ID"

        @JvmStatic
        fun getStartIntent(context: Context, communityId: String): Intent {
            val intent = Intent(context, CommunityTripActivity::class.java)
            intent.putExtra(PARAM_COMMUNITY_ID, communityId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)
        setTitle(resources.getString(R.string.community_detail_trips_title))
        val communityId = intent.getStringExtra(PARAM_COMMUNITY_ID)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CommunityTripFragment.newInstance(communityId))
            .commit()
    }
}
