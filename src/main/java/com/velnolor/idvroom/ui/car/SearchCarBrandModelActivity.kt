/*
 * Lets the user pick a car brand, or one model of a given brand, from a filtered list, and returns
 * the pick to the caller as an activity result. The start intent sets the mode: with no brand id
 * the search runs over brands, and with one it runs over that brand's models. Each change of the
 * action bar's search text asks the presenter for a new filtered list. That list comes back
 * through showResults and replaces the adapter's contents. Tapping a row puts its name and id in
 * the result, sets RESULT_OK and finishes.
 */
package com.velnolor.idvroom.ui.car

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.ActionBar
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.ArrayAdapter
import javax.inject.Inject

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.SearchableByName
import com.velnolor.idvroom.ui.BaseWhiteActivity
import kotlinx.android.synthetic.main.activity_search_car_brand_model.*

/**
 * Lists car brands, or the models of a brand when an idBrand is passed in the start intent.
 */
class SearchCarBrandModelActivity : BaseWhiteActivity(), SearchCarBrandModelView {

    companion object {
        /**
         * Extra key for the brand id; when it is present, the screen searches models instead of
         * brands.
         */
        private const val PARAM_ID_BRAND = "PARAM_ID_BRAND"
        /**
         * Keys of the result intent, which the caller reads after RESULT_OK.
         */
        const val RESULT_NAME = "RESULT_NAME"
        const val RESULT_ID = "RESULT_ID"

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, SearchCarBrandModelActivity::class.java)
        }

        /**
         * Starts the screen in model mode for this brand; the overload without a brand id adds no
         * extra and starts in brand mode.
         */
        @JvmStatic
        fun getStartIntent(context: Context, idBrand: String): Intent {
            val intent = Intent(context, SearchCarBrandModelActivity::class.java)
            intent.putExtra(PARAM_ID_BRAND, idBrand)
            return intent
        }
    }

    @Inject
    internal lateinit var presenter: SearchCarBrandModelPresenter

    // Null means brand mode. It is set once from the start intent in onCreate, before the hint,
    // the first query and later keystrokes read it.
    private var idBrand: String? = null
    // Created in onCreate; showResults writes into it, so it must exist before any results arrive.
    private lateinit var searchAdapter: ArrayAdapter<SearchableByName>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_car_brand_model)
        // presenter is a lateinit injected field, so injection has to happen before attachView
        // uses it.
        activityComponent.inject(this)

        presenter.attachView(this)

        // Read before initActionBarViewWithSearch, which picks the brand or model hint from it.
        idBrand = intent.getStringExtra(PARAM_ID_BRAND)

        initActionBarViewWithSearch()

        val listView = listViewSearchCarModelResults
        listView.isFastScrollEnabled = true

        // The row's object is taken from the adapter at the tapped position, and its name and id
        // become the result; one tap ends the search.
        listViewSearchCarModelResults.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            val searchableByName = parent.getItemAtPosition(position) as SearchableByName
            val resultIntent = Intent()
            resultIntent.putExtra(RESULT_NAME, searchableByName.name)
            resultIntent.putExtra(RESULT_ID, searchableByName.id)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        searchAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        listViewSearchCarModelResults!!.adapter = searchAdapter
        // The first load uses a null query, so the list is filled before the user types anything.
        if (idBrand == null) {
            presenter.searchCarBrands(null)
        } else {
            presenter.searchCarModels(idBrand!!, null)
        }
    }

    /**
     * Just use the [SearchView]
     */
    private fun initActionBarViewWithSearch() {
        // The hint tells the user whether brands or models are being searched, following the same
        // null check as the queries.
        val hint = if (idBrand == null) {
            getString(R.string.user_car_edit_search_brand_hint)
        } else {
            getString(R.string.user_car_edit_search_model_hint)
        }

        // Get the ActionBar here to configure the way it behaves.
        val actionBar = supportActionBar

        // Display options: custom view, home as up, home and logo
        actionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_USE_LOGO)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, because the view is handed to the action bar as its custom view
        // below.
        val actionBarDisplayView = inflater.inflate(R.layout.actionbar_search, null)!!

        val searchView = actionBarDisplayView.findViewById<SearchView>(R.id.action_bar_search)

        // Set up the custom view
        actionBar.setCustomView(actionBarDisplayView)

        // Expanded, with no submit button, and focused: the field is ready for typing at once, and
        // results follow each keystroke rather than a submit.
        searchView.setIconifiedByDefault(false)
        searchView.isSubmitButtonEnabled = false
        searchView.queryHint = hint
        searchView.isEnabled = true
        searchView.setOnQueryTextListener(onQueryTextListener)
        searchView.isFocusable = true
        searchView.requestFocus()
        searchView.requestFocusFromTouch()

        // The inner text field and the search and close icons are looked up by their ids and given
        // the primary_dark color.
        val searchSrcText = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchSrcText.setTextColor(ContextCompat.getColor(this, R.color.primary_dark))
        searchSrcText.setHintTextColor(ContextCompat.getColor(this, R.color.primary_dark))

        val magImage = searchView.findViewById<AppCompatImageView>(R.id.search_mag_icon)
        val closeButton = searchView.findViewById<AppCompatImageView>(R.id.search_close_btn)
        // MULTIPLY mode multiplies each icon pixel by the color, so the icon's shape is kept while
        // it takes the tint.
        magImage.setColorFilter(ContextCompat.getColor(this, R.color.primary_dark), PorterDuff.Mode.MULTIPLY)
        closeButton.setColorFilter(ContextCompat.getColor(this, R.color.primary_dark), PorterDuff.Mode.MULTIPLY)
    }

    private val onQueryTextListener = object : SearchView.OnQueryTextListener {

        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each change.
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

        // Every change, including clearing the text, starts a new presenter search in the current
        // mode; returning true marks the change as handled.
        override fun onQueryTextChange(queryString: String): Boolean {
            if (idBrand == null) {
                presenter.searchCarBrands(queryString)
            } else {
                presenter.searchCarModels(idBrand!!, queryString)
            }
            return true
        }

    }

    // Clearing first means an empty result shows an empty list instead of the previous matches;
    // addAll also notifies the list view of the new rows.
    override fun showResults(searchableByName: List<SearchableByName>) {
        searchAdapter.clear()
        if (!searchableByName.isEmpty()) {
            searchAdapter.addAll(searchableByName)
        }
    }

    // Detaching before super lets the presenter drop its reference to this activity as it is
    // destroyed.
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
