/*
 * Adapter for the community search results. It holds its own copy of the items, and each row
 * reuses the my-communities list item layout. Row taps go to an optional Listener.
 */
package com.velnolor.idvroom.ui.communities.searchresults

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import kotlinx.android.synthetic.main.list_item_my_communities.view.*

class CommunitySearchResultsAdapter : RecyclerView.Adapter<CommunitySearchResultsAdapter.ViewHolder>() {

  // While this is null, row taps do nothing.
  var listener: Listener? = null

  private val items = ArrayList<Community>()

  // Replaces the contents, for example 5 old items and a set of 3 give 3 rows. addItems appends
  // instead, so 3 and then 2 more give 5.
  internal fun setItems(communities: List<Community>) {
    items.clear()
    addItems(communities)
  }

  internal fun addItems(communities: List<Community>) {
    items.addAll(communities)
    // The whole list is refreshed, not just the added range.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): ViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.list_item_my_communities, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(
      holder: ViewHolder,
      position: Int
  ) {
    holder.setItem(items[position])
  }

  // Inner, so the click handler can read the adapter's current listener.
  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setItem(item: Community) {
      itemView.ecoCommunityLayoutMycommunity.initView(item)
      // Each bind sets a new click handler, so a recycled row reports the item it currently shows.
      itemView.setOnClickListener {
        listener?.onItemClicked(item)
      }
    }
  }

  interface Listener {

    fun onItemClicked(community: Community)
  }
}
