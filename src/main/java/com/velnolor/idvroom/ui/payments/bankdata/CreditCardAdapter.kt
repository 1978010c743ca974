/*
 * Binds credit cards to RecyclerView rows showing a brand icon, brand name, number, holder and
 * expiry date, plus a delete button. setCreditCards replaces the whole content and redraws it.
 * Each bind attaches a click handler for that row's card, which reports to the optional Listener.
 */
package com.velnolor.idvroom.ui.payments.bankdata

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard

class CreditCardAdapter : RecyclerView.Adapter<CreditCardAdapter.CreditCardViewHolder>() {

    interface Listener {
        fun onDeleteCreditCardClicked(creditCard: CreditCard)
    }
    /* --------------------------------------------------------------------------------------------
                                    VARS AND VALS
    -------------------------------------------------------------------------------------------- */
    internal var listener: Listener? = null
    /**
     * The adapter's own list; setCreditCards refills it by copying, so later changes to the
     * caller's list are not seen here.
     */
    private val creditCards = ArrayList<CreditCard>()
    /* --------------------------------------------------------------------------------------------
                                    METHODS
    -------------------------------------------------------------------------------------------- */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_credit_card, parent, false)
        return CreditCardViewHolder(view)
    }

    internal fun setCreditCards(creditCards: List<CreditCard>) {
        this.creditCards.clear()
        this.creditCards.addAll(creditCards)
        // Redraws everything, since the new list is never compared with the old one.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return creditCards.size
    }

    fun getItem(position: Int): CreditCard {
        return this.creditCards[position]
    }

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        // Positions run from 0 to getItemCount() - 1 and match indices in creditCards.
        holder.setCreditCard(getItem(position))
    }
    /* --------------------------------------------------------------------------------------------
                        CLASS
    -------------------------------------------------------------------------------------------- */

    inner class CreditCardViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setCreditCard(creditCard: CreditCard) {
            // The brand is compared in upper case, so "Visa" and "visa" both get the Visa icon.
            // Any brand other than VISA or MASTERCARD falls back to the CB icon.
            when (creditCard.brand.toUpperCase()) {
                "VISA" -> itemView.findViewById<ImageView>(R.id.cardTypeImageView).setImageResource(R.drawable.ic_credit_card_visa)
                "MASTERCARD" -> itemView.findViewById<ImageView>(R.id.cardTypeImageView).setImageResource(R.drawable.ic_credit_card_mastercard)
                else -> itemView.findViewById<ImageView>(R.id.cardTypeImageView).setImageResource(R.drawable.ic_credit_card_cb)
            }

            itemView.findViewById<TextView>(R.id.cardTypeTextView).text = creditCard.brand
            itemView.findViewById<TextView>(R.id.cardNumberTextView).text = creditCard.pan
            itemView.findViewById<TextView>(R.id.cardHolderNameTextView).text = creditCard.holder
            itemView.findViewById<TextView>(R.id.cardExpiryTextView).text = creditCard.expiryDate

            // The listener is reset on every bind, so a recycled row deletes the card it now
            // shows. If no Listener is set, taps do nothing.
            itemView.findViewById<ImageView>(R.id.deleteImageView).setOnClickListener {
                listener?.onDeleteCreditCardClicked(creditCard)
            }


        }
    }

}
