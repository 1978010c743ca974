/*
 * Builds the app's shared services for Dagger: local storage, preferences, analytics, support,
 * payment, login and, above all, the remote API interfaces together with the OkHttpClient each one
 * talks through. Each API provider names its client with a @Named qualifier. Each client starts
 * from CustomOkHttpClient.Builder() and stacks interceptors, and the order they are added in sets
 * what every request passes through. The one Context held by the module reaches every provider
 * that asks for a Context. None of the provider methods carries a scope annotation, so each
 * injection runs the method again and gets a new object.
 */
package com.velnolor.idvroom.injection.module;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.data.FeatureManagerImpl;
import com.velnolor.idvroom.data.TokenManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.local.LocalDatabaseService;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.local.room.AppDatabase;
import com.velnolor.idvroom.data.local.room.RoomMigration;
import com.velnolor.idvroom.data.local.room.RoomService;
import com.velnolor.idvroom.data.local.scheduling.SchedulingService;
import com.velnolor.idvroom.data.remote.CustomOkHttpClient;
import com.velnolor.idvroom.data.remote.MockResponseInterceptor;
import com.velnolor.idvroom.data.remote.VersionInterceptor;
import com.velnolor.idvroom.data.remote.booking.BookingApi;
import com.velnolor.idvroom.data.remote.config.ConfigApi;
import com.velnolor.idvroom.data.remote.device.DeviceApi;
import com.velnolor.idvroom.data.remote.geocoder.GeocoderApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.ApiService;
import com.velnolor.idvroom.data.remote.idvroom.oauth.AuthInterceptor;
import com.velnolor.idvroom.data.remote.oauth.BasicOauthInterceptor;
import com.velnolor.idvroom.data.remote.oauth.OAuthApi;
import com.velnolor.idvroom.data.remote.payment.HipayPaymentApi;
import com.velnolor.idvroom.data.remote.payment.PaymentApi;
import com.velnolor.idvroom.data.remote.review.ReviewApi;
import com.velnolor.idvroom.data.remote.support.SupportService;
import com.velnolor.idvroom.data.remote.support.ZendeskService;
import com.velnolor.idvroom.data.remote.translate.TranslateApi;
import com.velnolor.idvroom.data.remote.tripoffer.TripOfferApi;
import com.velnolor.idvroom.data.remote.tripsearch.TripSearchApi;
import com.velnolor.idvroom.tracking.AnalyticsService;
import com.velnolor.idvroom.tracking.SegmentAnalyticsManager;
import com.velnolor.idvroom.utils.ImeetAppSync;
import com.velnolor.idvroom.utils.InitializeUtils;
import com.facebook.login.LoginManager;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger module that builds the app-wide services. Every OkHttpClient except the plain one is bound
 * under its own @Named qualifier, so each Api provider receives the client its parameter names.
 */
@Module
public class ApplicationModule {

    /**
     * The module's only state. provideContext hands this same object to every provider with a
     * Context parameter, so whatever Context the module is built with ends up inside the
     * Preferences, database, analytics and other objects made here.
     */
    private Context context;

    /**
     * The module has no no-argument constructor, so Dagger cannot create it on its own; the caller
     * must pass an instance in when the component is assembled.
     */
    public ApplicationModule(Context mapplication) {
        context = mapplication;
    }


    /**
     * Exposes the stored Context as a binding; without it none of the Context-taking providers
     * below could be satisfied.
     */
    @Provides
    Context provideContext(){
        return context;
    }


    @Provides
    public RealmService provideRealmService(){
        return new RealmService();
    }


    @Provides
    public FeatureManager provideFeatureManager(Context context, ConfigManager configManager){
        return new FeatureManagerImpl(context, configManager);
    }


    @Provides
    public SupportService provideSupportService(Context context, Preferences preferences){
        return new ZendeskService(context, preferences);
    }

    /**
     * Every mocked provider goes through provideMockedHttpClient and differs only in the name
     * string, here "geocoder". Mocked clients get neither the version interceptor nor any auth
     * interceptor.
     */
    @Provides
    @Named("mockedGeocoder")
    OkHttpClient provideMockedGeocoderHttpClient(Context context, HttpLoggingInterceptor httpLoggingInterceptor){
        return provideMockedHttpClient(context, httpLoggingInterceptor, "geocoder");
    }

    @Provides
    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor){
        return CustomOkHttpClient.Builder()
                .addInterceptor(new VersionInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    @Provides
    GeocoderApiInterface provideGeocoderApiInterface(OkHttpClient okHttpClient) {
        return GeocoderApiInterface.Creator.getGeocoderService(okHttpClient);
    }

    @Provides
    @Named("idvroom")
    OkHttpClient provideIdvroomHttpClient(TokenManager tokenManager, HttpLoggingInterceptor httpLoggingInterceptor) {
        // For application interceptors, OkHttp runs them in the order they are added. Version and
        // AuthInterceptor therefore change the request first, and logging, added last, sees the
        // request with their changes already applied.
        OkHttpClient.Builder builder = CustomOkHttpClient.Builder();
        // Read and connect timeouts are raised to 180 seconds on this client only; the other
        // clients keep whatever CustomOkHttpClient.Builder() sets.
        builder.addInterceptor(new VersionInterceptor())
                .addInterceptor(new AuthInterceptor(tokenManager))
                .addInterceptor(httpLoggingInterceptor)
                .readTimeout(180L, TimeUnit.SECONDS)
                .connectTimeout(180L, TimeUnit.SECONDS);

        // Runs on the builder before build(), because a built OkHttpClient does not pick up later
        // builder changes. Only the idvroom, oauth, config and device clients call it.
        InitializeUtils.addStethoInterceptor(builder);

        return builder.build();
    }

    @Provides
    @Named("mockedIdvroom")
    OkHttpClient provideMockedIdvroomHttpClient(Context context, HttpLoggingInterceptor httpLoggingInterceptor){
        return provideMockedHttpClient(context, httpLoggingInterceptor, "idvroom");
    }

    /**
     * The qualifier selects the token-authenticated client with the long timeouts, not the plain
     * unqualified one.
     */
    @Provides
    ApiInterface provideApiInterface(@Named("idvroom") OkHttpClient okHttpClient) {
        return ApiService.getApiService(okHttpClient);
    }

    @Provides
    HttpLoggingInterceptor provideHttpLoggingInterceptor(){
        // At Level.NONE, OkHttp's logging interceptor passes requests and responses through
        // without writing anything. Every client here gets its interceptor from this method, so
        // none of them logs until this level is raised.
        return new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    @Provides
    Preferences providePreferences(Context context) {
        return new Preferences(context);
    }

    @Provides
    LoginManager provideFacebookLoginManager() {
        // Returns the SDK's process-wide LoginManager through getInstance() rather than a new
        // object per injection.
        return LoginManager.getInstance();
    }

    @Provides
    @Named("mockedOAuth")
    OkHttpClient provideMockedOAuthHttpClient(Context context, HttpLoggingInterceptor httpLoggingInterceptor){
        return provideMockedHttpClient(context, httpLoggingInterceptor, "oauth");
    }

    @Provides
    @Named("oauth")
    OkHttpClient provideOAuthHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        OkHttpClient.Builder builder = CustomOkHttpClient.Builder();
        builder.addInterceptor(new VersionInterceptor())
                .addInterceptor(new BasicOauthInterceptor())
                .addInterceptor(httpLoggingInterceptor);

        InitializeUtils.addStethoInterceptor(builder);

        return builder.build();
    }

    @Provides
    OAuthApi provideOAuthApi(@Named("oauth") OkHttpClient okHttpClient) {
        return OAuthApi.Creator.newService(okHttpClient);
    }

    /**
     * The cache-control rewrite is registered through addNetworkInterceptor(), a separate slot
     * from the addInterceptor() interceptors, ahead of the version and header-auth interceptors.
     */
    @Provides
    @Named("config")
    OkHttpClient provideConfigHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        // Network interceptors run after all addInterceptor() entries and only for calls that
        // actually reach the network. The cache-control rewrite is therefore skipped for responses
        // served from OkHttp's cache.
        OkHttpClient.Builder builder = CustomOkHttpClient.Builder()
                .addNetworkInterceptor(ConfigApi.Creator.REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addInterceptor(new VersionInterceptor())
                .addInterceptor(ConfigApi.Creator.HEADER_AUTH_INTERCEPTOR)
                .addInterceptor(httpLoggingInterceptor);

        InitializeUtils.addStethoInterceptor(builder);

        return builder.build();
    }

    @Provides
    ConfigApi provideConfigApi(@Named("config") OkHttpClient okHttpClient) {
        return ConfigApi.Creator.newService(okHttpClient);
    }

    @Provides
    @Named("device")
    OkHttpClient provideDeviceHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        // Same shape as the config client, but with DeviceApi's own cache rewrite and header
        // interceptor.
        OkHttpClient.Builder builder = CustomOkHttpClient.Builder()
                .addNetworkInterceptor(DeviceApi.Creator.REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addInterceptor(new VersionInterceptor())
                .addInterceptor(DeviceApi.Creator.HEADER_AUTH_INTERCEPTOR)
                .addInterceptor(httpLoggingInterceptor);

        InitializeUtils.addStethoInterceptor(builder);

        return builder.build();
    }

    @Provides
    DeviceApi provideDeviceApi(@Named("device") OkHttpClient okHttpClient) {
        return DeviceApi.Creator.newService(okHttpClient);
    }

    @Provides
    @Named("mockedTripSearch")
    OkHttpClient provideMockedTripSearchHttpClient(Context context, HttpLoggingInterceptor httpLoggingInterceptor){
        return provideMockedHttpClient(context, httpLoggingInterceptor, "tripsearch");
    }

    @Provides
    @Named("tripSearch")
    OkHttpClient provideTripSearchHttpClient(TokenManager tokenManager, HttpLoggingInterceptor httpLoggingInterceptor) {
        // Unlike the idvroom client, logging is added before the header and token interceptors
        // here. The logged request therefore lacks the headers those two add afterwards.
        return CustomOkHttpClient.Builder()
                .addInterceptor(new VersionInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(TripSearchApi.Creator.HEADER_AUTH_INTERCEPTOR)
                .addInterceptor(new AuthInterceptor(tokenManager))
                .build();
    }

    @Provides
    TripSearchApi provideTripSearchApi(@Named("tripSearch") OkHttpClient okHttpClient) {
        return new TripSearchApi.Builder()
                .baseUrl("https://search-api.ridesharing.example/")
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Named("mockedTripOffer")
    OkHttpClient provideMockedTripOfferHttpClient(Context context, HttpLoggingInterceptor httpLoggingInterceptor){
        return provideMockedHttpClient(context, httpLoggingInterceptor, "tripoffer");
    }

    /**
     * The tripOffer, booking and review clients are built identically: version, then logging, then
     * AuthInterceptor with the TokenManager.
     */
    @Provides
    @Named("tripOffer")
    OkHttpClient provideTripOfferHttpClient(TokenManager tokenManager, HttpLoggingInterceptor httpLoggingInterceptor) {
        return CustomOkHttpClient.Builder()
                .addInterceptor(new VersionInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new AuthInterceptor(tokenManager))
                .build();
    }

    @Provides
    TripOfferApi provideTripOfferApi(@Named("tripOffer") OkHttpClient okHttpClient) {
        return new TripOfferApi.Builder()
                .baseUrl("https://api.ridesharing.example/")
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Named("mockedBooking")
    OkHttpClient provideMockedBookingHttpClient(Context context, HttpLoggingInterceptor httpLoggingInterceptor) {
        return provideMockedHttpClient(context, httpLoggingInterceptor, "booking");
    }

    @Provides
    @Named("booking")
    OkHttpClient provideBookingHttpClient(TokenManager tokenManager, HttpLoggingInterceptor httpLoggingInterceptor) {
        return CustomOkHttpClient.Builder()
                .addInterceptor(new VersionInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new AuthInterceptor(tokenManager))
                .build();
    }

    /**
     * Takes the client bound under "translate", which providePhoneFormatHttpClient below supplies.
     * Dagger matches providers by type and qualifier, not by the order of declaration.
     */
    @Provides
    TranslateApi providePhoneFormatApi(@Named("translate") OkHttpClient okHttpClient) {
        return new TranslateApi.Builder()
                .baseUrl("https://translation-api.preprod.ridesharing.example/")
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Named("translate")
    OkHttpClient providePhoneFormatHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        // Header auth only, with no TokenManager; logging comes last, as in the idvroom client.
        return CustomOkHttpClient.Builder()
                .addInterceptor(new VersionInterceptor())
                .addInterceptor(TranslateApi.Builder.HEADER_AUTH_INTERCEPTOR)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    /**
     * Same host as TripOfferApi and ReviewApi, but each API gets its own client through its own
     * qualifier.
     */
    @Provides
    BookingApi provideBookingApi(@Named("booking") OkHttpClient okHttpClient) {
        return new BookingApi.Builder()
                .baseUrl("https://api.ridesharing.example/")
                .client(okHttpClient)
                .build();
    }

    private OkHttpClient provideMockedHttpClient(Context context, HttpLoggingInterceptor httpLoggingInterceptor, String name) {

        OkHttpClient.Builder builder = CustomOkHttpClient.Builder();
        builder.addInterceptor(new MockResponseInterceptor(context, name))
                .addInterceptor(httpLoggingInterceptor);

        return builder.build();
    }

    @Provides
    AnalyticsService provideAnalyticsService(Context context) {
        return new SegmentAnalyticsManager(context);
    }

    @Provides
    LocalDatabaseService provideLocalDatabaseService(AppDatabase database) {
        // Wraps the AppDatabase from provideAppDatabase in RoomService, behind the
        // LocalDatabaseService interface.
        return new RoomService(database);
    }

    @Provides
    AppDatabase provideAppDatabase(Context context){
        // Opens the database named "idvroom" with only the 1→2 migration registered. Room will not
        // open a file at any other older version until a migration for that step is added here.
        // Because there is no scope, each injection builds a new database instance.
        return Room.databaseBuilder(context, AppDatabase.class, "idvroom")
                .addMigrations(RoomMigration.MIGRATION_1_2)
                .build();
    }

    @Provides
    ImeetAppSync provideImeetAppSync( Context context, UserManager userManager, ConfigManager configManager) {
        return new ImeetAppSync(context, userManager, configManager);
    }

    @Provides
    SchedulingService provideSchedulingService(Context context) {
        return new SchedulingService(context);
    }

    @Provides
    PaymentApi providePaymentApi(Context context) {
        return new HipayPaymentApi(context);
    }

    @Provides
    @Named("mockedReview")
    OkHttpClient provideMockedReviewHttpClient(Context context, HttpLoggingInterceptor httpLoggingInterceptor){
        return provideMockedHttpClient(context, httpLoggingInterceptor, "review");
    }

    @Provides
    @Named("review")
    OkHttpClient provideReviewHttpClient(TokenManager tokenManager, HttpLoggingInterceptor httpLoggingInterceptor) {
        // Logging sits ahead of AuthInterceptor, so logged requests do not show what that
        // interceptor adds.
        return CustomOkHttpClient.Builder()
                .addInterceptor(new VersionInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new AuthInterceptor(tokenManager))
                .build();
    }

    @Provides
    ReviewApi provideReviewApi(@Named("review") OkHttpClient okHttpClient) {
        return new ReviewApi.Builder()
                .baseUrl("https://api.ridesharing.example/")
                .client(okHttpClient)
                .build();
    }
}
