/*
 * Wraps the booking API and the main API in RxJava streams for bookings, carts, orders and gifts,
 * and adds local side effects along the way. Booking lists read through getBookings and actions
 * sent through manageBooking keep a per-trip count of driver bookings awaiting confirmation. The
 * summed total is published through a BehaviorSubject, and a reminder notification is scheduled
 * for validated driver bookings. Cart creation stores the new cart id in Preferences so later
 * calls without an id can reuse it, and every cart-line change fetches the whole cart again.
 * Orders paid by card go through PaymentManager, and gift reads keep an in-memory cache keyed by
 * gift id.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.scheduling.SchedulingService;
import com.velnolor.idvroom.data.remote.booking.BookingApi;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.booking.models.BookingQuery;
import com.velnolor.idvroom.data.remote.booking.models.Bookings;
import com.velnolor.idvroom.data.remote.booking.models.ManageBookingBody;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.Cart;
import com.velnolor.idvroom.data.remote.idvroom.models.CartLine;
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.data.remote.idvroom.models.Gift;
import com.velnolor.idvroom.data.remote.idvroom.models.Order;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartLineGiftPostBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartLinePutBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartLineTripPostBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartPostBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CartPutBody;
import com.velnolor.idvroom.data.remote.idvroom.models.post.GiftPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.OrderRequest;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.GiftResponse;
import com.velnolor.idvroom.ui.AbstractOrderActivity;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.Optional;

import io.reactivex.BackpressureStrategy;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingManager {

    private static final String TAG = BookingManager.class.getSimpleName();

    /**
     * Reminder lead time: 10 * 60 * 1000 = 600000 ms, so a trip starting at 18:00 gets its
     * notification scheduled for 17:50.
     */
    private final int DELAY_BEFORE_START_NOTIFICATION_MILLISECONDS = 10 * 60 * 1000; // 10 minutes

    private final ApiInterface mApiService;
    private final Preferences preferences;
    private final PaymentManager paymentManager;
    private final BookingApi bookingApi;
    private final SchedulingService schedulingService;
    private final FeatureManager featureManager;

    /**
     * Gift cache keyed by gift id; getGifts refills it from the API, getGift reads it and
     * clearLocalData empties it.
     */
    private final Map<String, Gift> mGifts = new HashMap<>();

    /**
     * Count, per trip id, of driver bookings in waiting-for-driver-confirmation status;
     * indexBookingsWaitingForConfirmation rebuilds it from scratch and manageBooking decrements
     * it.
     */
    private Map<String, Integer> waitingConfirmationCountByTripId = new HashMap<>();
    /**
     * Holds the latest total across all trips; it starts at 0, so a subscriber gets a value at
     * once, even before any bookings are loaded.
     */
    private Subject<Integer> waitingConfirmationCountSubject = BehaviorSubject.createDefault(0);

    public BookingManager(final ApiInterface apiService,
                          final PaymentManager paymentManager,
                          final BookingApi bookingApi,
                          final SchedulingService schedulingService,
                          final FeatureManager featureManager,
                          final Preferences preferences) {
        this.mApiService = apiService;
        this.paymentManager = paymentManager;
        this.bookingApi = bookingApi;
        this.schedulingService = schedulingService;
        this.featureManager = featureManager;
        this.preferences = preferences;
    }

    /**
     * Looks the shared instance up in the application component, for callers that are not
     * injected.
     */
    public static BookingManager getInstance() {
        return IdvroomApplication.getApplicationComponent().getBookingManager();
    }

    // region Bookings

    public Single<Booking> manageBooking(final String bookingId, final String action) {
        // Sends the action for one booking and, on success, updates local state from the returned
        // booking before passing that booking downstream.
        return bookingApi.manageBooking(bookingId, new ManageBookingBody(action))
                .doOnSuccess(new Consumer<Booking>() {
                    @Override
                    public void accept(Booking booking) {
                        createScheduledNotification(booking);

                        // The booking that was acted on leaves its trip's waiting count: with 2
                        // waiting on a trip, 2 - 1 = 1 is stored and the total is republished.
                        int waitingCount = getBookingWaitingForConfirmationCount(booking.tripId) - 1;

                        // A trip with no stored count gives 0 - 1 = -1, which is skipped so counts
                        // never go negative; the total is still re-emitted, and
                        // distinctUntilChanged drops it if it did not change.
                        if (waitingCount >= 0)
                            waitingConfirmationCountByTripId.put(booking.tripId, waitingCount);

                        indexTotalBookingsWaitingForConfirmation();
                    }
                });
    }

    /**
     * Refreshes active driver bookings without returning anything; the result is only logged, and
     * the work that matters is done by the side effects of getBookings (waiting counts and
     * reminders).
     */
    public void synchronizeDriverBookings() {
        BookingQuery query = new BookingQuery.Builder()
                .role(Booking.DRIVER)
                .active(true)
                .build();

        // The Disposable is not kept, so this request cannot be cancelled from here.
        getBookings(query).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<Bookings>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtils.LOGD("Starting bookings synchronization");
            }

            @Override
            public void onSuccess(Bookings bookings) {
                LogUtils.LOGD("Bookings synchronized successfully");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.LOGE("Error while bookings synchronization", e);
            }
        });
    }

    public Single<Bookings> getBookings(BookingQuery query) {
        // Every successful booking list passes through here, so callers of both getBookings and
        // getBookingList refresh the waiting counts and reminders.
        return bookingApi.getBookings(query.toMap()).doOnSuccess(new Consumer<Bookings>() {
            @Override
            public void accept(Bookings bookings) {
                // A null or empty result skips the update, so the previous per-trip counts and the
                // published total stay as they were.
                if (bookings != null && !ListUtils.isEmptyOrNull(bookings.getItems())) {
                    indexBookingsWaitingForConfirmation(bookings.getItems());

                    for (Booking booking : bookings.getItems())
                        createScheduledNotification(booking);
                }
            }
        });
    }

    private void indexBookingsWaitingForConfirmation(List<Booking> bookings) {
        // Clears first so the map reflects only this list; each waiting driver booking then adds
        // one to its trip. For example, two waiting bookings on trip A and one validated booking
        // on trip B give {A: 2} and a total of 2.
        waitingConfirmationCountByTripId.clear();
        for (Booking booking : bookings) {
            if (Booking.STATUS_WAITING_DRIVER_CONFIRMATION.equals(booking.status) && Booking.DRIVER.equals(booking.role)) {
                int waitingCount = getBookingWaitingForConfirmationCount(booking.tripId) + 1;
                waitingConfirmationCountByTripId.put(booking.tripId, waitingCount);
            }
        }
        indexTotalBookingsWaitingForConfirmation();
    }

    private void indexTotalBookingsWaitingForConfirmation() {
        int totalWaitingCount = 0;
        for (int count : waitingConfirmationCountByTripId.values()) {
            totalWaitingCount += count;
        }
        waitingConfirmationCountSubject.onNext(totalWaitingCount);
    }

    /**
     * Returns 0 for a trip with no recorded waiting bookings, which lets callers add or subtract
     * without checking whether the trip is present.
     */
    public int getBookingWaitingForConfirmationCount(String tripId) {
        if (waitingConfirmationCountByTripId.containsKey(tripId))
            return waitingConfirmationCountByTripId.get(tripId);

        return 0;
    }

    /**
     * Equal totals in a row are suppressed, and under backpressure only the newest total is kept.
     */
    public Flowable<Integer> getBookingWaitingConfirmationCount() {
        return waitingConfirmationCountSubject
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    private void createScheduledNotification(Booking booking) {
        // The reminder is due the fixed lead time before the trip instance starts.
        Date scheduleDate = new Date(booking.tripInstanceDate.getTime() - DELAY_BEFORE_START_NOTIFICATION_MILLISECONDS);
        // Schedules only when the feature flag is on, the booking is validated, the user is its
        // driver and the due time is still in the future; a trip starting in under 10 minutes gets
        // no reminder.
        if (featureManager.isImeetEnabled()
                && Booking.STATUS_VALIDATED.equals(booking.status)
                && Booking.DRIVER.equals(booking.role)
                && scheduleDate.after(new Date())) {
            schedulingService.scheduleNotification(scheduleDate,
                    R.string.meetingAssistant_scheduledNotification_title,
                    R.string.meetingAssistant_scheduledNotification_message);
        }
    }

    public Single<Booking> getBooking(final String bookingId) {
        // Uses a query built with no options and calls the API directly, so unlike getBookings it
        // updates neither the waiting counts nor the reminders.
        BookingQuery query = new BookingQuery.Builder().build();
        return bookingApi.getBookings(query.toMap())
                .map(new Function<Bookings, Booking>() {
                    @Override
                    public Booking apply(Bookings bookings) {
                        if (bookings != null && !ListUtils.isEmptyOrNull(bookings.getItems())) {
                            // Searches the returned items one by one for the id; a null or empty
                            // list, or no match, ends in the RuntimeException below, which reaches
                            // subscribers as an error.
                            for (Booking booking : bookings.getItems()) {
                                if (bookingId.equals(booking.id))
                                    return booking;
                            }
                        }

                        throw new RuntimeException("Le booking [" + bookingId + "] n'existe pas");
                    }
                });
    }

    public Single<List<Booking>> getBookingList(BookingQuery query) {
        return getBookings(query).map(new Function<Bookings, List<Booking>>() {
            @Override
            public List<Booking> apply(Bookings bookings) {
                // May be null when the response has no items; by this point the side effects of
                // getBookings have already run.
                return bookings.getItems();
            }
        });
    }

    // endregion

    // region Carts

    public boolean hasCartIdFromLocal() {
        // True only when a stored cart id exists and is not empty; TextUtils.isEmpty treats null
        // and the empty string the same way.
        return !TextUtils.isEmpty(preferences.getLastCartId());
    }

    public Single<Cart> getCart(final String cartId) {
        // Errors are logged with the cart id and still reach the subscriber.
        return mApiService.getCart(cartId)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.LOGE(TAG, "Unable to get remote cart [" + cartId + "]", throwable);
                    }
                });
    }

    public Single<Cart> getCart() {
        // Uses the cart id stored by createCart and, unlike the overload above, logs nothing on
        // error.
        return mApiService.getCart(getLastCartId());
    }

    public Single<Cart> createCart(String tripId, int adults, int children) {
        final CartPostBody cart = new CartPostBody(tripId, adults, children);
        return mApiService.createCart(cart)
                .doOnSuccess(new Consumer<Cart>() {
                    @Override
                    public void accept(Cart cart) {
                        // Storing the id the server assigned lets addTripToCart(tripId, seatCount)
                        // and getCart() find this cart later.
                        preferences.putLastCartId(cart.id);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.LOGE(TAG, "Unable to create a remote cart ", throwable);
                    }
                });
    }

    public Single<Cart> setPaymentMethod(String cartId, int paymentMethod) {
        // The PUT body carries only the payment method, and the cart the server returns is passed
        // on.
        CartPutBody cart = new CartPutBody(paymentMethod);
        return mApiService.editCart(cartId, cart);
    }

    public Single<Cart> addGiftToCart(final String cartId, String giftId) {
        return mApiService.addGiftToCart(cartId, new CartLineGiftPostBody(giftId))
                .flatMap(new Function<CartLine, SingleSource<Cart>>() {
                    @Override
                    public SingleSource<Cart> apply(CartLine cartLine) {
                        return getCart(cartId);
                    }
                });
    }

    public Single<Cart> addTripToCart(String tripId, int seatCount) {
        // Targets the stored cart id, so it relies on a cart id saved by an earlier successful
        // createCart.
        return addTripToCart(preferences.getLastCartId(), tripId, seatCount);
    }

    public Single<Cart> addTripToCart(final String cartId, String tripId, int seatCount) {
        CartLineTripPostBody body = new CartLineTripPostBody(tripId, seatCount);

        return mApiService.addTripToCart(cartId, body)
                .flatMap(new Function<CartLine, SingleSource<Cart>>() {
                    @Override
                    public SingleSource<Cart> apply(CartLine cartLine) {
                        return getCart(cartId);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.LOGE(TAG, "Unable to add trip to cart", throwable);
                    }
                });
    }

    public Single<Cart> editCartLine(final String cartId, final String cartLineId, int quantity) {
        // Sets the quantity of one line, then fetches the cart again through getCart, whose error
        // logging also applies here.
        return mApiService.editCartLine(cartId, cartLineId, new CartLinePutBody(quantity))
                .flatMap(new Function<CartLine, SingleSource<Cart>>() {
                    @Override
                    public SingleSource<Cart> apply(CartLine cartLine) {
                        return getCart(cartId);
                    }
                });
    }

    void clearLocalData() {
        // Drops only the gift cache; clearLastCartId clears the stored cart id separately.
        mGifts.clear();
    }

    public void clearLastCartId() {
        preferences.clearLastCartId();
    }

    public String getLastCartId() {
        return preferences.getLastCartId();
    }

    public Single<Cart> deleteCartLine(final String cartId, final String cartLineId) {
        // The delete completes without a value, so toSingleDefault turns that completion into the
        // cart id, which is then used to fetch the updated cart; a failed delete is logged and
        // skips the fetch.
        return mApiService.deleteCartLine(cartId, cartLineId)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.LOGE(TAG, "Impossible de supprimer la ligne [" + cartLineId + "] du panier [" + cartId + "]", throwable);
                    }
                })
                .toSingleDefault(cartId)
                .flatMap(new Function<String, SingleSource<Cart>>() {
                    @Override
                    public SingleSource<Cart> apply(String cartId) {
                        return getCart(cartId);
                    }
                });
    }

    // endregion

    // region Orders

    public Single<Order> createOrder(String cartId) {
        LogUtils.LOGI("Création d'une commande à partir du panier [" + cartId + "] et du wallet");
        // The request carries only the cart id and no card id, unlike the overload below.
        final OrderRequest request = new OrderRequest(cartId);
        return mApiService.createOrder(request).doOnSuccess(new Consumer<Order>() {
            @Override
            public void accept(Order order) {
                LogUtils.LOGI("La commande [" + order.id + "] a été créee à partir du panier [" + cartId + "] et du wallet");
            }
        });
    }

    public Single<Order> createOrder(final AbstractOrderActivity activity, String cartId, final CreditCard completedCreditCard) {
        LogUtils.LOGI("Création d'une commande à partir du panier [" + cartId + "] et de la carte [" + completedCreditCard.id + "]");
        final OrderRequest request = new OrderRequest(cartId, completedCreditCard.id);
        // The API order request is handed to PaymentManager together with the card, and success is
        // logged with the order, cart and card ids.
        return paymentManager
                .createOrder(activity, mApiService.createOrder(request), completedCreditCard)
                .doOnSuccess(new Consumer<Order>() {
                    @Override
                    public void accept(Order order) {
                        LogUtils.LOGI("La commande [" + order.id + "] a été créee à partir du panier [" + cartId + "] et de la carte [" + completedCreditCard.id + "]");
                    }
                });
    }

    public Single<Order> createOrderWithNewCreditCard(final AbstractOrderActivity activity, final String cartId, CreditCard creditCard) {
        // Registers the card first; the order request then uses the id of the card that
        // registration returned, not of the argument, and nothing is ordered if registration
        // fails.
        return paymentManager.addCreditCard(activity, creditCard)
                .flatMap(new Function<CreditCard, SingleSource<Order>>() {
                    @Override
                    public SingleSource<Order> apply(CreditCard card) {
                        OrderRequest request = new OrderRequest(cartId, card.id);
                        return paymentManager.createOrderWithNewCreditCard(
                                activity, mApiService.createOrder(request), card);
                    }
                });
    }

    public Single<Order> getOrder(String orderId) {
        return mApiService.getOrder(orderId);
    }

    // endregion

    // region Gift

    public Flowable<List<Gift>> getGifts() {
        // Emits twice: first the cached gifts, then the list fetched from the API, after the cache
        // has been rebuilt from that list.
        return mApiService.getUserGifts()
                .map(new Function<GiftResponse, List<Gift>>() {
                    @Override
                    public List<Gift> apply(GiftResponse giftResponse) {
                        return giftResponse.getGifts();
                    }
                })
                .doOnSuccess(new Consumer<List<Gift>>() {
                    @Override
                    public void accept(List<Gift> gifts) {
                        // Rebuilds the cache from scratch; if two gifts share an id, the later one
                        // in the list wins.
                        mGifts.clear();

                        for (int i = 0; i < gifts.size(); i++) {
                            Gift gift = gifts.get(i);
                            mGifts.put(gift.id, gift);
                        }
                    }
                })
                .toFlowable()
                .startWith(Flowable.just(mGifts)
                        .map(new Function<Map<String, Gift>, List<Gift>>() {
                            @Override
                            public List<Gift> apply(Map<String, Gift> stringGiftMap) {
                                return new ArrayList<>(stringGiftMap.values());
                            }
                        })
                        .filter(new Predicate<List<Gift>>() {
                            @Override
                            public boolean test(List<Gift> gifts) {
                                return gifts != null;
                            }
                        }));
    }

    public Flowable<Optional<Gift>> getGift(final String giftId) {
        // Each emission looks the id up in the shared cache rather than in the emitted list; the
        // cache is already rebuilt when the API list arrives, so the second value reflects fresh
        // data, and an unknown id gives an empty Optional.
        return getGifts()
                .map(new Function<List<Gift>, Optional<Gift>>() {
                    @Override
                    public Optional<Gift> apply(List<Gift> gifts) {
                        return Optional.ofNullable(mGifts.get(giftId));
                    }
                });
    }

    public Single<Gift> addGift(String creditCardId) {
        // Posts a new gift bought with the given card id and leaves the gift cache untouched.
        return mApiService.addNewGift(new GiftPost(creditCardId));
    }

    // endregion
}
