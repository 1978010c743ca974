/*
 * Gives DiffUtil the sizes of an old and a new list and compares item contents with equals.
 * Subclasses must still supply areItemsTheSame to decide item identity.
 */
package com.velnolor.idvroom.ui.common

import android.support.v7.util.DiffUtil

abstract class ListDiffUtilCallback<out T> constructor(newList: List<T>, oldList: List<T>) : DiffUtil.Callback() {
    protected val newList: List<T>
    protected val oldList: List<T>

    init {
        this.newList = newList
        this.oldList = oldList
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame matched, so the indices are in
        // range; two data objects with equal fields compare as unchanged and are not rebound.
        return newList[newItemPosition] == oldList[oldItemPosition]
    }
}
