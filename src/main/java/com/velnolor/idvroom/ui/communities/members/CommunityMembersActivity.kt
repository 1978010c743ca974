/*
 * Hosts the community members list. Callers build the intent with getStartIntent, which wraps the
 * Community with Parceler. onCreate unwraps it and places a CommunityMembersFragment into the
 * container. If no community can be unwrapped, the activity finishes with RESULT_CANCELED instead
 * of showing a screen.
 */
package com.velnolor.idvroom.ui.communities.members

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.BaseWhiteActivity
import org.parceler.Parcels

class CommunityMembersActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)
        setTitle(resources.getString(R.string.community_detail_members_title))

        val community = Parcels.unwrap<Community>(intent.getParcelableExtra(PARAM_COMMUNITY))
        // Finishing before any fragment transaction means no members fragment is ever created
        // without a community.
        if (community == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            supportFragmentManager.beginTransaction().replace(R.id.container, CommunityMembersFragment.newInstance(community)).commit()
        }
    }

    companion object {
        private const val PARAM_COMMUNITY = "PARAM_COMMUNITY"

        @kotlin.jvm.JvmStatic
        fun getStartIntent(context: Context, community: Community): Intent {
            val intent = Intent(context, CommunityMembersActivity::class.java)
            // The extra must be wrapped with Parcels, because onCreate reads it back with
            // Parcels.unwrap under the same key.
            intent.putExtra(PARAM_COMMUNITY, Parcels.wrap<Community>(community))
            return intent
        }
    }
}
