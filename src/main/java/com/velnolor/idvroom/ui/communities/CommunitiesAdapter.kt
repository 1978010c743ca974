/*
 * Shows a list of communities followed by one footer row with a search button, and the footer
 * appears only when the list is not empty. Each view type is also a layout resource id, so
 * creating a row means inflating the view type and picking the holder that matches it. Clicks on
 * either kind of row go to the optional Listener given to setListener. setItems replaces the whole
 * content and redraws every row.
 */
package com.velnolor.idvroom.ui.communities

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community

import kotlinx.android.synthetic.main.list_item_my_communities.view.*
import kotlinx.android.synthetic.main.list_item_my_communities_footer.view.*

class CommunitiesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onCommunityClick(community: Community)
        fun onSearchCommunityClick()
    }

    companion object {
        /**
         * Layout ids serve as view type values, so onCreateViewHolder can pass the view type
         * straight to the inflater.
         */
        const val VIEWTYPE_ITEM = R.layout.list_item_my_communities
        const val VIEWTYPE_FOOTER = R.layout.list_item_my_communities_footer
    }

    private val items = ArrayList<Community>()
    private var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == VIEWTYPE_FOOTER) SearchViewHolder(view) else CommunityViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer needs no binding because its click handler is set once when its holder is
        // created.
        if (holder.itemViewType == VIEWTYPE_ITEM)
            (holder as CommunityViewHolder).bind(items[position])
    }

    // One extra row for the search footer when the list is not empty
    override fun getItemCount(): Int = items.size.let { if (it > 0) it + 1 else it }

    // The position just past the last community is the footer: with 3 communities the count is 4,
    // and position 3 gets VIEWTYPE_FOOTER.
    override fun getItemViewType(position: Int) = if (items.size == position) VIEWTYPE_FOOTER else VIEWTYPE_ITEM

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun addItems(items: List<Community>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setItems(communities: List<Community>) {
        // Clearing first makes this a replace, not an append, and an empty list brings the count
        // to 0, which hides the footer too.
        this.items.clear()
        addItems(communities)
    }

    inner class CommunityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(community: Community) {
            itemView.ecoCommunityLayoutMycommunity.initView(community)
            itemView.ecoCommunityLayoutMycommunity.setOnClickListener {
                // The listener is read when the click happens, so a listener set after binding
                // still receives it, and with none set the click does nothing.
                listener?.onCommunityClick(community)
            }
        }
    }

    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.searchCommunityButton.setOnClickListener {
                listener?.onSearchCommunityClick()
            }
        }
    }

}
