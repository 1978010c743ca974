/*
 * Shows a community the user is not a member of and hands the join action to the host activity,
 * which starts the join screen for a result. Each time the views are created, it reads the
 * community from its arguments, injects and attaches its presenter, and records a public view. The
 * presenter is detached when the views go away.
 */
package com.velnolor.idvroom.ui.communities.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.common.EcoMvpView

import org.parceler.Parcels

/**
 * Public details of a community the user does not belong to, with the button that opens the join
 * screen.
 */
class CommunityDetailsJoinFragment : BaseCommunityDetailsFragment(), EcoMvpView {

    companion object {
        @JvmStatic
        fun newInstance(community: Community): CommunityDetailsJoinFragment {
            val fragment = CommunityDetailsJoinFragment()
            fragment.arguments = getCommunityArg(community)
            return fragment
        }
    }

    internal lateinit var presenter: CommunityDetailsJoinPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_community_details_join, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws unless the fragment came from newInstance.
        community = Parcels.unwrap(arguments!!.getParcelable(PARAM_COMMUNITY))

        activityComponent.inject(this)
        presenter.attachView(this)

        populate(community)

        // The cast requires a CommunityDetailsActivity host, and that activity handles the join
        // result.
        view.findViewById<Button>(R.id.joinButton).setOnClickListener {
            (requireActivity() as CommunityDetailsActivity).startJoinIntentForResult(community)
        }

        // This runs on every view creation, so rebuilt views record the view again.
        presenter.trackView(community)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
