/*
 * Binds a list of conversation threads to rows showing the correspondant's name and avatar, the
 * first message's content and the update date, and reports row taps to an optional listener.
 * setThreads diffs the new list against the current one and dispatches only the changes.
 */
package com.velnolor.idvroom.ui.message

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoRoundedImageView
import com.velnolor.idvroom.data.remote.idvroom.models.Thread
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.StringUtils

class ThreadsAdapter: RecyclerView.Adapter<ThreadsAdapter.ThreadViewHolder>() {

    companion object {
        /**
         * One date formatter is built from a string resource and shared by every adapter instance.
         */
        private val sdf = DateUtils.getSdf(StringUtils.resourceToString(R.string.common_format_date_at_time))
    }

    var listener: Listener? = null

    private val threads = ArrayList<Thread>()

    fun setThreads(threads: List<Thread>) {
        // The diff is computed while this.threads still holds the old contents; the list is
        // swapped only afterwards, so the dispatched updates match what later bindings read.
        DiffUtil.calculateDiff(ThreadDiffUtilCallback(threads, this.threads)).let {
            this.threads.clear()
            this.threads.addAll(threads)
            it.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount() = threads.size

    fun getItem(position: Int) = threads[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder {
        return ThreadViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_thread, parent, false))
    }

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        holder.setThread(getItem(position))
    }

    /**
     * Payloads are ignored; a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    inner class ThreadViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun setThread(thread: Thread) {
            // Name and avatar are set only when the thread has a correspondant.
            thread.correspondant?.let {
                itemView.findViewById<TextView>(R.id.nameView).text = it.fullname
                itemView.findViewById<EcoRoundedImageView>(R.id.avatarView).setUser(it)
            }
            itemView.findViewById<TextView>(R.id.contentView).text = thread.messagesList[0].content
            itemView.findViewById<TextView>(R.id.dateView).text = sdf.format(thread.updatedAt)
            // With no listener set, taps do nothing.
            itemView.setOnClickListener { listener?.onThreadClicked(thread) }
        }
    }

    interface Listener {
        fun onThreadClicked(thread: Thread)
    }
}
