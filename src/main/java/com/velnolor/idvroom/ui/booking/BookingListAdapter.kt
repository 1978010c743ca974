/*
 * Shows cart lines paired with their trip instances as RecyclerView rows, sorted by trip date.
 * Callers supply the data through setCartLines and the click callbacks through
 * setBookingItemListener. Each bound row shows the date, time, stations, seat count and amount,
 * and forwards delete and seat-change taps to the listener. Set the listener before rows are
 * bound, because binding attaches click handlers only when a listener is present.
 */
package com.velnolor.idvroom.ui.booking

import android.support.v4.util.Pair
import android.support.v7.widget.RecyclerView
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.CartLine
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.StringUtils

import kotlinx.android.synthetic.main.list_item_cart_trip.view.*

class BookingListAdapter : RecyclerView.Adapter<BookingListAdapter.ViewHolder>() {

    private var listener: BookingItemListener? = null

    private var cartLines: List<Pair<CartLine, TripInstance>> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_cart_trip, parent, false))
    }

    override fun getItemCount() = cartLines.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both halves of the pair are unwrapped with !!, so a pair with a null CartLine or
        // TripInstance throws at bind time.
        cartLines[position].let { pair ->
            holder.bind(pair.first!!, pair.second!!)
        }
    }

    fun setCartLines(cartLines: List<Pair<CartLine, TripInstance>>) {
        // sortedBy puts null keys first, so pairs with no trip or no date come before dated ones,
        // and pairs with equal dates keep their input order.
        this.cartLines = cartLines.sortedBy { it.second?.date }
        notifyDataSetChanged()
    }

    fun setBookingItemListener(listener: BookingItemListener) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(cartLine: CartLine, tripInstance: TripInstance) {
            with(itemView) {
                // The same date is formatted twice: day and month go on one view, and the time
                // goes on the other using the time format from resources.
                dayView.text = sfdDate.format(tripInstance.date)
                hourView.text = sfdTime.format(tripInstance.date)

                departureTextView.text = tripInstance.departure.name
                arrivalTextView.text = tripInstance.arrival.name

                // productCount picks the plural form and also fills the string's placeholder, and
                // StringUtils.span underlines the whole text.
                placeCountView.text = StringUtils.span(UnderlineSpan(), resources.getQuantityString(R.plurals.cart_line_seatCount, cartLine.productCount, cartLine.productCount))

                amountView.setAmount(cartLine.product.amount)

                // When no listener is set, binding skips the click handlers entirely.
                listener?.run {
                    deleteView.setOnClickListener { onDeleteBookingClicked(cartLine.id) }
                    placeCountView.setOnClickListener { onChangeSeatClicked(cartLine, tripInstance) }
                }
            }
        }
    }

    interface BookingItemListener {
        fun onChangeSeatClicked(cartLine: CartLine, tripInstance: TripInstance)

        fun onDeleteBookingClicked(cartLineId: String)
    }

    companion object {

        /**
         * Both formatters are shared by all adapter instances and are created once, when the
         * companion is first used.
         */
        private val sfdDate = DateUtils.getSdf("dd MMM")
        private val sfdTime = DateUtils.getSdf(StringUtils.resourceToString(R.string.common_format_time))
    }
}
