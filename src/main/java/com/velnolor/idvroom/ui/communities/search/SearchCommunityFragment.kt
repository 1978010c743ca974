/*
 * Lets the user type a community name to search for, and shows a list of suggested communities.
 * The view is created first and the presenter injected. Next the text watcher, the search button
 * and the suggestion list are wired up, and then the presenter is attached and asked to load
 * suggestions. The presenter reports back through showProgress and showCommunitySuggestions.
 * Tapping a suggestion opens its details, and tapping search opens the results screen with the
 * typed text.
 */
package com.velnolor.idvroom.ui.communities.search

import android.os.Bundle
import android.support.v4.text.HtmlCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsActivity
import com.velnolor.idvroom.ui.communities.searchresults.CommunitySearchResultsActivity
import kotlinx.android.synthetic.main.fragment_community_search.*
import javax.inject.Inject

class SearchCommunityFragment : BaseFragment(), TextWatcher, CommunitySuggestionAdapter.Listener,
    SearchCommunityView {

  @Inject
  internal lateinit var presenter: SearchCommunityPresenter

  private val communitySuggestionAdapter = CommunitySuggestionAdapter()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val rootView = inflater.inflate(com.velnolor.idvroom.R.layout.fragment_community_search, container, false)
    // Injection happens here so that presenter is set before onViewCreated attaches it and calls
    // it.
    activityComponent.inject(this)
    return rootView
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    editTextCommunityName.addTextChangedListener(this)
    setupEditTextHint()

    buttonSearchCommunitySearchScreen.setOnClickListener {
      // The query is read before the field is cleared on the next line, so the results screen gets
      // the typed text and not an empty string.
      startActivity(CommunitySearchResultsActivity.getStartIntent(requireContext(),
          editTextCommunityName.editableText.toString()))
      // Clearing the field fires onTextChanged with empty text, which disables the button and sets
      // the hint again.
      editTextCommunityName.setText("")
    }

    communitySuggestionAdapter.setListener(this)
    communitySuggestionRecyclerView.adapter = communitySuggestionAdapter
    communitySuggestionRecyclerView.layoutManager = LinearLayoutManager(context)
    communitySuggestionRecyclerView.addItemDecoration(SimpleDividerItemDecoration(context))

    // The view must be attached before loadCommunitySuggestions, because the presenter calls the
    // view straight away.
    presenter.attachView(this)
    presenter.loadCommunitySuggestions()
  }

  private fun setupEditTextHint() {
    // The hint is wrapped in small and italic tags, and HtmlCompat parses them, so the hint shows
    // smaller and italic.
    val hint =
      "<small><i>" + getString(com.velnolor.idvroom.R.string.community_search_field_hint) + "</i></small>"
    editTextCommunityName.hint = HtmlCompat.fromHtml(hint, HtmlCompat.FROM_HTML_MODE_LEGACY)
  }

  /**
   * Showing progress hides the suggestion header and list. Hiding it only removes the spinner, so
   * after a failed load the list stays hidden, and only showCommunitySuggestions makes it visible
   * again.
   */
  override fun showProgress(show: Boolean) {
    if (show) {
      progressView.visibility = View.VISIBLE
      communitySuggestionTextView.visibility = View.GONE
      communitySuggestionRecyclerView.visibility = View.GONE
    }
    else {
      progressView.visibility = View.GONE
    }
  }

  override fun showCommunitySuggestions(communities: List<Community>) {
    communitySuggestionTextView.visibility = View.VISIBLE
    communitySuggestionRecyclerView.visibility = View.VISIBLE
    communitySuggestionAdapter.setItems(communities)
  }

  override fun onSuggestionClicked(community: Community) {
    startActivity(CommunityDetailsActivity.getStartIntent(requireContext(), community))
  }

  override fun beforeTextChanged(
      s: CharSequence,
      start: Int,
      count: Int,
      after: Int
  ) {
  }

  override fun onTextChanged(
      s: CharSequence,
      start: Int,
      before: Int,
      count: Int
  ) {
    // Reads the field itself, not s. Empty text disables search and sets the styled hint again;
    // any other text, such as a single space, enables it.
    if (TextUtils.isEmpty(editTextCommunityName.text.toString())) {
      setupEditTextHint()

      buttonSearchCommunitySearchScreen.isEnabled = false
    }
    else {
      buttonSearchCommunitySearchScreen.isEnabled = true
    }
  }

  override fun afterTextChanged(s: Editable) {}

  override fun onDestroyView() {
    super.onDestroyView()

    // Detaching here matches the attach in onViewCreated, so the presenter does not call into a
    // destroyed view.
    presenter.detachView()
  }

  companion object {

    @JvmStatic
    fun newInstance() = SearchCommunityFragment()
  }
}
