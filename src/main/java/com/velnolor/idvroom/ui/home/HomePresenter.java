/*
 * Loads the home screen's content and drives the flow that opens a shared meet for the next trip.
 * loadAll starts independent RxJava loads for the next trip, the flash message and communities,
 * plus partner offers and favorite places depending on feature flags. Each load subscribes on the
 * IO scheduler, reports to the view on the Android main thread, and is added to the inherited
 * disposables. The meet flow is chained through callbacks: setupImeet fetches trip details, then
 * looks up, joins or creates a meet. The result is stored in the meet field, which
 * sendNotification uses for roles other than passenger.
 */
package com.velnolor.idvroom.ui.home;

import com.apollographql.apollo.exception.ApolloException;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.CommunityManager;
import com.velnolor.idvroom.data.FavoritePlaceManager;
import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.data.IDFlashManager;
import com.velnolor.idvroom.data.PartnerOfferManager;
import com.velnolor.idvroom.data.TripSearchManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.booking.models.BookingQuery;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;
import com.velnolor.idvroom.data.remote.idvroom.models.IDFlash;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance;
import com.velnolor.idvroom.imeet.fragment.Meet;
import com.velnolor.idvroom.imeet.fragment.Notification;
import com.velnolor.idvroom.ui.BasePresenter;
import com.velnolor.idvroom.utils.ImeetAppSync;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.velnolor.idvroom.utils.ListUtils.isEmptyOrNull;

/**
 * Presenter of the home screen.
 */
public class HomePresenter extends BasePresenter<HomeView> {
  private static final String TAG = HomePresenter.class.getSimpleName();
  /**
   * Used in two ways: as the refresh period in minutes for Observable.interval, and as the number
   * of hours added to now when deciding whether the trip is close enough to refresh.
   */
  private static final int NEXT_TRIP_TIMER_INTERVAL_IN_MINUTES = 1;
  /**
   * One hour (60 × 60 × 1000 = 3,600,000 ms). A booking whose trip started more than this long ago
   * is skipped as outdated; one that started less than an hour ago can still be shown as the next
   * trip.
   */
  private static final int OUTDATED_DELAY_MILLISECONDS = 60 * 60 * 1000;

  private final FeatureManager featureManager;
  private final CommunityManager communityManager;
  private final PartnerOfferManager partnerOfferManager;
  private final IDFlashManager idFlashManager;
  private final FavoritePlaceManager favoritePlaceManager;
  private final BookingManager bookingManager;
  private final TripSearchManager tripSearchManager;
  private final ImeetAppSync imeetAppSync;

  /**
   * Meet found or created by the latest setupImeet flow. It is null before any flow, and also when
   * the lookup found none and none was created. sendNotification reads it for roles other than
   * passenger.
   */
  private Meet meet;

  HomePresenter(
      FeatureManager featureManager,
      CommunityManager communityManager,
      PartnerOfferManager partnerOfferManager,
      IDFlashManager idFlashManager,
      FavoritePlaceManager favoritePlaceManager,
      BookingManager bookingManager,
      TripSearchManager tripSearchManager,
      ImeetAppSync imeetAppSync) {
    this.featureManager = featureManager;
    this.communityManager = communityManager;
    this.partnerOfferManager = partnerOfferManager;
    this.idFlashManager = idFlashManager;
    this.favoritePlaceManager = favoritePlaceManager;
    this.bookingManager = bookingManager;
    this.tripSearchManager = tripSearchManager;
    this.imeetAppSync = imeetAppSync;
  }

  /**
   * The order of these calls does not set the order of results. Each load has its own subscription
   * and updates its part of the view whenever it answers.
   */
  void loadAll() {
    loadNextTrip();
    loadRequest();
    loadIdFlash();
    loadCommunities();

    if (featureManager.isPartnerOffersEnabled()) {
      loadPartnerOffers();
    }

    if (featureManager.isFavoritePlacesEnabled()) {
      loadFavoritePlace();
    } else {
      // With the feature off, the view is still called, with null instead of a list.
      view.showFavoritePlaceList(null);
    }
  }

  void loadFavoritePlace() {
    // Subscribed with a DisposableSubscriber, so onNext may fire more than once, and each list
    // replaces the one shown.
    Disposable disposable = favoritePlaceManager.getMyFavoritePlaces()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSubscriber<List<FavoritePlace>>() {
          @Override public void onNext(List<FavoritePlace> favoritePlaces) {
            view.showFavoritePlaceList(favoritePlaces);
          }

          @Override public void onError(Throwable e) {
            LogUtils.LOGE("Impossible d'afficher les adresses favorites", e);
            view.showError(R.string.home_favoritePlaces_loading_error);
          }

          @Override public void onComplete() {
          }
        });
    disposables.add(disposable);
  }

  /**
   * Load the next trip scheduled by the user and,if applicable, refresh it every minute
   */
  private void loadNextTrip() {
    view.showProgress(true);
    // Asks for active bookings in ascending order. The selection below depends on that order: it
    // takes the first booking that is not outdated as the next trip and merges only the bookings
    // right after it.
    BookingQuery query = new BookingQuery.Builder()
        .active(true)
        .order("asc")
        .build();
    // The mapped result is cached, then turned into an Observable that emits once, or once a
    // minute for a trip that is about to depart.
    Observable<Optional<NextTripViewModel>> observable =
        bookingManager.getBookings(query)
            .<Optional<NextTripViewModel>>map(bookings -> {
              NextTripViewModel nextTripViewModel = null;
              if (bookings != null && !isEmptyOrNull(bookings.getItems())) {

                int index = 0;
                // Walks forward until one booking qualifies. Example, at 10:00 now: a booking at
                // 8:30 is before the 9:00 cutoff and is skipped, and the next one at 9:30 is kept.
                // Once a booking is found the loop ends, because nextTripViewModel is no longer
                // null. If every booking is outdated, the result stays null.
                while (nextTripViewModel == null && index < bookings.getItems().size()) {
                  Booking item = bookings.getItems().get(index);
                  if (item.tripInstanceDate.before(new Date(new Date().getTime() - OUTDATED_DELAY_MILLISECONDS))) {
                    index++;
                  } else {
                    // Later bookings for the same trip instance are merged in as passengers, but
                    // only while they follow one another. The first booking with a different
                    // tripInstanceId stops the scan, so a matching booking further down is not
                    // added.
                    nextTripViewModel = new NextTripViewModel(item);
                    for (int i = index + 1; i < bookings.getItems().size() // Find all other passengers in this trip
                        && nextTripViewModel.tripInstanceId.equals(bookings.getItems().get(i).tripInstanceId); i++) {
                      nextTripViewModel.addPassenger(bookings.getItems().get(i).passenger);
                    }
                  }
                }
              }
              // An empty Optional stands for "no upcoming trip", because RxJava 2 streams cannot
              // carry null items.
              return Optional.ofNullable(nextTripViewModel);
            })
            .cache()
            .flatMapObservable((Function<Optional<NextTripViewModel>, Observable<Optional<NextTripViewModel>>>) nextTripViewModelOptional -> {
              if (!nextTripViewModelOptional.isPresent()) {
                return Observable.just(Optional.empty());
              } else {
                // The window runs from now to now plus one hour. Example, at 10:00 now: a trip at
                // 10:40 is inside it and refreshes every minute. A trip at 11:30 is after the
                // window, and one at 9:45 is not after now, so both emit once.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, NEXT_TRIP_TIMER_INTERVAL_IN_MINUTES);
                if (calendar.getTime().after(nextTripViewModelOptional.get().tripInstanceDate)
                    && nextTripViewModelOptional.get().tripInstanceDate.after(new Date())) { //if the next trip departs within the hour

                  // The interval starts at 0, so the first value arrives at once; after that the
                  // same Optional is emitted again each minute. It never completes, so it runs
                  // until its disposable is disposed.
                  return Observable.interval(0, NEXT_TRIP_TIMER_INTERVAL_IN_MINUTES, TimeUnit.MINUTES)
                      .map(aLong -> nextTripViewModelOptional);
                } else {
                  return Observable.just(nextTripViewModelOptional);
                }
              }
            });
    Disposable disposable = observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Optional<NextTripViewModel>>() {
          // Runs on every emission, including each minute tick. showNextTrip receives null when no
          // booking qualified.
          @Override public void onNext(Optional<NextTripViewModel> nextTrip) {
            view.showProgress(false);
            view.showNextTrip(nextTrip.getNullable());
          }

          @Override public void onError(Throwable e) {
            LogUtils.LOGE(TAG, "Impossible de charger le prochain covoiturage", e);
            view.showProgress(false);
            view.showError(R.string.home_nextbooking_load_error);
          }

          @Override public void onComplete() {
          }
        });

    disposables.add(disposable);
  }

  void loadRequest() {
  }

  private void loadCommunities() {
    // The same progress flag is used by the next-trip, community and offer loads. Each load turns
    // it off on its own first result or error.
    view.showProgress(true);

    Disposable disposable = communityManager.getMyCommunities()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSubscriber<List<Community>>() {
          @Override public void onNext(List<Community> communities) {
            view.showProgress(false);
            view.showCommunities(communities);
          }

          @Override public void onError(Throwable e) {
            view.showProgress(false);
            LogUtils.LOGE(TAG, "Impossible de charger les communautés", e);
            view.showError(R.string.home_communities_load_error);
          }

          @Override public void onComplete() {
          }
        });

    disposables.add(disposable);
  }

  private void loadPartnerOffers() {
    view.showProgress(true);

    Disposable disposable = partnerOfferManager.getPartnerOffers()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSubscriber<List<PartnerOffer>>() {
          @Override public void onNext(List<PartnerOffer> partnerOffers) {
            view.showProgress(false);

            // A null or empty list hides the services block by passing null.
            if (isEmptyOrNull(partnerOffers)) {
              view.showServices(null);
            } else {
              view.showServices(partnerOffers.get(0)); //We show only the first offer available
            }
          }

          @Override public void onError(Throwable e) {
            view.showProgress(false);
            LogUtils.LOGE(TAG, "Impossible de charger les avantages", e);
            view.showError(R.string.home_offers_load_error);
          }

          @Override public void onComplete() {
          }
        });

    disposables.add(disposable);
  }

  private void loadIdFlash() {
    Disposable disposable = idFlashManager.getIDFlash()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSubscriber<IDFlash>() {
          @Override public void onNext(IDFlash idFlash) {
            // A flash whose id isDeletedIDFlash reports as deleted is hidden instead of shown.
            // deleteIDFlash below passes flashes to the same manager.
            if (!idFlashManager.isDeletedIDFlash(idFlash.id)) {
              view.setFlashInfo(idFlash);
              view.showFlashInfo(true);
            } else {
              view.showFlashInfo(false);
            }
          }

          // Errors are not shown to the user; the flash block is just hidden.
          @Override public void onError(Throwable e) {
            view.showFlashInfo(false);
          }

          @Override public void onComplete() {
          }
        });

    disposables.add(disposable);
  }

  void deleteIDFlash(IDFlash idFlash) {
    idFlashManager.deleteIDFlash(idFlash);
  }

  /**
   * Entry point of the meet flow; a NextTripViewModel is passed where a Booking is expected. Every
   * path that ends the flow hides the full-screen progress shown here, with either the meet dialog
   * or an error message.
   */
  public void setupImeet(NextTripViewModel nextTrip) {
    view.showFullProgress(true);
    loadTripDetail(nextTrip);
  }

  private void loadTripDetail(Booking booking) {
    // Trip details are fetched only for the itinerary duration, which initMeet needs if it has to
    // create a meet.
    Disposable disposable = tripSearchManager.getTripDetails(booking.tripInstanceId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSingleObserver<TripInstance>() {
          @Override public void onSuccess(TripInstance tripInstance) {
            initMeet(booking, tripInstance);
          }

          @Override public void onError(Throwable e) {
            LogUtils.LOGE("Impossible de récupérer l'itinéraire du booking [" + booking.id + "]", e);
            view.showFullProgress(false);
            view.showError(R.string.genericerrormsg);
          }
        });

    disposables.add(disposable);
  }

  private void joinMeet(Booking booking) {
    imeetAppSync.joinMeet(booking, new ImeetAppSync.JoinMeetListener() {
      // This meet parameter shadows the field, so the field keeps the value stored by initMeet.
      @Override public void onMeetJoined(Meet meet) {
        LogUtils.LOGD("Meet joined with booking [" + booking + "]");
        // The meet counts as ongoing when any other user has status "joined"; the current user's
        // own entry is ignored. Example: u1 (the current user, joined) and u2 (joined) gives true,
        // and if u2 has any other status it stays false. A null or empty user list gives false.
        boolean ongoing = false;
        List<Meet.User> users = meet.users();
        String currentUserId = UserManager.getInstance().getCurrentUser().id;

        if (!isEmptyOrNull(users)) {
          for (Meet.User meetUser : users) {
            if (!meetUser.fragments().imeetUser().id().equals(currentUserId)
                && "joined".equals(meetUser.fragments().imeetUser().status())) {
              ongoing = true;
            }
          }
        }

        view.showFullProgress(false);
        view.showImeetDialog(ongoing);
      }

      @Override public void onAppSyncError(ApolloException error) {
        view.showFullProgress(false);
        view.showError(R.string.genericerrormsg);
        LogUtils.LOGE("Impossible d'envoyer le booking au service Imeet.", error);
      }
    });
  }

  private void initMeet(Booking booking, TripInstance tripInstance) {
    imeetAppSync.getMeet(booking.tripInstanceId, new ImeetAppSync.GetMeetListener() {
      @Override public void onMeetReceived(Meet meet) {
        // Stored before the branch, so a null result also clears any meet kept from an earlier
        // flow.
        HomePresenter.this.meet = meet;
        if (meet != null) {
          joinMeet(booking);
        } else if ("driver".equals(booking.role)) { // If no Meet was found and the current user is the driver, create a new Meet
          // The cast holds because loadTripDetail is reached only from setupImeet, which passes a
          // NextTripViewModel.
          createMeet((NextTripViewModel) booking, tripInstance.itinerary.duration);
        } else {
          // A non-driver with no meet gets the dialog in its not-ongoing state, and no meet is
          // created.
          view.showFullProgress(false);
          view.showImeetDialog(false);
        }
      }

      @Override public void onAppSyncError(ApolloException error) {
        view.showFullProgress(false);
        view.showError(R.string.genericerrormsg);
        LogUtils.LOGE("Impossible de récupérer le meet.", error);
      }
    });
  }

  private void createMeet(NextTripViewModel booking, String duration) {
    imeetAppSync.createMeet(booking, duration, new ImeetAppSync.CreateMeetListener() {
      @Override public void onMeetCreated(Meet meet) {
        HomePresenter.this.meet = meet;

        // A freshly created meet has just been set up, so the dialog opens with ongoing set to
        // false.
        view.showFullProgress(false);
        view.showImeetDialog(false);
      }

      @Override public void onAppSyncError(ApolloException error) {
        view.showFullProgress(false);
        view.showError(R.string.genericerrormsg);
        LogUtils.LOGE("Impossible de créer le meet.", error);
      }
    });
  }

  public void sendNotification(NextTripViewModel nextTripViewModel) {
    // Passengers notify the driver through the trip model. Any other role notifies passengers
    // through the stored meet, so that branch depends on an earlier setupImeet having set meet.
    // Results and errors from either send reach only the log.
    if ("passenger".equals(nextTripViewModel.role)) {
      imeetAppSync.sendDriverNotification(nextTripViewModel, new ImeetAppSync.SendNotificationListener() {
        @Override public void onNotificationSent(Notification notification) {
        }

        @Override public void onAppSyncError(ApolloException error) {
          LogUtils.LOGE("Unable to send notification to driver: ", error);
        }
      });
    } else {
      imeetAppSync.sendPassengerNotification(meet, new ImeetAppSync.SendNotificationListener() {
        @Override public void onNotificationSent(Notification notification) {
        }

        @Override public void onAppSyncError(ApolloException error) {
          LogUtils.LOGE("Unable to send notification to passenger: ", error);
        }
      });
    }
  }
}
