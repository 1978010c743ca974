/*
 * Shows a partner offer as an inflated icon-and-name layout that hides itself when given no offer.
 * setOffer fills the views, resets the layout params to wrap content and keeps the offer so its
 * description URL can be read later. setLeftMargin then adjusts those params.
 */
package com.velnolor.idvroom.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.utils.PictureUtils

class EcoRoundedOfferView : LinearLayout {

    private var componentPartnerOffer: PartnerOffer? = null


    /**
     * Throws if no non-null offer has ever been set. A later null offer hides the view but keeps
     * the previous offer.
     */
    val offerDescriptionUrl: String
        get() = componentPartnerOffer!!.descriptionUrl

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with attachToRoot set to true, so the findViewById calls in setOffer search the
        // inflated children of this view.
        inflater.inflate(R.layout.eco_circular_offer_view, this, true)
    }

    fun setOffer(componentPartnerOffer: PartnerOffer?) {
        if (componentPartnerOffer == null) {
            visibility = View.GONE
            generateLayoutParam()
        } else {
            visibility = View.VISIBLE
            generateLayoutParam()

            val textView = findViewById<View>(R.id.circularOfferTextView) as TextView
            textView.text = componentPartnerOffer.name

            val componentLogoUrl = componentPartnerOffer.iconUrl
            val imageView = findViewById<View>(R.id.circularOfferImageView) as ImageView
            PictureUtils.showImage(componentLogoUrl, imageView)

            this.componentPartnerOffer = componentPartnerOffer
        }
    }

    private fun generateLayoutParam() {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)
    }

    /**
     * Call this after setOffer. The cast needs LinearLayout params, and each setOffer call
     * replaces the params, which drops any margin set earlier.
     */
    fun setLeftMargin(leftMargin: Int) {
        val params = getLayoutParams() as LinearLayout.LayoutParams
        params.leftMargin = leftMargin
        setLayoutParams(params)
    }
}
