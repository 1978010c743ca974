/*
 * Screen for writing a message to one user. The start intent carries the recipient, a subject and
 * a header type. onCreate reads the recipient's id and picture and sets the header texts by type.
 * The send button passes the id, the subject and the typed text to SendMessageToUserPresenter.
 * When the presenter calls showMessageSent, the activity returns RESULT_MESSAGE_SENT and finishes.
 * The recipient may be either of two User classes, which match the two getStartIntent overloads.
 */
package com.velnolor.idvroom.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.StringDef
import android.widget.EditText
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoRoundedImageView
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.ui.BaseWhiteActivity

import javax.inject.Inject

import me.grantland.widget.AutofitTextView

import org.parceler.Parcels

/**
 * Activity to send a message to a `User`.
 */
class SendMessageToUserActivity : BaseWhiteActivity(), SendMessageToUserView {

    /**
     * Limits the type argument of getStartIntent to the two TYPE_ constants for lint checks only,
     * and it is not kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(TYPE_COMMUNITY_ADMIN, TYPE_PASSENGER)
    annotation class Type

    @Inject internal lateinit var presenter: SendMessageToUserPresenter

    /**
     * Set in onCreate from the unwrapped user and read by onSendButtonClick.
     */
    private lateinit var recipientId: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_message_to_user)
        ButterKnife.bind(this)
        activityComponent.inject(this)

        presenter.attachView(this)

        // The extra holds either User class wrapped by Parceler, so it is unwrapped as Any and its
        // type is tested below.
        val userRaw = Parcels.unwrap<Any>(
                intent.getParcelableExtra<Parcelable>(PARAM_USER))

        if (userRaw is User) {
            val user = userRaw
            recipientId = user.id
            findViewById<EcoRoundedImageView>(R.id.imageViewSendMessagePictureUser).setUser(user)
        } else {
            // Any value that is not the remote User is cast to the data-model User, and a value of
            // another type would throw ClassCastException here.
            val user = userRaw as com.velnolor.idvroom.data.models.User
            recipientId = user.id
            findViewById<EcoRoundedImageView>(R.id.imageViewSendMessagePictureUser).setUser(user)
        }

        val type = intent.getStringExtra(PARAM_TYPE)
        initViewType(type)
    }

    override fun onDestroy() {
        presenter.detachView()

        super.onDestroy()
    }


    /**
     * A type matching neither constant leaves both header texts as the layout sets them.
     */
    private fun initViewType(type: String) {
        if (TYPE_COMMUNITY_ADMIN == type) {
            findViewById<AutofitTextView>(R.id.secondTitleTextView).setText(
                    R.string.community_detail_contactManager_header_title_partTwo)
            findViewById<TextView>(R.id.firstUserTextView).setText(
                    R.string.community_detail_contactManager_header_subtitle_partOne)
        } else if (TYPE_PASSENGER == type) {
            findViewById<AutofitTextView>(R.id.secondTitleTextView).setText(
                    R.string.trip_bookings_message_passenger_header_title_partTwo)
            findViewById<TextView>(R.id.firstUserTextView).setText(
                    R.string.trip_bookings_message_passenger_header_subtitle_partOne)
        }
    }


    override fun showMessageSent() {
        // The caller receives RESULT_MESSAGE_SENT (1) in onActivityResult only if it started this
        // screen for a result.
        setResult(RESULT_MESSAGE_SENT)
        finish()
    }


    /** UI.  */

    @OnClick(R.id.sendButton)
    fun onSendButtonClick() {
        // The subject comes from the intent and not from the screen, so the user cannot edit it.
        val subject = intent.getStringExtra(PARAM_SUBJECT)
        val messageEditText = findViewById<EditText>(R.id.messageEditText)

        // If the id, the subject or the text is empty, the presenter returns without sending.
        presenter.sendMessage(recipientId, subject, messageEditText.text.toString())
    }

    companion object {

        const val TYPE_COMMUNITY_ADMIN = "TYPE_COMMUNITY_ADMIN"
        const val TYPE_PASSENGER = "TYPE_PASSENGER"
        const val RESULT_MESSAGE_SENT = 1

        private const val PARAM_USER = "user"
        private const val PARAM_SUBJECT = "subject"
        private const val PARAM_TYPE = "PARAM_TYPE"


        @JvmStatic
        fun getStartIntent(context: Context, @Type type: String, user: User,
                           subject: String): Intent {
            val intent = Intent(context, SendMessageToUserActivity::class.java)
            // Parcels.wrap makes the User Parcelable so it fits in an intent extra, and onCreate
            // reverses this.
            intent.putExtra(PARAM_USER, Parcels.wrap(user))
            intent.putExtra(PARAM_SUBJECT, subject)
            intent.putExtra(PARAM_TYPE, type)
            return intent
        }

        /**
         * Puts the same extras as the overload above, for the other User class.
         */
        @JvmStatic
        fun getStartIntent(context: Context, @Type type: String,
                           user: com.velnolor.idvroom.data.models.User, subject: String): Intent {
            val intent = Intent(context, SendMessageToUserActivity::class.java)
            intent.putExtra(PARAM_USER, Parcels.wrap(user))
            intent.putExtra(PARAM_SUBJECT, subject)
            intent.putExtra(PARAM_TYPE, type)

            return intent
        }
    }
}
