/*
 * RecyclerView adapter that lists credit cards with a single radio-style selection. It keeps its
 * own copy of the cards. Replacing the list resets the selection to the first card. Tapping a row
 * moves the selection, redraws all rows and reports the chosen card to the listener.
 */
package com.velnolor.idvroom.ui.payments.bankdata.creditcard

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard

class ChooseCreditCardAdapter : RecyclerView.Adapter<ChooseCreditCardAdapter.CreditCardViewHolder>() {

    private var listener: Listener? = null
    /**
     * Index in creditCardList of the row drawn as checked; onBindViewHolder compares every bound
     * position against it.
     */
    private var selectedPosition: Int = 0
    private val creditCardList: MutableList<CreditCard> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
        return CreditCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_credit_card_radio, parent, false))
    }

    fun setListener(listener: ChooseCreditCardAdapter.Listener) {
        this.listener = listener
    }

    /**
     * The given cards are copied, so later changes to the caller's list are not seen here.
     * Selecting position 0 right after means an empty list makes getItem throw
     * IndexOutOfBoundsException.
     */
    fun setCreditCardList(creditCardList: List<CreditCard>) {
        this.creditCardList.run {
            clear()
            addAll(creditCardList)
        }
        setSelectedPosition(0)
    }

    /**
     * The whole list is redrawn so the previously checked radio button is cleared along with the
     * new one being set. With no listener, only the redraw happens.
     */
    internal fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
        this.listener?.onCreditCardSelected(getItem(selectedPosition))
    }

    override fun getItemCount(): Int = creditCardList.size

    fun getItem(position: Int): CreditCard {
        return creditCardList[position]
    }

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        val creditCard = getItem(position)
        holder.apply {
            setCreditCard(creditCard)
            // Only the row whose position equals selectedPosition is checked; every other rebound
            // row is unchecked.
            setChecked(position == selectedPosition)
        }
    }

    inner class CreditCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setCreditCard(creditCard: CreditCard) {
            itemView.findViewById<TextView>(R.id.textViewCbNumber).text = creditCard.pan
            itemView.findViewById<TextView>(R.id.textViewHolder).text = creditCard.holder
            itemView.findViewById<TextView>(R.id.textViewExpireDate).text = creditCard.expiryDate
            // adapterPosition is read when the click happens, not at bind time, so it follows the
            // row if items shift.
            itemView.setOnClickListener { setSelectedPosition(adapterPosition) }
        }

        fun setChecked(checked: Boolean) {
            itemView.findViewById<RadioButton>(R.id.radioButtonSelectedCreditCard).isChecked = checked
        }
    }

    interface Listener {
        fun onCreditCardSelected(creditCard: CreditCard)
    }
}
