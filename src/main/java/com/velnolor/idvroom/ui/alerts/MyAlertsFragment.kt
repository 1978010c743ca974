/*
 * Shows the user's alerts, lets them delete one through a confirmation dialog, and opens the trip
 * search from two buttons. Loading and deleting go through an injected MyAlertsPresenter, which
 * calls back showAlerts, showError or showSuccessDelete. Tapping a row opens DialogDeleteAlert
 * with this fragment as its target. The dialog's confirmation arrives in onActivityResult, which
 * asks the presenter to delete that id, while any other result reloads the list. The presenter is
 * attached in onViewCreated and detached in onDestroyView.
 */
package com.velnolor.idvroom.ui.alerts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Alert
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration
import com.velnolor.idvroom.ui.search.SimpleSearchTripActivity
import com.velnolor.idvroom.utils.ListUtils

import javax.inject.Inject

class MyAlertsFragment : BaseFragment(), MyAlertsAdapter.Listener, MyAlertsView {

    @Inject
    internal lateinit var presenter: MyAlertsPresenter
    /**
     * Created once per fragment instance, so it outlives view recreation. onViewCreated hands it
     * to each new RecyclerView.
     */
    private val alertAdapter: MyAlertsAdapter
    private var deleteAlertDialog: DialogDeleteAlert? = null

    init {
        this.alertAdapter = MyAlertsAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_alerts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row taps come back to onAlertClicked.
        alertAdapter.listener = this
        (this.view!!.findViewById(R.id.alertRecyclerView) as RecyclerView).apply {
            adapter = alertAdapter
            addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
            layoutManager = LinearLayoutManager(requireActivity())
        }

        (this.view!!.findViewById(R.id.searchTripButton) as Button).setOnClickListener { startActivityForResult(SimpleSearchTripActivity.Builder(requireContext()).build(), SEARCH_ACTIVITY_RESULT) }
        (this.view!!.findViewById(R.id.buttonEmptyMyAlertSearchTrip) as Button).setOnClickListener { startActivityForResult(SimpleSearchTripActivity.Builder(requireContext()).build(), SEARCH_ACTIVITY_RESULT) }

        // Injection must come before attachView, because presenter is lateinit and stays unset
        // until this call.
        getActivityComponent().inject(this)
        presenter.attachView(this)
        presenter.loadMyAlerts()
    }


    override fun onAlertClicked(alert: Alert) {
        // The target fragment and request code are how the dialog's confirmation reaches
        // onActivityResult below.
        deleteAlertDialog = DialogDeleteAlert.newInstance(alert).apply { setTargetFragment(this@MyAlertsFragment, DELETE_ALERT_REQUEST_CODE) }
        deleteAlertDialog!!.show(requireFragmentManager())
    }

    override fun showError(messageId: Int) {
        // An error hides the list and the search button and shows the empty view instead.
        showEmptyView(true)
        super.showError(messageId)
    }

    override fun showAlerts(alerts: List<Alert>) {
        // The empty view shows when ListUtils.isEmptyOrNull reports the list empty or null. The
        // adapter is filled either way.
        showEmptyView(ListUtils.isEmptyOrNull(alerts))
        alertAdapter.setAlerts(alerts)
    }

    override fun showSuccessDelete() {
        showSuccess(R.string.alert_removal_message_success)
    }

    private fun showEmptyView(visibility: Boolean) {
        // False shows the list and the search button and hides the empty view. True does the
        // reverse.
        if (!visibility) {
            (view!!.findViewById(R.id.alertRecyclerView) as RecyclerView).visibility = View.VISIBLE
            (view!!.findViewById(R.id.searchTripButton) as Button).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.emptyView).visibility = View.GONE
        } else {
            (view!!.findViewById(R.id.alertRecyclerView) as RecyclerView).visibility = View.GONE
            (view!!.findViewById(R.id.searchTripButton) as Button).visibility = View.GONE
            view!!.findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed delete carrying the id extra leads to a delete. Anything else, such as
        // returning from the search screen with any result code, falls through to a reload.
        if (requestCode == DELETE_ALERT_REQUEST_CODE && resultCode == Activity.RESULT_OK
            && data != null && data.extras != null && data.extras!!.containsKey(DialogDeleteAlert.PARAM_ALERT_ID)
        ) {
            val id = data.getStringExtra(DialogDeleteAlert.PARAM_ALERT_ID)
            presenter.deleteAlert(id)
        } else {
            presenter.loadMyAlerts()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter from calling back into a view that no longer exists.
        presenter.detachView()
    }

    companion object {
        /**
         * Separates delete-dialog results from SEARCH_ACTIVITY_RESULT in onActivityResult.
         */
        private const val DELETE_ALERT_REQUEST_CODE = 945
        const val SEARCH_ACTIVITY_RESULT = 10

        fun newInstance(): MyAlertsFragment {
            return MyAlertsFragment()
        }
    }
}
