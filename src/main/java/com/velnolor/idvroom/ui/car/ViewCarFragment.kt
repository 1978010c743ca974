/*
 * Shows the details of one car and offers edit and delete actions. The presenter is attached once
 * the view exists and detached when the view is destroyed. showCar and showDeletedCarView are the
 * callbacks it uses in that window. The delete button only asks the presenter to delete; the
 * screen change arrives later through showDeletedCarView. Both editing and the after-delete screen
 * are handed to the host activity, which must implement CarView.
 */
package com.velnolor.idvroom.ui.car

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Car
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.utils.PictureUtils
import kotlinx.android.synthetic.main.fragment_car_view.*

class ViewCarFragment : BaseFragment(), ViewCarView {

    @Inject
    internal lateinit var presenter: ViewCarPresenter

    companion object {

        @JvmStatic
        fun newInstance(): ViewCarFragment {
            return ViewCarFragment()
        }
    }

    // Injection runs here, before onViewCreated attaches the presenter, and setHasOptionsMenu
    // makes the menu callbacks below run for this fragment.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Get the component to inject
        activityComponent.inject(this)

        //Inflate the layout
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_car_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        deleteCarButton.setOnClickListener {
            presenter.deleteCar()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // The menu is inflated only when an inflater is supplied.
        if (inflater != null) inflater.inflate(R.menu.menu_car_view, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the edit action is handled; other ids return false so the activity or other
        // fragments can handle them.
        return when (item!!.itemId) {
            R.id.action_edit_car -> {
                (requireActivity() as CarView).showEditCarView()
                true
            }
            else -> false
        }

    }

    // With a picture, any tint is cleared and the picture's self link is loaded with the empty-car
    // drawable as placeholder. Without one, that drawable is shown tinted with
    // color_scale_dark_alternative. Clearing the filter matters because the ImageView keeps a tint
    // left by an earlier showCar call.
    override fun showCar(car: Car) {
        val settings = PictureUtils.Settings()
        if (car.picture != null) {
            carPictureImageView.colorFilter = null
            settings.placeholder(ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_car)!!)
            PictureUtils.showImage(car.picture.self, carPictureImageView, settings)
        } else {
            carPictureImageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_scale_dark_alternative), PorterDuff.Mode.MULTIPLY)
            PictureUtils.showImage(R.drawable.ic_empty_car, carPictureImageView, settings)
        }
        carBrandTextView.text = car.brand.name
        carModelTextView.text = car.model.name
        // The presenter maps the car's stored color to the text shown here.
        carColorTextView.setText(presenter.getColorName(car.color))
        carRegistrationTextView.text = car.registrationNumber
    }

    override fun showDeletedCarView() {
        (requireActivity() as CarView).showDeletedCarView()
    }

    // Detaching matches the attach in onViewCreated, so the presenter lets go of this view as it
    // is torn down.
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
