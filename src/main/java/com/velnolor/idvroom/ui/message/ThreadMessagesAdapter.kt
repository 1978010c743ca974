/*
 * Shows the messages of one thread in a RecyclerView, choosing the row layout by whether the
 * sender is the current user. setMessages replaces the whole list and diffs it against the current
 * contents. addMessage and removeLastItem change only the end of the list. Each row shows either a
 * sending state or the formatted time, along with the text and the sender's avatar.
 */
package com.velnolor.idvroom.ui.message

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Message
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.StringUtils
import kotlinx.android.synthetic.main.list_item_read_message_me.view.*

class ThreadMessagesAdapter : RecyclerView.Adapter<ThreadMessagesAdapter.ThreadMessageViewHolder>() {

    private val messages: ArrayList<Message>

    init {
        messages = ArrayList()
    }

    override fun onBindViewHolder(holder: ThreadMessageViewHolder, position: Int) {
        holder.setMessage(getItem(position))
    }

    // Payloads are ignored, so a partial update rebinds the whole row.
    override fun onBindViewHolder(holder: ThreadMessageViewHolder, position: Int, payloads: List<Any>) {
        onBindViewHolder(holder, position)
    }

    fun setMessages(messages: List<Message>) {
        // The diff is computed in full before the backing list is cleared, since the callback is
        // given this.messages as the old list.
        val diffResult = DiffUtil.calculateDiff(MessageDiffUtilCallback(messages, this.messages))
        this.messages.clear()
        this.messages.addAll(messages)
        diffResult.dispatchUpdatesTo(this)
    }

    fun addMessage(message: Message) {
        messages.add(message)
        // With 3 messages, the new one sits at index 3 after adding, which is itemCount - 1.
        notifyItemInserted(itemCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadMessageViewHolder {
        val itemView = if (viewType == ThreadMessagesAdapter.TYPE_ME) {
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_read_message_me, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_read_message_notme, parent, false)
        }
        return ThreadMessageViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    fun getItem(position: Int): Message {
        return messages[position]
    }

    // Expects at least one message; on an empty list, removeAt(-1) throws.
    fun removeLastItem() {
        messages.removeAt(itemCount - 1)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val app = IdvroomApplication.getApplicationComponent()
        val userManager = app.userManager
        val currentUser = userManager.currentUser
        // When no user is signed in, every message is drawn as someone else's.
        return if (currentUser != null && getItem(position).sender.id == currentUser.id) {
            ThreadMessagesAdapter.TYPE_ME
        } else ThreadMessagesAdapter.TYPE_NOTME
    }

    inner class ThreadMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setMessage(message: Message) {
            // Both layouts are bound through the same synthetic ids from
            // list_item_read_message_me, so each must define timeTextView, messageTextView and
            // avatarView.
            if (message.status == Message.STATUS_SENDING) {
                // A message that is still sending is dimmed to 0.6 opacity and shows an
                // in-progress label instead of a time.
                itemView.timeTextView.setText(R.string.messaging_chat_sending_inProgress)
                itemView.messageTextView.alpha = 0.6f
            } else {
                itemView.timeTextView.text = sdfView.format(message.createdAt)
                itemView.messageTextView.alpha = 1.0f
                itemView.contentDescription = itemView.context.getString(R.string.messaging_chat_message_description,
                        sdfView.format(message.createdAt), message.sender.firstname, message.content)
            }
            itemView.messageTextView.text = message.content
            itemView.avatarView.setUser(message.sender)
        }
    }

    companion object {

        /**
         * One formatter, built once from a resource pattern, is shared by all rows.
         */
        private val sdfView = DateUtils.getSdf(StringUtils.resourceToString(R.string.common_format_date_at_time))

        private const val TYPE_ME = 0
        private const val TYPE_NOTME = 1
    }
}
