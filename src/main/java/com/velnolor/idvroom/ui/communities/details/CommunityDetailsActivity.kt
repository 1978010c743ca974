/*
 * Shows a community's details, using the member fragment if the user belongs to the community or
 * the join fragment if not. Joining goes through JoinCommunityActivity, and a new member result
 * swaps in the updated community and its fragment. showJoinFragment switches back to the join
 * fragment locally. When membership has changed, leaving the screen by back or up returns
 * RESULT_CODE_REFRESH so the caller can reload. The community and the refresh flag survive
 * recreation through the instance state.
 */
package com.velnolor.idvroom.ui.communities.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.MenuItem

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.communities.join.JoinCommunityActivity

import org.parceler.Parcels

class CommunityDetailsActivity : BaseWhiteActivity() {

    companion object {
        /**
         * Returned to the caller when membership changed during this screen.
         */
        const val RESULT_CODE_REFRESH = 9

        private const val PARAM_COMMUNITY = "PARAM_COMMUNITY"

        private const val REQUEST_CODE_COMMUNITY_JOIN = 12

        private const val STATE_NEED_REFRESH_ON_BACK = "STATE_NEED_REFRESH_ON_BACK"

        @JvmStatic
        fun getStartIntent(context: Context, community: Community): Intent {
            val intent = Intent(context, CommunityDetailsActivity::class.java)
            intent.putExtra(PARAM_COMMUNITY, Parcels.wrap(community))

            return intent
        }
    }

    /**
     * Decides whether leaving returns RESULT_CODE_REFRESH; it is saved across recreation.
     */
    var needRefreshOnBack = false

    private lateinit var community: Community
    private lateinit var fragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.community_detail_title)
        // Expects a community wrapped by getStartIntent, or the one saved before a recreation.
        val savedCommunity = savedInstanceState?.getParcelable<Parcelable>(PARAM_COMMUNITY)
        community = Parcels.unwrap<Community>(savedCommunity ?: intent.getParcelableExtra<Parcelable>(PARAM_COMMUNITY))
        // On a first launch there is no saved state, so the flag starts false.
        needRefreshOnBack = savedInstanceState?.getBoolean(STATE_NEED_REFRESH_ON_BACK) ?: false
        // A new fragment is built even after a recreation, but it is committed below only on a
        // first launch.
        fragment = getFragment()

        // After a recreation the restored fragment stays, so dialogs that target it keep it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PARAM_COMMUNITY, Parcels.wrap(community))
        outState.putBoolean(STATE_NEED_REFRESH_ON_BACK, needRefreshOnBack)
    }

    private fun getFragment(): Fragment {
        // getFragment also assigns the field itself, and the choice follows isMember at the time
        // of the call.
        fragment = if (community.isMember)
            CommunityDetailsFragment.newInstance(community)
        else
            CommunityDetailsJoinFragment.newInstance(community)

        return fragment
    }

    fun startJoinIntentForResult(community: Community) {
        val intent = JoinCommunityActivity.getStartIntent(this, community)
        // The result comes back to onActivityResult under REQUEST_CODE_COMMUNITY_JOIN.
        startActivityForResult(intent, REQUEST_CODE_COMMUNITY_JOIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the new member result with data from the join screen carries the updated community,
        // which decides the fragment to show.
        if (requestCode == REQUEST_CODE_COMMUNITY_JOIN && resultCode == JoinCommunityActivity.RESULT_CODE_NEW_MEMBER && data != null) {
            // The join screen returns the community under the same PARAM_COMMUNITY key used by
            // getStartIntent.
            community = Parcels.unwrap<Community>(data.getParcelableExtra<Parcelable>(PARAM_COMMUNITY))
            fragment = getFragment()
            needRefreshOnBack = true
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (needRefreshOnBack)
                // Without this call the caller gets the default result, so only a changed
                // membership asks for a refresh.
                setResult(RESULT_CODE_REFRESH)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The same rule as the up button applies, so both ways out report a membership change.
        if (needRefreshOnBack)
            setResult(RESULT_CODE_REFRESH)
        finish()
    }

    fun showJoinFragment() {
        // The local community is updated so the join fragment shows the new state, for example 12
        // members become 11, and getFragment then picks the join fragment.
        community.isMember = false
        community.memberCount--
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, getFragment())
                .commit()
    }
}
