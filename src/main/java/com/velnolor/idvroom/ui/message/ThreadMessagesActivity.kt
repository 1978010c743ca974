/*
 * Hosts ThreadMessagesFragment for one thread, reached either through getStartIntent or through
 * the two deep-link paths declared on the class. The thread id is read from the intent extra
 * ARG_THREADID and passed to the fragment's factory.
 */
package com.velnolor.idvroom.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.utils.AppDeepLink

@AppDeepLink("/threads/{threadId}", "/user/threads/{threadId}")
class ThreadMessagesActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.messaging_chat_title)
        // getStringExtra gives null when the extra is absent; ARG_THREADID has the same name as
        // the {threadId} placeholder in both link patterns.
        val threadId = intent.getStringExtra(ThreadMessagesActivity.ARG_THREADID)
        // The fragment is added on the first create only; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, ThreadMessagesFragment.newInstance(threadId)).commit()
        }
    }

    companion object {

        const val ARG_THREADID = "threadId"

        fun getStartIntent(context: Context, threadId: String): Intent {
            val intent = Intent(context, ThreadMessagesActivity::class.java)
            intent.putExtra(ThreadMessagesActivity.ARG_THREADID, threadId)
            return intent
        }
    }
}
