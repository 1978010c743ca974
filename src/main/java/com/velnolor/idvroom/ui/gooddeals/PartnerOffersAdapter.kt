/*
 * Binds PartnerOffer rows for a RecyclerView: icon, name and description, with a background that
 * alternates by position. The adapter keeps its own copy of the offers, which setPartnerOffers
 * replaces whole. Row clicks go to an optional Listener.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.utils.PictureUtils
import com.velnolor.idvroom.utils.StringUtils

import kotlinx.android.synthetic.main.list_item_partner_offer.view.*

/**
 * An adapter used to show [PartnerOffer]s in a RecyclerView
 */
class PartnerOffersAdapter : RecyclerView.Adapter<PartnerOffersAdapter.ViewHolder>() {

    // Read at click time, so it can be set after binding; while it is null, clicks do nothing.
    var listener: Listener? = null

    private val items = ArrayList<PartnerOffer>()

    fun setPartnerOffers(items: List<PartnerOffer>) {
        // Clears and then copies, so later changes to the caller's list are not seen until the
        // next call.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_partner_offer, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setPartnerOffer(items[position])
        // Odd positions get the light background and even ones white: rows 0 and 2 are white, row
        // 1 is light. Both branches set a color, so a recycled row never keeps a stale one.
        holder.setOdd(position % 2 != 0)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setPartnerOffer(partnerOffer: PartnerOffer) {
            // An empty icon URL is turned into null before the image load.
            val iconUrl =  if (StringUtils.isEmpty(partnerOffer.iconUrl)) null else partnerOffer.iconUrl
            // A null URL leaves the view untouched, so a recycled row is cleared first.
            itemView.imageView.setImageDrawable(null)
            PictureUtils.showImage(iconUrl, itemView.imageView)
            itemView.titleTextView.text = partnerOffer.name
            itemView.descriptionTextView.text = partnerOffer.description

            itemView.setOnClickListener { listener?.onPartnerOfferClicked(partnerOffer) }
        }

        fun setOdd(odd: Boolean) {
            if (odd) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_scale_ultra_light))
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.white))
            }
        }
    }

    interface Listener {
        fun onPartnerOfferClicked(partnerOffer: PartnerOffer)
    }
}
