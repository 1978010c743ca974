/*
 * Drives a trip detail screen for either a passenger's trip instance or a driver's trip offer.
 * Data is fetched from the managers on the io scheduler and results reach the view on the main
 * thread. loadBooking stores the booking and, by its role, chains into loadTrip or loadTripOffer,
 * which in turn fetch partner offers and, for offers, the displayable bookings. The fields
 * tripInstance, tripOffer, booking, bookings and searchViewModel are shared state that later click
 * handlers read, so those handlers depend on the matching load or setter having run first.
 * processCart reuses a stored cart when one exists, creating a new one after a 404, before adding
 * the trip.
 */
package com.velnolor.idvroom.ui.trip;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.PartnerOfferManager;
import com.velnolor.idvroom.data.TripOfferManager;
import com.velnolor.idvroom.data.TripSearchManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.models.User;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.booking.models.BookingQuery;
import com.velnolor.idvroom.data.remote.idvroom.models.Cart;
import com.velnolor.idvroom.data.remote.idvroom.models.CartLine;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;
import com.velnolor.idvroom.data.remote.idvroom.models.Product;
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdVroomApiException;
import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance;
import com.velnolor.idvroom.ui.BasePresenter;
import com.velnolor.idvroom.ui.common.EcoCompletableObserver;
import com.velnolor.idvroom.ui.common.EcoSingleObserver;
import com.velnolor.idvroom.ui.search.SearchViewModel;
import com.velnolor.idvroom.utils.BookingUtils;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.Optional;
import com.velnolor.idvroom.utils.StringUtils;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class TripPresenter extends BasePresenter<TripView> {

    /**
     * Set by loadTrip; when non-null it takes priority over tripOffer for the itinerary and driver
     * handlers, while loadPartnerOffers prefers tripOffer.
     */
    private TripInstance tripInstance;
    private TripOffer tripOffer;
    /**
     * Set by setBooking or loadBooking; passed to showTripInstance and dereferenced by
     * cancelBooking.
     */
    private Booking booking;
    /**
     * Displayable active bookings of the offer; stays null until loadBookings succeeds, and a
     * non-empty list blocks editing and cancelling the trip.
     */
    private List<Booking> bookings;
    private SearchViewModel searchViewModel;
    /**
     * Set when processCart finds its stored cart answered 404 and a new one was created; passed to
     * showCartView and never reset in this class.
     */
    private boolean cartExpired = false;
    private final TripSearchManager tripSearchManager;
    private final TripOfferManager tripOfferManager;
    private final BookingManager bookingManager;
    private final UserManager userManager;
    private final PartnerOfferManager partnerOfferManager;

    TripPresenter(TripSearchManager tripSearchManager,
                  TripOfferManager tripOfferManager,
                  BookingManager bookingManager,
                  UserManager userManager,
                  PartnerOfferManager partnerOfferManager) {
        this.tripOfferManager = tripOfferManager;
        this.tripSearchManager = tripSearchManager;
        this.bookingManager = bookingManager;
        this.userManager = userManager;
        this.partnerOfferManager = partnerOfferManager;
    }

    /// LOADING DATA

    void loadTrip(String tripId) {
        view.showProgress(true);
        Disposable disposable = tripSearchManager.getTripDetails(tripId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new EcoSingleObserver<TripInstance>(view, R.string.trip_detail_show_error) {
                    @Override
                    public void onSuccess(TripInstance trip) {
                        view.showProgress(false);
                        tripInstance = trip;
                        // Passes the booking given through setBooking or loadBooking, which may be
                        // null when the screen was opened without one.
                        view.showTripInstance(trip, booking);
                        // Runs after tripInstance is assigned because loadPartnerOffers reads
                        // tripInstance.tripId when no offer is set.
                        loadPartnerOffers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LOGE("Impossible d'afficher le trajet", e);
                        super.onError(e);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The offer is stored before loadPartnerOffers and loadBookings run, because both read
     * tripOffer and loadBookings does nothing while it is null.
     */
    void loadTripOffer(String tripOfferId) {
        view.showProgress(true);
        Disposable disposable = tripOfferManager.getTripOffer(tripOfferId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new EcoSingleObserver<TripOffer>(view, R.string.trip_detail_show_error) {

                    @Override
                    public void onSuccess(TripOffer trip) {
                        view.showProgress(false);
                        tripOffer = trip;
                        view.showTripOffer(trip);
                        loadPartnerOffers();
                        loadBookings();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LOGE("Impossible d'afficher le trajet", e);
                        super.onError(e);
                    }
                });
        disposables.add(disposable);
    }

    void loadBooking(String bookingId) {
        view.showProgress(true);
        Disposable disposable = bookingManager.getBooking(bookingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new EcoSingleObserver<Booking>(view, R.string.trip_detail_show_error) {
                    @Override
                    public void onSuccess(Booking booking) {
                        // Stored before chaining so that loadTrip's onSuccess can pass it to
                        // showTripInstance.
                        TripPresenter.this.booking = booking;
                        // A PASSENGER booking points at a trip instance; any other role is treated
                        // as the driver's offer and loaded by its tripId.
                        if (booking.role.equals(Booking.PASSENGER)) {
                            loadTrip(booking.tripInstanceId);
                        } else {
                            loadTripOffer(booking.tripId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LOGE("Impossible d'afficher la réservation", e);
                        super.onError(e);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Does nothing unless tripOffer is set. For example, if 3 active bookings come back and
     * BookingUtils.canBeDisplayed rejects one, the view gets 2, and edit and cancel are then
     * refused.
     */
    void loadBookings() {
        if (tripOffer != null) {
            view.showProgress(true);
            // Asks for the offer's active bookings as driver, in ascending order.
            BookingQuery query = new BookingQuery.Builder()
                    .tripId(this.tripOffer.id)
                    .role(Booking.DRIVER)
                    .active(true)
                    .order("asc")
                    .build();
            Disposable disposable = bookingManager.getBookingList(query)
                    .map(new Function<List<Booking>, List<Booking>>() {
                        @Override
                        public List<Booking> apply(List<Booking> bookings) {
                            // A null or empty response becomes an empty list, so showBookings and
                            // the edit and cancel checks never see null after a success. This map
                            // sits before observeOn, so it runs off the main thread.
                            if (ListUtils.isEmptyOrNull(bookings)) {
                                return new ArrayList<>();
                            } else {
                                List<Booking> bookingToShow = new ArrayList<>();
                                for (Booking booking : bookings) {
                                    if (BookingUtils.canBeDisplayed(booking)) {
                                        bookingToShow.add(booking);
                                    }
                                }
                                return bookingToShow;
                            }

                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new EcoSingleObserver<List<Booking>>(view, R.string.trip_detail_bookings_show_error) {
                        @Override
                        public void onSuccess(List<Booking> bookings) {
                            view.showProgress(false);
                            TripPresenter.this.bookings = bookings;
                            // Reads tripOffer.id at callback time, so the id is the one set when
                            // the result arrives.
                            view.showBookings(TripPresenter.this.tripOffer.id, bookings);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.LOGE("Impossible d'afficher les réservations", e);
                            super.onError(e);
                        }
                    });

            disposables.add(disposable);
        }
    }

    /**
     * Takes the trip id from the offer first, otherwise from the instance's tripId, and sends no
     * request if neither yields a non-empty id.
     */
    void loadPartnerOffers() {
        String tripId = null;
        if (tripOffer != null) {
            tripId = tripOffer.id;
        } else if (tripInstance != null) {
            tripId = tripInstance.tripId;
        }

        if (!StringUtils.isEmpty(tripId)) {
            Disposable disposable = partnerOfferManager.getPartnerOffersAvailable(tripId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<List<PartnerOffer>>() {
                        @Override
                        public void onSuccess(List<PartnerOffer> partnerOffers) {
                            if (!ListUtils.isEmptyOrNull(partnerOffers)) {
                                view.showPartnerOffers(partnerOffers);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.LOGE("Impossible d'afficher les offres partenaires", e);
                        }
                    });

            disposables.add(disposable);
        }
    }

    /// ACTION

    void onEditButtonClicked() {
        // A null list, meaning the bookings were never loaded, counts as no bookings, so the edit
        // view opens.
        if (!ListUtils.isEmptyOrNull(bookings)) {
            view.showError(R.string.trip_detail_edit_withBookings_error);
        } else {
            view.showEditTripView(tripOffer);
        }
    }

    /**
     * Lets the caller supply an offer without loading it; loadBookings, edit and delete then use
     * it.
     */
    void setTripOffer(TripOffer tripOffer) {
        this.tripOffer = tripOffer;
    }

    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    void onCancelButtonClicked() {
        // Follows the same rule as editing: any displayable booking prevents deletion.
        if (!ListUtils.isEmptyOrNull(bookings)) {
            view.showError(R.string.trip_detail_delete_withBookings_error);
        } else {
            view.showDeleteTripView();
        }
    }

    /**
     * Does nothing when no offer is set. Its onError hides progress before delegating to the
     * parent observer.
     */
    void deleteTrip() {
        if (tripOffer != null) {
            view.showProgress(true);
            Disposable disposable = tripOfferManager.cancelTrip(tripOffer.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new EcoCompletableObserver(view, R.string.trip_detail_delete_error) {
                        @Override
                        public void onComplete() {
                            view.showProgress(false);
                            view.showDeletedTripView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.LOGE("Impossible de supprimer le trajet", e);
                            view.showProgress(false);
                            super.onError(e);
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Prefers the trip instance's itinerary over the offer's. When neither has one, it logs a
     * warning and shows an error.
     */
    void onShowItineraryClicked() {
        Itinerary itinerary = null;
        if (tripInstance != null) {
            itinerary = tripInstance.itinerary;
        } else if (tripOffer != null) {
            itinerary = tripOffer.itinerary;
        }

        if (itinerary != null) {
            view.showItineraryView(itinerary);
        } else {
            LogUtils.LOGW("Impossible d'afficher l'itinéraire");
            view.showError(R.string.trip_itinerary_show_error);
        }
    }

    /**
     * Follows the same instance-then-offer order as the itinerary, but for the driver user.
     */
    void onShowDriverClicked() {
        User user = null;
        if (tripInstance != null) {
            user = tripInstance.user;
        } else if (tripOffer != null) {
            user = tripOffer.user;
        }

        if (user != null) {
            view.showDriverView(user);
        } else {
            LogUtils.LOGW("Impossible d'afficher le conducteur");
            view.showError(R.string.trip_driver_show_error);
        }
    }

    void onShowMessageClicked() {
        // Messaging exists only for trip instances; with just an offer the click does nothing.
        if (tripInstance != null) {
            view.showMessageView(tripInstance);
        }
    }

    void onBookButtonClicked() {
        // Passes tripInstance and searchViewModel as they are, without checking for null.
        view.showSeatCountBookingView(tripInstance, searchViewModel);
    }

    /**
     * Without a stored cart id, it creates a cart for the trip and adds nothing else. With one, it
     * fetches that cart and checks whether a gift product is present. A giftProduct stops the flow
     * with an alert. Otherwise the trip is added through bookingManager.addTripToCart, and this
     * also happens when the trip already has a line in the cart. For example, a cart holding a
     * giftProduct and no line for this trip shows the alert and adds nothing.
     */
    void processCart(final int seatCount, final boolean continueBookings) {
        view.showProgress(true);
        final boolean hasCartId = this.bookingManager.hasCartIdFromLocal();
        if (!hasCartId) {
            addTripToCart(bookingManager.createCart(tripInstance.id, 20, seatCount), continueBookings);
        } else {
            Disposable disposable = bookingManager.getCart(bookingManager.getLastCartId())
                    // A 404 means the stored cart is gone: create a new one instead.
                    .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Cart>>() {
                        @Override
                        public SingleSource<? extends Cart> apply(Throwable throwable)
                                throws Exception {
                            if (throwable instanceof IdVroomApiException
                                    && ((IdVroomApiException) throwable).status == 404) {
                                cartExpired = true;
                                // The replacement cart is created with the same arguments as the
                                // no-cart branch above, and it then goes through the gift check
                                // below.
                                return bookingManager.createCart(tripInstance.id, 20,
                                        seatCount);
                            }
                            // Errors other than 404 are wrapped and rethrown, which ends in the
                            // observer's onError.
                            throw new Exception(throwable);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Cart, Optional<Product>>() {
                        @Override
                        public Optional<Product> apply(
                                Cart cart) {
                            for (CartLine cartLine : cart.cartLines) {
                                // A tripProduct line whose resource id equals this instance's id
                                // means the trip is already in the cart, so the gift alert is
                                // skipped.
                                if ("tripProduct".equals(cartLine.product.productType)
                                        && tripInstance.id.equals(cartLine.product.productResourceId)) {
                                    // Trip is already in the cart, no need to alert the user.
                                    return Optional.empty();
                                }
                            }

                            // If getGiftProduct returns null, ofNullable yields an empty Optional.
                            return Optional.ofNullable(cart.getGiftProduct());
                        }
                    })
                    .subscribeWith(new DisposableSingleObserver<Optional<Product>>() {
                        @Override
                        public void onSuccess(Optional<Product> gift) {
                            // The alert appears only when the product type is exactly
                            // "giftProduct"; every other case goes on to add the trip.
                            if (gift.isPresent() && "giftProduct".equals(gift.get().productType)) {
                                view.showAddTripAlertDialog();
                                view.showProgress(false);
                            } else {
                                addTripToCart(bookingManager.addTripToCart(tripInstance.id, seatCount), continueBookings);
                            }
                        }

                        // Catches failures from fetching, recreating or mapping the cart. It only
                        // logs and hides progress, and shows nothing to the user.
                        @Override
                        public void onError(Throwable throwable) {
                            LogUtils.LOGE("Unable to add trip because of gift is already present in cart.", throwable);
                            view.showProgress(false);
                        }
                    });

            disposables.add(disposable);
        }
    }

    /**
     * Subscribes to whichever cart Single the caller built. On success it either continues to the
     * return search or opens the cart, and failures use the generic error message.
     */
    private void addTripToCart(Single<Cart> cartSingle, final boolean continueBookings) {
        Disposable disposable = cartSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new EcoSingleObserver<Cart>(view, R.string.genericerrormsg) {

                    @Override
                    public void onSuccess(Cart cart) {
                        view.showProgress(false);
                        // When continueBookings is true, searchViewModel must have been set,
                        // because it is dereferenced here.
                        if (continueBookings) {
                            // A return search still on its one-way step moves to the RETURN step,
                            // so the next search covers the second leg. A one-way search keeps its
                            // step unchanged.
                            if (searchViewModel.isReturnSearch()
                                    && searchViewModel.isOnewayStep()) {
                                searchViewModel.setCurrentSearchStep(SearchViewModel.TYPE.RETURN);
                            }
                            view.showSearchReturnTripView(searchViewModel);
                        } else {
                            // cartExpired tells the cart view whether the stored cart was
                            // replaced.
                            view.showCartView(cart, cartExpired);
                        }
                    }
                });
        disposables.add(disposable);
    }

    void cancelBooking() {
        view.showProgress(true);
        // Requires setBooking or loadBooking to have set it; a null booking throws.
        Disposable disposable = bookingManager.manageBooking(booking.id, Booking.STATUS_CANCELLED)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new EcoSingleObserver<Booking>(view, R.string.trip_detail_booking_cancel_error) {
                    // The Booking returned by manageBooking is ignored; the view is only told that
                    // the cancellation succeeded.
                    @Override
                    public void onSuccess(Booking booking) {
                        view.showProgress(false);
                        view.showBookingCanceled();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LOGE("Impossible d'annuler la réservation", e);
                        super.onError(e);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Returns the remote idvroom User model, not the data.models.User used for drivers above.
     */
    public com.velnolor.idvroom.data.remote.idvroom.models.User getCurrentUser() {
        return userManager.getCurrentUser();
    }

    /**
     * Must be called before onBookButtonClicked, and before processCart with continueBookings
     * true, because both read this model.
     */
    public void setSearchViewModel(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
    }
}
