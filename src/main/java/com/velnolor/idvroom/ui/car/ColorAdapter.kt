/*
 * Shows CarManager's fixed colour palette as a list, pairing COLORS and COLOR_NAMES by index. Each
 * row shows a swatch and a name. Clicking a row passes both resource ids to the registered
 * listener.
 */
package com.velnolor.idvroom.ui.car

import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CarManager

class ColorAdapter : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    /**
     * Stays null until setListener is called, and clicks are ignored until then.
     */
    private var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_color, parent, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.setColor(getColorItem(position), getColorNameItem(position))
    }

    /**
     * The row count comes from COLORS, but each position also indexes COLOR_NAMES, so that array
     * must be at least as long.
     */
    override fun getItemCount(): Int = CarManager.COLORS.size

    private fun getColorItem(position: Int): Int = CarManager.COLORS[position]

    private fun getColorNameItem(position: Int): Int = CarManager.COLOR_NAMES[position]

    inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setColor(@ColorRes colorResId: Int, @StringRes stringResId: Int) {
            // colorResId is a resource id, so ContextCompat turns it into an actual colour value
            // before painting.
            itemView.findViewById<View>(R.id.colorView).setBackgroundColor(ContextCompat.getColor(itemView.context, colorResId))
            itemView.findViewById<TextView>(R.id.colorNameTextView).setText(stringResId)

            // Set again on every bind, so a recycled holder reports the colour it currently shows,
            // not an older one.
            itemView.setOnClickListener {
                listener?.onColorItemClicked(colorResId, stringResId)
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onColorItemClicked(@ColorRes resColor: Int, @StringRes resColorName: Int)
    }
}
