/*
 * Shows the user's message threads in a list with pull-to-refresh, driven by an injected
 * ThreadsPresenter that treats this fragment as its ThreadsView. Injection happens in
 * onCreateView, and the list and refresh gesture are wired in onViewCreated before the presenter
 * is attached, which starts the first load. Results return through showThreads and showProgress,
 * and tapping a row opens ThreadMessagesActivity for that thread's id.
 */
package com.velnolor.idvroom.ui.message

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Thread
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration
import kotlinx.android.synthetic.main.fragment_threads.*
import javax.inject.Inject

class ThreadsFragment : BaseFragment(), ThreadsAdapter.Listener, ThreadsView {

    companion object {

        @JvmStatic
        fun newInstance(): ThreadsFragment = ThreadsFragment()

    }

    @Inject
    internal lateinit var presenter: ThreadsPresenter

    /**
     * Created once with the fragment and kept across view recreations, with this fragment
     * receiving its row clicks.
     */
    private val adapter: ThreadsAdapter = ThreadsAdapter().apply {
        listener = this@ThreadsFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before onViewCreated, where presenter is first used.
        activityComponent.inject(this)
        return inflater.inflate(R.layout.fragment_threads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(requireContext()))
        swipeRefreshLayout.setOnRefreshListener({
            swipeRefreshLayout.isRefreshing = true
            presenter.refreshThreads(true)
        })
        // Done last, because attaching triggers a load that calls back into swipeRefreshLayout
        // and, on success, the adapter.
        presenter.attachView(this)
    }

    override fun showProgress(show: Boolean) {
        super.showProgress(show)
        swipeRefreshLayout.isRefreshing = show
    }

    override fun showThreads(threadList: List<Thread>) {
        // An empty list leaves the adapter's earlier rows in place and only swaps which view is
        // visible.
        if (!threadList.isEmpty()) {
            adapter.setThreads(threadList)
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onThreadClicked(thread: Thread) {
        startActivity(ThreadMessagesActivity.getStartIntent(requireContext(), thread.id))
    }

}
