/*
 * Shows the landing login screen, hides the action bar and hands Facebook login results to the
 * injected presenter, which answers through the HomeLoginView methods. Choosing email login opens
 * LoginOrSignupActivity on its default fragment. A Facebook profile with missing details opens
 * that activity on the signup screen with the partial user.
 */
package com.velnolor.idvroom.ui.account

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bugsnag.android.Bugsnag
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.BoldString
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.account.signup.SignupFragment
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import javax.inject.Inject

class HomeLoginFragment : AbstractSocialConnectFragment(), HomeLoginView {

    @Inject internal lateinit var mPresenter: HomeLoginPresenter

    override fun getLayoutId(): Int { return R.layout.fragment_home_login }

    override fun getFacebookCallback(): FacebookCallback<LoginResult> { return mPresenter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before super.onCreateView, so the lateinit mPresenter is set before the
        // superclass code can ask for getFacebookCallback; reading it earlier would throw.
        activityComponent!!.inject(this)
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Hide the action bar
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()

        // The view is attached only after the layout is built, so that presenter callbacks can
        // reach this fragment.
        mPresenter.attachView(this)
        Bugsnag.leaveBreadcrumb("Affichage HomeLoginFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The footer is looked up by tag and may be absent from the layout, so it is filled only
        // when it is found.
        val footerIdvroomText = view.findViewWithTag<TextView>("footer_idvroom_text")
        if (footerIdvroomText != null) {
            footerIdvroomText.text = BoldString(requireActivity(), R.string.landing_signup_footer_text, R.string.landing_signup_footer_text_bold)
        }
        view.findViewById<Button>(R.id.buttonLoginEmail).setOnClickListener {
            startActivity(LoginOrSignupActivity.getStartIntent(requireContext()))
        }
    }

    override fun showIncompleteFacebookUserDetails(user: User?) {
        showError(R.string.signup_facebook_privacy_settings_error)
        // Opens the activity on the signup fragment, filled in with the partial Facebook user when
        // one is given.
        startActivity(LoginOrSignupActivity.getStartIntent(requireContext(), SignupFragment.TAG, user))
    }

    companion object {

        const val TAG = "HOME_LOGIN_FRAGMENT"

        @JvmStatic
        fun newInstance(): HomeLoginFragment {
            return HomeLoginFragment()
        }
    }
}
