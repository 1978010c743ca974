/*
 * Shared base for the community join screens: a subclass supplies the layout and the validate
 * handler. onViewCreated sets up the terms link, reads the community, injects and attaches the
 * presenter, then wires the button. Subclasses call joinCommunity, which needs the terms box
 * ticked before it calls the presenter. On success showSuccess passes the member id to
 * JoinCommunityActivity, so that activity must be the host or the cast fails.
 */
package com.velnolor.idvroom.ui.communities.join

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.ClickableString
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError
import com.velnolor.idvroom.ui.BaseFragment

import kotlinx.android.synthetic.main.fragment_community_join_cgu.*

import org.parceler.Parcels

abstract class BaseJoinCommunityFragment : BaseFragment(), JoinCommunityView {
    companion object {
        const val PARAM_COMMUNITY = "PARAM_COMMUNITY"

        @JvmStatic
        protected fun getCommunityArg(community: Community): Bundle {
            val args = Bundle()
            val wrappedCommunity = Parcels.wrap(community)
            args.putParcelable(PARAM_COMMUNITY, wrappedCommunity)
            return args
        }
    }

    internal lateinit var presenter: JoinCommunityPresenter
    protected lateinit var community: Community

    /**
     * The returned layout must hold cguTextView, cguCheckbox and validButton, since onViewCreated
     * and joinCommunity read them.
     */
    abstract fun getLayoutId(): Int

    override fun
        onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cguTextView.text = ClickableString(requireActivity(), R.string.community_detail_join_cgu_checkbox,
                R.string.community_detail_join_cgu_checkbox_link,
                "https://www.carpool-service.example/conditions-generales-utilisation?forcecookies=ok")

        // Without this movement method the link in the terms text would not react to taps.
        cguTextView.movementMethod = LinkMovementMethod.getInstance()

        // Throws if the fragment was built without newInstance, because arguments would then be
        // null.
        community = Parcels.unwrap(arguments!!.getParcelable(PARAM_COMMUNITY))

        // Injection must come before attachView: presenter is lateinit and is only set here.
        activityComponent.inject(this)
        presenter.attachView(this)

        validButton.setOnClickListener { validOnClick() }
    }

    abstract fun validOnClick()

    @JvmOverloads
    protected fun joinCommunity(accessCode: String? = null, email: String? = null) {
        val isCheck = cguCheckbox.isChecked
        if (!isCheck) {
            showError(R.string.community_detail_join_cgu_error)
        } else {
            presenter.joinCommunity(community, accessCode, email)
        }
    }

    //region Error
    override fun showApiError(error: IdError) {
        // Known slugs get a specific message; any other slug goes to the base fragment's handling.
        when (error.slug) {
            "accessCode" -> showError(R.string.community_join_invalidCode_error)
            "accessEmail" -> showError(R.string.community_join_invalidEmail_error)
            "accessCodeAndEmail" -> showError(R.string.community_join_invalidCodeOrMail_error)
            "accessInternalCode" -> showError(R.string.community_join_invalidRailwayNumber_error)
            else -> super.showApiError(error)
        }
    }

    //region Success
    override fun showSuccess(communityMemberId: String) {
        (requireActivity() as JoinCommunityActivity).finishWithResult(communityMemberId)
    }
    //endregion
}
