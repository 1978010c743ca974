/*
 * Renders certifications as rows with an icon chosen by id, the status label and a trailing status
 * image, and passes row taps to an optional listener. setCertifications replaces the backing list
 * and redraws it. onBindViewHolder reads from that list by position, and the holder styles the row
 * from the certification's id and status. Because rows are recycled, each bind makes the status
 * image visible again before it applies the new status.
 */
package com.velnolor.idvroom.ui.certifications.menu

import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Certification

class CertificationAdapter : RecyclerView.Adapter<CertificationAdapter.CertificationViewHolder>() {

    /**
     * The adapter owns this list: setCertifications copies the elements in, so later changes to
     * the caller's list are not seen until the next call.
     */
    private val certifications = arrayListOf<Certification>()

    private var listener: Listener? = null

    fun setCertifications(certifications: List<Certification>) {
        this.certifications.clear()
        this.certifications.addAll(certifications)
        // Every row is rebound; nothing is diffed.
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun getItem(position: Int) = certifications[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_certif, parent, false)
        return CertificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: CertificationViewHolder, position: Int) = holder.setCertification(getItem(position))

    override fun getItemCount() = certifications.size

    /**
     * Maps an id to its row icon. Any other id returns 0, and that value is passed unchanged to
     * setImageResource.
     */
    private fun getDrawable(certification: Certification): Int {
        when (certification.id) {
            Certification.CERTIF_MAIL_ID -> return R.drawable.ic_message
            Certification.CERTIF_MOBILE_ID -> return R.drawable.ic_mobile
            Certification.CERTIF_NAVIGO_ID -> return R.drawable.ic_navigo
            Certification.CERTIF_ATMB_ID -> return R.drawable.ic_atmb
        }
        return 0
    }

    inner class CertificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up on every bind instead of being cached in the holder. The row icon is
         * always tinted with the item colour in MULTIPLY mode.
         */
        fun setCertification(certification: Certification) {
            itemView.findViewById<TextView>(R.id.textViewCertifText).setText(certification.statusLabel)
            itemView.findViewById<ImageView>(R.id.imageViewCertifRow).setImageResource(getDrawable(certification))
            itemView.findViewById<ImageView>(R.id.imageViewCertifRow)
                    .setColorFilter(ContextCompat.getColor(itemView.context, R.color.certification_item), PorterDuff.Mode.MULTIPLY)
            val validateImage = itemView.findViewById<ImageView>(R.id.imageViewCertifValidate)
            // This reset comes first because a recycled row may still be GONE from a pending
            // certification that is neither mail nor mobile.
            validateImage.visibility = View.VISIBLE
            // Certified shows the check on the confirm colour; values other than the three statuses
            // leave the previous background and icon from a recycled row.
            when (certification.status) {
                Certification.STATUS_CERTIFIED -> {
                    validateImage.setImageResource(R.drawable.ic_check)
                    validateImage.setColorFilter(ContextCompat.getColor(itemView.context, R.color.certification_item), PorterDuff.Mode.MULTIPLY)
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.certification_confirm))
                }
                // Only mail and mobile stay actionable while pending, so only they keep the next
                // arrow; others hide it.
                Certification.STATUS_PENDING -> when (certification.id) {
                    Certification.CERTIF_MAIL_ID, Certification.CERTIF_MOBILE_ID -> {
                        validateImage.setImageResource(R.drawable.ic_next)
                        validateImage.setColorFilter(ContextCompat.getColor(itemView.context, R.color.certification_item), PorterDuff.Mode.MULTIPLY)
                        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.certification_pending))
                    }
                    else -> {
                        validateImage.visibility = View.GONE
                        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.certification_pending))
                    }
                }
                // Not certified rows get the next arrow on a white background.
                Certification.STATUS_NOT_CERTIFIED -> {
                    validateImage.setImageResource(R.drawable.ic_next)
                    validateImage.setColorFilter(ContextCompat.getColor(itemView.context, R.color.certification_item), PorterDuff.Mode.MULTIPLY)
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                }
            }
            // The lambda captures this bind's certification and reads listener only when the row
            // is tapped. A listener set after binding still receives clicks; with no listener, the
            // tap does nothing.
            itemView.setOnClickListener { listener?.onCertificationClicked(certification) }
        }
    }

    /**
     * Receives the certification of a tapped row; CertificationMenuFragment implements it.
     */
    interface Listener {
        fun onCertificationClicked(certification: Certification)
    }
}
