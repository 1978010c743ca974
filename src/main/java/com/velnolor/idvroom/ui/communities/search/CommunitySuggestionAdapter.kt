/*
 * Binds a list of communities to suggestion rows, each showing a logo and a name, and passes row
 * taps to an optional Listener. setItems replaces the whole list and redraws every row. Each
 * holder first sets the placeholder logo, then loads a resized picture when the community has one.
 */
package com.velnolor.idvroom.ui.communities.search

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.utils.DimensionUtils
import com.velnolor.idvroom.utils.PictureUtils

class CommunitySuggestionAdapter : RecyclerView.Adapter<CommunitySuggestionAdapter.CommunitySuggestionViewHolder>() {
    /**
     * The adapter keeps its own list, so later changes to the caller's list are not seen until
     * setItems is called again.
     */
    private val items = ArrayList<Community>()
    /**
     * Null until setListener is called; taps before then do nothing.
     */
    private var listener: Listener? = null

    companion object {
        /**
         * Width in dp, passed through DimensionUtils.convertDpToPixel before asking the picture
         * for a URL resized to that width.
         */
        private const val PICTURE_SIZE_IN_DP = 100
    }

    fun setItems(items: List<Community>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setListener(listener: CommunitySuggestionAdapter.Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunitySuggestionViewHolder {
        return CommunitySuggestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_community_suggestion, parent, false))
    }

    override fun onBindViewHolder(holder: CommunitySuggestionAdapter.CommunitySuggestionViewHolder, position: Int) {
        holder.setCommunity(getItem(position))
    }

    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int): Community = items[position]

    inner class CommunitySuggestionViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {

        fun setCommunity(community: Community) {
            // The placeholder is set first because rows are recycled; without it, a row for a
            // community with no picture could keep the previous community's logo.
            PictureUtils.showImage(R.drawable.ic_community_placeholder, itemView.findViewById<ImageView>(R.id.imageViewCommunityLogo))
            if (community.picture != null) {
                val picture = community.picture!!.getSelfResizedOnWidth(DimensionUtils.convertDpToPixel(PICTURE_SIZE_IN_DP))
                if (picture !== null) {
                    // A null or empty URL skips loading, so the logo stays the placeholder.
                    if (picture != "") {
                        PictureUtils.showImage(picture, itemView.findViewById<ImageView>(R.id.imageViewCommunityLogo))
                    }
                }
            }
            itemView.findViewById<TextView>(R.id.textViewCommunityName).text = community.name

            // The listener is read at click time, so a listener set after binding is still used.
            mView.setOnClickListener { listener?.onSuggestionClicked(community) }
        }

    }

    interface Listener {
        fun onSuggestionClicked(community: Community)
    }
}
