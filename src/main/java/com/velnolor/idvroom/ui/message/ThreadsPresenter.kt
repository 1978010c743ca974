/*
 * Loads message threads from MessageManager for a ThreadsView, fetching on the io scheduler and
 * delivering results on the main thread. Attaching a view immediately starts a load with the
 * spinner shown.
 */
package com.velnolor.idvroom.ui.message

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.MessageManager
import com.velnolor.idvroom.data.remote.idvroom.models.Thread
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver

class ThreadsPresenter(private val messageManager: MessageManager) : BasePresenter<ThreadsView>() {

    override fun attachView(mvpView: ThreadsView) {
        super.attachView(mvpView)
        refreshThreads(false)
    }

    fun refreshThreads(silent: Boolean) {
        // silent=true skips the spinner, and refreshThreads(false) from attachView calls
        // showProgress(true).
        view.showProgress(!silent)
        val disposable = messageManager.getThreads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoFlowableObserver<List<Thread>>(view, R.string.messaging_list_loading_error) {
                    override fun onNext(threadList: List<Thread>) {
                        view.showThreads(threadList)
                        view.showProgress(false)
                    }
                })
        // Added to the base presenter's disposables alongside its other subscriptions.
        disposables.add(disposable)
    }

}
