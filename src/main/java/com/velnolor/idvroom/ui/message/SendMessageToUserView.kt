package com.velnolor.idvroom.ui.message

import com.velnolor.idvroom.ui.common.EcoMvpView

/**
 * Callback the presenter calls once a message has been sent.
 */
interface SendMessageToUserView : EcoMvpView {

    fun showMessageSent()
}
