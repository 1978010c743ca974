/*
 * Shows the bookings in a RecyclerView, one list_item_trip_booking row each, filled by
 * BookingViewHolder.setBooking. The adapter keeps its own list, which setBookings replaces as a
 * whole before every row is redrawn. The listener is fixed at construction and receives the tapped
 * row's booking, so it must not be null once rows can be tapped.
 */
package com.velnolor.idvroom.ui.trip;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoRoundedImageView;
import com.velnolor.idvroom.data.remote.booking.models.Booking;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per booking of the driver's trip: the passenger, the seats booked and the booking's
 * state; a tap reports the booking to the listener.
 */
public class TripBookingListAdapter extends RecyclerView.Adapter<TripBookingListAdapter.BookingViewHolder> {

    /**
     * Filled only by setBookings, which copies the elements, so later changes to the caller's list
     * do not reach the rows.
     */
    private final List<Booking> bookings = new ArrayList<>();
    private final Listener listener;

    TripBookingListAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * The list must not be null, since addAll throws on null.
     */
    void setBookings(List<Booking> bookings) {
        this.bookings.clear();
        this.bookings.addAll(bookings);
        notifyDataSetChanged();
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_trip_booking, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookingViewHolder holder, int position) {
        holder.setBooking(bookings.get(position));
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    class BookingViewHolder extends RecyclerView.ViewHolder {

        BookingViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each bind sets image, name, seat count, status and click listener, so a recycled row
         * keeps nothing from its last booking; booking.passenger must not be null. seatCount both
         * picks the plural form and fills the number, e.g. 1 gives the singular text with 1.
         */
        void setBooking(final Booking booking) {
            ((EcoRoundedImageView) itemView.findViewById(R.id.ecoRoundedImageView)).setUser(booking.passenger);
            ((TextView) itemView.findViewById(R.id.userNameTextView)).setText(booking.passenger.userName);
            ((TextView) itemView.findViewById(R.id.seatCountTextView)).setText(itemView.getResources()
                    .getQuantityString(R.plurals.trip_bookings_seat_count, booking.seatCount, booking.seatCount));

            // The first check that holds wins: waiting for payment, then waiting for confirmation,
            // and any other state shows as validated. A booking that passes both checks shows as
            // pending payment.
            int statusResId;
            if (booking.isPaymentWaitingStatus()) {
                statusResId = R.string.trip_bookings_status_pendingPayment;
            } else if (booking.isConfirmationWaitingStatus()) {
                statusResId = R.string.trip_bookings_status_waitingConfirmation;
            } else {
                statusResId = R.string.trip_bookings_status_validated;
            }
            ((TextView) itemView.findViewById(R.id.statusTextView)).setText(statusResId);

            // booking is final, so a tap reports the booking of this row's latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBookingClicked(booking);
                }
            });
        }
    }

    interface Listener {

        void onBookingClicked(Booking booking);
    }
}
