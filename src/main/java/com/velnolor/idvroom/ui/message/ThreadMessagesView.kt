/*
 * Lists what the thread messages screen can show, beyond the common view calls, for
 * ThreadMessagesPresenter to call.
 */
package com.velnolor.idvroom.ui.message

import com.velnolor.idvroom.data.remote.idvroom.models.Message
import com.velnolor.idvroom.ui.common.EcoMvpView

interface ThreadMessagesView: EcoMvpView {

    fun showNewMessage(message: Message)

    fun showMessages(messagesList: List<Message>)

    fun setTitle(title: String)

    fun abortLastMessage()
}
