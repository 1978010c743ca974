/*
 * Drives the add/edit form for a favorite place, as the view half of AddFavoritePlacePresenter.
 * Once the layout exists, onViewCreated wires six icon selectors, the address field and the save
 * and delete buttons, passes the place from the arguments to the presenter, and attaches itself
 * last. User input flows into the presenter through setters: the geocoder id arrives from the
 * place search result, and the type and name are read at save time. The presenter answers through
 * the show* callbacks. Those callbacks either update fields and errors, open a delete confirmation
 * dialog whose result comes back through onActivityResult, or end the hosting activity with a
 * custom result code.
 */
package com.velnolor.idvroom.ui.favoriteplace

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoRoundedIconSelector
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity
import com.velnolor.idvroom.utils.PlaceUtils
import org.parceler.Parcels
import javax.inject.Inject

class AddFavoritePlaceFragment : BaseFragment(), AddFavoritePlaceView {
    companion object {
        /**
         * SAVE_OK and DELETE_OK are set as activity result codes in place of RESULT_OK, so the
         * launching screen must compare against these constants.
         */
        const val SAVE_OK = 12
        const val DELETE_OK = 13

        private const val PARAM_FAVORITE_PLACE = "favplace"
        /**
         * Request code given to the delete confirmation dialog through setTargetFragment, so that
         * its answer can be told apart from the address search result (code 70) in
         * onActivityResult.
         */
        private const val DELETE_FAVORITE_PLACE_REQUEST_CODE = 4093

        fun newInstance(favoritePlace: FavoritePlace?): AddFavoritePlaceFragment {
            val fragment = AddFavoritePlaceFragment()
            val args = Bundle()
            args.putParcelable(PARAM_FAVORITE_PLACE, Parcels.wrap(favoritePlace))
            fragment.arguments = args
            return fragment
        }
    }

    @Inject internal lateinit var presenter: AddFavoritePlacePresenter
    /**
     * Filled in onViewCreated in the order home, school, sport, default, love, work; the click
     * handlers and getFavoritePlaceType scan this list.
     */
    private var roundedIconSelectorList: MutableList<EcoRoundedIconSelector> = ArrayList()

    // A FavoritePlace type code (sport is the entertainment type), 0 when nothing is selected
    private fun getFavoritePlaceType() : Int {
        // Returns on the first enabled selector in list order, so if more than one is enabled,
        // home wins over school and so on.
        roundedIconSelectorList.forEach { ecoRoundedIconSelector ->
            if (ecoRoundedIconSelector.isEnable) {
                // Unknown ids fall back to the default type, so a selector added to the list
                // without a mapping still saves as default.
                return when (ecoRoundedIconSelector.id) {
                    R.id.ecoRoundedIconDefault -> FavoritePlace.FAV_PLACE_TYPE_DEFAULT
                    R.id.ecoRoundedIconSchool -> FavoritePlace.FAV_PLACE_TYPE_SCHOOL
                    R.id.ecoRoundedIconSport -> FavoritePlace.FAV_PLACE_TYPE_ENTERTAINMENT
                    R.id.ecoRoundedIconWork -> FavoritePlace.FAV_PLACE_TYPE_WORK
                    R.id.ecoRoundedIconLove -> FavoritePlace.FAV_PLACE_TYPE_LOVE
                    R.id.ecoRoundedIconHome -> FavoritePlace.FAV_PLACE_TYPE_HOME
                    else -> FavoritePlace.FAV_PLACE_TYPE_DEFAULT
                }
            }
        }

        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Injection happens here so that the presenter field is set before onViewCreated uses it.
        activityComponent.inject(this)

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_fav_place, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each selector starts unselected with its icon and is then looked up again to be added to
        // roundedIconSelectorList.
        this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconHome)
                .initButton(false, R.drawable.ic_fav_home)
        val ecoRoundedIconHome: EcoRoundedIconSelector = this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconHome)
        roundedIconSelectorList.add(ecoRoundedIconHome)

        this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconSchool)
                .initButton(false, R.drawable.ic_fav_school)
        val ecoRoundedIconSchool: EcoRoundedIconSelector = this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconSchool)
        roundedIconSelectorList.add(ecoRoundedIconSchool)

        this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconSport)
                .initButton(false, R.drawable.ic_fav_sport)
        val ecoRoundedIconSport: EcoRoundedIconSelector = this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconSport)
        roundedIconSelectorList.add(ecoRoundedIconSport)

        this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconDefault)
                .initButton(false, R.drawable.ic_fav_star)
        val ecoRoundedIconDefault: EcoRoundedIconSelector = this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconDefault)
        roundedIconSelectorList.add(ecoRoundedIconDefault)

        this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconLove)
                .initButton(false, R.drawable.ic_fav_heart)
        val ecoRoundedIconLove: EcoRoundedIconSelector = this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconLove)
        roundedIconSelectorList.add(ecoRoundedIconLove)

        this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconWork)
                .initButton(false, R.drawable.ic_fav_work)
        val ecoRoundedIconWork = this.view!!.findViewById<EcoRoundedIconSelector>(R.id.ecoRoundedIconWork)
        roundedIconSelectorList.add(ecoRoundedIconWork)

        /*
        * Get FavoritePlace from fragment arguments and set it to the
        * AddFavoritePlacePresenter.
        * */
        val argumentsFragment: Bundle? = arguments
        // Parcels.unwrap returns null for a null wrapper, so a launch without a place gives null
        // here, and that also selects the add title below.
        val favoritePlace = Parcels.unwrap<FavoritePlace>(argumentsFragment?.getParcelable(PARAM_FAVORITE_PLACE))
        presenter.setFavoritePlace(favoritePlace)

        // Clicking any icon makes it the only enabled one: every selector is compared by id with
        // the clicked view, and all the others are switched off.
        listOf(ecoRoundedIconHome, ecoRoundedIconDefault, ecoRoundedIconLove, ecoRoundedIconSchool, ecoRoundedIconSport, ecoRoundedIconWork)
                .forEach { ecoRoundedIcon ->
                    ecoRoundedIcon.setOnClickListener {
                        roundedIconSelectorList.forEach { roundedIconSelector ->
                            roundedIconSelector.isEnable = (it.id == roundedIconSelector.id)
                        }
                    }
                }

        // The address field does not take typed input for the presenter; a tap opens the place
        // search, and its answer is handled under request code 70 in onActivityResult.
        this.view!!.findViewById<EditText>(R.id.textViewFavPlaceAddress).setOnClickListener {
            val intent = SearchPlaceActivity.IntentBuilder(requireActivity())
                    .fieldName(R.string.user_favoritePlaces_edit_search_address_hint)
                    .build()
            startActivityForResult(intent, 70)
            requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }


        // The type and name are pushed to the presenter just before saving, while the address got
        // there earlier through setGeocoderId; with no icon selected, the type sent is 0.
        this.view!!.findViewById<Button>(R.id.saveButton).setOnClickListener {
            presenter.setType(getFavoritePlaceType())

            val favoritePlaceName = this.view!!.findViewById<EditText>(R.id.editTextViewFavPlaceName)
            presenter.setName(favoritePlaceName.text.toString())

            presenter.saveFavoritePlace()
        }

        this.view!!.findViewById<Button>(R.id.deleteButton).setOnClickListener {
            presenter.onDeleteClicked()
        }
        // The title follows the argument alone, while the delete button's visibility is decided
        // later in showFavoritePlace from the place's id.
        if (favoritePlace != null) {
            setTitle(R.string.user_favoritePlaces_edit_title)
        } else {
            setTitle(R.string.user_favoritePlaces_add_title)
        }
        // Attached only after the place is set and every view is wired, so presenter callbacks
        // find the selectors and listeners ready.
        presenter.attachView(this)
    }

    override fun showFavoritePlace(favoritePlace: FavoritePlace) {
        val deleteButton = view!!.findViewById<Button>(R.id.deleteButton)
        // A place without an id has not been stored yet, so there is nothing to delete and the
        // button is hidden.
        deleteButton.visibility = if (favoritePlace.id != null) View.VISIBLE else View.GONE

        view!!.findViewById<EditText>(R.id.textViewFavPlaceAddress).setText(PlaceUtils.getPlaceName(favoritePlace.place))

        view!!.findViewById<EditText>(R.id.editTextViewFavPlaceName).setText(favoritePlace.name)

        // Maps stored type codes back to icons, the inverse of getFavoritePlaceType; any other
        // code, including the default type and 0, shows the default icon.
        val onMyMarker: EcoRoundedIconSelector = when (favoritePlace.type) {
            FavoritePlace.FAV_PLACE_TYPE_HOME -> {
                view!!.findViewById(R.id.ecoRoundedIconHome)
            }

            FavoritePlace.FAV_PLACE_TYPE_WORK -> {
                view!!.findViewById(R.id.ecoRoundedIconWork)
            }

            FavoritePlace.FAV_PLACE_TYPE_LOVE -> {
                view!!.findViewById(R.id.ecoRoundedIconLove)
            }

            FavoritePlace.FAV_PLACE_TYPE_ENTERTAINMENT -> {
                view!!.findViewById(R.id.ecoRoundedIconSport)
            }

            FavoritePlace.FAV_PLACE_TYPE_SCHOOL -> {
                view!!.findViewById(R.id.ecoRoundedIconSchool)
            }

            else -> {
                view!!.findViewById(R.id.ecoRoundedIconDefault)
            }
        }
        onMyMarker.isEnable = true
    }

    override fun showSuccessSave() {
        // Sets the result on the host activity and closes it, which also removes this fragment.
        requireActivity().setResult(SAVE_OK)
        requireActivity().finish()
    }

    override fun showSuccessDelete() {
        requireActivity().setResult(DELETE_OK)
        requireActivity().finish()
    }

    override fun showNameError(messageId: Int) {
        // A messageId of 0 clears the field's error instead of looking up a string.
        view!!.findViewById<EditText>(R.id.editTextViewFavPlaceName).error = if (messageId != 0) getString(messageId) else null
    }

    override fun showPlaceError(messageId: Int) {
        view!!.findViewById<EditText>(R.id.textViewFavPlaceAddress).error = if (messageId != 0) getString(messageId) else null
    }

    override fun showDeleteConfirmation(favoritePlace: FavoritePlace) {
        val deleteConfirmationDialog = FavoritePlaceDeleteConfirmationDialogFragment.newInstance(favoritePlace)
        // The target fragment routes the dialog's answer to this fragment's onActivityResult with
        // DELETE_FAVORITE_PLACE_REQUEST_CODE.
        deleteConfirmationDialog.setTargetFragment(this, DELETE_FAVORITE_PLACE_REQUEST_CODE)
        deleteConfirmationDialog.show(requireActivity().supportFragmentManager, FavoritePlaceDeleteConfirmationDialogFragment::class.java.simpleName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled search or missing data leaves both the address text and the presenter's
        // geocoder id unchanged.
        if (requestCode == 70 && resultCode == Activity.RESULT_OK && data != null) {
            val geocoderId = data.getStringExtra(SearchPlaceActivity.PARAM_GEOCODER_ID)
            val placeName = data.getStringExtra(SearchPlaceActivity.PARAM_PLACE_NAME)
            presenter.setGeocoderId(geocoderId)
            view!!.findViewById<EditText>(R.id.textViewFavPlaceAddress).setText(placeName)
            // Text color is switched to black once a real place has been picked.
            view!!.findViewById<EditText>(R.id.textViewFavPlaceAddress).setTextColor(ContextCompat.getColor(requireContext(), R.color.carColorBlack))
        } else if (requestCode == DELETE_FAVORITE_PLACE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The dialog must return the place under the same "favplace" key used for the
            // arguments; its id is what the presenter deletes.
            val favoritePlace = Parcels.unwrap<FavoritePlace>(data.getParcelableExtra(PARAM_FAVORITE_PLACE))
            val id = favoritePlace.id
            presenter.deleteFavoritePlace(id)
        }
    }

    override fun onDestroy() {
        // Pairs with attachView in onViewCreated, so the presenter stops calling back into this
        // fragment once it is destroyed.
        presenter.detachView()
        super.onDestroy()
    }
}
