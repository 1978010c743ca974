/*
 * Lets the user edit their car. Brand and model are picked in SearchCarBrandModelActivity and come
 * back through onActivityResult. Colour comes from ColorDialogFragment, and the picture from a
 * camera/gallery/delete dialog that is rebuilt each time the shown picture changes. Every choice
 * goes to EditCarPresenter, which holds the Car being edited and calls back through the
 * EditCarView methods to fill fields, flag errors or report the save. The presenter is attached in
 * onViewCreated before any of its setters run and detached in onDestroyView, and the Car is
 * parcelled into the saved state so unsaved edits survive recreation.
 */
package com.velnolor.idvroom.ui.car

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Car
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.utils.FeaturesUtils
import com.velnolor.idvroom.utils.PictureUtils
import com.velnolor.idvroom.utils.rximagepicker.RxImagePicker

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_car_edit.*

import org.parceler.Parcels

class EditCarFragment : BaseFragment(), ColorDialogFragment.Listener, EditCarView {

    /**
     * Injected in onCreateView through activityComponent, so it is usable from onViewCreated
     * onward.
     */
    @Inject internal lateinit var presenter: EditCarPresenter

    /**
     * Rebuilt by setPictureClickAction whenever the shown picture changes; while it is still null,
     * tapping the picture does nothing.
     */
    private var pictureSourceAlertDialogBuilder: AlertDialog.Builder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activityComponent.inject(this)
        return inflater.inflate(R.layout.fragment_car_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        carRegistrationInfosView.setInformationText(R.string.user_car_edit_registration_info_text)

        carPictureLayout.setOnClickListener { pictureSourceAlertDialogBuilder?.show() }

        // brand
        carBrandEditText.setOnClickListener {
            // The chosen brand comes back to onActivityResult under this request code.
            startActivityForResult(SearchCarBrandModelActivity.getStartIntent(requireContext()), SEARCH_CAR_BRAND_REQUEST_CODE)
            requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }

        // model
        carModelEditText.setOnClickListener {
            showCarModelSelector()
        }

        // color
        carColorEditText.setOnClickListener {
            // This fragment is passed as listener, so the picked colour arrives in
            // onColorItemClicked.
            ColorDialogFragment.newInstance(this@EditCarFragment).show(requireFragmentManager(), ColorDialogFragment.TAG)
        }
        // A colour dialog restored after recreation reports to this new fragment.
        (requireFragmentManager().findFragmentByTag(ColorDialogFragment.TAG) as ColorDialogFragment?)?.setListener(this)

        // save
        saveCarButton.setOnClickListener {
            // The registration field is read only here, so the presenter's Car gets the typed
            // value just before validation and save.
            presenter.setRegistration(carRegistrationEditText!!.text.toString())
            presenter.saveCar()
        }

        // Attaching loads and shows the stored car, and the branch below may then replace it.
        presenter.attachView(this)

        // After recreation the parcelled Car holds the unsaved edits, so it takes precedence over
        // a fresh fetch.
        if (savedInstanceState != null && savedInstanceState.containsKey(PARAM_CAR)) {
            presenter.setCar(Parcels.unwrap(savedInstanceState.getParcelable<Parcelable>(PARAM_CAR)))
        } else {
            presenter.fetchCar()
        }
    }

    override fun showCar(car: Car) {

        // A car with a picture shows its self link, and a car without one shows the empty
        // placeholder.
        car.picture?.let {
            showCarPicture(car.picture?.self)
        } ?: run {
            showCarPicture(null)
        }

        car.brand?.let { carBrandEditText.setText(it.name) }
        car.model?.let { carModelEditText.setText(it.name) }
        car.color?.let {
            carColorEditText.setText(presenter.getColorName(it))
        }
        carRegistrationEditText.setText(car.registrationNumber)
    }

    /**
     * The picture is a URL or a "file:" path from setPicture; null switches to the placeholder
     * views.
     */
    override fun showCarPicture(picture: String?) {
        picture?.let {
            PictureUtils.showImage(picture, carPictureImageView!!)
        }
        emptyCarPictureImageView.show(picture == null)
        emptyCarPictureTextView.show(picture == null)
        carPictureImageView.show(picture != null)

        // Rebuilds the dialog so that the delete entry is offered only while a picture is shown.
        setPictureClickAction(picture)
    }

    private fun setPictureClickAction(picture: String?) {

        val items = arrayListOf<CharSequence>()

        when {
            FeaturesUtils.deviceHasCamera(requireContext()) -> {
                items.run {
                    add(getString(R.string.user_car_edit_photo_dialog_camera_text))
                    add(getString(R.string.user_car_edit_photo_dialog_gallery_text))
                }
            }
            else -> items.add(getString(R.string.user_car_edit_photo_dialog_gallery_text))
        }
        // Deleting is offered only when there is a picture to delete.
        picture?.let { items.add(getString(R.string.common_delete_button)) }

        pictureSourceAlertDialogBuilder = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.user_car_edit_photo_dialog_title)
                .setItems(items.toTypedArray()) { _, which ->

                    // if not navigate to very next choice. Eg. select camera on device without camera will open gallery
                    when (if (FeaturesUtils.deviceHasCamera(requireContext())) which else which + 1) {
                        // Example: without a camera the list is gallery, delete, so index 0
                        // becomes 1 and opens the gallery, and index 1 becomes 2 and deletes; with
                        // a camera the indices map directly.
                        0 -> openImagePicker(RxImagePicker.Type.TYPE_CAMERA)
                        1 -> openImagePicker(RxImagePicker.Type.TYPE_GALLERY)
                        2 -> presenter.deletePicture()
                    }
                }
    }

    /**
     * Receives the local path of the picked image; the presenter encodes it and then calls
     * showCarPicture.
     */
    override fun onImageChoosen(path: String) {
        super.onImageChoosen(path)
        presenter.setPicture(path)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick or a missing result Intent changes nothing.
        if (requestCode == SEARCH_CAR_BRAND_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val brandName = data.getStringExtra(SearchCarBrandModelActivity.RESULT_NAME)
            val newBrandId = data.getStringExtra(SearchCarBrandModelActivity.RESULT_ID)

            // A different brand invalidates the chosen model, so its text is cleared, as the
            // presenter drops the model.
            if (presenter.hasBrand() && newBrandId != presenter.getBrandId()) {
                carModelEditText.setText(null)
            }

            carBrandEditText.error = null
            carBrandEditText.setText(brandName)
            // setBrand also drops the presenter's model when the brand id is new, which matches
            // the cleared field above.
            presenter.setBrand(newBrandId, brandName)

            // The model picker opens right after a brand pick, since the model must belong to that
            // brand.
            showCarModelSelector()

        } else if (requestCode == SEARCH_CAR_MODEL_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val modelName = data.getStringExtra(SearchCarBrandModelActivity.RESULT_NAME)
            val modelId = data.getStringExtra(SearchCarBrandModelActivity.RESULT_ID)
            carModelEditText.error = null
            carModelEditText.setText(modelName)
            presenter.setModel(modelId, modelName)
        }
    }

    /**
     * The model search is limited to the current brand id; without a brand, only an error is
     * shown.
     */
    private fun showCarModelSelector() {
        if (presenter.hasBrand()) {
            startActivityForResult(SearchCarBrandModelActivity.getStartIntent(requireContext(), presenter.getBrandId()),
                    SEARCH_CAR_MODEL_REQUEST_CODE)
            requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down)

        } else {
            showError(R.string.user_car_edit_model_error)
        }
    }

    override fun onColorItemClicked(colorRes: Int, nameRes: Int) {
        carColorEditText!!.error = null
        carColorEditText!!.setText(nameRes)

        // getColor returns ARGB, and the mask drops the alpha byte; e.g. 0xFF3366CC becomes
        // 0x3366CC and is formatted as "#3366CC", six upper-case hex digits.
        val color = ContextCompat.getColor(requireContext(), colorRes) and 0x00ffffff
        val colorHex = String.format("#%06X", color)

        presenter.setColor(colorHex)
    }

    /**
     * The hosting activity must implement CarView, or this cast throws.
     */
    override fun showCarSaved() {
        (requireActivity() as CarView).showEditedCarView()
    }

    /**
     * The presenter calls this before each validation, so only the errors found in the current
     * check stay visible.
     */
    override fun resetFieldErrors() {
        carBrandEditText.error = null
        carModelEditText.error = null
        carColorEditText.error = null
    }

    override fun showBrandError(errorRes: Int) {
        carBrandEditText.error = getString(errorRes)
    }

    override fun showModelError(errorRes: Int) {
        carModelEditText.error = getString(errorRes)
    }

    override fun showColorError(errorRes: Int) {
        carColorEditText.error = getString(errorRes)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Parcels.wrap lets the Car go into the Bundle, and onViewCreated unwraps it under the
        // same key.
        outState.putParcelable(PARAM_CAR, Parcels.wrap(presenter.getCar()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is attached again in the next onViewCreated.
        presenter.detachView()
    }

    /**
     * GONE views take no layout space, so the placeholder and the picture swap places.
     */
    fun View.show(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * Distinct codes let onActivityResult tell brand results from model results.
         */
        const val SEARCH_CAR_BRAND_REQUEST_CODE = 501
        const val SEARCH_CAR_MODEL_REQUEST_CODE = 502

        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated.
         */
        private const val PARAM_CAR = "PARAM_CAR"

        fun newInstance(): EditCarFragment {
            return EditCarFragment()
        }
    }
}
