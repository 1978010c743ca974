/*
 * Shows the maintenance screen and lets MaintenancePresenter decide when to leave it: on every
 * resume the presenter re-checks the maintenance flag and calls startMainActivity once the flag
 * reads false. The presenter is attached in onCreate after injection and detached in onDestroy, so
 * its view callbacks only arrive between those two points.
 */
package com.velnolor.idvroom.ui.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.home.MainActivity

import javax.inject.Inject

/**
 * Activity shown while the maintenance mode is enabled.
 */
class CustomMaintenanceActivity : BaseWhiteActivity(), MaintenanceView {


    @Inject internal lateinit var mPresenter: MaintenancePresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Idvroom_PurpleNoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_maintenance)
        // Injection must come before attachView below, because mPresenter is a lateinit field
        // filled by this call.
        activityComponent.inject(this)
        supportActionBar?.hide()
        title = ""

        mPresenter.attachView(this)
    }


    override fun startMainActivity() {
        startActivity(MainActivity.getStartIntent(this))
    }


    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, CustomMaintenanceActivity::class.java)
            // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP closes any
            // activities above an existing instance in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }


    /** Lifecycle.  */

    override fun onResume() {
        // Running on each resume means that returning to the app re-checks whether maintenance has
        // ended.
        mPresenter.refreshConfig()

        super.onResume()
    }


    override fun onDestroy() {
        mPresenter.detachView()

        super.onDestroy()
    }
}
