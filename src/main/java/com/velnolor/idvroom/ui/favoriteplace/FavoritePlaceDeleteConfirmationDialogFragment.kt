/*
 * Asks the user to confirm deleting one FavoritePlace, passed in through newInstance arguments.
 * onCreateDialog inflates the layout, binds the buttons through ButterKnife and unwraps the place.
 * It then fills the views by calling onViewCreated itself, which dismisses the dialog when there
 * is no place. Confirming sends RESULT_OK and the wrapped place straight to the target fragment's
 * onActivityResult with targetRequestCode; cancelling only dismisses. onResume stretches the
 * dialog window to full width.
 */
package com.velnolor.idvroom.ui.favoriteplace

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.utils.PlaceUtils

import org.parceler.Parcels

/**
 * Dialog allowing user to confirm the deletion of a favorite place.
 */
class FavoritePlaceDeleteConfirmationDialogFragment: DialogFragment() {

    companion object {

        /**
         * Used as both the argument key and the result Intent extra key, so the target reads the
         * place back under the same name.
         */
        const val PARAM_FAVORITE_PLACE = "favplace"

        @JvmStatic
        fun newInstance(favoritePlace: FavoritePlace): FavoritePlaceDeleteConfirmationDialogFragment {
            val fragment = FavoritePlaceDeleteConfirmationDialogFragment()
            val arg = Bundle()
            // The place is wrapped with Parcels.wrap before going into the Bundle and unwrapped with
            // Parcels.unwrap when read back.
            arg.putParcelable(PARAM_FAVORITE_PLACE, Parcels.wrap(favoritePlace))
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Null until onCreateDialog reads the arguments.
     */
    private var favoritePlace: FavoritePlace? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val activity = requireActivity()
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_delete_fav_place, null)
        ButterKnife.bind(this, dialogView)

        // We retrieve favoritePlace from fragment arguments
        favoritePlace = Parcels.unwrap(arguments?.getParcelable(PARAM_FAVORITE_PLACE))
        // A dialog-only fragment has no view of its own, so nothing else calls onViewCreated.
        onViewCreated(dialogView, savedInstanceState)

        return AlertDialog.Builder(activity)
                .setView(dialogView)
                .create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (favoritePlace != null) {
            val imageViewIcon = view.findViewById<ImageView>(R.id.imageViewDeleteFavPlaceIcon)
            // The !! operators rely on the null check above; nothing else in this class reassigns
            // the field.
            imageViewIcon.setImageResource(PlaceUtils.getFavoritePlaceIconResId(favoritePlace!!.type))

            val textViewName = view.findViewById<TextView>(R.id.textViewDialogDeleteFavPlaceName)
            textViewName.text = favoritePlace!!.name

            val textViewPlace = view.findViewById<TextView>(R.id.textViewDialogDeleteFavPlaceAddress)
            textViewPlace.text = PlaceUtils.getPlaceName(favoritePlace!!.place)
        } else {
            // If we don't have any favoritePlace set, we dismiss the dialog
            dismiss()
        }
    }

    override fun onResume() {
        // Ajust width with screen width
        val window = dialog!!.window
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
        super.onResume()
    }

    @OnClick(R.id.buttonDeleteFavoritePlaceCancel)
    fun onButtonDeleteFavoritePlaceCancelClicked() {
        dismiss()
    }

    @OnClick(R.id.buttonDeleteFavoritePlaceConfirm)
    fun onButtonDeleteFavoritePlaceConfirmClicked() {
        // With no target fragment set by the caller, confirming sends no result and only closes
        // the dialog.
        val targetFragment = targetFragment
        if (targetFragment != null) {
            val targetRequestCode = targetRequestCode
            val intent = Intent()
            intent.putExtra(PARAM_FAVORITE_PLACE, Parcels.wrap(favoritePlace))
            // Calls the target's onActivityResult directly, so the result reaches that fragment
            // alone and not the host activity.
            targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
        dismiss()
    }
}
