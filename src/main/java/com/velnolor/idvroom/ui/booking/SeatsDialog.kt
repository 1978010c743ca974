/*
 * Dialog for choosing a seat count between 1 and an upper limit, using minus, plus and confirm
 * buttons. Callers set the limit, an optional starting count and the confirm listener before
 * showing it, and onViewCreated then writes the stored count into the view. Every change goes
 * through setSelectionSeats, which ignores values outside the range. Confirm passes the chosen
 * count to the listener and closes the dialog.
 */
package com.velnolor.idvroom.ui.booking

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.velnolor.idvroom.R

class SeatsDialog : DialogFragment() {

    private var confirmListener: ConfirmListener? = null

    /**
     * With the default limit of 1, plus does nothing until setAvailableSeats raises it; call that
     * before setSelectionSeats, or a starting count above 1 is dropped.
     */
    private var availableSeats = 1
    private var selectionSeats = 1

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_seats, container, false)
        view.background = ColorDrawable(Color.TRANSPARENT)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // Pushes the stored count into the newly bound view, since earlier calls could only store
        // it.
        setSelectionSeats(selectionSeats)
    }

    fun setAvailableSeats(availableSeats: Int) {
        this.availableSeats = availableSeats
    }

    fun setSelectionSeats(selectionSeats: Int) {
        // Out-of-range values are dropped silently: with 3 available, plus at 3 asks for 4 and
        // nothing changes, and minus at 1 asks for 0 and is ignored.
        if (selectionSeats in 1..this.availableSeats) {
            this.selectionSeats = selectionSeats
            // Before onViewCreated there is no view yet, so the value is only stored.
            view?.findViewById<TextView>(R.id.placeView)?.text = selectionSeats.toString()
        }
    }

    fun setConfirmListener(confirmListener: ConfirmListener) {
        this.confirmListener = confirmListener
    }

    @OnClick(R.id.tripSeatConfirm)
    fun onConfirmClicked() {
        // If no listener is set, confirm neither reports the count nor dismisses the dialog.
        confirmListener?.run {
            onConfirmClick(selectionSeats)
            dismiss()
        }
    }

    @OnClick(R.id.close)
    fun onCloseViewClicked() {
        dismiss()
    }

    @OnClick(R.id.minus)
    fun onMinusViewClicked() {
        setSelectionSeats(selectionSeats - 1)
    }

    @OnClick(R.id.plus)
    fun onPlusViewClicked() {
        setSelectionSeats(selectionSeats + 1)
    }

    interface ConfirmListener {
        fun onConfirmClick(numSeats: Int)
    }

    companion object {

        @JvmStatic
        fun newInstance(): SeatsDialog {
            return SeatsDialog()
        }
    }

}
