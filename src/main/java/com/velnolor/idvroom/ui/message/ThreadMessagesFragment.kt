/*
 * Shows the messages of one conversation thread and lets the user write a new one, acting as the
 * passive view for ThreadMessagesPresenter. The thread id travels from newInstance through the
 * fragment arguments to the presenter's initView, which starts periodic loading, and results come
 * back through showMessages. Sending first adds a pending message through showNewMessage. If the
 * send fails, abortLastMessage takes that message back out and returns its text to the input. The
 * presenter is injected in onCreate, attached before initView and detached in onDestroyView.
 */
package com.velnolor.idvroom.ui.message

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Message
import com.velnolor.idvroom.ui.BaseFragment
import javax.inject.Inject

class ThreadMessagesFragment: BaseFragment(), ThreadMessagesView {

    companion object {
        const val ARG_THREADID = "threadId"

        /**
         * The thread id is stored in the arguments under ARG_THREADID, which the presenter reads
         * back in initView.
         */
        @JvmStatic
        fun newInstance(threadId: String): ThreadMessagesFragment {
            return ThreadMessagesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_THREADID, threadId)
                }
            }
        }
    }

    @Inject
    internal lateinit var presenter: ThreadMessagesPresenter

    private val threadMessagesAdapter = ThreadMessagesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so the presenter field is set before onViewCreated uses it.
        activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_thread_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<RecyclerView>(R.id.messagesRecyclerView).adapter = threadMessagesAdapter
        this.view!!.findViewById<RecyclerView>(R.id.messagesRecyclerView)
                .layoutManager = LinearLayoutManager(context)

        // The swipe spinner is turned on here, and the presenter is asked for a silent reload, so
        // it calls showProgress(false) rather than showing the base progress.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
            presenter.refreshMessages(silent = true)
        }

        this.view!!.findViewById<ImageButton>(R.id.sendButton).setOnClickListener {
            // Only a fully empty input is refused with an error; any other text is handed to the
            // presenter as typed.
            if (this.view!!.findViewById<EditText>(R.id.newMessageEditText).text.toString().isEmpty()) {
                showError(R.string.messaging_chat_writing_error)
            } else {
                presenter.sendMessageToThread(this.view!!.findViewById<EditText>(R.id.newMessageEditText).text.toString())
            }
        }

        // attachView must come before initView, since initView at once starts a refresh that calls
        // back into this view.
        presenter.attachView(this)
        presenter.initView(arguments!!)
    }

    override fun showNewMessage(message: Message) {
        threadMessagesAdapter.addMessage(message)
        // Only a message in the sending state, the one added while sending, clears and refocuses
        // the input; messages with other statuses are just appended.
        if (message.status == Message.STATUS_SENDING) {
            view!!.findViewById<EditText>(R.id.newMessageEditText).setText(null)
            view!!.findViewById<EditText>(R.id.newMessageEditText).requestFocus()
        }
        // Scrolls to the last row so the new message is visible; with one item that is position 0.
        view!!.findViewById<RecyclerView>(R.id.messagesRecyclerView).scrollToPosition(threadMessagesAdapter.itemCount - 1)
    }

    override fun showMessages(messagesList: List<Message>) {
        // A non-empty list replaces the adapter contents and scrolls to the newest message at the
        // end; an empty one hides the list and shows the empty placeholder instead.
        if (!messagesList.isEmpty()) {
            threadMessagesAdapter.setMessages(messagesList)
            view!!.findViewById<View>(R.id.emptyView).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.messagesRecyclerView).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.messagesRecyclerView).scrollToPosition(threadMessagesAdapter.itemCount - 1)
        } else {
            view!!.findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.messagesRecyclerView).visibility = View.GONE
        }
    }

    override fun setTitle(title: String) {
        requireActivity().setTitle(title)
    }

    /**
     * Undoes a failed send: the last row is removed only if it is still in the sending state, and
     * its text is put back in the input so the user can retry; with no items, or a last row in
     * another state, nothing changes.
     */
    override fun abortLastMessage() {
        if (threadMessagesAdapter.itemCount >= 1) {
            val item = threadMessagesAdapter.getItem(threadMessagesAdapter.itemCount - 1)
            if (item != null && item.status == Message.STATUS_SENDING) {
                threadMessagesAdapter.removeLastItem()
                view!!.findViewById<EditText>(R.id.newMessageEditText).setText(item.content)
                view!!.findViewById<EditText>(R.id.newMessageEditText).requestFocus()
            }
        }
    }

    override fun showProgress(show: Boolean) {
        // Every progress change also stops the swipe spinner started by the refresh listener.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        super.showProgress(show)
    }

    override fun onDestroyView() {
        // The presenter is detached and the adapter unset while the view still exists, before the
        // base class tears it down.
        presenter.detachView()
        view!!.findViewById<RecyclerView>(R.id.messagesRecyclerView).adapter = null
        super.onDestroyView()
    }
}
