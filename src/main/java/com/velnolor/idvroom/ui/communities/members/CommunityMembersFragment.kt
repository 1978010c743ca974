/*
 * Shows the paginated members of one community. newInstance stores the Community in the arguments.
 * onCreateView injects the presenter and hands it the community id, and onViewCreated wires the
 * adapter and a scroll listener before attaching the view, which starts loading. Presenter results
 * reach the adapter through showMembers and addMembers, a row tap opens that member's profile, and
 * onDestroyView detaches the presenter.
 */
package com.velnolor.idvroom.ui.communities.members

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.data.remote.idvroom.models.CommunityMember
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration
import com.velnolor.idvroom.ui.profile.view.ProfileViewActivity
import org.parceler.Parcels

class CommunityMembersFragment : BaseFragment(), CommunityMembersAdapter.Listener, CommunityMembersView {
    internal lateinit var presenter: CommunityMembersPresenter
    private val communityMembersAdapter = CommunityMembersAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        communityMembersAdapter.listener = this
        // The presenter is read just below, so injection has to come first.
        activityComponent.inject(this)
        // The arguments set by newInstance are required: communityId is lateinit, and loading
        // reads it as soon as the view is attached.
        arguments?.let{
            val community = Parcels.unwrap<Community>(it.getParcelable(PARAM_COMMUNITY))
            presenter.communityId = community.id
        }
        return inflater.inflate(R.layout.generic_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = this.view!!.findViewById<RecyclerView>(R.id.recyclerView)

        // bind recycler view
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = communityMembersAdapter
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recyclerView.layoutManager = layoutManager
        // Every scroll event reports the total item count and the last visible position. The
        // presenter decides whether another page is due, so repeated calls are expected.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                presenter.loadMoreMembers(totalItemCount, lastVisibleItem)
            }
        })

        // Attaching last ensures the adapter and scroll listener exist before the first load
        // delivers results.
        presenter.attachView(this)
    }

    override fun showMembers(members: List<CommunityMember>) {
        communityMembersAdapter.setMembers(members)
    }

    override fun addMembers(members: List<CommunityMember>) {
        communityMembersAdapter.addMembers(members)
    }

    override fun onMemberClicked(member: CommunityMember) {
        // Opens the tapped member's profile by the member's user id.
        startActivityForResult(ProfileViewActivity.getStartIntent(requireContext(), member.user.id), REQUEST_CODE_PROFILE_VIEW)
    }

    override fun onDestroyView() {
        // Paired with attachView in onViewCreated, so each view lifetime attaches once and
        // detaches once.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {
        private val PARAM_COMMUNITY = "PARAM_COMMUNITY"
        private val REQUEST_CODE_PROFILE_VIEW = 8734

        @kotlin.jvm.JvmStatic
        fun newInstance(community: Community): CommunityMembersFragment {
            val fragment = CommunityMembersFragment()

            val bundle = Bundle()
            bundle.putParcelable(PARAM_COMMUNITY, Parcels.wrap(community))
            fragment.arguments = bundle

            return fragment
        }
    }

}
