/*
 * Shows the colour list in an AlertDialog. The adapter reports a click to this fragment, which
 * passes it on to its own listener and then closes the dialog. The listener lives only in a field,
 * set by newInstance or setListener, and is not put in the arguments. When it is null, a pick just
 * closes the dialog.
 */
package com.velnolor.idvroom.ui.car

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.velnolor.idvroom.R

class ColorDialogFragment : DialogFragment(), ColorAdapter.Listener {

    private var listener: Listener? = null

    companion object {
        const val TAG = "ColorDialogFragment"

        internal fun newInstance(listener: Listener) = ColorDialogFragment().apply {
            this.listener = listener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater

        // The root is null because the view gets its parent only when the dialog attaches it.
        val view = inflater.inflate(R.layout.generic_recyclerview, null)

        val adapter = ColorAdapter()
        adapter.setListener(this)

        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        builder.setView(view)
        return builder.create()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onColorItemClicked(resColor: Int, resColorName: Int) {
        listener?.onColorItemClicked(resColor, resColorName)
        // Dismissed after notifying, so the listener sees the choice before the dialog closes.
        dismiss()
    }

    interface Listener {
        fun onColorItemClicked(@ColorRes resColor: Int, @StringRes resColorName: Int)
    }
}
