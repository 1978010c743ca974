/*
 * Feeds a RecyclerView with trip offers, one list_item_trip row each, and reports row taps to the
 * Listener it is built with. setTripOffers replaces the held list and redraws every row; binding
 * hands each offer to the row's EcoHeaderTrip and wires the tap.
 */
package com.velnolor.idvroom.ui.mytrips

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoHeaderTrip
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer

class MyTripsAdapter(private val listener: MyTripsAdapter.Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the offers; an adapter position is an index into this list for
     * getItem and getItemCount.
     */
    val tripOffers = ArrayList<TripOffer>()

    /**
     * Clears first so the rows always mirror the last list passed in; an empty list leaves zero
     * rows.
     */
    fun setTripOffers(tripOffers: List<TripOffer>) {
        this.tripOffers.clear()
        if (!tripOffers.isEmpty()) {
            this.tripOffers.addAll(tripOffers)
        }
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): TripOffer {
        return tripOffers[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_trip, parent, false)
        return TripItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TripItemViewHolder).setTripOffer(getItem(position))
    }

    override fun getItemCount(): Int {
        return tripOffers.size
    }

    inner class TripItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Runs on every bind, so a recycled row's click listener is replaced and reports the offer
         * it now shows.
         */
        fun setTripOffer(tripOffer: TripOffer) {
            itemView.findViewById<EcoHeaderTrip>(R.id.headerTripView).setTrip(tripOffer)
            itemView.setOnClickListener {
                listener.onTripOfferClicked(tripOffer)
            }
        }
    }

    interface Listener {
        fun onTripOfferClicked(tripOffer: TripOffer)
    }
}
