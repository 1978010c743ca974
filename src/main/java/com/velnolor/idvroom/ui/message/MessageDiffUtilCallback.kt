/*
 * Tells list diffing that two Message entries are the same item only when both have an id and the
 * ids are equal.
 */
package com.velnolor.idvroom.ui.message

import com.velnolor.idvroom.data.remote.idvroom.models.Message
import com.velnolor.idvroom.ui.common.ListDiffUtilCallback

class MessageDiffUtilCallback(newList: List<Message>, oldList: List<Message>) : ListDiffUtilCallback<Message>(newList,
                                                                                                              oldList) {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two messages that both lack an id never match, so each is treated as a separate item.
        return oldList[oldItemPosition].id != null && newList[newItemPosition].id != null &&
                oldList[oldItemPosition].id == newList[newItemPosition].id
    }
}
