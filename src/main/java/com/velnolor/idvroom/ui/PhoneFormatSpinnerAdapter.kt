/*
 * ArrayAdapter whose rows are platform text views. Both overrides let the superclass build or
 * reuse the row, then overwrite its text from a format string instead of the item's toString.
 */
package com.velnolor.idvroom.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat

/**
 * Spinner of the phone formats: the closed spinner shows the flag and the international prefix,
 * the list adds the country name.
 */
class PhoneFormatSpinnerAdapter(context: Context) : ArrayAdapter<PhoneFormat>(context, android.R.layout.simple_spinner_item) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast holds because the root of simple_spinner_item is a TextView; a row layout with
        // another root would fail here.
        val view = super.getView(position, convertView, parent) as TextView
        val phoneFormat = getItem(position)
        // A missing item, flag or prefix becomes an empty string, so a null never throws but
        // leaves that part of the row blank.
        view.text = context.getString(R.string.phone_format_selected, phoneFormat?.flag ?: "", phoneFormat?.international?.prefix ?: "")
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        val phoneFormat = getItem(position)
        view.text = context.getString(R.string.phone_format_item, phoneFormat?.flag ?: "", phoneFormat?.name ?: "",
                phoneFormat?.international?.prefix ?: "")
        return view
    }
}
