/*
 * Keeps the signed-in user in memory, in the Realm store and in preferences, and drives login,
 * sign-up by password or Facebook token, profile edits, password calls, reviews and logout against
 * the remote API. Flows that end with a known user go through saveLocalUserAndSendTrackingData or
 * saveLocalUser, which update currentUser, the Realm copy and an hour-based sync expiry together.
 * The constructor reloads the stored user and starts a background refresh once that expiry has
 * passed. Both sign-up paths and password reset first obtain a client-credentials token. Login
 * exchanges credentials for a token before reading the user, and Facebook sign-up exchanges the
 * returned authorization code before keeping the user from the response.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.local.LocalDatabaseService;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.AuthModel;
import com.velnolor.idvroom.data.remote.idvroom.models.Car;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError;
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdVroomApiException;
import com.velnolor.idvroom.data.remote.idvroom.models.error.IncompleteFacebookUserDetailsException;
import com.velnolor.idvroom.data.remote.idvroom.models.post.NewPasswordPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.ResetPasswordPut;
import com.velnolor.idvroom.data.remote.idvroom.models.post.UserPost;
import com.velnolor.idvroom.data.remote.idvroom.models.post.UserPostSocialNetWork;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.PostSocialNetworkResponse;
import com.velnolor.idvroom.data.remote.review.ReviewApi;
import com.velnolor.idvroom.data.remote.review.models.UserReviewQuery;
import com.velnolor.idvroom.data.remote.review.models.UserReviewResults;
import com.velnolor.idvroom.data.remote.support.SupportService;
import com.velnolor.idvroom.tracking.AnalyticsService;
import com.velnolor.idvroom.utils.CrashReportUtils;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.Optional;
import com.facebook.login.LoginManager;

import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * Gestionnaire utilisateur.
 */
public class UserManager {
    /**
     * Tag passed to LogUtils for the synchronisation and error logs in this class.
     */
    private static final String TAG = "UserManager";
    /**
     * Délai d'expiration des données utilisateur avant synchronisation. Permet de mettre en cache les
     * données utilisateur locales pendant 72 heures.
     */
    private static final long USER_SYNC_CACHE_DURATION_HOURS = 72;

    /**
     * Préférences applicatives
     */
    private final Preferences preferences;

    /**
     * Service d'API Idvroom
     */
    private final ApiInterface apiService;

    /**
     * Gestionnaire utilisateur, clients et tokens.
     */
    private final TokenManager tokenManager;

    /**
     * Gestionnaire utilisateur en base locale
     */
    private final RealmService realmService;

    /**
     * Gestion de connexion / déconnexion Facebook
     */
    private final LoginManager facebookLoginManager;

    /**
     * Service de tracking
     */
    private final AnalyticsService analyticsService;

    /**
     * Service support client
     */
    private final SupportService supportService;

    /**
     * Service contacting the Review API (reviews management)
     */
    private final ReviewApi reviewApi;

    /**
     * Manages local data duplicated in Room
     */
    private final LocalDatabaseService localDatabaseService;

    /**
     * Utilisateur actuel lié à l'utilisateur connecté
     */
    private User currentUser;

    /**
     * Fetches the instance through the application component instead of constructing one, so its
     * dependencies come from there.
     */
    public static UserManager getInstance() {
        return IdvroomApplication.getApplicationComponent().getUserManager();
    }

    /**
    * @param realmService            the service that manages the database
    * @param facebookLoginManager    the facebook service
    * @param apiService              the api service
    * @param tokenManager            the user, client and tokens manager
    * @param preferences             preferences datasource
    * @param analyticsService        the service to send data to the Analytics tool
    * @param supportService          the support service
    * @param reviewApi               the API service for reviews
    * @param localDatabaseService    the service that manages local data
   */
    public UserManager(
            RealmService realmService,
            LoginManager facebookLoginManager,
            ApiInterface apiService,
            TokenManager tokenManager,
            Preferences preferences,
            AnalyticsService analyticsService,
            SupportService supportService,
            ReviewApi reviewApi,
            LocalDatabaseService localDatabaseService) {
        // Dependencies are stored before any other work because the two calls below already use
        // realmService and preferences, and the sync they trigger also uses tokenManager,
        // apiService and the tracking services.
        this.facebookLoginManager = facebookLoginManager;
        this.apiService = apiService;
        this.tokenManager = tokenManager;
        this.preferences = preferences;
        this.realmService = realmService;
        this.analyticsService = analyticsService;
        this.supportService = supportService;
        this.reviewApi = reviewApi;
        this.localDatabaseService = localDatabaseService;

        // Restores the user persisted by an earlier session, so isUserLogged can be true before
        // any network call; if the store yields null, the manager starts logged out.
        this.currentUser = realmService.getUser();

        // Runs after currentUser is set; when the stored expiry has passed it refreshes the user
        // on the io scheduler without blocking construction, and the subscription is not kept.
        syncUserIfDataIsExpired();
    }


    // ------------------------------------------------------------------------
    // USER
    // ------------------------------------------------------------------------

    // Public User ----------------------------------------------------------------------------------

    public Single<User> getPublicUser(String publicUserId) {
        // Reads another member's profile straight from the API; nothing is cached or saved
        // locally.
        return apiService.getPublicUser(publicUserId);
    }

    // Current User ---------------------------------------------------------------------------------

    public User getCurrentUser() {
        // Returns the in-memory copy only, which saveLocalUser, saveCurrentUser and
        // getCurrentUserFromCache replace and logout clears.
        return this.currentUser;
    }

    // Connexion Utilisateur

    public boolean isUserLogged() {
        // Logged-in state comes only from the in-memory user, not from the presence of a token.
        return currentUser != null;
    }

    /**
     * Credentials are exchanged for a token first; the AuthModel is ignored and only orders the
     * getMe call after it, whose user is saved and registered with tracking before it reaches the
     * subscriber.
     */
    public Single<User> login(final String email, final String password) {
        return tokenManager.getAccessToken(email, password)
                .flatMap(new Function<AuthModel, Single<User>>() {
                    @Override
                    public Single<User> apply(AuthModel authModel) {
                        return apiService.getMe();
                    }
                })
                .doOnSuccess(new Consumer<User>() {
                    @Override
                    public void accept(User user) {
                        saveLocalUserAndSendTrackingData(user);
                    }
                });
    }

    // Inscription standard

    public Single<User> register(User user, String password, String cityGeocoderId) {
        // mobilePushEnabled is always forced to true for a new user
        user.mobilePushEnabled = true;

        // The password and geocoder id are set on the request body, not on the user object.
        final UserPost userPost = new UserPost(user);
        userPost.setPassword(password);
        userPost.cityGeocoderId = cityGeocoderId;

        // A client-credentials token is obtained first; its AuthModel is unused and only sequences
        // the register call after it.
        return tokenManager.getObservableClientCredentialsToken()
                .flatMap(new Function<AuthModel, Single<User>>() {
                    @Override
                    public Single<User> apply(AuthModel authModel) {
                        return apiService.register(userPost)
                                .map(new Function<User, User>() {
                                    @Override
                                    public User apply(User user) {
                                        // The email from the submitted body is copied onto the
                                        // returned user, so the saved local user carries it
                                        // whatever the response holds; this parameter shadows the
                                        // method's own user argument.
                                        user.setEmail(userPost.getEmail());
                                        return user;
                                    }
                                });
                    }
                })
                .doOnSuccess(new Consumer<User>() {
                    @Override
                    public void accept(User registeredUser) {
                        // Saving happens before the user-token request, so currentUser is already
                        // set even if that request fails.
                        saveLocalUserAndSendTrackingData(registeredUser);

                        // Requests a user token with the new credentials in a detached
                        // subscription; register emits without waiting for it, and a failure here
                        // is only logged and does not fail the registration.
                        tokenManager.getAccessToken(userPost.getEmail(), userPost.getPassword())
                                .subscribe(new DisposableSingleObserver<AuthModel>() {
                                    @Override
                                    public void onSuccess(AuthModel authModel) {
                                        // Do nothing
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        LogUtils.LOGE(TAG,
                                                "Impossible de récupérer un token user après l'inscription", throwable);
                                    }
                                });
                    }
                });
    }

    // Inscription Réseau Social

    /**
     * Inscription via un token Facebook déjà obtenu/renouvelé auprès de Facebook.
     *
     * @param fbToken le token Facebook
     * @param facebookUserId l'ID Facebook de l'utilisateur
     */
    public Single<User> registerWithFacebook(String fbToken, long facebookUserId) {
        // Wraps the Facebook token and user id with the Facebook network type for the social
        // sign-up request.
        final UserPostSocialNetWork userPostSocialNetWork = new UserPostSocialNetWork(fbToken, UserPostSocialNetWork.TYPE_FACEBOOK, facebookUserId);

        return tokenManager
                .getObservableClientCredentialsToken()
                .flatMap( new Function<AuthModel, Single<PostSocialNetworkResponse>>() {
                    @Override
                    public Single<PostSocialNetworkResponse> apply(AuthModel authModel) {
                        // API errors pass through completeIncompleteFacebookException, so a
                        // validation error reaches the caller as
                        // IncompleteFacebookUserDetailsException while other errors stay
                        // unchanged.
                        return apiService.registerWithSocialNetwork(userPostSocialNetWork)
                                .onErrorResumeNext(completeIncompleteFacebookException());
                    }
                })
                .flatMap(new Function<PostSocialNetworkResponse, SingleSource<PostSocialNetworkResponse>>() {
                    // Trades the authorization code from the sign-up response through
                    // TokenManager, then passes the original response on; the AuthModel is
                    // dropped, so this step only holds the chain until the exchange succeeds and
                    // fails it if the exchange fails.
                    @Override
                    public SingleSource<PostSocialNetworkResponse> apply(final PostSocialNetworkResponse postSocialNetworkResponse) {
                        // the authorization code of the response is exchanged against an auth model
                        return tokenManager
                            .getAccessTokenByCode(postSocialNetworkResponse.getAuthorizationCode())
                            .map(new Function<AuthModel, PostSocialNetworkResponse>() {
                                @Override
                                public PostSocialNetworkResponse apply(AuthModel authModel) {
                                    return postSocialNetworkResponse;
                                }
                            });
                    }
                })
                .map(new Function<PostSocialNetworkResponse, User>() {
                    @Override
                    public User apply(final PostSocialNetworkResponse postSocialNetworkResponse) {
                        // The user comes from the sign-up response rather than a getMe call, and
                        // is saved only after the code exchange above has succeeded.
                        User user = postSocialNetworkResponse.getUser();
                        saveLocalUserAndSendTrackingData(user);
                        return user;
                    }
                });
    }

    /**
     * Throws a correct exception if the error corresponds to an incomplete facebook user profile
     * else just throw the error.
     */
    private Function<Throwable, Single<PostSocialNetworkResponse>> completeIncompleteFacebookException() {
        return new Function<Throwable, Single<PostSocialNetworkResponse>>() {
            @Override
            public Single<PostSocialNetworkResponse> apply(Throwable throwable) {
                // Only API exceptions are inspected; network and other throwables fall through to
                // the rethrow below.
                if(throwable instanceof IdVroomApiException) {
                    IdError apiError = ((IdVroomApiException) throwable).apiError;
                    // A validation-type error carries the partial user sent back by the API, which
                    // is forwarded inside the new exception.
                    if ( apiError != null && apiError.getType().equals(IdError.TYPE_VALIDATION_ERROR)) {
                        return Single.error(new IncompleteFacebookUserDetailsException(apiError.user));
                    }
                }
                // Any other error, including an API exception with no IdError, is re-emitted
                // unchanged.
                return Single.error(throwable);
            }
        };
    }

    // Modification

    public Single<User> saveCurrentUser(User user, String picture, String cityGeocoderId) {
        // mobilePushEnabled is always forced to true
        if (user.mobilePushEnabled == null || !user.mobilePushEnabled) {
            user.mobilePushEnabled = true;
        }

        // getCurrentUserFromRemote calls this with null for both picture and geocoder id.
        UserPost userPost = new UserPost(user);
        userPost.setPicture(picture);

        // A null geocoder id leaves whatever city fields UserPost copied from the user untouched.
        if (cityGeocoderId != null) {
            userPost.cityGeocoderId = cityGeocoderId;
            // the given geocoder id replaces any previous city place id
            userPost.cityPlaceId = null;
        }

        // Only after the server accepts the edit is the returned user, not the argument, stored in
        // memory and Realm with the expiry renewed; tracking services are not updated here, unlike
        // login.
        return apiService.editCurrentUser(userPost)
            .doOnSuccess(new Consumer<User>() {
                @Override
                public void accept(User user) {
                    currentUser = user;
                    saveLocalUser(user);
                }
            });
    }

    /**
     * Replaces the car of the current user and saves the user locally.
     *
     * It WON'T make a remote PUT though on the user entity.
     *
     * @param car The new car element of the current user
     */
    public void setCar(Car car) {
        // currentUser must be non-null, so this is only for a logged-in user; the change stays
        // local and also renews the sync expiry through saveLocalUser.
        currentUser.setCar(car);
        saveLocalUser(currentUser);
    }

    // ------------------------------------------------------------------------
    // LOAD USER
    // ------------------------------------------------------------------------

    //------- from remote ------------------------------------------------------------------------

    private void syncUserIfDataIsExpired() {
        // Skipped while cached data is still fresh; a refresh goes through
        // getCurrentUserFromRemote, which saves the result itself, so the observer below only
        // logs.
        if (isUserDataToSyncExpired()) {
            getCurrentUserFromRemote()
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Optional<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.LOGD(TAG, "Synchronisation utilisateur");
                    }

                    @Override
                    public void onSuccess(Optional<User> fetchedUser) {
                        // An empty Optional comes from the no-token branch, where the local user
                        // was cleared instead of fetched.
                        if (fetchedUser != null && fetchedUser.isPresent()) {
                            LogUtils.LOGD(TAG, "Utilisateur synchronisé");
                        } else {
                            LogUtils.LOGD(TAG, "Utilisateur non synchronisé");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged and the expiry is left as it was, so the next
                        // construction tries again.
                        LogUtils.LOGE(TAG, "Impossible de synchroniser le User", e);
                    }
                });
        }
    }

    public Single<Optional<User>> getCurrentUserFromRemote() {
        // The token check and, when it fails, the local wipe happen when this method is called,
        // not when the returned Single is subscribed; no network request is made in that case.
        if (tokenManager.getUserAccessToken() == null) {
            //Forces clean of current user if no token is present
            saveLocalUser(null);
            return Single.just(Optional.empty());
        } else {
            // getMe errors are logged and still passed on to the subscriber; nothing local changes
            // on failure.
            return apiService.getMe()
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LogUtils.LOGE(TAG, "Impossible de récupérer le user", throwable);
                        }
                    })
                    .doOnSuccess(new Consumer<User>() {
                        @Override
                        public void accept(User user) {
                            // Each successful fetch saves the user, renews the 72-hour expiry and
                            // refreshes the support, analytics and crash-report identities.
                            saveLocalUserAndSendTrackingData(user);
                        }
                    })
                    .map(new Function<User, Optional<User>>() {
                        @Override
                        public Optional<User> apply(User user) {
                            return Optional.ofNullable(user);
                        }
                    })
                    .doOnSuccess(new Consumer<Optional<User>>() {
                        @Override
                        public void accept(Optional<User> userOptional) throws Exception {
                            // A fetched user whose mobilePushEnabled is null or false is flipped
                            // to true and pushed back through saveCurrentUser in its own
                            // subscription; the Optional emitted to the caller already carries
                            // true, and a failed update is only logged.
                            if (userOptional.isPresent() && !Boolean.TRUE.equals(userOptional.get().mobilePushEnabled)) {
                                userOptional.get().mobilePushEnabled = true;

                                saveCurrentUser(userOptional.get(), null, null).subscribe(new SingleObserver<User>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onSuccess(User user) {
                                        LogUtils.LOGD("User saved with mobilePushEnabled forced to true");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtils.LOGE("User could not be saved with mobilePushEnabled forced to true", e);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    //------- from local -------------------------------------------------------------------------

    public Single<Optional<User>> getCurrentUserFromCache() {
        // Reads Realm when called, not when subscribed, and overwrites currentUser with the
        // result, so a null from the store logs the manager out in memory.
        currentUser = realmService.getUser();

        // Emits an empty Optional rather than an error when nothing is stored.
        return Single.just(Optional.ofNullable(currentUser));
    }

    /**
     * Récupère les données utilisateur à partir du serveur, complétées par les données en cache.
     */
    public Flowable<Optional<User>> getCurrentUserAsFlowable() {
        // The cached user comes first if one exists, then the remote result; an empty cache adds
        // nothing, so a subscriber can see up to two emissions.
        return getCurrentUserFromRemote().toFlowable()
                .startWith(getCurrentUserFromCache().filter(new Predicate<Optional<User>>() {
                    // getCurrentUserFromRemote and getCurrentUserFromCache are both invoked as
                    // soon as getCurrentUserAsFlowable runs, so the token check and the Realm
                    // reload take effect before anyone subscribes.
                    @Override
                    public boolean test(Optional<User> userOptional) {
                        // Dropping the empty Optional makes the cache part complete without
                        // emitting, so an empty value can only come from the remote branch.
                        return userOptional.isPresent();
                    }
                }).toFlowable());
    }

    // ------------------------------------------------------------------------
    // SAVE USER LOCALLY
    // ------------------------------------------------------------------------

    private void saveLocalUserAndSendTrackingData(User user) {
        // Local saving runs even for null, which clears the stored user and zeroes the expiry; the
        // tracking calls below need a real user.
        saveLocalUser(user);

        if (user != null) {
            // The same user object is handed to support, analytics and crash reporting so all
            // three refer to the signed-in account.
            supportService.setUser(user);
            analyticsService.setUser(user);
            CrashReportUtils.log("Ouverture application connecté");
            CrashReportUtils.setUser(user);
        }
    }

    public void saveLocalUser(User user) {
        // Memory, Realm and the expiry are updated together so that isUserLogged, the next launch
        // and the sync check agree.
        currentUser = user;

        realmService.saveUser(user);

        // Zero marks a cleared user: any later current hour is larger, so the next check always
        // treats the data as expired.
        long expirationDate = 0;
        if (user != null) {
            // Example: saved at hour 500000 since the epoch, the expiry becomes 500072;
            // isUserDataToSyncExpired stays false through hour 500072 and turns true at 500073.
            expirationDate = getTimestampHours() + USER_SYNC_CACHE_DURATION_HOURS;
        }
        preferences.putUserSyncExpirationDate(expirationDate);
    }

    //=======================================================================
    // UTILS
    //=======================================================================

    private static long getTimestampHours() {
        // Whole hours since the Unix epoch, truncated by integer division by 3,600,000 ms; for
        // example 7,199,999 ms gives 1 and 7,200,000 ms gives 2.
        return System.currentTimeMillis() / (1000 * 60 * 60);
    }

    /**
     * Calcule si les données locales du profil utilisateur sont toujours valides ou non.
     *
     * @return <b>true</b> si les données utilisateur sont expirées. Les données sont a synchroniser depuis
     * l'API si l'heure actuelle est supérieure à la date d'expiration enregistrée.<br/>
     * <b>false</b> sinon.
     */
    private boolean isUserDataToSyncExpired() {
        long currentTimestamp = getTimestampHours();
        long expirationDate = preferences.getUserSyncExpirationDate();

        LogUtils.LOGD("Is user access data to sync expired ? "
                + (expirationDate < currentTimestamp)
                + " (" + expirationDate + "<" + currentTimestamp + ")");

        // Strict comparison: data saved with expiry E stays valid during hour E and expires only
        // from hour E + 1.
        return (expirationDate < currentTimestamp);
    }

    public Single<User> resetPassword(final String email) {
        // The AuthModel from the client-credentials token is unused and only orders the reset
        // request after it; the returned user is not saved locally.
        return tokenManager
                .getObservableClientCredentialsToken()
                .flatMap(new Function<AuthModel, Single<User>>() {
                    @Override
                    public Single<User> apply(AuthModel authModel) {
                        return apiService.resetPassword(new ResetPasswordPut(email));
                    }
                });
    }

    public Single<User> changePassword(final String oldPassword, final String newPassword) {
        // No token step precedes this call, so it relies on whatever authentication apiService
        // already applies; the returned user is not saved locally.
        return apiService.changePassword(new NewPasswordPost(oldPassword, newPassword));
    }

    public Completable logout() {
        // The Facebook session is closed as soon as logout is called, before the returned
        // Completable is subscribed.
        facebookLoginManager.logOut();

        // Local clearing starts during this call; the caller receives the Completable from
        // localDatabaseService for the remaining database cleanup.
        return clearCurrentUserData();
    }

    public Single<UserReviewResults> getReviews(UserReviewQuery query) {
        // The query is flattened to a map for the review API; results are not cached.
        return reviewApi.getUserReviews(query.toMap());
    }

    private Completable clearCurrentUserData() {
        // These steps run in order on the caller's thread when logout is invoked, starting with
        // the user token.
        tokenManager.clearUserToken();
        // currentUser is cleared directly here, so unlike saveLocalUser(null) the sync expiry
        // preference keeps its previous value.
        currentUser = null;
        this.realmService.deleteUser();
        this.realmService.clearAllUserData();
        // Each related manager is reached through its own static getInstance and told to drop its
        // cached data for the departing user.
        PaymentManager.getInstance().clearLocalData();
        BookingManager.getInstance().clearLocalData();
        CommunityManager.getInstance().clearLocalData();
        AlertManager.getInstance().clearLocalData();
        FavoritePlaceManager.getInstance().clearLocalData();

        // The local database cleanup is returned as the Completable that logout hands to its
        // caller.
        return localDatabaseService.clearAllUserData();
    }
}
