/*
 * Hosts the services plus fragment in a single container, sets the screen title and enables the up
 * button. When the activity is re-created, the fragment already in the container is kept instead
 * of adding a second one.
 */
package com.velnolor.idvroom.ui.servicesplus

import android.os.Bundle
import android.view.MenuItem
import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseActivity

class ServicesPlusActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupView()
    }

    private fun setupView() {
        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.serviceplus_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        showServicesPlusFragment()
    }

    /**
     * Adds the fragment unless one is already in the container, as after re-creation following a
     * configuration change.
     */
    private fun showServicesPlusFragment() {
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        supportFragmentManager.beginTransaction()
                .add(R.id.container, ServicesPlusFragment.newInstance())
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up in the action bar closes the activity, and the call still passes on to the
            // superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
