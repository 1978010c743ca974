/*
 * Shows a flat list of bookings, one row per booking in a single layout, with no grouping.
 * setBookings replaces the stored list and redraws everything. Each row hands its booking to an
 * EcoHeaderTrip view and reports clicks to the listener.
 */
package com.velnolor.idvroom.ui.mytrips

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoHeaderTrip
import com.velnolor.idvroom.data.remote.booking.models.Booking

import java.util.ArrayList

/**
 * Adapter for the "My Bookings" recycler view.
 */

class MyBookingsAdapter(private val listener: BookingListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned list of the bookings shown; setBookings clears and refills it rather than keeping the
     * caller's list.
     */
    private val bookings: ArrayList<Booking> = ArrayList()

    /**
     * Set the list of booking displayed.
     *
     * @param bookings List
     */
    fun setBookings(bookings: List<Booking>) {
        this.bookings.clear()
        // An empty input leaves the list cleared, so the view is still refreshed and shows no
        // rows.
        if (!bookings.isEmpty()) {
            this.bookings.addAll(bookings)
        }
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): Booking {
        return bookings[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_trip, parent, false)
        return BookingItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val bookingHolder = holder as BookingItemViewHolder
        bookingHolder.setBooking(getItem(i))
    }

    override fun getItemCount(): Int {
        return bookings.size
    }

    inner class BookingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setBooking(booking: Booking) {
            val headerTripView = itemView.findViewById<View>(R.id.headerTripView) as EcoHeaderTrip
            headerTripView.setBooking(booking)

            // Rebound on each bind so that a recycled row reports its current booking.
            itemView.setOnClickListener { listener.onBookingClicked(booking) }
        }
    }
}
