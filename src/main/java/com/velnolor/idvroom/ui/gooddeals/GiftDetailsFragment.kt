/*
 * Displays one gift's picture, name and description, optionally a congratulation message, and,
 * when isFromResa is set, a button that sends the gift back as a result. newInstance stores the
 * gift and two flags in the arguments, onCreate reads them back into fields, and onViewCreated
 * uses those fields to fill and toggle the views. The result uses RESULT_GIFT_TO_ADD with the
 * wrapped gift under RESULT_DATA_GIFT_TO_ADD, which MyGiftsActivity forwards to its own caller.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Gift
import com.velnolor.idvroom.utils.PictureUtils
import org.parceler.Parcels

class GiftDetailsFragment : Fragment() {

    private lateinit var gift: Gift
    private var isCongrat : Boolean = false
    private var isFromResa : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the flags keep their false defaults and gift stays unset, so the
        // fragment must be built through newInstance.
        if (arguments != null) {
            gift = Parcels.unwrap<Gift>(arguments!!.getParcelable<Parcelable>(PARAM_GIFT))
            isCongrat = arguments!!.getBoolean(PARAM_CONGRAT, false)
            isFromResa = arguments!!.getBoolean(PARAM_ISFROMRESA, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gift_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Runs here rather than in onCreateView because setup and the congrat helpers find views
        // through view, which is only non-null once onCreateView has returned.
        setup(gift)

        if(isCongrat)
            showCongrat(gift)
        else
            hideCongrat()

        if(isFromResa)
        {
            view.findViewById<Button>(R.id.buttonAddCodeTocart).visibility = View.VISIBLE
            // The click puts the gift in a result Intent, sets it with code RESULT_GIFT_TO_ADD
            // (12) on the hosting activity and finishes it, so the gift reaches whatever started
            // that activity for a result.
            view.findViewById<Button>(R.id.buttonAddCodeTocart).setOnClickListener{
                val data  = Intent()
                data.putExtra(RESULT_DATA_GIFT_TO_ADD, Parcels.wrap(gift))
                requireActivity().setResult(RESULT_GIFT_TO_ADD, data)
                requireActivity().finish()
            }
        }else
        {
            view.findViewById<Button>(R.id.buttonAddCodeTocart).visibility = View.GONE
        }
    }

    /**
     * Fills the picture, title and description from the given gift; view!! throws if this is
     * called before the view exists or after it is destroyed.
     */
    fun setup(gift : Gift){

        var avatarView : ImageView = view!!.findViewById(R.id.imageViewDeal)
        PictureUtils.showImage(gift.pictureUrl, avatarView)

        var textView : TextView = view!!.findViewById(R.id.DealTitle)
        textView.text = gift.name
        textView = view!!.findViewById(R.id.DealContent)
        textView!!.text = gift.description
    }

    /**
     * Shows both congratulation views and formats the content string with the gift name;
     * hideCongrat is its counterpart, and onViewCreated calls exactly one of the two.
     */
    fun showCongrat(gift : Gift){
        var textView : TextView = view!!.findViewById(R.id.CongratTitle)
        textView!!.visibility = View.VISIBLE

        textView = view!!.findViewById(R.id.CongratContent)
        textView!!.visibility = View.VISIBLE

        textView.text = getString(R.string.serviceplus_offers_add_code_success, gift.name)
    }

    fun hideCongrat(){
        var textView : TextView = view!!.findViewById(R.id.CongratTitle)
        textView!!.visibility = View.GONE

        textView = view!!.findViewById(R.id.CongratContent)
        textView!!.visibility = View.GONE
    }

    companion object {
        private const val PARAM_GIFT = "gift"
        private const val PARAM_CONGRAT = "congrat"
        private const val PARAM_ISFROMRESA = "isFromResa"

        const val RESULT_GIFT_TO_ADD = 12
        const val RESULT_DATA_GIFT_TO_ADD = "giftToAdd"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param gift
         * @return A new instance of fragment GiftDetailsFragment.
         */
        fun newInstance(gift: Gift, congrat: Boolean, isFromResa: Boolean): GiftDetailsFragment {
            val fragment = GiftDetailsFragment()
            val args = Bundle()
            args.putParcelable(PARAM_GIFT, Parcels.wrap(gift))
            args.putBoolean(PARAM_CONGRAT, congrat)
            args.putBoolean(PARAM_ISFROMRESA, isFromResa)
            fragment.arguments = args
            return fragment
        }
    }
}
