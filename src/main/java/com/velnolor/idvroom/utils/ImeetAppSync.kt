/*
 * Wraps an AppSync GraphQL client so the app can create, join, query, watch and leave shared trip
 * meetings, exchange member locations and send notifications. The init block listens to the config
 * stream and builds the client whenever iMeet keys arrive; until then each public request method
 * does nothing, because each one goes through client?. Each request method builds a generated
 * mutation, query or subscription and hands it a callback from a matching private factory. On
 * success the callback wraps the response data in a Single that runs on the io scheduler and
 * reaches the listener on the main thread; server errors and transport failures go to the
 * listener's onAppSyncError. These Singles share one CompositeDisposable, and both unsubscribe
 * methods clear it.
 */
package com.velnolor.idvroom.utils

import android.content.Context
import android.location.Location
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.internal.StaticCredentialsProvider
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.amazonaws.regions.Regions
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.ConfigManager
import com.velnolor.idvroom.data.TranslateManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.data.remote.config.models.Config
import com.velnolor.idvroom.imeet.CreateMeetMutation
import com.velnolor.idvroom.imeet.ExitMeetMutation
import com.velnolor.idvroom.imeet.GetMeetQuery
import com.velnolor.idvroom.imeet.GetMeetUserLocationQuery
import com.velnolor.idvroom.imeet.JoinMeetMutation
import com.velnolor.idvroom.imeet.LocationOnMeetMutation
import com.velnolor.idvroom.imeet.OnSubscribeToLocationsSubscription
import com.velnolor.idvroom.imeet.OnSubscribeToMeetSubscription
import com.velnolor.idvroom.imeet.SendNotificationMutation
import com.velnolor.idvroom.imeet.fragment.ImeetLocation
import com.velnolor.idvroom.imeet.fragment.Meet
import com.velnolor.idvroom.imeet.fragment.Notification
import com.velnolor.idvroom.imeet.type.UserInput
import com.velnolor.idvroom.ui.home.NextTripViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the client, the two live subscription calls and the disposables for its whole life.
 * Callers pick a listener sub-interface per request, and each of those sub-interfaces extends
 * AppSyncError.
 */
@AllOpen
class ImeetAppSync(
    private val context: Context,
    private val userManager: UserManager,
    private val configManager: ConfigManager
) {

    companion object {
        /**
         * Fixed region passed to every client this class builds, whatever endpoint the config
         * gives.
         */
        private val APPSYNC_REGION = Regions.EU_WEST_1
        /**
         * Status strings compared with the status of a meet user; only PENDING is read in this
         * class, in sendPassengerNotification.
         */
        const val USER_STATUS_PENDING = "pending"
        const val USER_STATUS_EXITED = "exited"
        const val USER_STATUS_JOINED = "joined"
        /**
         * Pattern for the createdAt and tripInstanceStartDate strings: local date and time
         * followed by a zone offset, formatted with Locale.US so the digits and separators do not
         * depend on the device language.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    }

    @Volatile
    private var client: AWSAppSyncClient? = null
    /**
     * The member signed in now, read at each use; the !! uses below throw when there is none.
     */
    private val me get() = userManager.currentUser
    /**
     * Collects the Single of every successful response, from all request kinds at once; clearing
     * it disposes pending deliveries so their listeners are not called.
     */
    internal val disposables = CompositeDisposable()
    /**
     * Holds the config stream subscription apart from the shared disposables, so the unsubscribe
     * methods do not stop client updates.
     */
    private val configDisposables = CompositeDisposable()

    /**
     * Only the latest meet subscription call is kept here, so unsubscribeToMeet can cancel only
     * that one.
     */
    private var meetSubscription: AppSyncSubscriptionCall<OnSubscribeToMeetSubscription.Data>?=null
    /**
     * Only the latest location subscription call is kept here, so unsubscribeToLocation can cancel
     * only that one.
     */
    private var locationSubscription: AppSyncSubscriptionCall<OnSubscribeToLocationsSubscription.Data>?=null

    init {
        // The AppSync client is built once the iMeet credentials are available in the config
        configDisposables.add(configManager.observeConfig()
            .subscribeWith(object : DisposableSubscriber<Config>() {
                // Runs for each config emission: one whose iMeet access key and secret key are
                // both non-empty builds a new client that replaces the previous one, while one
                // without them keeps the old client in place.
                override fun onNext(config: Config) {
                    if (config.features?.imeet != null) {
                        val imeet = config.features.imeet!!
                        // Both keys must be present before BasicAWSCredentials is built; otherwise
                        // nothing changes and requests keep going to the previous client, if there
                        // is one.
                        if (!StringUtils.isEmpty(imeet.accessKey) && !StringUtils.isEmpty(
                                imeet.secretKey
                            )
                        ) {
                            val credentials =
                                BasicAWSCredentials(imeet.accessKey, imeet.secretKey)
                            val awsCredentialsProvider = StaticCredentialsProvider(credentials)
                            // Builds the client with fixed static credentials and NETWORK_FIRST,
                            // so queries try the server before any cached result; subscriptions
                            // already opened on a replaced client stay on that old client.
                            client = AWSAppSyncClient.builder()
                                .context(context)
                                .serverUrl(imeet.endpoint)
                                .region(APPSYNC_REGION)
                                .credentialsProvider(awsCredentialsProvider)
                                .defaultResponseFetcher(AppSyncResponseFetchers.NETWORK_FIRST)
                                .build()
                        }
                    }
                }

                // Only logs a warning; after onError the stream ends, so a config emitted later
                // cannot build a client through this subscriber.
                override fun onError(e: Throwable) {
                    LogUtils.LOGW("Impossible de récuperer la config", e)
                }

                override fun onComplete() {

                }
            }))
    }

    /**
     * Prefixes the localized dialog title string and is used as the title of every notification
     * sent by this class.
     */
    private fun getNotificationTitle(): String {
        return "iDVROOM - ${context.getString(R.string.meetingAssistant_authorizationDialog_title)}"
    }

    /**
     * Turns a join response into onMeetJoined(meet) on the main thread. A response without data or
     * without joinMeet throws inside Single.create, and that error reaches the listener's
     * onAppSyncError as an ApolloException carrying only the message.
     */
    private fun createJoinMeetCallback(listener: ImeetAppSync.JoinMeetListener): GraphQLCall.Callback<JoinMeetMutation.Data> {
        return object : GraphQLCall.Callback<JoinMeetMutation.Data>() {
            override fun onResponse(response: Response<JoinMeetMutation.Data>) {
                // When hasErrors() is true, the content of errors() is wrapped into an ApolloException
                // and the success path is skipped.
                if (response.hasErrors()) {
                    listener.onAppSyncError(ApolloException(response.errors().toString()))
                } else {
                    // The !! calls run on the io thread inside the Single, so a null there becomes
                    // onError rather than a crash.
                    val disposable = Single.create<Meet> { emitter -> emitter.onSuccess(response.data()!!.joinMeet()!!.fragments().meet())}
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(object : DisposableSingleObserver<Meet>() {
                            override fun onSuccess(meet: Meet) {
                                listener.onMeetJoined(meet)
                            }

                            override fun onError(e: Throwable) {
                                listener.onAppSyncError(ApolloException(e.message))
                            }
                        })
                    disposables.add(disposable!!)
                }
            }

            /**
             * Network or parsing failure from the client, passed to the listener unchanged.
             */
            override fun onFailure(error: ApolloException) {
                listener.onAppSyncError(error)
            }
        }
    }

    /**
     * Joins the meet whose id is the booking's tripInstanceId. The member's id comes from the
     * current user, while the displayed name and role come from the booking side that matches the
     * booking's role. Throws at once when no member is signed in.
     */
    fun joinMeet(booking: Booking, listener: ImeetAppSync.JoinMeetListener) {
        // Null when the member has no mobile phone or when formatting gives null; otherwise the
        // international form with every space removed.
        val mobile = me!!.mobilePhone?.let { phone ->
            TranslateManager.getPhoneFormatByIsoCode(me.mobilePhoneCountry).toInternational(phone)?.replace(" ", "")
        }
        val role = booking.role
        // Booking.DRIVER takes the driver's userName; any other role, including an unknown one,
        // takes the passenger's userName.
        val username = if (Booking.DRIVER == role) {
            booking.driver.userName
        } else {
            booking.passenger.userName
        }
        val input = UserInput
            .builder()
            .role(role)
            .id(me.id)
            .name(username)
            .mobile(mobile)
            .build()
        val joinMeetMutation = JoinMeetMutation.builder()
            .id(booking.tripInstanceId)
            .user(input)
            .build()

        // Does nothing when the client has not been built yet, and then the listener is never
        // called.
        client?.mutate(joinMeetMutation)?.enqueue(createJoinMeetCallback(listener))
    }

    /**
     * Delivers the queried meet, or null when the server returns no meet, so onMeetReceived must
     * accept null. A response whose data is null throws inside the Single and is reported through
     * onAppSyncError.
     */
    private fun createGetMeetCallback(listener: ImeetAppSync.GetMeetListener): GraphQLCall.Callback<GetMeetQuery.Data> {
        return object : GraphQLCall.Callback<GetMeetQuery.Data>() {
            override fun onResponse(response: Response<GetMeetQuery.Data>) {
                if (response.hasErrors()) {
                    listener.onAppSyncError(ApolloException(response.errors().toString()))
                } else {
                    // Optional carries the absent case through the Single, which cannot emit null;
                    // onSuccess turns it back into a nullable Meet with nullable.
                    val disposable = Single.create<Optional<Meet>> { emitter ->
                            emitter.onSuccess(
                                if (response.data()!!.meet == null)
                                    Optional.empty()
                                else
                                    Optional.of(response.data()!!.meet!!.fragments().meet())
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(object : DisposableSingleObserver<Optional<Meet>>() {
                            override fun onSuccess(meet: Optional<Meet>) {
                                listener.onMeetReceived(meet.nullable)
                            }

                            override fun onError(e: Throwable) {
                                listener.onAppSyncError(ApolloException(e.message))
                            }
                        })
                    disposables.add(disposable!!)
                }
            }

            override fun onFailure(error: ApolloException) {
                listener.onAppSyncError(error)
            }
        }
    }

    /**
     * Fetches the meet with the given trip instance id; nothing happens without a client.
     */
    fun getMeet(tripInstanceId: String, listener: ImeetAppSync.GetMeetListener) {
        val getMeetQuery = GetMeetQuery.builder().id(tripInstanceId).build()
        client?.query(getMeetQuery)?.enqueue(createGetMeetCallback(listener))
    }

    /**
     * Each event pushed on the location subscription becomes onMeetLocationReceived on the main
     * thread. An event whose subscribeToMeetLocations is null emits nothing, so the listener hears
     * nothing for it.
     */
    private fun createLocationSubscriptionCallback(listener: ImeetAppSync.LocationSubscriptionListener): AppSyncSubscriptionCall.Callback<OnSubscribeToLocationsSubscription.Data> {
        return object : AppSyncSubscriptionCall.Callback<OnSubscribeToLocationsSubscription.Data> {
            override fun onResponse(response: Response<OnSubscribeToLocationsSubscription.Data>) {
                if (response.hasErrors()) {
                    listener.onAppSyncError(ApolloException(response.errors().toString()))
                } else {
                    // The Single is subscribed with an onSuccess handler only, so an error inside
                    // it does not reach the listener's onAppSyncError.
                    val disposable = Single.create<ImeetLocation> { emitter ->
                            response.data()!!.subscribeToMeetLocations()?.let {
                                emitter.onSuccess(it.fragments().imeetLocation())
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({location -> listener.onMeetLocationReceived(location)})
                    // Each pushed event adds one disposable, and they stay in the shared set until
                    // a clear.
                    disposables.add(disposable!!)
                }
            }
            override fun onFailure(error: ApolloException) {
                listener.onAppSyncError(error)
            }
            /**
             * Completion of the subscription is ignored; the listener is not told the stream
             * ended.
             */
            override fun onCompleted() {

            }
        }
    }

    /**
     * Opens a location subscription for the meet; without a client the call is skipped and the
     * field keeps its previous value.
     */
    fun subscribeToLocation(tripInstanceId: String, listener: ImeetAppSync.LocationSubscriptionListener) {
        val locationsSubscription = OnSubscribeToLocationsSubscription.builder().meetId(tripInstanceId).build()
        client?.let {
            // Overwrites any earlier call without cancelling it, so an earlier subscription keeps
            // delivering to its own listener.
            locationSubscription = it.subscribe(locationsSubscription)
            locationSubscription?.execute(createLocationSubscriptionCallback(listener))
        }
    }

    /**
     * Cancels the latest location subscription, then clears all shared disposables.
     */
    fun unsubscribeToLocation() {
        locationSubscription?.cancel()
        // This also drops pending results of meet subscriptions, queries and mutations, whose
        // listeners then get nothing.
        disposables.clear()
    }

    /**
     * Each meet update pushed by the server becomes onMeetReceived on the main thread; an event
     * whose subscribeToMeet is null emits nothing.
     */
    private fun createMeetSubscriptionCallback(meetSubscriptionListener: MeetSubscriptionListener): AppSyncSubscriptionCall.Callback<OnSubscribeToMeetSubscription.Data> {
        return object : AppSyncSubscriptionCall.Callback<OnSubscribeToMeetSubscription.Data> {
            override fun onResponse(response: Response<OnSubscribeToMeetSubscription.Data>) {
                if (response.hasErrors()) {
                    meetSubscriptionListener.onAppSyncError(ApolloException(response.errors().toString()))
                } else {
                    // Subscribed with an onSuccess handler only, as in the location subscription,
                    // so errors inside this Single bypass onAppSyncError.
                    val subscribeToMeetSubscription = Single.create<Meet> { emitter ->
                            response.data()!!.subscribeToMeet()?.let { emitter.onSuccess(it.fragments().meet()) }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe { meet -> meetSubscriptionListener.onMeetReceived(meet) }
                    disposables.add(subscribeToMeetSubscription!!)
                }
            }

            /**
             * Transport or subscription failure, passed to the listener unchanged.
             */
            override fun onFailure(e: ApolloException) {
                meetSubscriptionListener.onAppSyncError(e)
            }

            override fun onCompleted() {

            }
        }
    }

    /**
     * Opens a meet update subscription keyed by the trip instance id; without a client nothing is
     * opened and the field is left as it was.
     */
    fun subscribeToMeet(tripInstanceId: String, meetSubscriptionListener: MeetSubscriptionListener) {
        val meetSubscription = OnSubscribeToMeetSubscription
            .builder()
            .id(tripInstanceId)
            .build()
        client?.let {
            this.meetSubscription = it.subscribe(meetSubscription)
            this.meetSubscription?.execute(createMeetSubscriptionCallback(meetSubscriptionListener))
        }
    }

    /**
     * Like unsubscribeToLocation, this clears every shared disposable, not only those of meet
     * events.
     */
    fun unsubscribeToMeet() {
        this.meetSubscription?.cancel()
        disposables.clear()
    }

    /**
     * Reports a stored location through onLocationOnMeetSent; when locationOnMeet is null the
     * Single never emits and the listener gets neither call.
     */
    private fun createSendLocationCallback(sendLocationListener: SendLocationListener): GraphQLCall.Callback<LocationOnMeetMutation.Data> {
        return object : GraphQLCall.Callback<LocationOnMeetMutation.Data>() {
            override fun onResponse(response: Response<LocationOnMeetMutation.Data>) {
                if (response.hasErrors()) {
                    sendLocationListener.onAppSyncError(ApolloException(response.errors().toString()))
                } else {
                    val disposable = Single.create<ImeetLocation> { emitter ->
                            response.data()!!.locationOnMeet()?.let {
                                emitter.onSuccess(it.fragments().imeetLocation())
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(object : DisposableSingleObserver<ImeetLocation>() {
                            override fun onSuccess(imeetLocation: ImeetLocation) {
                                sendLocationListener.onLocationOnMeetSent(imeetLocation)
                            }

                            override fun onError(e: Throwable) {
                                sendLocationListener.onAppSyncError(ApolloException(e.message))
                            }
                        })
                    disposables.add(disposable!!)
                }
            }

            override fun onFailure(error: ApolloException) {
                sendLocationListener.onAppSyncError(error)
            }
        }
    }

    /**
     * Sends the device's latitude and longitude for the current member, stamped with the current
     * time rather than the time stored in the Location. Throws at once when no member is signed
     * in.
     */
    fun sendLastLocation(location: Location, tripInstanceId: String, sendLocationListener: SendLocationListener) {
        // A new formatter per call, since SimpleDateFormat holds mutable state.
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.US)
        val locationOnMeetMutation = LocationOnMeetMutation
            .builder()
            .latitude(location.latitude)
            .longitude(location.longitude)
            .meetId(tripInstanceId)
            .userId(me!!.id)
            .createdAt(sdf.format(Date()))
            .build()
        client?.mutate(locationOnMeetMutation)?.enqueue(createSendLocationCallback(sendLocationListener))
    }

    /**
     * Reports the created meet through onMeetCreated; a null createMeet in the data leaves the
     * listener with no call.
     */
    private fun createCreateMeetCallback(createMeetListener: CreateMeetListener): GraphQLCall.Callback<CreateMeetMutation.Data> {
        return object : GraphQLCall.Callback<CreateMeetMutation.Data>() {
            override fun onResponse(response: Response<CreateMeetMutation.Data>) {
                if (response.hasErrors()) {
                    createMeetListener.onAppSyncError(ApolloException(response.errors().toString()))
                } else {
                    // A null data object throws here on the io thread and is reported through
                    // onAppSyncError; a null createMeet emits nothing.
                    val disposable = Single.create<Meet> { emitter ->
                            response.data()!!.createMeet()?.let {
                                emitter.onSuccess(it.fragments().meet())
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(object : DisposableSingleObserver<Meet>() {
                            override fun onSuccess(meet: Meet) {
                                createMeetListener.onMeetCreated(meet)
                            }

                            override fun onError(e: Throwable) {
                                createMeetListener.onAppSyncError(ApolloException(e.message))
                            }
                        })
                    disposables.add(disposable!!)
                }
            }

            override fun onFailure(error: ApolloException) {
                createMeetListener.onAppSyncError(error)
            }
        }
    }

    /**
     * Creates a meet for the next trip with a user list of the driver followed by every passenger,
     * and uses the current time as the start date. For a trip with two passengers the list has
     * three entries, in that order.
     */
    fun createMeet(nextTrip: NextTripViewModel, tripInstanceDuration: String, createMeetListener: CreateMeetListener) {
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.US)
        val users = ArrayList<UserInput>()
        // The driver entry carries no mobile number, unlike the one built in joinMeet.
        var user = UserInput
            .builder()
            .id(nextTrip.driver.id)
            .name(nextTrip.driver.userName)
            .role(Booking.DRIVER)
            .build()
        users.add(user)
        // Each passenger entry takes its id and userName from the passenger booking, with the
        // PASSENGER role.
        for (booking in nextTrip.passengers) {
            user = UserInput
                .builder()
                .id(booking.id)
                .name(booking.userName)
                .role(Booking.PASSENGER)
                .build()
            users.add(user)
        }
        // The duration is forwarded as the caller's string, unchanged.
        val createMeetMutation = CreateMeetMutation
            .builder()
            .id(nextTrip.tripInstanceId)
            .tripInstanceDuration(tripInstanceDuration)
            .tripInstanceStartDate(sdf.format(Date()))
            .users(users)
            .build()
        client?.mutate(createMeetMutation)?.enqueue(createCreateMeetCallback(createMeetListener))
    }

    /**
     * Takes the base AppSyncError listener because there is no success callback: only errors are
     * reported.
     */
    private fun createExitMeetCallback(listener: AppSyncError): GraphQLCall.Callback<ExitMeetMutation.Data> {
        return object : GraphQLCall.Callback<ExitMeetMutation.Data>() {
            override fun onResponse(response: Response<ExitMeetMutation.Data>) {
                if (response.hasErrors()) {
                    listener.onAppSyncError(ApolloException(response.errors().toString()))
                } else {
                    val disposable = Single.create<Meet> { emitter ->
                            response.data()!!.exitMeet()?.let { emitter.onSuccess(it.fragments().meet()) }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(object : DisposableSingleObserver<Meet>() {
                            // A successful exit is consumed silently.
                            override fun onSuccess(meet: Meet) {
                            }

                            override fun onError(e: Throwable) {
                                listener.onAppSyncError(ApolloException(e.message))
                            }
                        })
                    disposables.add(disposable!!)
                }
            }

            override fun onFailure(error: ApolloException) {
                listener.onAppSyncError(error)
            }
        }
    }

    /**
     * Asks the server to remove the given user from the meet; the ids are passed as given, and
     * nothing happens without a client.
     */
    fun exitMeet(meetId: String, userId: String, listener: AppSyncError) {
        val exitMeetMutation = ExitMeetMutation.builder().id(meetId).userId(userId).build()
        client?.mutate(exitMeetMutation)?.enqueue(createExitMeetCallback(listener))
    }

    /**
     * Reports each sent notification through onNotificationSent; a null sendNotification in the
     * data leaves the listener with no call.
     */
    private fun createSendNotificationCallback(sendNotificationListener: SendNotificationListener): GraphQLCall.Callback<SendNotificationMutation.Data> {
        return object : GraphQLCall.Callback<SendNotificationMutation.Data>() {
            override fun onResponse(response: Response<SendNotificationMutation.Data>) {
                if (response.hasErrors()) {
                    sendNotificationListener.onAppSyncError(ApolloException(response.errors().toString()))
                } else {
                    val disposable = Single.create<Notification> { emitter ->
                            response.data()!!.sendNotification()?.let {
                                emitter.onSuccess(it.fragments().notification())
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(object : DisposableSingleObserver<Notification>() {
                            override fun onSuccess(notification: Notification) {
                                sendNotificationListener.onNotificationSent(notification)
                            }

                            override fun onError(e: Throwable) {
                                sendNotificationListener.onAppSyncError(ApolloException(e.message))
                            }
                        })
                    disposables.add(disposable!!)
                }
            }

            override fun onFailure(error: ApolloException) {
                sendNotificationListener.onAppSyncError(error)
            }
        }
    }

    /**
     * Enqueues every mutation separately with its own callback, so the listener gets one result
     * per mutation, in whatever order the responses arrive; an empty list sends nothing and calls
     * nothing.
     */
    private fun sendNotification(mutations: List<SendNotificationMutation>, sendNotificationListener: SendNotificationListener) {
        if (mutations.isNotEmpty()) {
            for (mutation in mutations) {
                // Without a client, every mutation in the list is skipped.
                client?.mutate(mutation)?.enqueue(createSendNotificationCallback(sendNotificationListener))
            }
        }
    }

    /**
     * Sends one notification with the driver invitation message to the trip's driver.
     */
    fun sendDriverNotification(nextTripViewModel: NextTripViewModel, sendNotificationListener: SendNotificationListener) {
        val title = getNotificationTitle()
        val message = context.getString(R.string.meetingAssistant_notification_driver_passengerInvitation)
        val sendNotificationMutation = SendNotificationMutation
            .builder()
            .title(title)
            .message(message)
            .userId(nextTripViewModel.driver.id)
            .siteId("4")
            .build()
        // A single-item list so the shared sending path is reused.
        val sendNotificationMutations = ArrayList(listOf(sendNotificationMutation))
        sendNotification(sendNotificationMutations, sendNotificationListener)
    }

    /**
     * Sends the passenger invitation message to every meet user still pending, skipping the
     * signed-in member. When no user qualifies the list stays empty and the listener is never
     * called. A meet without a users list throws at once.
     */
    fun sendPassengerNotification(meet: Meet, sendNotificationListener: SendNotificationListener) {
        val title = getNotificationTitle()
        val message = context.getString(R.string.meetingAssistant_notification_passenger_driverInvitation)
        val sendNotificationMutations = ArrayList<SendNotificationMutation>()
        for (imeetUser in meet.users()!!) {
            val user = imeetUser.fragments().imeetUser()
            // The status is checked first, so me!! is read, and can throw, only for pending users.
            if (USER_STATUS_PENDING == user.status() && me!!.id != user.id()) {
                val sendNotificationMutation = SendNotificationMutation
                    .builder()
                    .title(title)
                    .message(message)
                    .userId(user.id())
                    .siteId("4")
                    .build()
                sendNotificationMutations.add(sendNotificationMutation)
            }
        }
        sendNotification(sendNotificationMutations, sendNotificationListener)
    }

    /**
     * Unlike the other callbacks, a missing meet is not delivered: the listener is called only
     * when a meet is present, and it gets nothing at all when the response data is null.
     */
    private fun createGetMeetUserLocationCallback(listener: ImeetAppSync.GetMeetUserLocationListener): GraphQLCall.Callback<GetMeetUserLocationQuery.Data> {
        return object : GraphQLCall.Callback<GetMeetUserLocationQuery.Data>() {
            override fun onResponse(response: Response<GetMeetUserLocationQuery.Data>) {
                if (response.hasErrors()) {
                    listener.onAppSyncError(ApolloException(response.errors().toString()))
                } else {
                    // Checks isDisposed before emitting, so a Single already disposed through a
                    // clear sends nothing.
                    val disposable = Single.create<Optional<GetMeetUserLocationQuery.GetMeet>> { emitter ->
                            if (!emitter.isDisposed && response.data() != null) {
                                val meet = response.data()!!.meet
                                emitter.onSuccess(if (meet == null) Optional.empty() else Optional.of(meet))
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(object : DisposableSingleObserver<Optional<GetMeetUserLocationQuery.GetMeet>>() {
                            override fun onSuccess(meet: Optional<GetMeetUserLocationQuery.GetMeet>) {
                                // The empty Optional ends here silently, so callers cannot tell an
                                // absent meet from a pending answer.
                                if(meet.isPresent) {
                                    listener.onMeetUserLocationReceived(meet.nullable!!)
                                }
                            }

                            override fun onError(e: Throwable) {
                                listener.onAppSyncError(ApolloException(e.message))
                            }
                        })
                    disposables.add(disposable!!)
                }
            }
            override fun onFailure(error: ApolloException) {
                listener.onAppSyncError(error)
            }
        }
    }

    fun getMeetUserLocation(tripInstanceId: String, listener: ImeetAppSync.GetMeetUserLocationListener) {
        val getMeetUserLocationQuery = GetMeetUserLocationQuery.builder().id(tripInstanceId).build()
        // Like the other calls, nothing is sent when the client has not been built yet.
        client?.query(getMeetUserLocationQuery)?.enqueue(createGetMeetUserLocationCallback(listener))
    }


    /**
     * Base of every listener in this class; it receives server errors joined into one message,
     * transport failures and errors raised while handling the data.
     */
    interface AppSyncError {
        fun onAppSyncError(e: ApolloException)
    }

    /**
     * Called on the main thread with the meet returned by the join mutation.
     */
    interface JoinMeetListener : AppSyncError {
        fun onMeetJoined(meet: Meet)
    }

    /**
     * Called only when the queried meet exists.
     */
    interface GetMeetUserLocationListener : AppSyncError {
        fun onMeetUserLocationReceived(meet: GetMeetUserLocationQuery.GetMeet)
    }

    /**
     * The meet is null when the server has no meet for the id.
     */
    interface GetMeetListener : AppSyncError {
        fun onMeetReceived(meet: Meet?)
    }

    /**
     * Called once per meet update pushed by the subscription.
     */
    interface MeetSubscriptionListener : AppSyncError {
        fun onMeetReceived(meet: Meet)
    }

    /**
     * Called once per location event pushed by the subscription.
     */
    interface LocationSubscriptionListener : AppSyncError {
        fun onMeetLocationReceived(location: ImeetLocation)
    }

    /**
     * Called with the meet returned by the create mutation.
     */
    interface CreateMeetListener : AppSyncError {
        fun onMeetCreated(meet: Meet)
    }

    /**
     * Called with the location stored by the server.
     */
    interface SendLocationListener : AppSyncError {
        fun onLocationOnMeetSent(imeetLocation: ImeetLocation)
    }

    /**
     * Called once for each notification mutation that succeeds.
     */
    interface SendNotificationListener : AppSyncError {
        fun onNotificationSent(notification: Notification)
    }
}
