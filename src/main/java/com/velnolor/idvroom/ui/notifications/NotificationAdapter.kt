/*
 * Shows notifications in a RecyclerView, with a date header row before each run of notifications
 * that fall on the same day. setNotifications builds two lists. notificationList keeps the
 * notifications it was given, and items holds the rows to display, mixing header Strings and
 * Notification objects. getItemViewType picks a layout by checking whether a row is a String, and
 * onBindViewHolder casts the row back to match. A click on a notification row goes to the optional
 * listener.
 */
package com.velnolor.idvroom.ui.notifications

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Nothing is passed to the constructor. Call setNotifications to fill the rows, and set listener
 * or call setListener to receive clicks.
 */
class NotificationAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The fragment sets this field directly. setListener does the same thing for internal callers.
     */
    var listener: Listener? = null

    /**
     * Holds the notifications in the order given. hasPrecedentDifferentDate reads it by index, so
     * it must be filled before items is rebuilt.
     */
    private val notificationList: MutableList<Notification> = mutableListOf()
    /**
     * Holds the displayed rows. A String is a day header and a Notification is a row, and every
     * position-based callback reads this list.
     */
    private val items: MutableList<Any> = mutableListOf()

    internal fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Replaces the content entirely and does not merge. For days A, A, B it gives items [A, n1,
     * n2, B, n3]. An empty list leaves no rows at all, not even a header.
     */
    internal fun setNotifications(notifications: List<Notification>) {
        items.clear()
        notificationList.clear()

        notificationList.addAll(notifications)
        // A date header is inserted before each notification whose day differs from the previous one
        notificationList.forEachIndexed { i, item ->
            if (hasPrecedentDifferentDate(i)) {
                items.add(getReadableDate(item))
            }
            items.add(item)
        }
        notifyDataSetChanged()
    }

    /**
     * Compares the formatted day strings, so notifications at different times on the same day
     * share one header. Index 0 always returns true, so a non-empty list always starts with a
     * header.
     */
    private fun hasPrecedentDifferentDate(i: Int): Boolean {
        return if (i == 0) {
            true
        } else {
            val thisDate = getReadableDate(notificationList[i])
            val previousDate = getReadableDate(notificationList[i - 1])
            thisDate != previousDate
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_DATE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_date_item_section, parent, false)
            DateViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_notifications, parent, false)
            NotificationViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This works only because headers are the only String rows. A Notification row always maps
        // to VIEW_TYPE_NOTIFICATION.
        return if (getItem(position) is String) VIEW_TYPE_DATE else VIEW_TYPE_NOTIFICATION
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The casts depend on the holder type matching the row type, which getItemViewType and
     * onCreateViewHolder ensure.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationViewHolder) {
            holder.setNotification(items[position] as Notification)
        } else if (holder is DateViewHolder) {
            holder.setDate(items[position] as String)
        }
    }

    private fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * The header text and the day comparison both come from this dd/MM/yyyy string, so changing
     * the pattern also changes how rows are grouped.
     */
    private fun getReadableDate(notification: Notification): String = dateFormat.format(notification.createdAt)

    private fun getReadableTime(notification: Notification): String = timeFormat.format(notification.createdAt)

    inner class NotificationViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal fun setNotification(notification: Notification) {
            itemView.findViewById<TextView>(R.id.line1TextView).text = notification.title
            itemView.findViewById<TextView>(R.id.line2TextView).text = notification.description
            itemView.findViewById<TextView>(R.id.timeTextView).text = getReadableTime(notification)
            // The listener is read when the row is clicked, not when it is bound. A null listener
            // makes the click do nothing.
            itemView.setOnClickListener {
                listener?.onNotificationClicked(notification)
            }
        }
    }

    inner class DateViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal fun setDate(date: String) {
            itemView.findViewById<TextView>(R.id.dateTextView).text = date
        }
    }

    interface Listener {
        fun onNotificationClicked(notification: Notification)
    }

    companion object {
        private const val VIEW_TYPE_DATE = 1
        private const val VIEW_TYPE_NOTIFICATION = 2

        /**
         * These live in the companion object, so every adapter instance shares them. They use the
         * device's default locale as it was when the class was loaded.
         */
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    }
}
