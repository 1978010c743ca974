/*
 * Hosts the join flow: it is started with a Parceler-wrapped community and picks the join fragment
 * from that community's access modes. When the fragment reports success, it marks the community as
 * joined and returns it to the caller under RESULT_CODE_NEW_MEMBER.
 */
package com.velnolor.idvroom.ui.communities.join

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.BaseWhiteActivity

import org.parceler.Parcels

class JoinCommunityActivity : BaseWhiteActivity() {

    companion object {
        /**
         * Same string as the fragments' PARAM_COMMUNITY, but here it keys only the intent extras
         * coming in and going out.
         */
        private const val PARAM_COMMUNITY = "PARAM_COMMUNITY"
        /**
         * Result code passed to setResult after a successful join.
         */
        const val RESULT_CODE_NEW_MEMBER = 13

        @JvmStatic
        fun getStartIntent(context: Context, community: Community): Intent {
            val intent = Intent(context, JoinCommunityActivity::class.java)
            val wrappedCommunity = Parcels.wrap(community)
            intent.putExtra(PARAM_COMMUNITY, wrappedCommunity)
            return intent
        }
    }

    private lateinit var community: Community

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.community_detail_join_title)

        community = Parcels.unwrap(intent.getParcelableExtra(PARAM_COMMUNITY))

        // Access modes: 1 = code, 2 = email, 5 = internal code
        val fragment = when {
            // Order matters, since the first match wins: the combined screen is tested first, and
            // a community with both the code and internal-code modes gets the code screen.
            community.haveAccessMode(1) && community.haveAccessMode(2) -> CodeOrEmailJoinCommunityFragment.newInstance(community)
            community.haveAccessMode(1) -> CodeJoinCommunityFragment.newInstance(community)
            community.haveAccessMode(2) -> EmailJoinCommunityFragment.newInstance(community)
            community.haveAccessMode(5) -> CpJoinCommunityFragment.newInstance(community)
            else -> CguJoinCommunityFragment.newInstance(community)
        }

        // The fragment is added on the first create only; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            // Replaces whatever R.id.container currently holds.
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    /**
     * Called through the fragment's showSuccess. It changes the local copy by setting isMember to
     * true, raising memberCount by one (41 becomes 42) and storing the new member id, then puts
     * that copy in the result intent under the same key.
     */
    fun finishWithResult(communityMemberId: String) {
        community.isMember = true
        community.memberCount++
        community.communityMemberId = communityMemberId
        val intent = Intent()
        intent.putExtra(PARAM_COMMUNITY, Parcels.wrap(community))
        setResult(RESULT_CODE_NEW_MEMBER, intent)
        finish()
    }

}
