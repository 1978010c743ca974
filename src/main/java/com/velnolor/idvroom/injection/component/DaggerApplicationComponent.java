/*
 * Builds and holds the application's object graph from a single ApplicationModule. The Builder
 * collects the module, build() constructs the component, and initialize assigns one Provider per
 * manager, API, client and service, passing earlier providers into the factories of later ones.
 * Most providers are wrapped by DoubleCheck, so their object is created on the first get() and
 * then reused for the life of this component. The logging interceptor, the HTTP clients and
 * several API factories are stored unwrapped, so each of their get() calls goes back to the
 * factory. The getters and inject read from these providers, so objects are built on demand rather
 * than when initialize runs.
 */
package com.velnolor.idvroom.injection.component;

import android.content.Context;
import javax.inject.Provider;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.IdvroomApplication_MembersInjector;
import com.velnolor.idvroom.data.AlertManager;
import com.velnolor.idvroom.data.AlertManager_Factory;
import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.BookingManager_Factory;
import com.velnolor.idvroom.data.CarManager;
import com.velnolor.idvroom.data.CarManager_Factory;
import com.velnolor.idvroom.data.CertificationManager;
import com.velnolor.idvroom.data.CertificationManager_Factory;
import com.velnolor.idvroom.data.CommunityManager;
import com.velnolor.idvroom.data.CommunityManager_Factory;
import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.ConfigManager_Factory;
import com.velnolor.idvroom.data.DeviceManager;
import com.velnolor.idvroom.data.DeviceManager_Factory;
import com.velnolor.idvroom.data.FavoritePlaceManager;
import com.velnolor.idvroom.data.FavoritePlaceManager_Factory;
import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.data.IDFlashManager;
import com.velnolor.idvroom.data.IDFlashManager_Factory;
import com.velnolor.idvroom.data.MessageManager;
import com.velnolor.idvroom.data.MessageManager_Factory;
import com.velnolor.idvroom.data.NotificationManager;
import com.velnolor.idvroom.data.NotificationManager_Factory;
import com.velnolor.idvroom.data.PartnerOfferManager;
import com.velnolor.idvroom.data.PartnerOfferManager_Factory;
import com.velnolor.idvroom.data.PaymentManager;
import com.velnolor.idvroom.data.PaymentManager_Factory;
import com.velnolor.idvroom.data.TokenManager;
import com.velnolor.idvroom.data.TokenManager_Factory;
import com.velnolor.idvroom.data.TranslateManager;
import com.velnolor.idvroom.data.TranslateManager_Factory;
import com.velnolor.idvroom.data.TripOfferManager;
import com.velnolor.idvroom.data.TripOfferManager_Factory;
import com.velnolor.idvroom.data.TripSearchManager;
import com.velnolor.idvroom.data.TripSearchManager_Factory;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.UserManager_Factory;
import com.velnolor.idvroom.data.local.LocalDatabaseService;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.local.room.AppDatabase;
import com.velnolor.idvroom.data.local.scheduling.SchedulingService;
import com.velnolor.idvroom.data.remote.config.ConfigApi;
import com.velnolor.idvroom.data.remote.geocoder.GeocoderApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.oauth.OAuthApi;
import com.velnolor.idvroom.data.remote.payment.PaymentApi;
import com.velnolor.idvroom.data.remote.support.SupportService;
import com.velnolor.idvroom.injection.module.ApplicationModule;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideAnalyticsServiceFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideApiInterfaceFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideAppDatabaseFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideBookingApiFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideBookingHttpClientFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideConfigApiFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideConfigHttpClientFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideContextFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideDeviceApiFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideDeviceHttpClientFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideFacebookLoginManagerFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideFeatureManagerFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideGeocoderApiInterfaceFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideHttpLoggingInterceptorFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideIdvroomHttpClientFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideImeetAppSyncFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideLocalDatabaseServiceFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideOAuthApiFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideOAuthHttpClientFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideOkHttpClientFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvidePaymentApiFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvidePhoneFormatApiFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvidePhoneFormatHttpClientFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvidePreferencesFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideRealmServiceFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideReviewApiFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideReviewHttpClientFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideSchedulingServiceFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideSupportServiceFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideTripOfferApiFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideTripOfferHttpClientFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideTripSearchApiFactory;
import com.velnolor.idvroom.injection.module.ApplicationModule_ProvideTripSearchHttpClientFactory;
import com.velnolor.idvroom.tracking.AnalyticsService;
import com.velnolor.idvroom.utils.ImeetAppSync;
import com.facebook.login.LoginManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Fields declared as Provider hold DoubleCheck wrappers. Each one resolves its factory once, on
   * the first get(), and returns that same instance afterwards; the wrapper's lock makes
   * concurrent first calls agree on one instance.
   */
  private javax.inject.Provider<RealmService> provideRealmServiceProvider;

  private javax.inject.Provider<LoginManager> provideFacebookLoginManagerProvider;

  private javax.inject.Provider<UserManager> userManagerProvider;

  private javax.inject.Provider<ConfigManager> configManagerProvider;

  private javax.inject.Provider<PaymentManager> paymentManagerProvider;

  private javax.inject.Provider<BookingManager> bookingManagerProvider;

  private javax.inject.Provider<TripSearchManager> tripSearchManagerProvider;

  private javax.inject.Provider<CarManager> carManagerProvider;

  private javax.inject.Provider<MessageManager> messageManagerProvider;

  private javax.inject.Provider<CommunityManager> communityManagerProvider;

  private javax.inject.Provider<TripOfferManager> tripOfferManagerProvider;

  private javax.inject.Provider<PartnerOfferManager> partnerOfferManagerProvider;

  private javax.inject.Provider<IDFlashManager> iDFlashManagerProvider;

  private javax.inject.Provider<AlertManager> alertManagerProvider;

  private javax.inject.Provider<TokenManager> tokenManagerProvider;

  private javax.inject.Provider<Preferences> providePreferencesProvider;

  private javax.inject.Provider<ApiInterface> provideApiInterfaceProvider;

  private javax.inject.Provider<DeviceManager> deviceManagerProvider;

  private javax.inject.Provider<FavoritePlaceManager> favoritePlaceManagerProvider;

  private javax.inject.Provider<AnalyticsService> provideAnalyticsServiceProvider;

  private javax.inject.Provider<FeatureManager> provideFeatureManagerProvider;

  private javax.inject.Provider<TranslateManager> translateManagerProvider;

  private javax.inject.Provider<ImeetAppSync> provideImeetAppSyncProvider;

  private javax.inject.Provider<NotificationManager> notificationManagerProvider;

  private javax.inject.Provider<CertificationManager> certificationManagerProvider;

  private javax.inject.Provider<SupportService> provideSupportServiceProvider;

  private javax.inject.Provider<Context> provideContextProvider;

  private javax.inject.Provider<OAuthApi> provideOAuthApiProvider;

  /**
   * Fields typed as concrete module factories are not wrapped, so this component caches nothing
   * for them. A dependent that holds one of these gets whatever the module returns at that moment.
   */
  private ApplicationModule_ProvideHttpLoggingInterceptorFactory provideHttpLoggingInterceptorProvider;

  private ApplicationModule_ProvideOAuthHttpClientFactory provideOAuthHttpClientProvider;

  private ApplicationModule_ProvideIdvroomHttpClientFactory provideIdvroomHttpClientProvider;

  private ApplicationModule_ProvideConfigHttpClientFactory provideConfigHttpClientProvider;

  private javax.inject.Provider<ConfigApi> provideConfigApiProvider;

  private javax.inject.Provider<PaymentApi> providePaymentApiProvider;

  private ApplicationModule_ProvideBookingHttpClientFactory provideBookingHttpClientProvider;

  private ApplicationModule_ProvideBookingApiFactory provideBookingApiProvider;

  private javax.inject.Provider<SchedulingService> provideSchedulingServiceProvider;

  private ApplicationModule_ProvideTripSearchHttpClientFactory provideTripSearchHttpClientProvider;

  private ApplicationModule_ProvideTripSearchApiFactory provideTripSearchApiProvider;

  private ApplicationModule_ProvideTripOfferHttpClientFactory provideTripOfferHttpClientProvider;

  private ApplicationModule_ProvideTripOfferApiFactory provideTripOfferApiProvider;

  private ApplicationModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private javax.inject.Provider<GeocoderApiInterface> provideGeocoderApiInterfaceProvider;

  private javax.inject.Provider<AppDatabase> provideAppDatabaseProvider;

  private javax.inject.Provider<LocalDatabaseService> provideLocalDatabaseServiceProvider;

  private ApplicationModule_ProvidePhoneFormatHttpClientFactory 
      providePhoneFormatHttpClientProvider;

  private ApplicationModule_ProvidePhoneFormatApiFactory providePhoneFormatApiProvider;

  private ApplicationModule_ProvideReviewHttpClientFactory provideReviewHttpClientProvider;

  private ApplicationModule_ProvideReviewApiFactory provideReviewApiProvider;

  private ApplicationModule_ProvideDeviceHttpClientFactory provideDeviceHttpClientProvider;

  private ApplicationModule_ProvideDeviceApiFactory provideDeviceApiProvider;

  /**
   * Only Builder.build calls this, after it has rejected a missing module, so initialize can pass
   * builder.applicationModule to every factory without checking it again.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The returned Builder is empty; applicationModule(...) must be called before build(), or
   * build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: a factory captures the provider fields passed to it, and a field not
   * yet assigned is still null. For example, tokenManagerProvider (240) needs the realm, OAuth API
   * and preferences providers, and preferences in turn needs the context provider, so those four
   * are set first. Moving a line above one of its inputs would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {

    // Realm service depends only on the module, so it can go first; TokenManager, UserManager,
    // ConfigManager, TripSearchManager, CarManager and IDFlashManager all take it.
    this.provideRealmServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRealmServiceFactory.create(builder.applicationModule));

    this.provideFacebookLoginManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFacebookLoginManagerFactory.create(builder.applicationModule));

    // The one logging-interceptor factory is shared by every HTTP client factory below. Because it
    // is unwrapped, each client that is built asks the module for an interceptor again.
    this.provideHttpLoggingInterceptorProvider =
        ApplicationModule_ProvideHttpLoggingInterceptorFactory.create(builder.applicationModule);

    // The OAuth client takes the interceptor but not the token manager. TokenManager depends on
    // this chain, so this client cannot depend on TokenManager.
    this.provideOAuthHttpClientProvider =
        ApplicationModule_ProvideOAuthHttpClientFactory.create(
            builder.applicationModule, provideHttpLoggingInterceptorProvider);

    // The client factory is unwrapped, but the OAuth API is cached. The client is therefore
    // requested when the API is first built, and the resulting API is reused after that.
    this.provideOAuthApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideOAuthApiFactory.create(
                builder.applicationModule, provideOAuthHttpClientProvider));

    // Context is cached and feeds preferences, analytics, support, the app database, payment API,
    // scheduling, features, translation and ImeetAppSync.
    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.providePreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePreferencesFactory.create(
                builder.applicationModule, provideContextProvider));

    // TokenManager is shared. The Idvroom, review, booking, trip-search and trip-offer HTTP
    // clients take it, and so does UserManager. The config, phone-format, plain OkHttp and device
    // clients do not take it.
    this.tokenManagerProvider =
        DoubleCheck.provider(
            TokenManager_Factory.create(
                provideRealmServiceProvider,
                provideOAuthApiProvider,
                providePreferencesProvider));

    // This client combines the token manager with the logging interceptor. It is reached only
    // through the cached ApiInterface, which most managers below take.
    this.provideIdvroomHttpClientProvider =
        ApplicationModule_ProvideIdvroomHttpClientFactory.create(
            builder.applicationModule, tokenManagerProvider, provideHttpLoggingInterceptorProvider);

    this.provideApiInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiInterfaceFactory.create(
                builder.applicationModule, provideIdvroomHttpClientProvider));

    // Analytics and support are cached here because UserManager, further down, takes both.
    this.provideAnalyticsServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAnalyticsServiceFactory.create(
                builder.applicationModule, provideContextProvider));

    this.provideSupportServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSupportServiceFactory.create(
                builder.applicationModule, provideContextProvider, providePreferencesProvider));

    // The review client and API stay unwrapped. Only UserManager takes the review API, so how
    // often a client is built depends on how often UserManager's factory reads this provider.
    this.provideReviewHttpClientProvider =
      ApplicationModule_ProvideReviewHttpClientFactory.create(
        builder.applicationModule, tokenManagerProvider, provideHttpLoggingInterceptorProvider);

    this.provideReviewApiProvider =
      ApplicationModule_ProvideReviewApiFactory.create(
        builder.applicationModule, provideReviewHttpClientProvider);

    // The app database is cached and wrapped by the local database service. That service is shared
    // by UserManager, TripSearchManager and TranslateManager, so all three see one database
    // object.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppDatabaseFactory.create(
                builder.applicationModule, provideContextProvider));

    this.provideLocalDatabaseServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLocalDatabaseServiceFactory.create(
               builder.applicationModule, provideAppDatabaseProvider));

    // UserManager has the widest set of inputs, nine providers, and must come before CarManager,
    // DeviceManager, ImeetAppSync and CertificationManager, which all take it. Its first get() may
    // build any of those nine dependencies that were not built yet.
    this.userManagerProvider =
        DoubleCheck.provider(
            UserManager_Factory.create(
                provideRealmServiceProvider,
                provideFacebookLoginManagerProvider,
                provideApiInterfaceProvider,
                tokenManagerProvider,
                providePreferencesProvider,
                provideAnalyticsServiceProvider,
                provideSupportServiceProvider,
                provideReviewApiProvider,
                provideLocalDatabaseServiceProvider));

    // The config client carries the logging interceptor only, so config can be fetched without the
    // token manager's involvement.
    this.provideConfigHttpClientProvider =
        ApplicationModule_ProvideConfigHttpClientFactory.create(
            builder.applicationModule, provideHttpLoggingInterceptorProvider);

    this.provideConfigApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideConfigApiFactory.create(
                builder.applicationModule, provideConfigHttpClientProvider));

    // ConfigManager is placed before PaymentManager, FeatureManager and ImeetAppSync, each of
    // which receives configManagerProvider.
    this.configManagerProvider =
        DoubleCheck.provider(
            ConfigManager_Factory.create(
                provideConfigApiProvider, provideRealmServiceProvider, providePreferencesProvider));

    // The payment API is built from the context alone, not from one of the HTTP client factories
    // above.
    this.providePaymentApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePaymentApiFactory.create(
                builder.applicationModule, provideContextProvider));

    // PaymentManager must precede BookingManager, which takes paymentManagerProvider.
    this.paymentManagerProvider =
        DoubleCheck.provider(
            PaymentManager_Factory.create(
                provideApiInterfaceProvider, configManagerProvider, providePaymentApiProvider));

    // Booking client and API are unwrapped and used only by BookingManager below.
    this.provideBookingHttpClientProvider =
        ApplicationModule_ProvideBookingHttpClientFactory.create(
            builder.applicationModule, tokenManagerProvider, provideHttpLoggingInterceptorProvider);

    this.provideBookingApiProvider =
        ApplicationModule_ProvideBookingApiFactory.create(
            builder.applicationModule, provideBookingHttpClientProvider);

    this.provideSchedulingServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSchedulingServiceFactory.create(
                builder.applicationModule, provideContextProvider));

    // FeatureManager is built from context and config, and it is assigned here because
    // BookingManager takes it next.
    this.provideFeatureManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideFeatureManagerFactory.create(
          builder.applicationModule, provideContextProvider, configManagerProvider));

    // BookingManager gathers six providers: the shared API, payments, its own booking API,
    // scheduling, features and preferences. Its first get() resolves whichever of these are still
    // unbuilt.
    this.bookingManagerProvider =
        DoubleCheck.provider(
            BookingManager_Factory.create(
                provideApiInterfaceProvider,
                paymentManagerProvider,
                provideBookingApiProvider,
                provideSchedulingServiceProvider,
                provideFeatureManagerProvider,
                providePreferencesProvider));

    // The phone-format client takes only the interceptor. Its API is unwrapped and reaches only
    // TranslateManager.
    this.providePhoneFormatHttpClientProvider =
        ApplicationModule_ProvidePhoneFormatHttpClientFactory.create(
            builder.applicationModule, provideHttpLoggingInterceptorProvider);

    this.providePhoneFormatApiProvider =
        ApplicationModule_ProvidePhoneFormatApiFactory.create(
            builder.applicationModule, providePhoneFormatHttpClientProvider);

    // TranslateManager shares the cached local database service with UserManager and
    // TripSearchManager.
    this.translateManagerProvider =
        DoubleCheck.provider(
            TranslateManager_Factory.create(
                provideContextProvider,
                provideLocalDatabaseServiceProvider,
                providePhoneFormatApiProvider));

    // This plain client carries no token manager and serves only the cached geocoder API.
    this.provideOkHttpClientProvider =
        ApplicationModule_ProvideOkHttpClientFactory.create(
            builder.applicationModule, provideHttpLoggingInterceptorProvider);

    this.provideGeocoderApiInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGeocoderApiInterfaceFactory.create(
                builder.applicationModule, provideOkHttpClientProvider));

    // The trip-search client and API are unwrapped; TripSearchManager below is their only taker
    // here.
    this.provideTripSearchHttpClientProvider =
        ApplicationModule_ProvideTripSearchHttpClientFactory.create(
            builder.applicationModule, tokenManagerProvider, provideHttpLoggingInterceptorProvider);

    this.provideTripSearchApiProvider =
        ApplicationModule_ProvideTripSearchApiFactory.create(
            builder.applicationModule, provideTripSearchHttpClientProvider);

    // TripSearchManager must be assigned before TripOfferManager, which receives
    // tripSearchManagerProvider.
    this.tripSearchManagerProvider =
        DoubleCheck.provider(
            TripSearchManager_Factory.create(
                provideRealmServiceProvider,
                provideGeocoderApiInterfaceProvider,
                provideTripSearchApiProvider,
                provideLocalDatabaseServiceProvider));

    // CarManager comes after UserManager because it takes userManagerProvider along with the API
    // and realm providers.
    this.carManagerProvider =
        DoubleCheck.provider(
            CarManager_Factory.create(
                provideApiInterfaceProvider, userManagerProvider, provideRealmServiceProvider));

    // Message and community managers need only the shared ApiInterface, so their place in the
    // order is free as long as they follow it.
    this.messageManagerProvider =
        DoubleCheck.provider(MessageManager_Factory.create(provideApiInterfaceProvider));

    this.communityManagerProvider =
        DoubleCheck.provider(CommunityManager_Factory.create(provideApiInterfaceProvider));

    // Trip-offer client and API follow the same unwrapped pattern as booking and trip search, with
    // the token manager on the client.
    this.provideTripOfferHttpClientProvider =
        ApplicationModule_ProvideTripOfferHttpClientFactory.create(
            builder.applicationModule, tokenManagerProvider, provideHttpLoggingInterceptorProvider);

    this.provideTripOfferApiProvider =
        ApplicationModule_ProvideTripOfferApiFactory.create(
            builder.applicationModule, provideTripOfferHttpClientProvider);

    // TripOfferManager combines its own API with the cached TripSearchManager, so both managers
    // share one search instance.
    this.tripOfferManagerProvider =
        DoubleCheck.provider(
            TripOfferManager_Factory.create(
                provideTripOfferApiProvider, tripSearchManagerProvider));

    // Partner-offer, IDFlash and alert managers depend on ApiInterface; IDFlash also takes the
    // realm service.
    this.partnerOfferManagerProvider =
        DoubleCheck.provider(PartnerOfferManager_Factory.create(provideApiInterfaceProvider));

    this.iDFlashManagerProvider =
        DoubleCheck.provider(
            IDFlashManager_Factory.create(provideApiInterfaceProvider, provideRealmServiceProvider));

    this.alertManagerProvider =
        DoubleCheck.provider(AlertManager_Factory.create(provideApiInterfaceProvider));

    // The device client has no token manager. DeviceManager adds userManagerProvider, so it must
    // follow UserManager.
    this.provideDeviceHttpClientProvider =
      ApplicationModule_ProvideDeviceHttpClientFactory.create(
        builder.applicationModule, provideHttpLoggingInterceptorProvider);

    this.provideDeviceApiProvider =
      ApplicationModule_ProvideDeviceApiFactory.create(
        builder.applicationModule, provideDeviceHttpClientProvider);

    this.deviceManagerProvider =
      DoubleCheck.provider(
        DeviceManager_Factory.create(
          provideDeviceApiProvider, userManagerProvider));

    // Favorite places need only the shared ApiInterface.
    this.favoritePlaceManagerProvider =
      DoubleCheck.provider(
        FavoritePlaceManager_Factory.create(
          provideApiInterfaceProvider));

    // ImeetAppSync is the only module-provided object here that takes managers (user and config),
    // so it is assigned after both.
    this.provideImeetAppSyncProvider =
        DoubleCheck.provider(ApplicationModule_ProvideImeetAppSyncFactory.create(
          builder.applicationModule, provideContextProvider,
          userManagerProvider, configManagerProvider));

    // The notification manager takes only ApiInterface, while the certification manager also takes
    // UserManager; both are the last bindings and no other provider depends on them.
    this.notificationManagerProvider =
      DoubleCheck.provider(
        NotificationManager_Factory.create(provideApiInterfaceProvider));

    this.certificationManagerProvider =
      DoubleCheck.provider(
        CertificationManager_Factory.create(provideApiInterfaceProvider, userManagerProvider));
  }

  /**
   * Delegates to injectIdvroomApplication and discards its return value, which is the same object
   * passed in.
   */
  @Override
  public void inject(IdvroomApplication idvroomApplication) {
    injectIdvroomApplication(idvroomApplication);
  }

  /**
   * Returns the one Preferences instance of this component; repeated calls return the same object.
   */
  @Override
  public Preferences getPreferences() {
    return providePreferencesProvider.get();
  }

  /**
   * Like every getter below, this returns the instance held by a DoubleCheck provider. The first
   * call builds the object and any unbuilt dependencies, and later calls return that object.
   */
  @Override
  public TripSearchManager getSearchManager() {
    return tripSearchManagerProvider.get();
  }

  @Override
  public UserManager getUserManager() {
    return userManagerProvider.get();
  }

  @Override
  public CarManager getCarManager() {
    return carManagerProvider.get();
  }

  @Override
  public ConfigManager getConfigManager() { return configManagerProvider.get(); }

  @Override
  public MessageManager getMessageManager() {
    return messageManagerProvider.get();
  }

  @Override
  public CommunityManager getCommunityManager() { return communityManagerProvider.get(); }

  /**
   * Returns the cached TripOfferManager, which was wired with tripSearchManagerProvider. Both
   * managers therefore use the TripSearchManager that getSearchManager returns.
   */
  @Override
  public TripOfferManager getTripManager() {
    return tripOfferManagerProvider.get();
  }

  /**
   * Returns PartnerOfferManager, which was wired only with the shared ApiInterface.
   */
  @Override
  public PartnerOfferManager getOfferManager() {
    return partnerOfferManagerProvider.get();
  }

  @Override
  public IDFlashManager getIDFlashManager() {
    return iDFlashManagerProvider.get();
  }

  @Override
  public PaymentManager getPaymentManager() {
    return paymentManagerProvider.get();
  }

  @Override
  public BookingManager getBookingManager() {
    return bookingManagerProvider.get();
  }

  @Override
  public AlertManager getAlertManager() {
    return alertManagerProvider.get();
  }

  /**
   * The TokenManager returned here is the same one the token-carrying HTTP clients and UserManager
   * received.
   */
  @Override
  public TokenManager getTokenManager() {
    return tokenManagerProvider.get();
  }

  /**
   * Hands out the cached ApiInterface that most managers were given, so direct calls use the same
   * client setup as they do.
   */
  @Override
  public ApiInterface getApiInterface() {
    return provideApiInterfaceProvider.get();
  }

  @Override
  public RealmService getRealmService() {
    return provideRealmServiceProvider.get();
  }

  @Override
  public DeviceManager getDeviceManager() {
    return deviceManagerProvider.get();
  }

  @Override
  public FavoritePlaceManager getFavoritePlaceManager() { return favoritePlaceManagerProvider.get(); }

  @Override
  public AnalyticsService getAnalyticsService() {
    return provideAnalyticsServiceProvider.get();
  }

  /**
   * Returns the cached FeatureManager built from context and ConfigManager; BookingManager was
   * wired with the same provider.
   */
  @Override
  public FeatureManager featureManager() {
    return provideFeatureManagerProvider.get();
  }

  @Override
  public TranslateManager getTranslateManager() {
    return translateManagerProvider.get();
  }

  @Override
  public ImeetAppSync getImeetAppSync() {
    return provideImeetAppSyncProvider.get();
  }

  @Override
  public NotificationManager getNotificationManager() {
    return notificationManagerProvider.get();
  }

  @Override
  public CertificationManager getCertificationManager() {
    return certificationManagerProvider.get();
  }

  @Override
  public SupportService getSupportService() {
    return provideSupportServiceProvider.get();
  }

  /**
   * Sets four fields on the application, in the order user, config, booking, translate. If nothing
   * has requested these managers yet, this is where they and their dependency chains get built.
   * Calling inject again sets the same cached instances.
   */
  private IdvroomApplication injectIdvroomApplication(IdvroomApplication instance) {
    IdvroomApplication_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    IdvroomApplication_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    IdvroomApplication_MembersInjector.injectBookingManager(instance, bookingManagerProvider.get());
    IdvroomApplication_MembersInjector.injectTranslateManager(instance, translateManagerProvider.get());
    return instance;
  }

  /**
   * Each build() call returns a new component with its own DoubleCheck wrappers. Two built
   * components therefore do not share any cached singletons.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // The module is the only required input; without it, build() fails here instead of
      // initialize passing null to every module factory.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException on null, so a null module is rejected at this
      // setter rather than at build(). Calling the setter again replaces the module stored
      // earlier.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
