/*
 * Shows a screen telling the user to update the app, with a button that opens the store page. On
 * every resume the activity asks UpdatePresenter to refresh the config, and the presenter calls
 * startMainActivity only when the app is no longer outdated. The presenter is attached after
 * injection in onCreate and detached in onDestroy.
 */
package com.velnolor.idvroom.ui.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.BoldString
import com.velnolor.idvroom.ui.BaseActivity
import com.velnolor.idvroom.ui.home.MainActivity
import com.velnolor.idvroom.utils.AppUtils
import kotlinx.android.synthetic.main.activity_update.*
import javax.inject.Inject

class UpdateActivity : BaseActivity(), UpdateView {

    @Inject internal lateinit var mPresenter: UpdatePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        // Must come before attachView: mPresenter is lateinit and is set only by this injection.
        activityComponent.inject(this)
        mPresenter.attachView(this)

        updateTextView.text = BoldString(this, R.string.common_update_description, R.string.common_update_description_bold)

        updateButton.setOnClickListener { AppUtils.goToPlayStore(this) }
    }

    override fun onResume() {
        // Runs on every resume, including when the user comes back from the store, so an updated
        // app moves on without a restart.
        mPresenter.refreshConfig()

        super.onResume()
    }

    override fun startMainActivity() {
        startActivity(MainActivity.getStartIntent(this))
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            // NEW_TASK allows starting from a non-activity context; CLEAR_TOP closes activities
            // above an existing instance of this screen.
            return Intent(context, UpdateActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

}
