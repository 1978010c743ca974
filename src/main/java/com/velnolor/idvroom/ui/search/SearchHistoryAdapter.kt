/*
 * Shows past searches in a RecyclerView, one row per pair of places rendered as "first > second"
 * in an arrow row layout. The whole list is swapped through setSearchHistoryList, which redraws
 * every row. A tap on a row passes the pair that row shows to the optional Listener.
 */
package com.velnolor.idvroom.ui.search

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.models.PlaceResultItem

class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {

    private var searchHistoryList: List<Pair<PlaceResultItem, PlaceResultItem>>? = null

    private var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_with_arrow, parent, false)
        return SearchHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        holder.setSearchHistory(getItem(position))
    }

    /**
     * The count stays 0 until a list is set, so getItem's non-null assertion is only reached once
     * setSearchHistoryList has run.
     */
    override fun getItemCount() = searchHistoryList?.size ?: 0

    private fun getItem(position: Int) = searchHistoryList!![position]

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setSearchHistoryList(searchHistoryList: List<Pair<PlaceResultItem, PlaceResultItem>>) {
        this.searchHistoryList = searchHistoryList
        // No diff is computed, so every visible row is rebound even if only one pair changed.
        notifyDataSetChanged()
    }

    inner class SearchHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setSearchHistory(searchHistory: Pair<PlaceResultItem, PlaceResultItem>) {
            val text = "${searchHistory.first.nameInSearchField} > ${searchHistory.second.nameInSearchField}"
            itemView.findViewById<TextView>(R.id.itemTextView).text = text

            // The click lambda captures the pair bound in this pass, so a recycled holder reports
            // its current row. The listener is looked up at click time, so one set after binding
            // still receives taps.
            itemView.setOnClickListener {
                listener?.onSearchHistoryItemClicked(searchHistory)
            }
        }
    }

    interface Listener {
        fun onSearchHistoryItemClicked(item: Pair<PlaceResultItem, PlaceResultItem>)
    }
}
