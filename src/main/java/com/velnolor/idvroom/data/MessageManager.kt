/*
 * Fetches message threads and the messages of a thread from the API, and keeps the latest results
 * in memory. The read methods return a Flowable that first emits the cached copy, if one exists,
 * and then the server result, which replaces the cache on success. Posting to a thread appends the
 * returned message to that thread's cached list.
 */
package com.velnolor.idvroom.data

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface
import com.velnolor.idvroom.data.remote.idvroom.models.Message
import com.velnolor.idvroom.data.remote.idvroom.models.Thread
import com.velnolor.idvroom.data.remote.idvroom.models.post.MessageToRecipientPostBody
import com.velnolor.idvroom.data.remote.idvroom.models.post.PostMessage

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.Date

class MessageManager(private val apiService: ApiInterface) {

    /**
     * Cache keyed by thread id. The lists are mutable so that sendMessageToThread can append to
     * them.
     */
    private val messageList = HashMap<String, MutableList<Message>>()
    private var threadList: List<Thread>? = null

    fun getThreads(): Flowable<List<Thread>> {

        // With a cache, subscribers get two emissions: the cached threads, then the server
        // threads. Before the first success they get only the server result.
        return apiService.getThreads()
                .map { it.threadsList }
                .doOnSuccess { threadList = it }
                .toFlowable()
                .startWith(getLocalThreadList().toFlowable())

    }

    private fun getLocalThreadList(): Maybe<List<Thread>> {
        return if (threadList == null) Maybe.empty() else Maybe.just(threadList!!)
    }

    fun sendTripMessage(tripId: String, content: String): Single<Thread> {
        val message = PostMessage(content, Date())
        return apiService.sendMessageForTrip(tripId, message)
    }

    fun sendMessageToUser(recipientId: String, subject: String, content: String): Single<Thread> {
        return apiService.sendMessage(MessageToRecipientPostBody(recipientId, subject, content))
    }

    fun getMessagesFromThread(threadId: String): Flowable<List<Message>> {

        return apiService.getThreadById(threadId)
                .map {
                    val messages = it.messagesList
                    // Reverses the server's list in place, so both the cached and the emitted list
                    // run opposite to the response order.
                    messages.reverse()
                    messages
                }
                .doOnSuccess { messages -> messageList[threadId] = messages }
                .toFlowable()
                .startWith(getLocalMessageList(threadId).toFlowable().filter { list -> list.isNotEmpty() })

    }

    private fun getLocalMessageList(threadId: String): Maybe<List<Message>> {
        return if (messageList.containsKey(threadId)) Maybe.just(messageList[threadId]!!)
        else Maybe.empty()
    }

    fun sendMessageToThread(threadId: String, content: String): Single<Message> {
        val message = PostMessage(content, Date())
        return apiService.postMessageToThread(threadId, message)
                .doOnSuccess { message ->
                    if (!messageList.containsKey(threadId)) messageList[threadId] = ArrayList<Message>()
                    messageList[threadId]!!.add(message)
                }
    }
}
