/*
 * Drives the booking screen: it keeps one BookingViewModel holding the cart and fills it from
 * several parallel loads (wallet, the wallet-only price, trip and gift details per cart line,
 * partner offers, saved credit cards), pushing the whole model to the view after each part
 * arrives. Actions that change the cart (payment method, gift, line removal, seat count) send the
 * change, store the cart the server returns and rerun loadCartDetails. The pay paths create an
 * order, send analytics using the trip details loaded earlier, then show the confirmation.
 * ProgressState counts the requests in flight so the spinner toggles only when the first starts
 * and the last ends. attachView must run before any loader, since it creates progressState and
 * every request needs the view.
 */
package com.velnolor.idvroom.ui.booking

import android.support.v4.util.Pair

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.BookingManager
import com.velnolor.idvroom.data.PartnerOfferManager
import com.velnolor.idvroom.data.PaymentManager
import com.velnolor.idvroom.data.TripSearchManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.Cart
import com.velnolor.idvroom.data.remote.idvroom.models.CartLine
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.data.remote.idvroom.models.Gift
import com.velnolor.idvroom.data.remote.idvroom.models.Order
import com.velnolor.idvroom.data.remote.idvroom.models.OrderLine
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.data.remote.idvroom.models.Product
import com.velnolor.idvroom.data.remote.idvroom.models.Wallet
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.exception.PaymentException
import com.velnolor.idvroom.tracking.AnalyticsService
import com.velnolor.idvroom.ui.AbstractOrderActivity
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.BookingUtils
import com.velnolor.idvroom.utils.ListUtils
import com.velnolor.idvroom.utils.LogUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BookingPresenter(
        private val paymentManager: PaymentManager,
        private val bookingManager: BookingManager,
        private val tripSearchManager: TripSearchManager,
        private val partnerOfferManager: PartnerOfferManager,
        private val analyticsService: AnalyticsService,
        private val userManager: UserManager
) : BasePresenter<BookingView>() {

    /**
     * The one model shared by all loaders. Each success handler writes its own part, then passes
     * the whole object back to the view.
     */
    private val bookingViewModel = BookingViewModel()

    /**
     * The card picked through setCompletedCreditCard. While it is non-null, pay() takes the card
     * order path. Choosing the wallet clears it.
     */
    private var completedCreditCard: CreditCard? = null
    /**
     * Assigned only in attachView. Calling any loader before that throws
     * UninitializedPropertyAccessException on the first show().
     */
    private lateinit var progressState: ProgressState

    /**
     * Prefills the card holder name when a user is signed in. It also binds a new ProgressState to
     * this view, so a reattached view starts with a zero counter.
     */
    override fun attachView(mvpView: BookingView) {
        super.attachView(mvpView)
        val user = userManager.currentUser

        if (user != null) {
            bookingViewModel.creditCardHolderName = user.fullname
        }
        progressState = ProgressState(mvpView)
    }

    /**
     * Load all data.
     */
    fun loadAllData() {
        // With a cart, the three loads run at the same time, and each shows and hides progress on
        // its own. Without a cart, nothing is fetched and the view just gets the current, mostly
        // empty model.
        if (bookingViewModel.cart != null) {
            loadCartDetails()
            loadWallet()
            loadCreditCards()
        } else {
            view!!.setBookingViewModel(bookingViewModel)
        }
    }

    private fun loadWallet() {
        progressState.show()
        // The wallet arrives through a Flowable, so it may emit more than once. Each emission
        // replaces the stored wallet and redraws.
        paymentManager.wallet
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : EcoFlowableObserver<Wallet>(view!!, R.string.common_unknown_error) {
                    override fun onNext(wallet: Wallet) {
                        bookingViewModel.wallet = wallet
                        progressState.hide()
                        view!!.setBookingViewModel(bookingViewModel)
                    }

                    // hide() clamps the counter at zero, so hiding again on completion cannot make
                    // it negative.
                    override fun onComplete() {
                        progressState.hide()
                    }
                }).apply { disposables.add(this) }
    }

    /**
     * Only stores the cart. Callers must follow with loadCartDetails or loadAllData for the view
     * to change.
     */
    fun setCart(cart: Cart?) {
        bookingViewModel.cart = cart
    }

    fun loadCartDetails() {
        val cart = bookingViewModel.cart

        if (cart != null) {
            // When the cart already uses the wallet, its total is the wallet price, so no server
            // round trip is needed. An empty cart is skipped, since there is no price to fetch.
            if (cart.paymentMethod == Cart.WALLET) {
                bookingViewModel.cartTotalByWallet = cart.total
            } else if (!cart.isEmpty()) {
                loadCartTotalByWallet()
            }

            // Runs whatever the payment branch above does, including for an empty cart. There both
            // line lists are empty and the zip yields two empty lists.
            loadCartLines(cart)
        }
    }

    private fun loadCartLines(cart: Cart) {
        // Trip lines and gift lines are resolved by separate chains and joined by the zip below.
        val cartLinesTripProductType: List<CartLine> = BookingUtils.getCartLinesByProductType(cart, Product.TYPE_TRIP)
        val cartLinesGiftProductType: List<CartLine> = BookingUtils.getCartLinesByProductType(cart, Product.TYPE_GIFT)

        val observableTripProduct = initTripProductDetails(cartLinesTripProductType)
                .doOnError { LogUtils.LOGE("Unable to load trip lines.", it) }

        val observableGiftProduct = initTripGiftDetails(cartLinesGiftProductType)
                .doOnError { LogUtils.LOGE("Unable to load gift lines.", it) }

        progressState.show()

        // The zip waits for both sides. If either fails, the zip fails and the generic error is
        // shown; the doOnError calls above log which side failed. The BiFunction writes both lists
        // into the shared model and returns that same instance.
        Single.zip(
                observableTripProduct,
                observableGiftProduct,
                BiFunction { pairTrips: List<Pair<CartLine, TripInstance?>>,
                             pairGifts: List<Pair<CartLine, Gift?>> ->

                    bookingViewModel.apply {
                        tripProductPairs = pairTrips
                        giftProductPairs = pairGifts
                    }
                }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoSingleObserver<BookingViewModel>(view!!, R.string.common_unknown_error) {
                // This parameter shadows the field but is the same object, returned by the apply
                // in the zip.
                override fun onSuccess(bookingViewModel: BookingViewModel) {
                    view!!.setBookingViewModel(bookingViewModel)
                    progressState.hide()
                }

                override fun onError(throwable: Throwable) {
                    progressState.hide()
                    super.onError(throwable)
                }
            }).apply { disposables.add(this) }
    }

    /**
     * Gets the wallet-only price by switching the cart to the wallet method, reading the total,
     * then switching back to the original method. The restore runs only after the first call
     * succeeds. If the first call fails, nothing is restored, and no error is shown to the user,
     * only logged.
     */
    private fun loadCartTotalByWallet() {
        progressState.show()
        // Captured before any request, because the cart returned by the first call carries the
        // wallet method and would lose the value to restore.
        val originalPaymentMethod = bookingViewModel.cart!!.paymentMethod
        val cart = bookingViewModel.cart!!
        // doOnSuccess sits after observeOn, so the model update and redraw run on the main thread
        // before the restore request starts.
        bookingManager.setPaymentMethod(cart.id, Cart.WALLET)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { newCart ->
                    bookingViewModel.cartTotalByWallet = newCart.total
                    // The redraw happens before the restore call. The view keeps showing the
                    // wallet price even if the restore fails.
                    view!!.setBookingViewModel(bookingViewModel)
                }.flatMapCompletable { newCart ->
                    bookingManager.setPaymentMethod(newCart.id, originalPaymentMethod).toCompletable()
                            .subscribeOn(Schedulers.io())
                }
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableCompletableObserver() {
                    // Reached only when both the switch and the restore have succeeded.
                    override fun onComplete() {
                        LogUtils.LOGD("Le prix du panier avec wallet a été récupéré avec succès")
                        progressState.hide()
                    }

                    // A failed restore also ends here. It is only logged, and the server cart may
                    // keep the wallet method.
                    override fun onError(throwable: Throwable) {
                        progressState.hide()
                        LogUtils.LOGW("Impossible de récupérer le prix du panier avec wallet")
                    }
                }).apply { disposables.add(this) }
    }

    /**
     * Sends one trip-details request per trip line. Single.merge with toList collects the answers
     * in completion order, not line order, so the nested loop rebuilds line order. Example: lines
     * [A, B] with answers arriving [b, a] give [(A, a), (B, b)]. If any one request fails, the
     * whole Single fails.
     */
    fun getTripCartLinesDetails(tripCartLines: List<CartLine>): Single<List<Pair<CartLine, TripInstance?>>> {

        val observables = ArrayList<Single<TripInstance>>(tripCartLines.size)

        for (cartLine: CartLine in tripCartLines) {
            observables.add(tripSearchManager.getTripDetails(cartLine.product.productResourceId))
        }

        // With no trip lines, an empty list is returned without building the merge.
        if (observables.isEmpty()) {
            return Single.just(ArrayList<Pair<CartLine, TripInstance?>>())
        }

        return Single.merge(observables).toList().map { tripInstances ->
            val pairTripList: MutableList<Pair<CartLine, TripInstance?>> = ArrayList(tripCartLines.size)
            // Loop required to keep the cart lines order
            for (cartLine: CartLine in tripCartLines) {
                for (trip: TripInstance in tripInstances) {
                    // Each line pairs with every trip whose id equals its product resource id. A
                    // line with no match gets no pair, and two lines with the same id each get
                    // both matching trips.
                    if (trip.id == cartLine.product.productResourceId) {
                        pairTripList.add(Pair(cartLine, trip))
                    }
                }
            }


            pairTripList
        }
    }

    /**
     * On success, it starts the partner-offer load with each trip's tripId, which is a different
     * field from the id used for matching. The callback runs on the io thread, before observeOn,
     * and the offer request is subscribed on its own, so it does not delay the zip.
     */
    private fun initTripProductDetails(tripCartLines: List<CartLine>): Single<List<Pair<CartLine, TripInstance?>>> {
        return getTripCartLinesDetails(tripCartLines)
                .doOnSuccess { pairTripList ->
                    val tripIds: MutableList<String> = ArrayList(pairTripList.size)

                    // Copy trip ids
                    for (pair in pairTripList) {
                        val trip = pair.second
                        // The pair's second slot is nullable in its type, so only present trips
                        // contribute an id.
                        if (trip != null) {
                            tripIds.add(trip.tripId)
                        }
                    }

                    loadPartnerOffers(tripIds)
                }

    }

    private fun getGiftCartLinesDetails(giftCartLines: List<CartLine>): Single<List<Pair<CartLine, Gift?>>> {
        val observables = ArrayList<Single<Gift?>>(giftCartLines.size)

        // Each gift is built in place from the line's product resource id, so this chain makes no
        // request.
        for (cartLine: CartLine in giftCartLines) {
            // TODO: Remove stub code and load details from the API
            observables.add(Single.just(Gift().apply {
                id = cartLine.product.productResourceId
                name = "FIXME"
            }))
        }

        if (observables.isEmpty()) {
            return Single.just(emptyList())
        }

        // Each gift is paired with the cart line whose product resource id matches its id, so
        // n lines give n pairs in cart line order.
        return Single.merge(observables).toList().map { giftInstances ->
            val pairGiftList: MutableList<Pair<CartLine, Gift?>> = ArrayList(giftCartLines.size)
            // Loop required to keep the cart lines order
            for (cartLine: CartLine in giftCartLines) {
                for (gift: Gift? in giftInstances) {
                    // The safe call means a null gift compares as null and never matches a line.
                    if (gift?.id == cartLine.product.productResourceId) {
                        pairGiftList.add(Pair(cartLine, gift))
                    }
                }
            }


            pairGiftList
        }
    }

    /**
     * Passes the call straight through to getGiftCartLinesDetails, in the same shape as the trip
     * path.
     */
    private fun initTripGiftDetails(giftCartLines: List<CartLine>): Single<List<Pair<CartLine, Gift?>>> {
        return getGiftCartLinesDetails(giftCartLines)
    }

    /**
     * Shows no progress, and errors are only logged. The view is called only for a non-empty
     * result, so an empty answer leaves any offers already shown.
     */
    private fun loadPartnerOffers(tripIds: List<String>) {
        getPartnerOffers(tripIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<PartnerOffer>>() {
                    override fun onSuccess(partnerOffers: List<PartnerOffer>) {
                        if (!ListUtils.isEmptyOrNull(partnerOffers)) {
                            view!!.showPartnerOffers(partnerOffers)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        LogUtils.LOGE("Impossible d'afficher les offres partenaires", throwable)
                    }
                }).apply { disposables.add(this) }
    }

    /**
     * Sends one request per trip id and merges the lists, keeping the first copy of each offer as
     * judged by equals. Example: trip1 gives [P, Q] and trip2 gives [Q, R]; if trip1 answers
     * first, the result is [P, Q, R]. Order follows completion order, and an empty id list returns
     * an empty list at once.
     */
    fun getPartnerOffers(tripIds: List<String>): Single<List<PartnerOffer>> {
        val observables = ArrayList<Single<List<PartnerOffer>>>(tripIds.size)

        for (tripId: String in tripIds) {
            observables.add(partnerOfferManager.getPartnerOffersAvailable(tripId))
        }

        if (observables.isEmpty()) {
            return Single.just(emptyList())
        }

        return Single.merge(observables).toList().map { lists ->
            val uniquePartnerOffers: MutableList<PartnerOffer> = ArrayList()

            for (list in lists) {
                for (partnerOffer in list) {
                    if (!uniquePartnerOffers.contains(partnerOffer)) {
                        uniquePartnerOffers.add(partnerOffer)
                    }
                }
            }


            uniquePartnerOffers
        }
    }

    /**
     * Choosing the wallet drops any entered card, so pay() creates a plain order instead of one
     * charged to that card.
     */
    fun updateCartPaymentMethod(paymentMethod: Int) {
        if (Cart.WALLET == paymentMethod) {
            completedCreditCard = null
        }
        // On success, the cart returned by the server replaces the stored one and loadCartDetails
        // recomputes the wallet price and lines. On failure, the stored cart is left unchanged.
        progressState.show()
        val cart = bookingViewModel.cart!!
        bookingManager.setPaymentMethod(cart.id, paymentMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoSingleObserver<Cart>(view!!, R.string.common_unknown_error) {
                override fun onSuccess(cart: Cart) {
                    progressState.hide()
                    setCart(cart)
                    loadCartDetails()
                }

                override fun onError(throwable: Throwable) {
                    progressState.hide()
                    super.onError(throwable)
                }
            }).apply { disposables.add(this) }
    }

    /**
     * Follows the same pattern as updateCartPaymentMethod: send the change, store the returned
     * cart, then reload its details.
     */
    fun addGift(giftId: String) {
        progressState.show()
        val cart = bookingViewModel.cart!!
        bookingManager.addGiftToCart(cart.id, giftId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoSingleObserver<Cart>(view!!, R.string.common_unknown_error) {
                override fun onSuccess(cart: Cart) {
                    progressState.hide()
                    setCart(cart)
                    loadCartDetails()
                }

                override fun onError(throwable: Throwable) {
                    progressState.hide()
                    super.onError(throwable)
                }
            }).apply { disposables.add(this) }
    }

    /**
     * Same send, store and reload pattern. The line is removed on the server and the returned cart
     * drives the redraw.
     */
    fun deleteCartLine(cartLineId: String) {
        progressState.show()
        val cart = bookingViewModel.cart!!
        bookingManager.deleteCartLine(cart.id, cartLineId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoSingleObserver<Cart>(view!!, R.string.common_unknown_error) {
                override fun onSuccess(cart: Cart) {
                    progressState.hide()
                    setCart(cart)
                    loadCartDetails()
                }

                override fun onError(throwable: Throwable) {
                    progressState.hide()
                    super.onError(throwable)
                }
            }).apply { disposables.add(this) }
    }

    /**
     * Uses the same progress counter as the other loads, so the spinner stays up until every
     * parallel load has ended.
     */
    fun loadCreditCards() {
        progressState.show()
        paymentManager.fetchCreditCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoSingleObserver<List<CreditCard>>(view!!, R.string.common_unknown_error) {
                override fun onSuccess(creditCards: List<CreditCard>) {
                    // The let and apply only put the view in scope. Progress is hidden before the
                    // cards are handed to it.
                    view!!.let {
                        it.apply {
                            progressState.hide()
                            showCreditCards(creditCards)
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    progressState.hide()
                    super.onError(e)
                }
            }).apply { disposables.add(this) }
    }

    fun setCompletedCreditCard(completedCreditCard: CreditCard) {
        this.completedCreditCard = completedCreditCard
    }

    /**
     * Defaults to an order built from the cart alone. When a completed card is set, the view must
     * be an AbstractOrderActivity, because of the cast below, and the card variant is used
     * instead.
     */
    fun pay() {
        val cart = bookingViewModel.cart!!
        var observable: Single<Order> = bookingManager.createOrder(cart.id)

        // A local copy of the mutable field lets the null check smart-cast it.
        val completedCreditCard = completedCreditCard
        if (completedCreditCard != null) {
            val view = view as AbstractOrderActivity
            observable = bookingManager.createOrder(view, cart.id, completedCreditCard)
        }

        // Progress is tied to subscription and termination, so it is hidden exactly once on
        // success, error or disposal.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progressState.show() }
                .doFinally { progressState.hide() }
            .subscribeWith(object : EcoSingleObserver<Order>(view!!, R.string.common_unknown_error) {
                override fun onSuccess(order: Order) {
                    // Clears the stored cart id that reloadCart reads with lastCartId.
                    bookingManager.clearLastCartId()
                    trackBooking(order)
                    view!!.showConfirmation()
                }

                // A PaymentException carries its own message resource and is shown as is. Any
                // other unknown error falls back to the base observer's generic message.
                override fun onUnknownError(throwable: Throwable) {
                    if (throwable is PaymentException) {
                        view!!.showError(throwable.messageResId)
                    } else {
                        super.onUnknownError(throwable)
                    }
                }
            }).apply { disposables.add(this) }
    }

    /**
     * Shows progress here and hides it in both onSuccess and onError, because this chain has no
     * doFinally.
     */
    fun payWithNewCreditCard(creditCard: CreditCard) {
        progressState.show()
        val activity = view as AbstractOrderActivity
        val cart = bookingViewModel.cart!!
        bookingManager.createOrderWithNewCreditCard(activity, cart.id, creditCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Order>(view!!, R.string.common_unknown_error) {
                    override fun onSuccess(order: Order) {
                        trackBooking(order)
                        progressState.hide()
                        view!!.showConfirmation()
                    }

                    // The base handler reports the error first. The card list is then reloaded,
                    // which shows progress again until it answers.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        progressState.hide()
                        loadCreditCards()
                    }

                    override fun onUnknownError(throwable: Throwable) {
                        if (throwable is PaymentException) {
                            view!!.showError(throwable.messageResId)
                        } else {
                            super.onUnknownError(throwable)
                        }
                    }
                }).apply { disposables.add(this) }
    }

    /**
     * Matches each trip order line to a TripInstance loaded earlier by loadCartLines. A line with
     * no loaded trip is not tracked. Example: two trip lines with only one trip in
     * tripProductPairs send one tracking event.
     */
    private fun trackBooking(order: Order) {
        val tripOrderLines = BookingUtils.getOrderLinesByProductType(order, Product.TYPE_TRIP)

        if (!ListUtils.isEmptyOrNull(tripOrderLines)) {
            for (orderLine: OrderLine in tripOrderLines) {
                val tripInstance = getTripInstance(bookingViewModel.tripProductPairs, orderLine.product.productResourceId)

                if (tripInstance != null) {
                    val booking = orderLine.booking
                    analyticsService.trackBooking(order, tripInstance, booking)
                }
            }
        }
    }

    /**
     * Linear search that returns the first pair whose trip id equals the product resource id. It
     * returns null for a null or empty list, or when nothing matches.
     */
    private fun getTripInstance(tripProductPairs: List<Pair<CartLine, TripInstance?>>?, productResourceId: String): TripInstance? {
        if (!ListUtils.isEmptyOrNull(tripProductPairs)) {
            for (pairTripInstances: Pair<CartLine, TripInstance?> in tripProductPairs!!) {
                if (pairTripInstances.second != null && productResourceId == pairTripInstances.second?.id) {
                    return pairTripInstances.second
                }
            }
        }

        return null
    }

    /**
     * Same send, store and reload pattern, with the new seat count sent for one line.
     */
    fun changeSeatCount(cartLineId: String, seatCount: Int) {
        progressState.show()
        val cart = bookingViewModel.cart!!
        bookingManager.editCartLine(cart.id, cartLineId, seatCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoSingleObserver<Cart>(view!!, R.string.common_unknown_error) {
                override fun onSuccess(cart: Cart) {
                    progressState.hide()
                    setCart(cart)
                    loadCartDetails()
                }

                override fun onError(throwable: Throwable) {
                    progressState.hide()
                    super.onError(throwable)
                }
            }).apply { disposables.add(this) }
    }

    /**
     * A positive total opens the payment screen. A total of zero or less pays at once, for example
     * a cart of 0 with no card set goes through the plain createOrder path.
     */
    fun validPaymentMethod() {
        val cart = bookingViewModel.cart!!
        if (cart.total > 0) {
            view!!.showPayment()
        } else {
            pay()
        }
    }

    /**
     * Fetches the cart again by the stored last cart id. On success it stores the cart, hides this
     * request's progress and calls loadAllData, which starts its own counted loads.
     */
    fun reloadCart() {
        progressState.show()
        disposables.add(
                bookingManager.getCart(bookingManager.lastCartId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : EcoSingleObserver<Cart>(view!!, R.string.common_unknown_error) {
                        override fun onSuccess(cart: Cart) {
                            setCart(cart)
                            progressState.hide()
                            loadAllData()
                        }

                        override fun onError(e: Throwable) {
                            progressState.hide()
                            super.onError(e)
                        }
                    })
        )
    }

    /**
     * A reference counter for the spinner. showProgress(true) is sent only when the count rises
     * from zero, and showProgress(false) only when it falls back to zero. Example: show, show,
     * hide keeps it visible; one more hide hides it.
     */
    class ProgressState(private val view: BookingView) {
        private var counter = AtomicInteger(0)
        private val shown = AtomicBoolean(false)

        fun show() {
            counter.incrementAndGet()
            checkState()
        }

        fun hide() {
            counter.decrementAndGet()
            // An extra hide() is clamped at zero, so the next show() displays the spinner again.
            if (counter.get() < 0) {
                counter.set(0)
            }
            checkState()
        }

        private fun checkState() {
            // The shown flag stops repeated show calls from sending the same state to the view
            // twice.
            if (counter.get() > 0) {
                if (!shown.get()) {
                    shown.set(true)
                    view.showProgress(shown.get())
                }
            } else if (counter.get() == 0 && shown.get()) {
                shown.set(false)
                view.showProgress(shown.get())
            }
        }
    }
}
