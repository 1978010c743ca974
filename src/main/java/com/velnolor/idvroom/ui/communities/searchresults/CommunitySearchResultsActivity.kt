/*
 * Hosts CommunitySearchResultsFragment and passes it the community name that arrived in the
 * intent. getStartIntent stores that name under a private key, so callers must build the intent
 * through it.
 */
package com.velnolor.idvroom.ui.communities.searchresults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnolor.idvroom.ui.BaseWhiteActivity

class CommunitySearchResultsActivity : BaseWhiteActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(com.velnolor.idvroom.R.layout.activity_for_fragment)
    title = resources.getString(com.velnolor.idvroom.R.string.community_search_result_title)

    // getStringExtra gives null if the extra is absent.
    val communityName = intent.getStringExtra(COMMUNITY_NAME_PARAM)
    // The fragment is put into the container of activity_for_fragment with replace. This runs on
    // every onCreate.
    supportFragmentManager.beginTransaction()
        .replace(com.velnolor.idvroom.R.id.container,
            CommunitySearchResultsFragment.newInstance(communityName))
        .commit()
  }

  companion object {

    private const val COMMUNITY_NAME_PARAM = "community"

    @JvmStatic
    fun getStartIntent(
        context: Context,
        communityName: String
    ): Intent {
      val intent = Intent(context, CommunitySearchResultsActivity::class.java)
      intent.putExtra(COMMUNITY_NAME_PARAM, communityName)
      return intent
    }
  }
}
