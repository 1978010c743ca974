/*
 * Lists bank accounts as radio rows with one selected position. setBankAccount replaces the list
 * with a single account and selects it. Selecting a row, by code or by tap, rebinds all rows so
 * only the row at selectedPosition is checked, and reports the chosen account to the listener.
 */
package com.velnolor.idvroom.ui.payments.bankdata.account

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount

class BankAccountAdapter : RecyclerView.Adapter<BankAccountAdapter.BankAccountViewHolder>() {

    private var bankAccountList: MutableList<BankAccount> = mutableListOf()
    /**
     * Starts at 0, which is valid only once the list holds an item.
     */
    private var selectedPosition: Int = 0
    private var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankAccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_bank_account_radio, parent, false)
        return BankAccountViewHolder(view)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Any position outside the list makes getItem throw when a listener is set.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()

        if (listener != null) {
            this.listener!!.onBankAccountSelected(getItem(selectedPosition))
        }
    }

    override fun getItemCount(): Int {
        return bankAccountList.size
    }

    fun getItem(position: Int): BankAccount {
        return bankAccountList[position]
    }

    override fun onBindViewHolder(holder: BankAccountViewHolder, position: Int) {
        holder.setBankAccount(getItem(position))
        holder.setChecked(position == selectedPosition)
    }

    fun setBankAccount(bankAccount: BankAccount) {
        // A fresh list replaces any earlier accounts, so the adapter holds exactly one after this
        // call.
        this.bankAccountList = ArrayList()
        this.bankAccountList.add(bankAccount)
        setSelectedPosition(0)
    }

    interface Listener {
        fun onBankAccountSelected(bankAccount: BankAccount)
    }

    inner class BankAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setBankAccount(bankAccount: BankAccount) {
            val textViewIBAN = itemView.findViewById<TextView>(R.id.textViewIBAN)
            // Shows the first 15 characters, so iban must be non-null and at least 15 characters
            // long, or this throws.
            textViewIBAN.text = bankAccount.iban!!.substring(0, 15)

            val textViewHolder = itemView.findViewById<TextView>(R.id.textViewHolder)
            textViewHolder.text = bankAccount.holder

            // Reads the holder's adapter position at click time rather than the position it was
            // bound at.
            itemView.setOnClickListener { setSelectedPosition(adapterPosition) }
        }

        fun setChecked(checked: Boolean) {
            val radioButton = itemView.findViewById<RadioButton>(R.id.radioButtonSelectedBankAccount)
            radioButton.isChecked = checked
        }
    }
}
