/*
 * Screen for writing one message about a trip. It reads a TripInstance from its arguments and
 * hands it to an injected SendTripMessagePresenter. When the send button is tapped, it passes the
 * typed text to that presenter. The presenter calls back through SendTripMessageView to fill the
 * header and, once the message is sent, to close the host activity with RESULT_OK. The view must
 * be attached before setTripInstance is called, and it is detached again in onDestroy.
 */
package com.velnolor.idvroom.ui.message

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.models.AbstractTrip
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_send_trip_message.*
import org.parceler.Parcels
import javax.inject.Inject

class SendTripMessageFragment : BaseFragment(), SendTripMessageView {

    @Inject
    internal lateinit var presenter: SendTripMessagePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Injection runs here, before onViewCreated, because every later callback uses presenter.
        activityComponent.inject(this)

        return inflater.inflate(R.layout.fragment_send_trip_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editTextSendMessageMsgContent.hint = getString(R.string.messaging_message_hint)

        // The button starts disabled and is enabled only while the field holds at least one
        // character: typing "a" enables it, deleting back to empty disables it, and a single space
        // still counts.
        buttonSendMessage.isEnabled = false

        editTextSendMessageMsgContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                buttonSendMessage.isEnabled = s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        editTextSendMessageMsgContent.setOnClickListener {
            // The hint is cleared only when the click lands on a field that already has focus.
            if (editTextSendMessageMsgContent.hasFocus()) {
                editTextSendMessageMsgContent.hint = ""
            }
        }

        buttonSendMessage.setOnClickListener {
            presenter.sendMessage(editTextSendMessageMsgContent.text.toString())
        }

        // Requires the arguments set by newInstance; without them the !! throws.
        val tripInstance = Parcels.unwrap<TripInstance>(arguments!!.getParcelable(SendTripMessageFragment.PARAM_TRIP_INSTANCE))

        // attachView must come first, since setTripInstance immediately calls back into the view.
        presenter.attachView(this)

        presenter.setTripInstance(tripInstance)
    }

    override fun showTripInstance(tripInstance: TripInstance) {
        textViewSendMessageSubTitle.text = getString(R.string.messaging_subtitle)
        textViewSendMessageContactTitle.text = getString(R.string.messaging_contact_title)

        imageViewSendMessagePictureUser.setUser(tripInstance.user)

        // Punctual trips show no contact subtitle; every other frequency gets the regular-trip
        // title and the contact subtitle.
        if (tripInstance.frequency === AbstractTrip.Frequency.PUNCTUAL) {
            textViewSendMessageTitle.text = getString(R.string.messaging_punctualtrip_subtitle)
            textViewSendMessageContactSubTitle.text = ""
        } else {
            textViewSendMessageTitle.text = getString(R.string.messaging_regulartrip_subtitle)
            textViewSendMessageContactSubTitle.text = getString(R.string.messaging_contact_subtitle)
        }

    }

    override fun showMessageSentView() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    companion object {

        private const val PARAM_TRIP_INSTANCE = "PARAM_TRIP_INSTANCE"

        @JvmStatic
        fun newInstance(tripInstance: TripInstance): SendTripMessageFragment {
            val fragment = SendTripMessageFragment()
            val args = Bundle()
            args.putParcelable(PARAM_TRIP_INSTANCE, Parcels.wrap<TripInstance>(tripInstance))
            fragment.arguments = args
            return fragment
        }
    }
}
