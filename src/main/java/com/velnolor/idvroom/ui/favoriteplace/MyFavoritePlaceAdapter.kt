package com.velnolor.idvroom.ui.favoriteplace

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoDetailedRoundedDrawableButton
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.utils.DimensionUtils
import com.velnolor.idvroom.utils.PlaceUtils

/**
 * Shows the places in two visual groups: the first four items, then the rest starting at position
 * 4.
 */
class MyFavoritePlaceAdapter : RecyclerView.Adapter<MyFavoritePlaceAdapter.FavoritePlaceViewHolder>() {

    interface Listener {
        fun onFavoritePlaceClicked(favoritePlace: FavoritePlace)
    }

    companion object {

        /**
         * Size of the first group; position 4 starts the second group and gets the extra top
         * margin.
         */
        private const val COUNT_FIRST_GROUP = 4
    }

    private var listener: Listener? = null
    private var favoritePlaceList: List<FavoritePlace> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritePlaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_favorite_place, parent, false)
        return FavoritePlaceViewHolder(view)
    }

    override fun onBindViewHolder(holder: FavoritePlaceViewHolder, position: Int) {
        holder.setFavoritePlace(getItem(position), position, itemCount)
    }

    fun setFavoritePlaceList(favoritePlaceList: List<FavoritePlace>) {
        this.favoritePlaceList = favoritePlaceList
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount() : Int = favoritePlaceList.size

    private fun getItem(position: Int): FavoritePlace {
        return favoritePlaceList[position]
    }

    inner class FavoritePlaceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Group type picks the rounded shape: 0 single item, 1 first, 2 last, 3 middle. For
         * example, with count 6, position 0 is 1, position 3 is 2, position 4 is 1 and position 5
         * is 2.
         */
        fun setFavoritePlace(favoritePlace: FavoritePlace, position: Int, count: Int) {

            val groupType: Int =
                if ((position == 0 && count == 1) || (position == 4 && count == 5)) {
                    // if position is 0 and count is 1 or position is 4 and count is 5, the group type is 0 (only item)
                    0
                } else if ((position == 0 && count > 1) || (position == 4 && count > 5)) {
                    // if the item position is 0 and there are several favorite places or position is 4 and counts is over 5
                    // the group type is 1 (first item)
                    1
                } else if (position == 3 || position == (count - 1)) {
                    // if the position is 3 or the last item, the group type is 2 (last item)
                    2
                } else {
                    // else the group type is 3 (intermediate item)
                    3
                }

                // Now that we have the group type, we init the view
                itemView.findViewById<EcoDetailedRoundedDrawableButton>(R.id.ecoDrawableButtonFavPlaceItem)
                        .initView(
                                PlaceUtils.getFavoritePlaceIconResId(favoritePlace.type),
                                favoritePlace.name,
                                PlaceUtils.getPlaceName(favoritePlace.place),
                                groupType)

                // And we listen for clicks in the view
                itemView.findViewById<EcoDetailedRoundedDrawableButton>(R.id.ecoDrawableButtonFavPlaceItem)
                        .setOnClickListener { listener?.onFavoritePlaceClicked(favoritePlace) }
        }
    }

    /**
     * Adds a top margin only above the first item of the second group, at position
     * COUNT_FIRST_GROUP, to separate the groups.
     */
    class SecondGroupItemDecoration(private val marginInDp: Int): RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State) {
            // Compares the adapter position, not the layout position, so it keeps working while
            // items are being rearranged.
            if (parent.getChildAdapterPosition(view) == COUNT_FIRST_GROUP) {
                outRect.top = DimensionUtils.convertDpToPixel(marginInDp)
            }
        }
    }
}
