/*
 * Runs the order flow for a cart passed in the start intent. The cart step is a fragment in the
 * container, while the card list, the pay button and the confirmation are layouts of this activity
 * that are shown and hidden in turn. onCreate attaches the presenter, hands it the unwrapped cart
 * and asks it to load everything. The presenter answers through the BookingView callbacks, which
 * keep its latest view model here so that a fragment whose views are created later can still read
 * it. Card choices come back from the adapter through setCompletedCard, and a card added on
 * another screen reloads the card list.
 */
package com.velnolor.idvroom.ui.booking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Cart
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.ui.AbstractOrderActivity
import com.velnolor.idvroom.ui.gooddeals.PartnerOffersActivity
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.AddCreditCardActivity
import kotlinx.android.synthetic.main.activity_booking.*
import org.parceler.Parcels
import javax.inject.Inject

/**
 * The cart and order screen, in three steps: the cart with its payment method
 * (PaymentMethodFragment), the card to pay with, then the confirmation.
 */
class BookingActivity : AbstractOrderActivity(), BookingView, CreditCardAdapter.Listener {

    @Inject
    lateinit var presenter: BookingPresenter

    /**
     * The last model the presenter gave; the cart fragment reads it when its views are made.
     */
    var bookingViewModel: BookingViewModel? = null
        private set

    private val creditCardAdapter = CreditCardAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking)
        setTitle(R.string.cart_title)

        // Injection must come before the listeners and presenter calls below, because presenter is
        // lateinit and reading it before injection throws.
        activityComponent.inject(this)

        creditCardAdapter.setListener(this)
        creditCardsRecyclerView.layoutManager = LinearLayoutManager(this)
        creditCardsRecyclerView.adapter = creditCardAdapter
        addCreditCardButton.setOnClickListener {
            startActivityForResult(AddCreditCardActivity.getStartIntent(this), REQUEST_ADD_CREDIT_CARD)
        }
        payButton.setOnClickListener { presenter.pay() }
        confirmationButton.setOnClickListener { finish() }

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the fragment it already had, and replacing it would throw that one away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, PaymentMethodFragment())
                    .commit()
        }

        // A stored cart that had expired was replaced by a new one, which the user is told.
        if (intent.getBooleanExtra(PARAM_NEW_CART, false)) {
            showInfo(R.string.cart_expired_message)
        }

        presenter.attachView(this)
        // The cart can be null here, because getStartIntent accepts a nullable cart and wraps it
        // as it is.
        presenter.setCart(Parcels.unwrap(intent.getParcelableExtra(PARAM_CART)))
        presenter.loadAllData()
    }

    override fun setBookingViewModel(bookingViewModel: BookingViewModel) {
        // The model is stored before the fragment is told about it, so a fragment that does not
        // exist yet picks it up in its onViewCreated. The nullable cast gives null when the
        // container holds no fragment.
        this.bookingViewModel = bookingViewModel
        (supportFragmentManager.findFragmentById(R.id.container) as PaymentMethodFragment?)?.showBookingViewModel(bookingViewModel)
    }

    override fun showCreditCards(creditCards: List<CreditCard>) {
        creditCardAdapter.setCreditCards(creditCards)
    }

    /**
     * A wallet order needs no card; a card order can be paid once a card is completed.
     */
    override fun showPayment() {
        val byWallet = isPaidByWallet()
        container.visibility = View.GONE
        paymentLayout.visibility = View.VISIBLE
        creditCardsRecyclerView.visibility = if (byWallet) View.GONE else View.VISIBLE
        addCreditCardButton.visibility = if (byWallet) View.GONE else View.VISIBLE
        // For example, a wallet cart can be paid straight away, while a card cart keeps the button
        // disabled until setCompletedCard brings a card.
        payButton.isEnabled = byWallet
    }

    override fun setCompletedCard(creditCard: CreditCard?) {
        if (creditCard != null) {
            presenter.setCompletedCreditCard(creditCard)
        }
        // A null card leaves the presenter's card unchanged but disables paying again, except for
        // a wallet order.
        payButton.isEnabled = creditCard != null || isPaidByWallet()
    }

    /**
     * This is false until a view model arrives, so before the first load the order is treated as a
     * card order.
     */
    private fun isPaidByWallet() = Cart.WALLET == bookingViewModel?.cart?.paymentMethod

    override fun showConfirmation() {
        // The caller gets RESULT_OK once the order has gone through, and closing with the
        // confirmation button keeps that result.
        setResult(Activity.RESULT_OK)
        container.visibility = View.GONE
        paymentLayout.visibility = View.GONE
        partnerOffersView.visibility = View.GONE
        confirmationLayout.visibility = View.VISIBLE
        confirmationTextView.setText(R.string.cart_confirmation_message)
    }

    override fun showPartnerOffers(partnerOffers: List<PartnerOffer>) {
        partnerOffersView.visibility = View.VISIBLE
        // The listener is replaced on each call, so it always opens the offers from the latest
        // list.
        partnerOffersView.setOnClickListener {
            startActivity(PartnerOffersActivity.getStartIntent(this, partnerOffers))
        }
    }

    override fun reloadCart() {
        presenter.reloadCart()
    }

    /**
     * Back from the card step returns to the cart; from the cart or the confirmation it closes.
     */
    override fun onBackPressed() {
        // A visible payment layout means the card step is showing. Back then only swaps the
        // layouts, and the activity stays open.
        if (paymentLayout.visibility == View.VISIBLE) {
            paymentLayout.visibility = View.GONE
            container.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled card screen does not trigger a reload. Only RESULT_OK for this request
        // refreshes the cards.
        if (requestCode == REQUEST_ADD_CREDIT_CARD && resultCode == Activity.RESULT_OK) {
            presenter.loadCreditCards()
        }
    }

    override fun onDestroy() {
        // The view is detached before the activity is torn down, so later presenter callbacks do
        // not reach a destroyed activity.
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        private const val PARAM_CART = "PARAM_CART"
        private const val PARAM_NEW_CART = "PARAM_NEW_CART"
        /**
         * The request code only has to differ from the other codes this activity receives in
         * onActivityResult.
         */
        private const val REQUEST_ADD_CREDIT_CARD = 31

        @JvmStatic
        fun getStartIntent(context: Context, cart: Cart?, newCart: Boolean): Intent {
            val intent = Intent(context, BookingActivity::class.java)
            intent.putExtra(PARAM_CART, Parcels.wrap(cart))
            intent.putExtra(PARAM_NEW_CART, newCart)
            return intent
        }
    }
}
