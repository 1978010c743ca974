/*
 * Screen contract for the search page. showProgress, which the fragment overrides, comes from
 * EcoMvpView.
 */
package com.velnolor.idvroom.ui.communities.search

import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.common.EcoMvpView

interface SearchCommunityView : EcoMvpView {

  fun showCommunitySuggestions(communities: List<Community>)
}
