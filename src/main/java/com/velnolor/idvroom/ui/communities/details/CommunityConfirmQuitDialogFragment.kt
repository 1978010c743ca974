/*
 * Asks the user to confirm leaving a community. It is set up with chained calls, setCommunityName
 * then setTarget, and then shown. The positive button reports RESULT_OK to the target fragment
 * through its onActivityResult with the target request code, and the negative button only closes
 * the dialog. The community name is kept in the instance state so a recreated dialog can still
 * build its text.
 */
package com.velnolor.idvroom.ui.communities.details

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.BoldString

import kotlinx.android.synthetic.main.dialog_confirm_quit_community.view.*

class CommunityConfirmQuitDialogFragment : DialogFragment() {

    // Must be set through setCommunityName before the dialog is created, otherwise onCreateDialog
    // throws when it reads the name.
    private lateinit var communityName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the setter is not called again, so the name comes back from the saved
        // state.
        savedInstanceState?.getString("communityName")?.let { communityName = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check avoids throwing when the name was never set.
        if (::communityName.isInitialized) outState.putString("communityName", communityName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val activity = requireActivity()
        val view = activity.layoutInflater.inflate(R.layout.dialog_confirm_quit_community, null)
        val confirmText = BoldString(getString(R.string.community_detail_leave_dialog_confirmation_text, communityName), communityName, false)

        view.confirmTextView.text = confirmText
        view.positiveButton.setOnClickListener {
            // The target's onActivityResult is called directly; with no target, nothing is
            // reported but the dialog still closes.
            targetFragment?.also { it.onActivityResult(targetRequestCode, Activity.RESULT_OK, null) }
            dismiss()
        }
        view.negativeButton.setOnClickListener { dismiss() }

        return AlertDialog.Builder(requireActivity())
                .setView(view)
                .create()
    }

    fun setCommunityName(communityName: String): CommunityConfirmQuitDialogFragment {
        this.communityName = communityName

        return this
    }

    fun setTarget(target: Fragment?, requestCode: Int): CommunityConfirmQuitDialogFragment {
        super.setTargetFragment(target, requestCode)

        return this
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "CommunityConfirmQuitDialogFragment")
    }
}
