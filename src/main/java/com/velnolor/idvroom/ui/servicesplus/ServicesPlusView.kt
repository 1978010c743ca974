/*
 * Contract the presenter uses to drive the services screen: the offer list, with null meaning the
 * load failed, and the two add-button URLs.
 */
package com.velnolor.idvroom.ui.servicesplus

import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.ui.common.EcoMvpView

interface ServicesPlusView : EcoMvpView {

    fun showOffers(partnerOffers: List<PartnerOffer>?)

    fun setAddPavLineUrl(url: String)
    fun setAddCommunityUrl(url: String)
}
