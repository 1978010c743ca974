/*
 * Shows the signed-in user's account screen: a header with avatar, name and a summary line, and a
 * column of buttons that open car, certification, community, message, payment, favorite-place,
 * help, terms and privacy screens or start logout. The fragment is the view half of a presenter
 * pairing. Once its layout exists it attaches itself to AccountPresenter, the presenter pushes the
 * user back through showUser, and the fragment detaches when the view is destroyed. Results from
 * the profile, car and logout-confirmation screens come back through onActivityResult, which
 * reloads the user, shows a success message or asks the presenter to log out.
 */
package com.velnolor.idvroom.ui.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnolor.idvroom.BuildConfig
import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoRoundedDrawableButton
import com.velnolor.idvroom.customui.EcoRoundedImageView
import com.velnolor.idvroom.data.FeatureManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.car.CarActivity
import com.velnolor.idvroom.ui.certifications.CertificationsActivity
import com.velnolor.idvroom.ui.communities.mycommunitites.MyCommunitiesActivity
import com.velnolor.idvroom.ui.favoriteplace.MyFavoritePlaceActivity
import com.velnolor.idvroom.ui.message.ThreadsActivity
import com.velnolor.idvroom.ui.payments.PaymentsActivity
import com.velnolor.idvroom.ui.profile.edit.ProfileEditActivity
import com.velnolor.idvroom.ui.webviews.WebViewActivity
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.StringUtils
import java.util.Date
import javax.inject.Inject

class AccountFragment : BaseFragment(), AccountView {

    @Inject
    internal lateinit var presenter: AccountPresenter

    @Inject
    internal lateinit var featureManager: FeatureManager

    companion object {
        /**
         * The request codes are distinct so onActivityResult can tell which launched screen or
         * dialog answered; the logout code is also given to the confirmation dialog as its target
         * request code.
         */
        private const val REQUEST_CODE_PROFILE_MENU: Int = 8
        private const val REQUEST_CODE_LOGOUT: Int = 4312
        private const val REQUEST_CAR: Int = 12

        @JvmStatic
        fun newInstance() = AccountFragment()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        // Injection happens before inflation so presenter and featureManager are set by the time
        // onViewCreated uses them; reading either lateinit field earlier would throw.
        activityComponent.inject(this)
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching makes the presenter load the user at once, so the header is filled each time a
        // new view is created, not only the first time.
        presenter.attachView(this)
        initView()
    }

    /**
     * Needs the fragment view to exist, so it must run only after onCreateView has returned a
     * layout; otherwise every view!! here throws.
     */
    fun initView() {
        // Each button gets its label and icon first; the click handlers are wired further down.
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountCar)
            .initButton(R.string.user_myAccount_car_button, R.drawable.ic_car)
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountCertif)
            .initButton(R.string.user_myAccount_myCertifications_button, R.drawable.ic_certifications)
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountFavoritePlaces)
            .initButton(R.string.user_myAccount_favoritePlaces_button, R.drawable.ic_adresses_favorites)
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountCommunities)
            .initButton(R.string.user_myAccount_communities_button, R.drawable.ic_community)
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountMessages)
            .initButton(R.string.user_myAccount_messages_button, R.drawable.ic_messages)
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountPayments)
            .initButton(R.string.user_myAccount_payments_button, R.drawable.ic_paiement_cb)
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountFAQ)
            .initButton(R.string.user_myAccount_help_button, R.drawable.ic_aide)
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountCGU)
            .initButton(R.string.user_myAccount_cgu_button, R.drawable.ic_texte)
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountConf)
            .initButton(R.string.user_myAccount_privacyStatement_button, R.drawable.ic_texte)
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountLogout)
            .initButton(R.string.user_myAccount_logout_button, R.drawable.ic_logout)

        // Runs after every button has been initialised, so the feature-dependent visibility and
        // button type are applied on top of that set-up.
        featureFlag()

        view!!.findViewById<ConstraintLayout>(R.id.layoutUserInfAccount).setOnClickListener {
            // Profile editing is started for a result so the header can be refreshed when the user
            // comes back, whatever result the edit screen returns.
            startActivityForResult(ProfileEditActivity.getStartIntent(requireContext()), REQUEST_CODE_PROFILE_MENU)
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountCar).setOnClickListener {
            // Started for a result so that a saved or deleted car can be reported with a success
            // message.
            startActivityForResult(CarActivity.getIntent(requireContext()), REQUEST_CAR)
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountCertif).setOnClickListener {
            startActivity(CertificationsActivity.getStartIntent(requireContext()))
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountCommunities).setOnClickListener {
            startActivity(MyCommunitiesActivity.getStartIntent(requireContext()))
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountMessages).setOnClickListener {
            startActivity(ThreadsActivity.getStartIntent(requireContext()))
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountPayments).setOnClickListener {
            startActivity(PaymentsActivity.getStartIntent(requireContext()))
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountFavoritePlaces).setOnClickListener {
            startActivity(MyFavoritePlaceActivity.getStartIntent(requireContext()))
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountFAQ).setOnClickListener {
            // When the build flavor name contains "development" in any letter case, an information
            // dialog appears instead of the help page; the dialog's button has no listener and
            // only closes it.
            if (BuildConfig.FLAVOR.toLowerCase().contains("development")) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(R.string.user_myAccount_help_dialog_support_disabled_text)
                builder.setTitle(R.string.user_myAccount_help_dialog_support_disabled_title)
                builder.setPositiveButton(R.string.user_myAccount_help_dialog_ok_button, null)
                builder.create().show()
            } else {
                startActivity(WebViewActivity.getStartIntent(requireContext(), "https://www.carpool.example/faq", R.string.user_myAccount_help_webview_title))
            }
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountCGU).setOnClickListener {
            startActivity(WebViewActivity.getStartIntent(
                requireContext(),
                "https://www.carpool.example/conditions-generales-utilisation?forcecookies=ok", R.string.user_myAccount_cgu_webview_title
            ))
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountConf).setOnClickListener {
            // The privacy page address comes from the remote configuration. If the configuration,
            // its webview URLs or this entry is missing, or the string is empty, the click does
            // nothing.
            val urlPrivacyStatement = IdvroomApplication.getApplicationComponent().configManager.getConfig()?.webviewsUrls?.confidentialityChart
            if (urlPrivacyStatement != null && !StringUtils.isEmpty(urlPrivacyStatement)) {
                startActivity(
                    WebViewActivity.getStartIntent(requireContext(),
                        urlPrivacyStatement, R.string.user_myAccount_privacyStatement_webview_title))
            }
        }
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountLogout).setOnClickListener {
            // The dialog reports back through its target fragment, so logout runs only after the
            // user confirms and onActivityResult sees RESULT_OK with REQUEST_CODE_LOGOUT.
            val dialogFragment = LogoutConfirmationDialogFragment.newInstance()
            dialogFragment.setTargetFragment(this, REQUEST_CODE_LOGOUT)
            dialogFragment.show(requireFragmentManager())
        }
    }

    private fun featureFlag() {
        // Hides the favorite-places button with GONE, so it takes no space when the feature is
        // off.
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountFavoritePlaces).visibility = if (featureManager.isFavoritePlacesEnabled()) View.VISIBLE else View.GONE
        // The certifications button's type follows the same favorite-places flag, so the two
        // buttons change together.
        view!!.findViewById<EcoRoundedDrawableButton>(R.id.ecoDrawableButtonAccountCertif).setButtonType(if (featureManager.isFavoritePlacesEnabled()) 3 else 2)
    }

    // ===========================================================================================
    // AccountView
    // ===========================================================================================

    override fun showUser(user: User) {
        // The presenter calls this on the main thread for each user it receives. The view must
        // still exist, since every lookup uses view!!.
        view!!.findViewById<EcoRoundedImageView>(R.id.ecoMultiAvatarAccountMenu).setUser(user)
        view!!.findViewById<TextView>(R.id.textViewAccountUserName).text = user.fullname
        view!!.findViewById<TextView>(R.id.textViewAccountUserInf).text = formatUserInf(user)
    }

    /**
     * Joins the age and the city locality with " - " only when both are present. An age text A and
     * locality Lyon give "A - Lyon", a user with only a locality gives "Lyon", and a user with
     * neither gives an empty string.
     */
    private fun formatUserInf(user: User): String {
        var userInfo = ""
        if (user.birthDate != null) {
            // The age is the year difference that DateUtils.getDiffYears computes between the
            // birth date and now, placed into the localized age text.
            userInfo = getString(R.string.user_myAccount_age, DateUtils.getDiffYears(user.birthDate!!, Date()))
        }
        val localityFormatted = user.city?.address?.locality
        if (localityFormatted != null) {
            userInfo = "$userInfo${if (userInfo == "") "" else " - "}$localityFormatted"
        }
        return userInfo
    }

    override fun showLogoutView() {
        // Opens the login-or-signup screen at HomeLoginFragment.TAG, then finishes the host
        // activity so the account screen is not left behind it.
        startActivity(LoginOrSignupActivity.getStartIntent(requireContext(), HomeLoginFragment.TAG))
        requireActivity().finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The profile request reloads the user whatever its resultCode. Car results other than
        // saved or deleted are ignored, and so is a logout dialog answered with anything but
        // RESULT_OK.
        if (requestCode == REQUEST_CODE_PROFILE_MENU) {
            presenter.loadUser()
        } else if (requestCode == REQUEST_CAR && resultCode == CarActivity.RESULT_SAVED_CAR) {
            showSuccess(R.string.user_myAccount_car_add_message_success)
        } else if (requestCode == REQUEST_CAR && resultCode == CarActivity.RESULT_DELETED_CAR) {
            showSuccess(R.string.user_myAccount_car_delete_message_success)
        } else if (requestCode == REQUEST_CODE_LOGOUT && resultCode == Activity.RESULT_OK) {
            presenter.logout()
        }
    }

    override fun onDestroyView() {
        // The presenter is detached here to pair with attachView in onViewCreated, giving each
        // view lifetime one attach and one detach.
        presenter.detachView()
        super.onDestroyView()
    }
}
