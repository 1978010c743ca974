/*
 * Binds a list of gifts to a RecyclerView, one row per gift showing its name, and reports row taps
 * to an optional Listener. setItems replaces the whole list and redraws every row.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Gift

internal class GiftsAdapter : RecyclerView.Adapter<GiftsAdapter.ViewHolder>() {
    /**
     * Holds a copy of the list passed to setItems, so later changes to the caller's list do not
     * reach the adapter.
     */
    private val items = ArrayList<Gift>()
    var listener: Listener? = null

    fun setItems(items: List<Gift>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_gift, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setGift(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setGift(gift: Gift) {
            val textView : TextView = itemView.findViewById(R.id.textViewTitle)

            textView!!.text = gift.name
            // The listener is read when the row is tapped, not when it is bound, so it can be set
            // after rows appear; while it is null, taps do nothing.
            itemView.setOnClickListener { listener?.onItemClicked(gift) }
        }
    }

    internal interface Listener {
        fun onItemClicked(gift: Gift)
    }
}
