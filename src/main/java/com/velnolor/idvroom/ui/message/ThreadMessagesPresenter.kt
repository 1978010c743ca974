/*
 * Drives the thread screen: it reads the thread id from the fragment arguments, polls the thread's
 * messages on a background thread, delivers results on the main thread, and sends new messages.
 * initView must run first, because both loading and sending dereference threadId. Polling is one
 * subscription kept in refreshMessageDisposable and replaced on every refresh. A successful send
 * restarts it.
 */
package com.velnolor.idvroom.ui.message

import android.os.Bundle
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.MessageManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.Message
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class ThreadMessagesPresenter(private val messageManager: MessageManager,
                              private val userManager: UserManager): BasePresenter<ThreadMessagesView>() {

    private var refreshMessageDisposable: Disposable? = null

    private var threadId: String? = null

    fun initView(arguments: Bundle) {
        threadId = arguments.getString(ThreadMessagesFragment.ARG_THREADID)
        refreshMessages(false)
    }

    /**
     * Emits 0 at once and then every 10 seconds (values 0, 0, 1, 2 at 0s, 10s, 20s, 30s), so each
     * refresh loads immediately and then keeps polling.
     */
    private fun refreshInterval() = Flowable.interval(REFRESH_INTERVAL_IN_SECONDS.toLong(),
            TimeUnit.SECONDS).startWith(0L)

    fun sendMessageToThread(content: String) {
        val message = Message()
        message.content = content
        message.sender = userManager.currentUser
        // The sending status is what lets the view clear the input now, and lets abortLastMessage
        // find this message later.
        message.status = Message.STATUS_SENDING
        message.createdAt = Date()

        // The pending message is shown before the network call so it appears at once;
        // showNewMessage uses its sending status to clear the input.
        view.showNewMessage(message)

        disposables.add(messageManager.sendMessageToThread(threadId!!, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Message>(view, R.string.messaging_sending_message_error) {
                    override fun onSuccess(message: Message) {
                        // Polling restarts with a silent reload right away instead of waiting for
                        // the next tick.
                        refreshMessages(true)
                    }

                    override fun onError(e: Throwable) {
                        // The pending row is taken back before the base observer handles the
                        // error.
                        view.abortLastMessage()
                        super.onError(e)
                    }
                }))
    }

    fun refreshMessages(silent: Boolean) {
        view.showProgress(!silent)

        // The previous polling subscription is dropped from disposables before a new one is made,
        // so repeated refreshes do not pile up tracked subscriptions.
        refreshMessageDisposable?.let { disposables.remove(it) }

        refreshMessageDisposable = refreshInterval().flatMap {
            // Each tick starts a fresh request for the whole thread; flatMap merges the results,
            // so every response reaches onNext.
            messageManager.getMessagesFromThread(threadId!!)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: EcoFlowableObserver<List<Message>>(view, R.string.messaging_list_loading_error) {

                    override fun onNext(messages: List<Message>) {
                        if (!messages.isEmpty()) {
                            view.showMessages(messages)

                            // The title is the first sender who is not the current user; for
                            // example, messages from the user, then from B, then from C give B's
                            // name. With no current user, or only the user's own messages, the
                            // title is left as it was.
                            for (message in messages) {
                                if (userManager.currentUser != null && message.sender.id != userManager.currentUser!!.id) {
                                    view.setTitle(message.sender.fullname)
                                    break
                                }
                            }

                        } else {
                            view.showMessages(emptyList())
                        }

                        // Progress is hidden after every emission, including the periodic ones.
                        view.showProgress(false)
                    }
                })
                .also {
                    disposables.add(it)
                }
    }

    companion object {
        private const val REFRESH_INTERVAL_IN_SECONDS = 10
    }
}
