/*
 * Shows a paged, scrollable list of communities that match a filter string carried in the fragment
 * arguments. The filter and the presenter are set up in onCreateView, and the presenter is
 * attached at the end of onViewCreated, which starts the first load. Every scroll event passes the
 * list size and the last visible position to the presenter, which alone decides whether to fetch
 * another page. The presenter then calls back through the view methods to replace or extend the
 * list, show the count or show the empty state. Opening an item starts the details screen for a
 * result, and a refresh answer reloads the list.
 */
package com.velnolor.idvroom.ui.communities.searchresults

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsActivity

import javax.inject.Inject

class CommunitySearchResultsFragment : BaseFragment(), CommunitySearchResultsAdapter.Listener, CommunitySearchResultsView {

    @Inject internal lateinit var presenter: CommunitySearchResultsPresenter

    private val communitySearchResultsAdapter: CommunitySearchResultsAdapter = CommunitySearchResultsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The adapter reports taps back to this fragment through onItemClicked.
        communitySearchResultsAdapter.listener = this
        // Injection has to come before the next statement, because presenter is a lateinit field
        // and is only usable once it has been injected.
        activityComponent.inject(this)
        // The filter must be in place before attachView in onViewCreated, since attaching starts a
        // request that reads it.
        arguments?.getString(PARAM_COMMUNITY_NAME, "")?.let {
            presenter.filter = it
        }
        return inflater.inflate(R.layout.fragment_community_search_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        val manager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = communitySearchResultsAdapter
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recyclerView.layoutManager = manager
        // This fires on every scroll event, so it can fire many times for one page; the
        // presenter's guard stops duplicate requests. For example, 20 items with the last visible
        // position at 10 gives 10 >= 20 - 10, so the next page is asked for.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = manager.itemCount
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                presenter.loadMoreResults(totalItemCount, lastVisibleItem)
            }
        })
        // Attaching last means the adapter and layout manager are ready before the first results
        // arrive through showItems.
        presenter.attachView(this)
    }

    companion object {
        private const val PARAM_COMMUNITY_NAME = "PARAM_COMMUNITY_NAME"
        /**
         * Matched in onActivityResult to tell answers from the details screen apart from other
         * requests.
         */
        private const val REQUEST_CODE_COMMUNITY_DETAILS = 8

        @JvmStatic
        fun newInstance(filter: String): CommunitySearchResultsFragment {
            val fragment = CommunitySearchResultsFragment()
            val args = Bundle()
            args.putString(PARAM_COMMUNITY_NAME, filter)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onItemClicked(item: Community) {
        // Started for a result so that the details screen can ask for the list to be refreshed.
        startActivityForResult(CommunityDetailsActivity.getStartIntent(requireContext(), item), REQUEST_CODE_COMMUNITY_DETAILS)
    }

    override fun showItems(items: List<Community>) {
        // Replaces the whole list; the presenter calls this only for page 1.
        communitySearchResultsAdapter.setItems(items)
    }

    override fun addItems(items: List<Community>) {
        // Appends a later page below the rows already shown.
        communitySearchResultsAdapter.addItems(items)
    }

    /**
     * Shows either the list together with its count, or the empty view, never both.
     */
    override fun showEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.resultCountTextView).visibility = View.GONE
            view!!.findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.resultCountTextView).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.emptyView).visibility = View.GONE
        }
    }

    override fun setCountResults(count: Int) {
        val textView: TextView = view!!.findViewById(R.id.resultCountTextView)
        textView.visibility = View.VISIBLE
        // The count both picks the plural form and fills the format argument, so 1 and 5 can
        // produce differently worded text.
        textView.text = resources.getQuantityString(R.plurals.community_result_number, count, count)
    }

    override fun onDestroyView() {
        // Pairs with attachView in onViewCreated, so the presenter is attached only while the view
        // exists.
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Reloads the list from page one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refresh result from the details screen triggers a reload of the list
        if (requestCode == REQUEST_CODE_COMMUNITY_DETAILS && resultCode == CommunityDetailsActivity.RESULT_CODE_REFRESH) {
            presenter.loadResults()
        }
    }

}
