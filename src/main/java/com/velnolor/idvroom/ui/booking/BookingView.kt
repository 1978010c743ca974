/*
 * Screen contract for booking: it shows the payment and confirmation steps, partner offers and
 * saved credit cards, receives a BookingViewModel, and can be asked to reload the cart.
 */
package com.velnolor.idvroom.ui.booking

import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.ui.common.EcoMvpView

interface BookingView : EcoMvpView {
    fun showPayment()
    fun showConfirmation()
    fun showPartnerOffers(partnerOffers: List<PartnerOffer>)
    fun setBookingViewModel(bookingViewModel: BookingViewModel)
    fun showCreditCards(creditCards: List<CreditCard>)
    fun reloadCart()
}
