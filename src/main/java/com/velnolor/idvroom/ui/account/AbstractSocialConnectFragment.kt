/*
 * Base screen for the login and signup flows; each subclass supplies the layout and the Facebook
 * login callback. The layout is inflated in onCreateView, and the Facebook button is wired in
 * onViewCreated. When the feature is enabled, a CallbackManager is created and the subclass
 * callback is registered on it. onActivityResult forwards results to that manager so the Facebook
 * SDK can deliver the login outcome. On each resume, the action bar is reset and shows any title
 * stored by setTitle. A successful login is handled by showLoggedView, which opens MainActivity.
 */
package com.velnolor.idvroom.ui.account

import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.bugsnag.android.Bugsnag
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.FeatureManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.home.MainActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import javax.inject.Inject

abstract class AbstractSocialConnectFragment : BaseFragment(), LoginSignupView {

    /**
     * Stays null unless the button exists and Facebook is enabled; forwarding in onActivityResult
     * is then a no-op.
     */
    private var callbackManager: CallbackManager? = null

    @Inject
    internal lateinit var featureManager: FeatureManager

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    @StringRes
    private var fragmentTitleId: Int = 0

    protected abstract fun getFacebookCallback(): FacebookCallback<LoginResult>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFacebookButton()
    }

    override fun onResume() {
        super.onResume()
        setActionBar()
    }

    /**
     * Only stores the id; it is applied to the action bar on the next onResume.
     */
    protected override fun setTitle(@StringRes fragmentTitleId: Int) {
        this.fragmentTitleId = fragmentTitleId
    }

    private fun setActionBar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            // Clears every display flag first, so the flags set below are the only ones left on.
            setDisplayOptions(0)
            setHomeButtonEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            setDisplayShowCustomEnabled(false)
            setDisplayUseLogoEnabled(false)
            // With no title stored (0), the action bar keeps its current title.
            if (fragmentTitleId != 0) {
                requireActivity().setTitle(fragmentTitleId)
                setTitle(fragmentTitleId)
            }
        }
    }

    private fun initFacebookButton() {
        // Looks the button up in the activity's views; if it is absent, or Facebook is disabled,
        // nothing is wired and the button's visibility is left unchanged.
        requireActivity().findViewById<Button>(R.id.authFacebookButton)?.let { fbButton ->
            if (featureManager.isFacebookEnabled()) {
                callbackManager = CallbackManager.Factory.create()
                LoginManager.getInstance().registerCallback(callbackManager, getFacebookCallback())
                fbButton.visibility = View.VISIBLE
                fbButton.setOnClickListener {
                    // Passing this fragment sends the login result back to this fragment's
                    // onActivityResult.
                    LoginManager.getInstance().logInWithReadPermissions(this, FACEBOOK_PERMISSIONS)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoggedView(user: User) {
        Bugsnag.leaveBreadcrumb("L'utilisateur a réussi à se connecter")
        startActivity(MainActivity.getStartIntent(context))
    }

    companion object {
        /**
         * Requests only the email read permission.
         */
        private val FACEBOOK_PERMISSIONS = listOf("email")
    }
}
