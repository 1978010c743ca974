/*
 * Sends a message to a user through MessageManager, with the request on an I/O thread and the
 * reply handled on the main thread. Progress is shown before the request. On success, progress is
 * hidden and showMessageSent is called. The subscription is kept in disposables so it belongs to
 * this presenter's lifetime.
 */
package com.velnolor.idvroom.ui.message

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.MessageManager
import com.velnolor.idvroom.data.remote.idvroom.models.Thread
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendMessageToUserPresenter(private val messageManager: MessageManager) : BasePresenter<SendMessageToUserView>() {

    fun sendMessage(recipientId: String, subject: String, message: String) {
        // Any empty field drops the call silently, so no progress and no error are shown.
        if (recipientId.isEmpty() || subject.isEmpty() || message.isEmpty()) {
            return
        }

        view.showProgress(true)

        disposables.add(
                messageManager.sendMessageToUser(recipientId, subject, message)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : EcoSingleObserver<Thread>(view, R.string.messaging_sending_message_error) {

                            override fun onSuccess(thread: Thread) {
                                view.showProgress(false)
                                view.showMessageSent()
                            }

                        }))

    }

}
