/*
 * Drives ImeetAppSync end to end against the in-memory AppSync service at the configured iMeet
 * endpoint. A client acts as whoever is signed in when it is called, so most calls are made on a
 * client just returned by as() for the member meant to act. Listener answers land in a Recorder,
 * and await() runs the main looper until the wanted answers have arrived. Each test uses its own
 * member and meet ids, because that service keeps one store per URL for the whole process and
 * refuses a second meet with an existing id.
 */
package com.velnolor.idvroom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.apollographql.apollo.exception.ApolloException;
import com.amazonaws.mobileconnectors.appsync.AppSyncServer;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.models.User;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.imeet.fragment.ImeetLocation;
import com.velnolor.idvroom.imeet.fragment.Meet;
import com.velnolor.idvroom.imeet.fragment.Notification;
import com.velnolor.idvroom.injection.component.ApplicationComponent;
import com.velnolor.idvroom.ui.home.NextTripViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** iMeet through ImeetAppSync, on the AppSync stand-in whose endpoint and keys the config gives. */
@RunWith(RobolectricTestRunner.class)
public class ImeetAppSyncTest extends OnStandInServer {

    /**
     * The client is built for this URL, and notificationsTo reads the store of the same URL, so
     * the two must agree.
     */
    private static final String ENDPOINT = "https://imeet.appsync.example/graphql";

    @BeforeClass
    public static void prepareServer() throws Exception {
        // Set once for the class; the @Before method below then waits until the app's fetched
        // config carries this endpoint.
        server.setImeet(true, ENDPOINT, "access-key", "secret-key");
    }

    /** The app's start fetches the config that gives the AppSync endpoint and keys. */
    @Before
    public void awaitTheConfig() {
        ConfigManager configManager = IdvroomApplication.getApplicationComponent().getConfigManager();
        // The config loads asynchronously, and the config or its imeet part can still be null
        // while it does.
        await(() -> configManager.getConfig() != null && configManager.getConfig().features.imeet != null
                && ENDPOINT.equals(configManager.getConfig().features.imeet.endpoint));
    }

    @Test
    public void twoUsersOfAMeetSeeEachOthersLocations() {
        ImeetAppSync driver = as("d1", "Denis");
        ImeetAppSync passenger = as("p1", "Paula");
        Recorder created = new Recorder();
        driver.createMeet(nextTrip("meet-1", "d1", "Denis", "p1"), "3600", created);
        await(() -> created.meets.size() == 1);
        // The service marks every user listed at creation as pending. Index 1 is expected to be
        // the passenger.
        assertEquals("pending", created.meets.get(0).users().get(1).fragments().imeetUser().status());

        Recorder joined = new Recorder();
        // as() is called again right before each join, so each join is made as its own member.
        as("d1", "Denis").joinMeet(booking("meet-1", "driver", "Denis"), joined);
        as("p1", "Paula").joinMeet(booking("meet-1", "passenger", "Paula"), joined);
        await(() -> joined.meets.size() == 2);
        Recorder driverSees = new Recorder();
        Recorder passengerSees = new Recorder();
        // Subscriptions are set up before any location is sent, because the service only feeds
        // subscribers registered when a mutation runs.
        driver.subscribeToLocation("meet-1", driverSees);
        passenger.subscribeToLocation("meet-1", passengerSees);
        Recorder sent = new Recorder();
        as("d1", "Denis").sendLastLocation(location(48.8566, 2.3522), "meet-1", sent);
        as("p1", "Paula").sendLastLocation(location(48.8530, 2.3499), "meet-1", sent);
        // Each sender gets its own location back, and each subscriber gets both locations, its own
        // included.
        await(() -> sent.locations.size() == 2 && driverSees.locations.size() == 2
                && passengerSees.locations.size() == 2);

        assertEquals(2, joined.meets.size());
        // Each side reads the other member's position. The coordinates pass through unchanged,
        // which is why the tolerance is only 1e-9.
        assertEquals(48.8530, locationOf("p1", driverSees).latitude(), 1e-9);
        assertEquals(2.3522, locationOf("d1", passengerSees).longitude(), 1e-9);
        assertTrue(driverSees.errors.isEmpty() && passengerSees.errors.isEmpty() && sent.errors.isEmpty());
    }

    @Test
    public void exitingTheMeetStopsTheUpdates() {
        ImeetAppSync driver = as("d2", "Denis");
        ImeetAppSync passenger = as("p2", "Paula");
        Recorder setUp = new Recorder();
        driver.createMeet(nextTrip("meet-2", "d2", "Denis", "p2"), "3600", setUp);
        await(() -> setUp.meets.size() == 1);
        as("d2", "Denis").joinMeet(booking("meet-2", "driver", "Denis"), setUp);
        as("p2", "Paula").joinMeet(booking("meet-2", "passenger", "Paula"), setUp);
        // One creation plus two joins, all recorded by setUp.
        await(() -> setUp.meets.size() == 3);
        Recorder passengerSees = new Recorder();
        passenger.subscribeToLocation("meet-2", passengerSees);

        Recorder exit = new Recorder();
        driver.exitMeet("meet-2", "d2", exit);
        Recorder sent = new Recorder();
        // The service takes locations only from a user whose status is joined, so this send is
        // expected to fail once and to reach no subscriber.
        as("d2", "Denis").sendLastLocation(location(48.8566, 2.3522), "meet-2", sent);
        await(() -> sent.errors.size() == 1);
        Recorder read = new Recorder();
        passenger.getMeet("meet-2", read);
        await(() -> read.meets.size() == 1);

        assertTrue(exit.errors.isEmpty());
        assertTrue(sent.locations.isEmpty());
        assertTrue(passengerSees.locations.isEmpty());
        // users().get(0) is expected to be the driver, whose exit is stored with the status
        // exited.
        assertEquals("exited", read.meets.get(0).users().get(0).fragments().imeetUser().status());
    }

    @Test
    public void aNotificationReachesThePendingUserButNotItsSender() {
        ImeetAppSync driver = as("d3", "Denis");
        Recorder created = new Recorder();
        driver.createMeet(nextTrip("meet-3", "d3", "Denis", "p3"), "3600", created);
        await(() -> created.meets.size() == 1);

        Recorder sent = new Recorder();
        driver.sendPassengerNotification(created.meets.get(0), sent);
        await(() -> sent.notifications.size() == 1);

        // Reads what the service recorded for p3. The d3 check below shows that the sender is not
        // a recipient.
        List<Map<String, Object>> received = AppSyncServer.notificationsTo(ENDPOINT, "p3");
        assertEquals(1, received.size());
        assertTrue(((String) received.get(0).get("title")).startsWith("iDVROOM - "));
        assertEquals("sent", sent.notifications.get(0).status());
        assertTrue(AppSyncServer.notificationsTo(ENDPOINT, "d3").isEmpty());
    }

    @Test
    public void anUnknownMeetReadsAsNoMeetAndCannotBeJoined() {
        ImeetAppSync passenger = as("p4", "Paula");
        Recorder read = new Recorder();
        passenger.getMeet("meet-none", read);
        Recorder joined = new Recorder();
        passenger.joinMeet(booking("meet-none", "passenger", "Paula"), joined);
        // No meet has this id. getMeet's field resolves to null without an error, so one null meet
        // is recorded. joinMeet fails with a not-found field error, which the client is expected
        // to report once.
        await(() -> read.meets.size() == 1 && joined.errors.size() == 1);

        assertNull(read.meets.get(0));
        assertTrue(joined.meets.isEmpty());
    }

    @After
    public void logOut() {
        // Removes the signed-in user from Realm so the next test starts signed out.
        new RealmService().deleteUser();
    }

    /**
     * Signs the member in, on a phone of their own: ImeetAppSync acts as whoever is signed in when
     * it is called.
     */
    private static ImeetAppSync as(String id, String name) {
        com.velnolor.idvroom.data.remote.idvroom.models.User user = new com.velnolor.idvroom.data.remote.idvroom.models.User();
        user.id = id;
        user.setEmail(name.toLowerCase() + "@exemple.fr");
        ApplicationComponent component = IdvroomApplication.getApplicationComponent();
        component.getUserManager().saveLocalUser(user);
        // Builds a new client each time, over the component's shared user and config managers.
        return new ImeetAppSync(RuntimeEnvironment.getApplication(), component.getUserManager(), component.getConfigManager());
    }

    private static User user(String id, String name) {
        User user = new User();
        user.id = id;
        user.userName = name;
        return user;
    }

    private static NextTripViewModel nextTrip(String tripInstanceId, String driverId, String driverName, String passengerId) {
        NextTripViewModel nextTrip = new NextTripViewModel();
        nextTrip.tripInstanceId = tripInstanceId;
        nextTrip.driver = user(driverId, driverName);
        // The passenger's name is always Paula, whatever id is given.
        nextTrip.addPassenger(user(passengerId, "Paula"));
        return nextTrip;
    }

    private static Booking booking(String tripInstanceId, String role, String name) {
        Booking booking = new Booking();
        booking.tripInstanceId = tripInstanceId;
        booking.role = role;
        // Both sides of the booking carry the given name, with the fixed ids driver and passenger.
        // tripInstanceId picks the meet and role picks the side.
        booking.driver = user("driver", name);
        booking.passenger = user("passenger", name);
        return booking;
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static ImeetLocation locationOf(String userId, Recorder recorder) {
        for (ImeetLocation location : recorder.locations) {
            if (userId.equals(location.userId())) {
                return location;
            }
        }
        // Fails the test with the missing user's id rather than returning null.
        throw new AssertionError("No location of " + userId);
    }

    /** The listeners' answers come back on the main thread once Schedulers.io() has run them. */
    private static void await(BooleanSupplier condition) {
        // Polls for up to five seconds. idle() runs the callbacks posted to the main looper, the
        // condition is checked after each run, and yield lets the worker threads go on.
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.yield();
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("Timed out");
    }

    /**
     * One recorder implements every listener type, so a test can pass the same one to several
     * calls. Each answer is appended to the list of its kind.
     */
    private static final class Recorder implements ImeetAppSync.CreateMeetListener, ImeetAppSync.JoinMeetListener,
            ImeetAppSync.GetMeetListener, ImeetAppSync.SendLocationListener,
            ImeetAppSync.LocationSubscriptionListener, ImeetAppSync.SendNotificationListener {
        final List<Meet> meets = new ArrayList<>();
        final List<ImeetLocation> locations = new ArrayList<>();
        final List<Notification> notifications = new ArrayList<>();
        /**
         * Gathers onAppSyncError from every operation this recorder was passed to.
         */
        final List<ApolloException> errors = new ArrayList<>();

        @Override public void onMeetCreated(Meet meet) { meets.add(meet); }
        @Override public void onMeetJoined(Meet meet) { meets.add(meet); }
        @Override public void onMeetReceived(Meet meet) { meets.add(meet); }
        @Override public void onLocationOnMeetSent(ImeetLocation location) { locations.add(location); }
        @Override public void onMeetLocationReceived(ImeetLocation location) { locations.add(location); }
        @Override public void onNotificationSent(Notification notification) { notifications.add(notification); }
        @Override public void onAppSyncError(ApolloException e) { errors.add(e); }
    }
}
