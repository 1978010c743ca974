/*
 * Join screen for email access: validating requires a non-empty, valid email and sends it with no
 * code.
 */
package com.velnolor.idvroom.ui.communities.join

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.utils.FormValidator

import kotlinx.android.synthetic.main.fragment_community_join_email.*

class EmailJoinCommunityFragment : BaseJoinCommunityFragment() {
    companion object {
        @JvmStatic
        fun newInstance(community: Community): EmailJoinCommunityFragment {
            val fragment = EmailJoinCommunityFragment()
            fragment.arguments = getCommunityArg(community)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_join_email
    }

    override fun validOnClick() {
        val formValidator = FormValidator(requireContext())
        formValidator.checkEmptyField(emailEditText)
        // Both checks feed one validator, and an error from either one stops the request.
        formValidator.checkEmailValidity(emailEditText)

        if (!formValidator.isError) {
            // Code is passed as null explicitly because email is the second parameter.
            joinCommunity(null, emailEditText.text.toString())
        }
    }

}
