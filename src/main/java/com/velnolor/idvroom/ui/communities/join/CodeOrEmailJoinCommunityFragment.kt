/*
 * Join screen for communities that accept a code or an email: at least one must be filled, and any
 * email given must be valid before both are sent.
 */
package com.velnolor.idvroom.ui.communities.join

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.utils.FormValidator

import kotlinx.android.synthetic.main.fragment_community_join_code_or_email.*

class CodeOrEmailJoinCommunityFragment : BaseJoinCommunityFragment() {
    companion object {
        @JvmStatic
        fun newInstance(community: Community): CodeOrEmailJoinCommunityFragment {
            val fragment = CodeOrEmailJoinCommunityFragment()
            fragment.arguments = getCommunityArg(community)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_join_code_or_email
    }

    override fun validOnClick() {
        // Clears errors from an earlier attempt so only this attempt's problems show.
        codeEditText.error = null
        emailEditText.error = null

        var isCheckFormOK = true

        // With both fields empty, each gets the mandatory message and nothing is sent.
        if (codeEditText.text.toString().isEmpty() && emailEditText.text.toString().isEmpty()) {
            codeEditText.error = getString(R.string.signup_mandatory_field)
            emailEditText.error = getString(R.string.signup_mandatory_field)
            isCheckFormOK = false
        } else if (emailEditText.text.toString().isNotEmpty()) {
            val formValidator = FormValidator(requireContext())
            formValidator.checkEmailValidity(emailEditText)
            isCheckFormOK = !formValidator.isError
        }

        if (isCheckFormOK) {
            // Empty fields go out as empty strings, not null: code ABC with no email sends "ABC"
            // and "".
            joinCommunity(codeEditText.text.toString(), emailEditText.text.toString())
        }
    }
}
