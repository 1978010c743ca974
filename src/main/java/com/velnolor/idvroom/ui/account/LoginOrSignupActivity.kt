/*
 * Hosts one login, home login or signup fragment, chosen by a string extra that the companion's
 * start intents set. On first creation it reads that extra, builds the fragment and adds it to the
 * container with that string as its tag. On recreation the fragment manager restores the existing
 * fragment instead. Signup can start filled in with a User passed as a Parceler-wrapped extra.
 */
package com.velnolor.idvroom.ui.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.WindowManager
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.account.login.LoginFragment
import com.velnolor.idvroom.ui.account.signup.SignupFragment
import org.parceler.Parcels

class LoginOrSignupActivity : BaseWhiteActivity() {

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Idvroom)
        setContentView(R.layout.activity_for_fragment)

        // This is skipped when state is restored; otherwise a second fragment would be stacked
        // over the restored one.
        if (savedInstanceState == null) {
            val params = intent
            val fragmentToStart = params.getStringExtra(PARAM_FRAGMENT_TO_START)
            val fragment: Fragment = when (fragmentToStart) {
                LoginFragment.TAG -> LoginFragment.newInstance()
                HomeLoginFragment.TAG -> HomeLoginFragment.newInstance()
                else -> {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                    val userParcels = params.getParcelableExtra<Parcelable>(PARAM_USER)
                    if (userParcels == null) {
                        SignupFragment.newInstance()

                    } else {
                        val user = Parcels.unwrap(userParcels) as User
                        SignupFragment.newInstance(user)
                    }
                }
            }

            // The fragment is tagged with the requested string, which is null when the extra is
            // missing.
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment, fragmentToStart).commit()
        }
    }

    companion object {

        private const val PARAM_FRAGMENT_TO_START = "fragment"
        private const val PARAM_USER = "user"

        @JvmStatic
        fun getStartIntent(context: Context, fragmentTagToStart: String = LoginFragment.TAG): Intent {
            val params = Intent(context, LoginOrSignupActivity::class.java)
            params.putExtra(PARAM_FRAGMENT_TO_START, fragmentTagToStart)
            return params
        }

        @JvmStatic
        fun getStartIntent(context: Context, fragmentTagToStart: String, user: User?): Intent {
            val params = Intent(context, LoginOrSignupActivity::class.java)
            params.putExtra(PARAM_FRAGMENT_TO_START, fragmentTagToStart)
            params.putExtra(PARAM_USER, Parcels.wrap(user))
            return params
        }
    }
}
