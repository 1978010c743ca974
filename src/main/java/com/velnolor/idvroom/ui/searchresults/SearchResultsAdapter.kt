/*
 * Lists trip results in a RecyclerView, optionally followed by one create-alert row. Layout
 * resource IDs serve directly as view types, so onCreateViewHolder inflates whatever type it is
 * given. Clicks on either kind of row go back through Listener. setTripResults replaces the list
 * and addResults appends to it; both redraw the whole list with notifyDataSetChanged.
 */
package com.velnolor.idvroom.ui.searchresults

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoHeaderTrip
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResult

/**
 * When showCreateAlertItem is true, getItemCount reports one extra row past the results, which
 * becomes the alert row.
 */
class SearchResultsAdapter(val listener:Listener, private val showCreateAlertItem:Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changed only through setTripResults and addResults, so each change is followed by
     * notifyDataSetChanged.
     */
    private val tripResults:ArrayList<TripResult> = ArrayList()

    interface Listener {
        fun onResultItemClick(tripResult: TripResult)
        fun onCreateAlertClick()
    }

    inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setResult(result: TripResult?) {
            // Safe to force-unwrap here, because onBindViewHolder always passes the non-null item
            // from getItem.
            itemView.setOnClickListener {  listener.onResultItemClick(result!!)}

            (itemView.findViewById<View>(R.id.headerTripView) as EcoHeaderTrip).setTrip(result)
        }
    }

    inner class CreateAlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {

            itemView.setOnClickListener { listener.onCreateAlertClick() }
        }
    }

    fun setTripResults(tripResults: List<TripResult>) {

        this.tripResults.clear()
        addResults(tripResults)
    }

    fun addResults(tripResults: List<TripResult>) {
        this.tripResults.addAll(tripResults)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout resource ID returned by getItemViewType, so it can be inflated as
        // is.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder: RecyclerView.ViewHolder

        if (viewType == R.layout.list_item_trip) {
            holder = ResultViewHolder(view)
        } else {
            holder = CreateAlertViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == R.layout.list_item_trip) {

            (holder as ResultViewHolder).setResult(getItem(position))
        }
    }

    private fun getItem(position:Int): TripResult {
        return tripResults[position]
    }

    override fun getItemCount(): Int {

        // For example, 3 results with the alert shown give 4 rows, and getItemViewType puts the
        // alert at position 3. Without the alert, position 3 is never asked for.
        return if (showCreateAlertItem) tripResults.size + 1 else tripResults.size
    }

    override fun getItemViewType(position: Int): Int {

        // The position right after the last result holds the create-alert item
        return if (position == tripResults.size)
            R.layout.list_item_search_alert
        else
            R.layout.list_item_trip
    }
}
