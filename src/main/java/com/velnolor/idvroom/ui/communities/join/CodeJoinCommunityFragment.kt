/*
 * Join screen for code access: validating requires the code field to be filled, then sends its
 * text as the access code with no email.
 */
package com.velnolor.idvroom.ui.communities.join

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.utils.FormValidator

import kotlinx.android.synthetic.main.fragment_community_join_code.*

class CodeJoinCommunityFragment : BaseJoinCommunityFragment() {
    companion object {
        @JvmStatic
        fun newInstance(community: Community): CodeJoinCommunityFragment {
            val fragment = CodeJoinCommunityFragment()
            fragment.arguments = getCommunityArg(community)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_join_code
    }

    // When the validator reports an error nothing is sent; otherwise the base class still checks
    // the terms box before calling the presenter.
    override fun validOnClick() {
        val formValidator = FormValidator(requireContext())
        formValidator.checkEmptyField(codeEditText)

        if (!formValidator.isError) {
            joinCommunity(codeEditText.text.toString())
        }
    }

}
