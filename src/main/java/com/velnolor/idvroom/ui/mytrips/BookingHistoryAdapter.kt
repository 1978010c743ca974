/*
 * Turns a flat, paged list of past bookings into a list grouped by day, with the newest day first
 * and a date header row above each day's bookings. setBookings and addBookings keep every booking
 * received in bookings. They then rebuild the row list from scratch: bookingsToMap groups the
 * bookings by day key, and mapToListItem sorts the days and emits a header followed by positioned
 * booking rows. getItemViewType tells the two row kinds apart, and the two view holders bind
 * either a date or a booking, forwarding booking clicks to the listener.
 */
package com.velnolor.idvroom.ui.mytrips

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoSideLineTextView
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.LogUtils
import com.velnolor.idvroom.utils.StringUtils

import java.text.ParseException
import java.util.ArrayList
import java.util.Date

/**
 * Adapter for the booking history recycler view.
 */
class BookingHistoryAdapter(private val listener: BookingListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every booking received so far, across all setBookings and addBookings calls; the row list is
     * always derived from this and is not edited on its own.
     */
    private val bookings: ArrayList<Booking> = ArrayList()
    /**
     * Rows actually shown: each DateItem is followed by that day's BookingItems. Its size, not
     * bookings.size, is what getItemCount reports.
     */
    private var items: ArrayList<ListItem> = ArrayList<ListItem>()

    /**
     * Counts raw bookings only; with 2 days holding 3 bookings, bookingCount is 3 while
     * getItemCount is 5 because of the two date headers.
     */
    val bookingCount: Int
        get() = bookings.size

    /**
     * Marker type that lets date headers and booking rows share one list.
     */
    private interface ListItem

    private class DateItem(val date: Date) : ListItem

    /**
     * type records the row's place inside its day group so the holder can choose its background.
     */
    class BookingItem(val booking: Booking, val type: Int) : ListItem {

        companion object {
            const val TYPE_FIRST = 0
            const val TYPE_LAST = 1
            const val TYPE_NORMAL = 2
            const val TYPE_ALONE = 3
        }
    }

    /**
     * Clearing first means addBookings regroups only the new list.
     */
    fun setBookings(bookings: List<Booking>) {
        this.bookings.clear()
        addBookings(bookings)
    }

    /**
     * Regroups all stored bookings, not just the new ones. A page whose first bookings fall on a
     * day already shown therefore merges into that day's group instead of starting a second
     * header, and the whole list is reported as changed.
     */
    fun addBookings(bookings: List<Booking>) {
        this.bookings.addAll(bookings)
        items = mapToListItem(bookingsToMap(this.bookings))
        notifyDataSetChanged()
    }

    /**
     * Any view type other than TYPE_BOOKING inflates a date header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == TYPE_BOOKING) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_booking_history, parent, false)
            viewHolder = BookingItemViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_date, parent, false)
            viewHolder = DateItemViewHolder(v)
        }
        return viewHolder
    }

    /**
     * The casts hold because getItemViewType and onCreateViewHolder map the same row to the same
     * holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (getItemViewType(i) == TYPE_BOOKING) {
            val bookingHolder = holder as BookingItemViewHolder
            val item = items[i] as BookingItem
            bookingHolder.setBookingItem(item)
        } else {
            val dateHolder = holder as DateItemViewHolder
            val item = items[i] as DateItem
            dateHolder.setDate(item.date)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(i: Int): Int {
        val item = items[i]
        return if (item is DateItem) {
            TYPE_DATE
        } else {
            TYPE_BOOKING
        }
    }

    /**
     * Inner so the click handler can reach the adapter's listener.
     */
    inner class BookingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setBookingItem(bookingItem: BookingItem) {
            // Display the proper background depending on the item position.
            if (BookingItem.TYPE_NORMAL == bookingItem.type) {
                // Middle rows get a flat color; first, last and lone rows get the white_rounded
                // drawable named for their position instead.
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_scale_lightest))
            } else {
                val drawableId: Int
                when (bookingItem.type) {
                    BookingItem.TYPE_FIRST -> drawableId = R.drawable.white_rounded_top
                    BookingItem.TYPE_LAST -> drawableId = R.drawable.white_rounded_bottom
                    BookingItem.TYPE_ALONE -> drawableId = R.drawable.white_rounded
                    else -> drawableId = R.drawable.white_rounded
                }
                itemView.background = ContextCompat.getDrawable(itemView.context, drawableId)
            }

            // Show the name of the other participant of the booking.
            val usernameText = if (bookingItem.booking.role == "driver")
                // Any role other than "driver", including an unexpected one, shows the driver's
                // name.
                itemView.context.getString(R.string.trip_user_history_withuser, bookingItem.booking.passenger.userName)
            else
                itemView.context.getString(R.string.trip_user_history_withuser, bookingItem.booking.driver.userName)

            (itemView.findViewById<View>(R.id.usernameTextView) as TextView).text = usernameText
            (itemView.findViewById<View>(R.id.departureTextView) as TextView).text = bookingItem.booking.departure.name
            (itemView.findViewById<View>(R.id.arrivalTextView) as TextView).text = bookingItem.booking.arrival.name

            // Set on every bind so that a recycled row reports the booking it now shows.
            itemView.setOnClickListener { listener.onBookingClicked(bookingItem.booking) }
        }
    }


    /**
     * Formats the header date with the display format held in sdfView.
     */
    internal inner class DateItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setDate(date: Date) {
            (itemView.findViewById<View>(R.id.dateTextView) as EcoSideLineTextView)
                    .setText(sdfView.format(date))
        }
    }

    companion object {

        /**
         * The two values only need to differ; anything other than TYPE_BOOKING is treated as a
         * date row.
         */
        private val TYPE_BOOKING = 594
        private val TYPE_DATE = TYPE_BOOKING - 1

        /**
         * Day key used for grouping: formatting drops the time, so bookings on the same calendar
         * day share a key, and the fixed-width numeric pattern makes string order match date
         * order.
         */
        private val sdfKey = DateUtils.getSdf("yyyy-MM-dd")
        /**
         * Display pattern for the headers, read from a string resource.
         */
        private val sdfView = DateUtils.getSdf(StringUtils.resourceToString(R.string.common_format_date_long))

        private fun mapToListItem(map: Map<String, List<Booking>>): ArrayList<ListItem> {
            val items = ArrayList<ListItem>()
            val keys = ArrayList(map.keys)
            keys.sort()
            // Sorting then reversing the keys puts the newest day first.
            keys.reverse()
            for (key in keys) {
                try {
                    // Parses the key back into a Date for the header; a key that fails to parse is
                    // logged, and that whole day, header and bookings alike, is left out.
                    val date = sdfKey.parse(key)
                    items.add(DateItem(date))
                    (0 until map.getValue(key).size).forEach { i ->
                        var type = BookingItem.TYPE_NORMAL
                        // A day with one booking gives ALONE; with two, FIRST then LAST; with
                        // three, FIRST, NORMAL, LAST.
                        if (i == 0) {
                            type = if (map.getValue(key).size == 1)
                                BookingItem.TYPE_ALONE
                            else
                                BookingItem.TYPE_FIRST
                        } else if (i == map.getValue(key).size - 1) {
                            type = BookingItem.TYPE_LAST
                        }
                        val booking = map.getValue(key)[i]
                        items.add(BookingItem(booking, type))
                    }
                } catch (e: ParseException) {
                    LogUtils.LOGE("Impossible de parser la date", e)
                }

            }
            return items
        }

        /**
         * Groups bookings by day key in a HashMap, whose order is arbitrary, so mapToListItem does
         * the sorting; bookings within a day keep their input order.
         */
        private fun bookingsToMap(list: List<Booking>): Map<String, List<Booking>> {
            val map = HashMap<String, MutableList<Booking>>()
            for (booking in list) {
                val key = sdfKey.format(booking.tripInstanceDate)
                if (!map.containsKey(key))
                    map.put(key, ArrayList<Booking>())
                map[key]!!.add(booking)
            }
            return map
        }
    }

}
