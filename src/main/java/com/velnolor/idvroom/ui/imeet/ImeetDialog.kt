/*
 * Builds an alert dialog that asks the user to authorize meeting assistance. Its message and
 * positive button text depend on whether the role is "driver" and on the localized flag.
 * newInstance chains the setters on a fresh fragment, and onCreateDialog then reads both values,
 * using the saved bundle when one exists. It picks the strings and routes each button to the
 * matching Listener callback. onSaveInstanceState writes the same two values back, so a recreated
 * dialog shows the same text.
 */
package com.velnolor.idvroom.ui.imeet

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.velnolor.idvroom.R
import kotlinx.android.synthetic.main.dialog_imeet.view.*

class ImeetDialog : DialogFragment() {

    // Role and localized state are saved with the instance state. The listener is held only in a
    // field, so a dialog recreated by the system (for example on rotation) loses it and both
    // buttons then only close the dialog.
    private var listener: Listener? = null
    // Whether the user's position is known. It selects both the message and, for the passenger
    // branch, the positive button text.
    private var userLocalized = false
    // Compared only against "driver". Any other value, including null, is treated as the passenger
    // case.
    private var userRole: String? = null

    // On first creation the bundle is null, so the values passed to newInstance are used. After
    // recreation, the saved values replace them before any text is chosen.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        if (savedInstanceState != null) {
            userRole = savedInstanceState.getString(KEY_USER_ROLE)
            userLocalized = savedInstanceState.getBoolean(KEY_USER_LOCALIZED)
        }
        val builder = AlertDialog.Builder(activity!!)
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_imeet, null)
        val authorizeButtonTextRes: Int

        // Example: role "passenger" with localized false takes the else branch, which shows the
        // notify button and the driver-not-available message.
        if ("driver" == userRole) {
            // For a driver the positive button is always the accept label, whatever the localized
            // flag says.
            authorizeButtonTextRes = R.string.meetingAssistant_authorizationDialog_accept_button
            view.imeetMessageTextView.text = if (userLocalized) {
                getString(R.string.meetingAssistant_authorizationDialog_driverMessage_passengerAvailable_oneAmongOne)
            } else {
                getString(R.string.meetingAssistant_authorizationDialog_driverMessage_passengerAvailable_noneAmongOne)
            }
        } else {
            // Passengers get an accept button only when localized. Otherwise they get a notify
            // button.
            authorizeButtonTextRes = if (userLocalized) {
                R.string.meetingAssistant_authorizationDialog_accept_button
            } else {
                R.string.meetingAssistant_authorizationDialog_notify_button
            }
            view.imeetMessageTextView.text = if (userLocalized) {
                getString(R.string.meetingAssistant_authorizationDialog_passengerMessage_driverAvailable)
            } else {
                getString(R.string.meetingAssistant_authorizationDialog_passengerMessage_driverNotAvailable)
            }
        }

        // AlertDialog closes itself after either button's handler runs, so the listener calls need
        // not dismiss it.
        builder
            .setIcon(R.drawable.ic_compass_grey)
            .setView(view)
            .setNegativeButton(R.string.meetingAssistant_authorizationDialog_cancel_button) { _, _ ->
                listener?.onImeetCancelButtonClicked(this)
            }
            .setPositiveButton(authorizeButtonTextRes) { _, _ ->
                listener?.onImeetAuthorizeButtonClicked(this)
            }

        return builder.create()
    }

    // Uses the same keys that onCreateDialog reads. A null role is stored as null and restored as
    // null, which then selects the passenger branch.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_USER_ROLE, userRole)
        outState.putBoolean(KEY_USER_LOCALIZED, userLocalized)
    }

    // Each setter returns this, so the calls can be chained as in newInstance. They must run
    // before the dialog is created to affect its text.
    fun setListener(listener: Listener): ImeetDialog {
        this.listener = listener
        return this
    }

    fun setUserRole(role: String): ImeetDialog {
        this.userRole = role
        return this
    }

    fun setUserLocalized(userLocalized: Boolean): ImeetDialog {
        this.userLocalized = userLocalized
        return this
    }

    interface Listener {
        fun onImeetAuthorizeButtonClicked(dialog: DialogFragment)
        fun onImeetCancelButtonClicked(dialog: DialogFragment)
    }

    companion object {
        /**
         * JvmField exposes TAG as a plain static field to Java callers.
         */
        @JvmField
        val TAG: String = ImeetDialog::javaClass.name

        private const val KEY_USER_ROLE = "userRole"
        private const val KEY_USER_LOCALIZED = "userLocalized"

        /**
         * JvmStatic lets Java call this as a static method on ImeetDialog.
         */
        @JvmStatic
        fun newInstance(listener: Listener, role: String, userLocalized: Boolean): ImeetDialog =
                ImeetDialog().setListener(listener)
                        .setUserRole(role)
                        .setUserLocalized(userLocalized)
    }
}
