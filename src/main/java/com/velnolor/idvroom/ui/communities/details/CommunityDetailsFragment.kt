/*
 * Shows a community the user is a member of and lets them open its members, open its trips or
 * leave it. newInstance stores the community in the arguments, and onViewCreated reads it back
 * each time the views are created. The presenter is injected and attached there and detached in
 * onDestroyView, so it lives as long as the views do. Leaving goes through a confirmation dialog
 * that answers through onActivityResult. The presenter then deletes the membership and calls
 * showLeaveSuccess, which swaps in the join fragment on the host activity.
 */
package com.velnolor.idvroom.ui.communities.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.communities.members.CommunityMembersActivity
import com.velnolor.idvroom.ui.communities.trips.CommunityTripActivity

import org.parceler.Parcels

/**
 * Details of a community the user belongs to: its members, its trips, and leaving it.
 */
class CommunityDetailsFragment : BaseCommunityDetailsFragment(), CommunityDetailsView {

    companion object {
        /**
         * This code marks the answer coming from the quit confirmation dialog.
         */
        private const val REQUEST_CODE_CONFIRM_QUIT = 21

        @JvmStatic
        fun newInstance(community: Community): CommunityDetailsFragment {
            val fragment = CommunityDetailsFragment()
            fragment.arguments = getCommunityArg(community)
            return fragment
        }
    }

    /**
     * It is set by activityComponent.inject in onViewCreated, and reading it earlier throws.
     */
    internal lateinit var presenter: CommunityDetailsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_community_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws when the fragment was created without newInstance.
        community = Parcels.unwrap(arguments!!.getParcelable(PARAM_COMMUNITY))

        activityComponent.inject(this)
        // Attaching after injection is required, because presenter is lateinit until inject runs.
        presenter.attachView(this)

        populate(community)

        view.findViewById<Button>(R.id.membersButton).setOnClickListener {
            startActivity(CommunityMembersActivity.getStartIntent(requireContext(), community))
        }
        view.findViewById<Button>(R.id.tripsButton).setOnClickListener {
            startActivity(CommunityTripActivity.getStartIntent(requireContext(), community.id))
        }
        view.findViewById<Button>(R.id.leaveButton).setOnClickListener {
            // setTarget sends the dialog's answer to this fragment's onActivityResult under
            // REQUEST_CODE_CONFIRM_QUIT.
            CommunityConfirmQuitDialogFragment()
                    .setCommunityName(community.name)
                    .setTarget(this, REQUEST_CODE_CONFIRM_QUIT)
                    .show(requireFragmentManager())
        }

        presenter.trackView(community)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or any other result leaves the membership untouched.
        if (requestCode == REQUEST_CODE_CONFIRM_QUIT && resultCode == Activity.RESULT_OK) {
            presenter.leaveCommunity(community)
        }
    }

    /**
     * The join screen replaces this one, and the caller reloads its list when this screen closes.
     */
    override fun showLeaveSuccess() {
        val activity = requireActivity() as CommunityDetailsActivity
        // The flag is set before the swap, so the refresh is requested even if the join screen is
        // closed straight away.
        activity.needRefreshOnBack = true
        activity.showJoinFragment()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
