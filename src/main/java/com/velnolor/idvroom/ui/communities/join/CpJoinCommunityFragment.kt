/*
 * Join screen for the internal-code access mode: validating requires cpEditText to be filled and
 * sends its text as the access code, as the code screen does.
 */
package com.velnolor.idvroom.ui.communities.join

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.utils.FormValidator

import kotlinx.android.synthetic.main.fragment_community_join_cp.*

class CpJoinCommunityFragment : BaseJoinCommunityFragment() {
    companion object {
        @JvmStatic
        fun newInstance(community: Community): CpJoinCommunityFragment {
            val fragment = CpJoinCommunityFragment()
            fragment.arguments = getCommunityArg(community)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_join_cp
    }

    override fun validOnClick() {
        val formValidator = FormValidator(requireContext())
        formValidator.checkEmptyField(cpEditText)

        if (!formValidator.isError) {
            // The value travels in the accessCode parameter; a rejection with slug
            // accessInternalCode gets its own message in the base class.
            joinCommunity(cpEditText.text.toString())
        }
    }

}
