/*
 * Hosts AddFavoritePlaceFragment in a single-container screen so a favorite place can be added or
 * edited. Callers build the launch intent with getStartIntent, optionally with an existing place.
 * onCreate unwraps that place and hands it to the fragment's arguments.
 */
package com.velnolor.idvroom.ui.favoriteplace

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.ui.BaseActivity
import org.parceler.Parcels

class AddFavoritePlaceActivity : BaseActivity() {

    companion object {
        private const val PARAM_FAVORITE_PLACE = "favplace"

        @JvmStatic
        fun getStartIntent(context: Context, favoritePlace: FavoritePlace? = null): Intent {
            val intent = Intent(context, AddFavoritePlaceActivity::class.java)
            intent.putExtra(PARAM_FAVORITE_PLACE, Parcels.wrap(FavoritePlace::class.java, favoritePlace))
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Unwraps the extra written by getStartIntent under the same key, so this gives null
        // whenever no place was passed.
        val favoritePlace: FavoritePlace? = Parcels.unwrap(intent.getParcelableExtra<Parcelable>(PARAM_FAVORITE_PLACE))

        setContentView(R.layout.activity_for_fragment)

        // The fragment is created only on a fresh start; after a configuration change the
        // restored instance in the container is kept.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, AddFavoritePlaceFragment.newInstance(favoritePlace))
                    .commit()
        }
    }
}
