/*
 * Shows the screen for a user with no car; its one wired action hands control to the host
 * activity, which must implement CarView and is asked to open the car editing view when the add
 * button is tapped.
 */
package com.velnolor.idvroom.ui.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_car_empty.*

class EmptyCarFragment : BaseFragment() {

    companion object {

        fun newInstance(): EmptyCarFragment {
            return EmptyCarFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_car_empty, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException on tap if the host activity does not implement
        // CarView.
        addCarButton.setOnClickListener {
            (requireActivity() as CarView).showEditCarView()
        }
    }
}
