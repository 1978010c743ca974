package com.velnolor.idvroom.ui.searchresults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.search.SearchViewModel
import com.velnolor.idvroom.utils.AppDeepLink
import com.velnolor.idvroom.utils.LogUtils
import org.parceler.Parcels

@AppDeepLink("/trips")
class SearchResultsActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)

        setTitle(resources.getString(R.string.trip_result_title))

        val intent = getIntent()
        if (!intent.hasExtra(ARG_SEARCH_VIEW_MODEL)) {
            LogUtils.LOGW("SearchResultsActivity needs arguments")
            // Callers started for result see this code instead of RESULT_OK or RESULT_CANCELED
            // when the search is missing (a link's extras hold none).
            setResult(RESULT_ERROR)
            finish()
        } else {
            val extras = intent.extras!!
            // Unwraps with the same Parceler wrapper used in getStartIntent; an intent built
            // another way without the model has taken the missing-argument path above.
            val searchViewModel = Parcels.unwrap<SearchViewModel>(extras.getParcelable<Parcelable>(ARG_SEARCH_VIEW_MODEL))
            val returnAsked = extras.getBoolean(ARG_SEARCH_RETURN_ASKED, false)

            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, SearchResultsFragment.newInstance(searchViewModel, returnAsked))
                    .commit()
        }
    }

    companion object {

        const val ARG_SEARCH_VIEW_MODEL = "ARG_SEARCH_VIEW_MODEL"
        const val ARG_SEARCH_RETURN_ASKED = "ARG_SEARCH_RETURN_ASKED"

        /**
         * Negative so it stays apart from the platform's RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val RESULT_ERROR = -12

        @JvmStatic
        fun getStartIntent(context: Context, searchViewModel: SearchViewModel, returnAsked: Boolean): Intent {
            val result = Intent(context, SearchResultsActivity::class.java)
            result.putExtra(ARG_SEARCH_VIEW_MODEL, Parcels.wrap(searchViewModel))
            result.putExtra(ARG_SEARCH_RETURN_ASKED, returnAsked)
            return result
        }
    }
}
