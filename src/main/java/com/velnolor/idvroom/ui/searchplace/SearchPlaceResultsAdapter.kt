/*
 * Shows place search results in a RecyclerView with two row kinds: result rows and a single
 * section title row. Positions are computed on the fly. An optional first row for the current
 * location shifts every index by one. In autocomplete mode, a title row is inserted between the
 * first section's items and the rest. getItemCount, getItemViewType and getItem must apply the
 * same shifts so that rows and items stay aligned. User actions go out through Listener.
 */
package com.velnolor.idvroom.ui.searchplace

import android.graphics.PorterDuff
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.models.PlaceResultSection
import com.velnolor.idvroom.utils.PictureUtils

class SearchPlaceResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable, so clicks that happen before setListener is called are dropped by the ?. calls.
     */
    private var mListener: Listener? = null

    /**
     * Sections in display order after setPlaceResultSections. Only the first two are read for
     * layout decisions, and index 1 supplies the title text.
     */
    private val placeResultSections: MutableList<PlaceResultSection>
    /**
     * Flat list of all items of all sections, or the list given to setPlaceResultItems. getItem
     * maps adapter positions onto it.
     */
    private val placeResultItems: MutableList<PlaceResultItem>

    /**
     * Readable from outside, but changed only through setModeHistory and setModeAutocomplete.
     */
    var mode = MODE_HISTORY
        private set

    private val isModeAutocomplete: Boolean
        get() = mode == SearchPlaceResultsAdapter.MODE_AUTOCOMPLETE

    /**
     * When true, position 0 is the current-location row and has no entry in placeResultItems.
     */
    private var isFirstItemPositionEnabled: Boolean = false

    interface Listener {

        fun onSuggestionClicked(item: PlaceResultItem)

        fun onMyLocationClicked()

        fun onDeleteClicked(item: PlaceResultItem)

    }

    inner class ItemViewHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {

        /**
         * Views are recycled, so each bind resets the icon, the delete button's visibility and the
         * click listener instead of relying on what the previous row left behind.
         */
        fun setResult(item: PlaceResultItem) {
            (itemView.findViewById(R.id.searchResultTextView) as TextView).text = item.nameInResults
            val context = mItemView.context
            val imageUrl = item.iconUrl

            if (imageUrl != null) {
                PictureUtils.showImage(imageUrl, itemView.findViewById(R.id.searchResultImageView) as ImageView)
            } else {
                @DrawableRes val defaultResId = item.iconResId
                // Without an icon URL, autocomplete rows always use the grey pointer, and other
                // modes use the item's own resource. SRC_IN keeps the drawable's shape and paints
                // it in the very dark scale color.
                val drawableRes = if (isModeAutocomplete) R.drawable.ic_pointer_google_grey else defaultResId
                val drawable = ContextCompat.getDrawable(context, drawableRes)
                if (drawable != null) {
                    drawable.setColorFilter(ContextCompat.getColor(context, R.color.color_scale_very_very_dark), PorterDuff.Mode.SRC_IN)
                    (itemView.findViewById(R.id.searchResultImageView) as ImageView)
                        .setImageDrawable(drawable)
                }
            }

            // Only history entries get a delete button, and it passes the bound item to
            // onDeleteClicked.
            if (PlaceResultItem.Type.HISTORY == item.type) {
                (itemView.findViewById(R.id.deleteImageView) as ImageView).visibility = View.VISIBLE
                (itemView.findViewById(R.id.deleteImageView) as ImageView).setOnClickListener {
                    mListener?.onDeleteClicked(item)
                }
            } else {
                (itemView.findViewById(R.id.deleteImageView) as ImageView).visibility = View.GONE
            }

            mItemView.setOnClickListener {
                mListener?.onSuggestionClicked(item)
            }
        }

        /**
         * Binds the fixed current-location row with no delete button, the my-location text and a
         * compass icon; a click calls onMyLocationClicked.
         */
        fun setCurrentLocation() {
            (itemView.findViewById(R.id.deleteImageView) as ImageView).visibility = View.GONE
            (itemView.findViewById(R.id.searchResultTextView) as TextView)
                .text = mItemView.getContext().getText(R.string.trip_search_mylocation)

            (itemView.findViewById(R.id.searchResultImageView) as ImageView)
                .setImageDrawable(
                    ContextCompat.getDrawable(mItemView.getContext(), R.drawable.ic_compass_grey))

            mItemView.setOnClickListener {
                mListener?.onMyLocationClicked()
            }
        }
    }

    inner class SectionTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setSection(section: PlaceResultSection) {
            // Shows the name of whatever section it is given; onBindViewHolder always passes the
            // second section.
            itemView.findViewById<TextView>(R.id.sectionTitleTextView).setText(section.name)
        }
    }

    init {
        this.placeResultSections = ArrayList()
        this.placeResultItems = ArrayList()
        // The current-location row is on from the start until setFirstItemPositionEnabled(false)
        // is called.
        this.isFirstItemPositionEnabled = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // Any view type other than TYPE_RESULT gets the section title layout.
        if (viewType == SearchPlaceResultsAdapter.TYPE_RESULT) {
            val listItemSearchResult = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_search_place_results, parent, false)
            viewHolder = ItemViewHolder(listItemSearchResult)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_search_section_title, parent, false)
            viewHolder = SectionTitleViewHolder(itemView)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchPlaceResultsAdapter.ItemViewHolder) {
            // Position 0 becomes the current-location row only when that row is enabled; any other
            // position resolves its item through getItem.
            if (isFirstItemPositionEnabled && position == 0) {
                holder.setCurrentLocation()
            } else {
                val result = getItem(position)
                holder.setResult(result)
            }
        } else {
            val sectionTitleViewHolder = holder as SearchPlaceResultsAdapter.SectionTitleViewHolder

            // The only title row belongs to the second section, so its data always comes from
            // index 1.
            val section = placeResultSections[1]

            sectionTitleViewHolder.setSection(section)
        }
    }

    override fun getItemCount(): Int {
        var count = placeResultItems.size

        if (isFirstItemPositionEnabled) {
            count++
        }

        // Counts the title row under the same conditions getItemViewType uses to place it:
        // autocomplete mode, at least two sections, and a non-empty second section. Example: with
        // the location row on and sections of 3 and 2 items, the count is 5 + 1 + 1 = 7 rows.
        if (isModeAutocomplete
            && placeResultSections.size > 1
            && placeResultSections[1].items.size > 0) {
            count++
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        var adjustedPosition = position

        if (isModeAutocomplete) {

            if (isFirstItemPositionEnabled) {
                adjustedPosition--
            }

            if (placeResultSections.size <= 1) {
                return SearchPlaceResultsAdapter.TYPE_RESULT
            }

            // The title sits right after the first section's items. With the location row on and a
            // first section of 3 items, position 4 gives adjustedPosition 3 and is the title.
            if (placeResultSections[0].items.size == adjustedPosition
                && placeResultSections[1].items.size > 0) {

                return SearchPlaceResultsAdapter.TYPE_SECTION_TITLE
            }
        }
        return SearchPlaceResultsAdapter.TYPE_RESULT
    }

    fun getItem(position: Int): PlaceResultItem {
        var adjustedPosition = position

        if (isFirstItemPositionEnabled) {
            adjustedPosition--
        }

        // Rows after the title step back one more place. With sections of 3 and 2 items and the
        // location row on, position 5 becomes 4 and then 3, the first item of the second section.
        // Positions 1 to 3 map to items 0 to 2.
        if (isModeAutocomplete
            && placeResultSections.size > 1
            && adjustedPosition >= placeResultSections[0].items.size
            && placeResultSections[1].items.size > 0) {
            adjustedPosition--
        }

        return placeResultItems[adjustedPosition]
    }

    internal fun setPlaceResultItems(placeResultItems: List<PlaceResultItem>) {
        this.placeResultItems.clear()
        this.placeResultItems.addAll(placeResultItems)
        // Replaces the items in place and redraws all rows; placeResultSections is left unchanged.
        notifyDataSetChanged()
    }

    internal fun setPlaceResultSections(placeResultSections: MutableList<PlaceResultSection>) {
        val sections = ArrayList<PlaceResultSection>()
        val items = ArrayList<PlaceResultItem>()

        // Moves the first section that is not the points of interest to the top
        for (i in 0 until placeResultSections.size) {
            val section = placeResultSections[i]
            // Names are compared in lower case, so any casing of the points-of-interest name is
            // passed over. If every section has that name, none is moved and the order is kept.
            if (section.name.toLowerCase() != "points d'int\u00e9r\u00eats") {
                sections.add(section)
                // Removes the chosen section from the caller's list, so the second loop does not
                // add it twice; the caller's list is changed as a result. The break stops the loop
                // right after the removal, so it never indexes past the shortened list.
                placeResultSections.removeAt(i)
                items.addAll(section.items)
                break
            }
        }
        for (i in 0 until placeResultSections.size) {
            val section = placeResultSections[i]
            sections.add(section)
            items.addAll(section.items)
        }

        this.placeResultSections.clear()
        this.placeResultSections.addAll(sections)

        this.placeResultItems.clear()
        this.placeResultItems.addAll(items)

        notifyDataSetChanged()
    }

    /**
     * Only changes the flag; rows are laid out with the new mode at the next rebind, such as the
     * notifyDataSetChanged from either data setter.
     */
    internal fun setModeHistory() {
        this.mode = SearchPlaceResultsAdapter.MODE_HISTORY
    }

    internal fun setModeAutocomplete() {
        this.mode = SearchPlaceResultsAdapter.MODE_AUTOCOMPLETE
    }

    internal fun setFirstItemPositionEnabled(firstItemPositionEnabled: Boolean) {
        this.isFirstItemPositionEnabled = firstItemPositionEnabled
    }

    fun setListener(listener: Listener) {
        this.mListener = listener
    }

    companion object {

        /**
         * Row view types returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val TYPE_SECTION_TITLE = 1
        private const val TYPE_RESULT = 2

        const val MODE_HISTORY = 1
        const val MODE_AUTOCOMPLETE = 2
    }
}
