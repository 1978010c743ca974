/*
 * Drives the home screen from three data sources. When a view is attached, a logged-out user gets
 * only the logout view. A logged-in user starts three independent loads: the count of bookings
 * awaiting a reply, the current user's unread notifications and profile completeness, and the line
 * count of a locally kept cart. Each load runs on the io scheduler, delivers its result to the
 * view on the Android main thread, and is added to the inherited disposables. Errors are only
 * logged, so the view keeps whatever it last showed.
 */
package com.velnolor.idvroom.ui.home;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import android.text.TextUtils;

import com.bugsnag.android.Bugsnag;
import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.remote.idvroom.models.Cart;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.ui.BasePresenter;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.Optional;
import com.velnolor.idvroom.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

public class MainPresenter extends BasePresenter<MainView> {

    private static final String TAG = "MainPresenter";

    private final UserManager userManager;
    private final BookingManager bookingManager;
    private final Preferences preferences;

    /**
     * Last cart fetched by checkCartCounter. It stays null until that fetch succeeds and is never
     * set when there is no local cart id, so callers of getCart must expect null.
     */
    private Cart cart;


    MainPresenter(UserManager userManager, BookingManager bookingManager, Preferences preferences) {
        this.userManager = userManager;
        this.bookingManager = bookingManager;
        this.preferences = preferences;
    }

    @Override
    public void attachView(MainView view) {
        // The base attach runs before the branch because every path below ends up calling methods
        // on the inherited view.
        super.attachView(view);

        // si l'utilisateur n'est pas connecté on affiche le logout view
        if (!userManager.isUserLogged()) {
            Bugsnag.leaveBreadcrumb("Ouverture application non connecté");
            this.view.showLogoutView();
        } else {
            // These three loads do not depend on each other, and their results can reach the view
            // in any order.
            checkUserAndNotifications();
            checkBookingWaitingConfirmation();
            checkCartCounter();
        }
    }

    /**
     * La récupération du nombre de réservations en attente de réponse.
     */
     void checkBookingWaitingConfirmation() {
        //noinspection ConstantConditions
        Disposable disposable = bookingManager.getBookingWaitingConfirmationCount() //
            .subscribeOn(Schedulers.io()) //
            .observeOn(AndroidSchedulers.mainThread()) //
            .subscribeWith(new DisposableSubscriber<Integer>() {
                // Called for each emitted count, so the badge follows every new value the manager
                // emits.
                @Override public void onNext(Integer nbr) {view.showBookingWaitingForResponseCount(nbr);}

                // After an error the stream ends, so the count stays at its last shown value.
                @Override public void onError(Throwable e) {LogUtils.LOGW(TAG, "Impossible de récupérer ou d'affiche les réservations en attente de réponse", e);}

                @Override public void onComplete() {}
            });

        disposables.add(disposable);
    }

    /**
     * Permet l'affichage du nombre de notifications non lues et si les informations du profil sont complétées.
     */
    private void checkUserAndNotifications() {
        Disposable disposable = userManager.getCurrentUserAsFlowable() //
            .subscribeOn(Schedulers.io()) //
            .observeOn(AndroidSchedulers.mainThread()) //
            .filter(new Predicate<Optional<User>>() {
                // Absent users are dropped here, so the map below never calls get on an empty
                // Optional. These steps run on the main thread because observeOn comes before
                // them.
                @Override public boolean test(Optional<User> user) {return user.isPresent();}
            }) //
            .map(new Function<Optional<User>, User>() {
                @Override public User apply(Optional<User> user) {return user.get();}
            }) //
            .subscribeWith(new DisposableSubscriber<User>() {
                @Override public void onError(Throwable e) {LogUtils.LOGW(TAG, "Impossible de récupérer ou d'afficher le nombre de notifications", e);}

                @Override public void onComplete() {}

                @Override
                public void onNext(User user) {
                    view.showNotificationCount(user.getNbUnviewedNotification());

                    // A missing first name or last name triggers the message. Nothing hides it
                    // again when a later emission has both names.
                    if (StringUtils.isEmpty(user.firstname) || StringUtils.isEmpty(user.lastname)) {
                        view.showUncompletedUserInformation();
                    }
                }
            });

        disposables.add(disposable);
    }

    /**
     * Permet l'affichage du nombre de ligne du panier. Ce compteur peut servir pour l'icon si le panier a été rempli en
     * local lors d'une réservation.
     */
    private void checkCartCounter() {
        String lastCartId = preferences.getLastCartId();
        // Both the local cart id flag and a non-empty stored id are required. For example, an
        // empty stored id skips the network call and shows 0.
        if (bookingManager.hasCartIdFromLocal() && !TextUtils.isEmpty(lastCartId)) {

            //noinspection ConstantConditions
            Disposable disposable = bookingManager.getCart(lastCartId) //
                .subscribeOn(Schedulers.io()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribeWith(new DisposableSingleObserver<Cart>() {
                    @Override public void onError(Throwable e) {LogUtils.LOGW(TAG, "Unable to get cart lines", e);}

                    @Override
                    public void onSuccess(Cart cart) {
                        // Stored before the view is updated, so getCart already returns this cart
                        // when the count appears.
                        MainPresenter.this.cart = cart;

                        view.showCartLinesCount(cart.cartLines.size());
                    }
                });

            disposables.add(disposable);
        } else {
            view.showCartLinesCount(0);
        }
    }

    public Cart getCart() {return cart;}

}
