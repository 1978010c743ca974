/*
 * Fallback join screen, picked when none of the activity's listed access modes match: validating
 * calls joinCommunity with no code or email, so the terms checkbox is the only check.
 */
package com.velnolor.idvroom.ui.communities.join

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community

class CguJoinCommunityFragment : BaseJoinCommunityFragment() {
    companion object {
        @JvmStatic
        fun newInstance(community: Community): CguJoinCommunityFragment {
            val fragment = CguJoinCommunityFragment()
            fragment.arguments = getCommunityArg(community)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_join_cgu
    }

    override fun validOnClick() {
        joinCommunity()
    }

}
