/*
 * Tells DiffUtil whether two Thread entries are the same item by comparing their ids.
 */
package com.velnolor.idvroom.ui.message

import com.velnolor.idvroom.data.remote.idvroom.models.Thread
import com.velnolor.idvroom.ui.common.ListDiffUtilCallback

internal class ThreadDiffUtilCallback(newList: List<Thread>, oldList: List<Thread>) : ListDiffUtilCallback<Thread>(newList, oldList) {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldThreadId = oldList[oldItemPosition].id
        val newThreadId = newList[newItemPosition].id
        // A null id never matches, so two threads that both lack an id count as different items.
        return oldThreadId != null && newThreadId != null && oldThreadId == newThreadId
    }
}
