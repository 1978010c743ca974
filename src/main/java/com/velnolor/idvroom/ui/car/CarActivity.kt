/*
 * Hosts the car screen in one fragment container and lets CarPresenter choose what fills it: an
 * empty state, the car's details or the edit form. The presenter is attached in onStart and
 * detached in onStop, so view calls only reach the activity while it is started. init runs only on
 * the first start of a fresh activity. Saving or deleting ends the activity with its own result
 * code for the caller.
 */
package com.velnolor.idvroom.ui.car

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import javax.inject.Inject

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class CarActivity : BaseWhiteActivity(), CarView {

    @Inject
    internal lateinit var presenter: CarPresenter
    private var activityRecreated = false

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, CarActivity::class.java)
        }

        /**
         * Negative custom codes, so they differ from the framework's RESULT_OK (-1) and
         * RESULT_CANCELED (0).
         */
        const val RESULT_SAVED_CAR = -2
        const val RESULT_DELETED_CAR = -3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_for_fragment)

        activityComponent.inject(this@CarActivity)
        // A non-null bundle means the activity was recreated, and the fragment manager restores
        // the fragment shown before.
        activityRecreated = savedInstanceState != null
    }

    override fun onStart() {
        super.onStart()

        presenter.attachView(this@CarActivity)

        // Only load the car on a fresh start, not after recreation
        if (!activityRecreated) {
            presenter.init()

            // Later onStart calls, such as coming back from the background, keep the current
            // fragment instead of reloading.
            activityRecreated = true
        }
    }

    override fun showEmptyCarView() {
        showFragment(EmptyCarFragment.newInstance())
    }

    override fun showViewCarView() {
        showFragment(ViewCarFragment.newInstance())
    }

    override fun showEditCarView() {
        showFragment(EditCarFragment.newInstance())
    }

    override fun showDeletedCarView() {
        setResult(RESULT_DELETED_CAR)
        finish()
    }

    override fun showEditedCarView() {
        setResult(RESULT_SAVED_CAR)
        finish()
    }

    /**
     * replace drops whatever fragment is in the container, and nothing goes on the back stack, so
     * Back leaves the activity.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }
}
