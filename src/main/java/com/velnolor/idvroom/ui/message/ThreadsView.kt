/*
 * Callback contract a ThreadsPresenter uses to hand a thread list to its screen.
 */
package com.velnolor.idvroom.ui.message

import com.velnolor.idvroom.data.remote.idvroom.models.Thread
import com.velnolor.idvroom.ui.common.EcoMvpView

interface ThreadsView : EcoMvpView {
    fun showThreads(threadList: List<Thread>)
}
