/*
 * Binds a list of alerts to RecyclerView rows showing start city, end city and formatted date, and
 * forwards row taps to an optional Listener. setAlerts replaces the adapter's own copy of the list
 * and redraws every row.
 */
package com.velnolor.idvroom.ui.alerts

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Alert

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class MyAlertsAdapter : RecyclerView.Adapter<MyAlertsAdapter.MyAlertsViewHolder>() {

    var listener: Listener? = null
    /**
     * The adapter owns this copy. Later changes to a caller's list do not reach the adapter until
     * setAlerts is called again.
     */
    private val alertList = ArrayList<Alert>()

    companion object {
        // Day, month and four-digit year separated by slashes, in the default locale.
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    }

    internal fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setAlerts(list: List<Alert>?) {
        alertList.clear()
        // A null list leaves the adapter empty rather than failing.
        list?.let { alertList.addAll(it) }
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAlertsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_alert, parent, false)
        return MyAlertsViewHolder(v)
    }

    override fun getItemCount(): Int = alertList.size

    private fun getItem(position: Int): Alert = alertList[position]

    override fun onBindViewHolder(holder: MyAlertsViewHolder, position: Int) {
        holder.setAlert(getItem(position))
    }

    inner class MyAlertsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal fun setAlert(alert: Alert) {
            (itemView.findViewById(R.id.departureTextView) as TextView).text = alert.places.start.city
            (itemView.findViewById(R.id.arrivalTextView) as TextView).text = alert.places.end.city
            (itemView.findViewById(R.id.dateTextView) as TextView).text = dateFormat.format(alert.date)
            // Reassigned on every bind, so a recycled row reports the alert it currently shows.
            // With no listener set, the tap is ignored.
            itemView.setOnClickListener {
                listener?.onAlertClicked(alert)
            }
        }

    }

    interface Listener {
        fun onAlertClicked(alert: Alert)
    }

}
