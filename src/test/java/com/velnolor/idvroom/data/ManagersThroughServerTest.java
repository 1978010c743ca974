/*
 * Drives the application component's managers end to end against the local server. Each test signs
 * members up and logs them in, calls managers with blockingGet or a TestObserver, and asserts on
 * the server's answers. The server lives for the whole class, so accounts and trips from earlier
 * tests stay on it; that is why every test uses members of its own, and only the local user and
 * tokens are removed after each test.
 */
package com.velnolor.idvroom.data;

import static com.velnolor.idvroom.ui.StandInScreens.await;
import static com.velnolor.idvroom.ui.StandInScreens.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.otto.Subscribe;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.bus.BusProvider;
import com.velnolor.idvroom.bus.ErrorRefreshTokenEvent;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.PlaceResultItem;
import com.velnolor.idvroom.data.models.WeeklySchedule;
import com.velnolor.idvroom.data.remote.config.models.Config;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.booking.models.BookingQuery;
import com.velnolor.idvroom.data.remote.idvroom.models.AuthModel;
import com.velnolor.idvroom.data.remote.idvroom.models.Cart;
import com.velnolor.idvroom.data.remote.idvroom.models.Message;
import com.velnolor.idvroom.data.remote.idvroom.models.Thread;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdVroomApiException;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResult;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResults;
import com.velnolor.idvroom.injection.component.ApplicationComponent;
import com.velnolor.idvroom.ui.StandInScreens;

import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The managers of the application component against the stand-in server, which the test starts
 * before the application is created: every answer checked comes from what the test sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersThroughServerTest extends OnStandInServer {

    /** The Realm stand-in lives as long as the process: the next test starts logged out. */
    @After
    public void forgetTheMember() {
        app().getRealmService().deleteUser();
        app().getRealmService().deleteAuthModel();
    }

    private static ApplicationComponent app() {
        return IdvroomApplication.getApplicationComponent();
    }

    /**
     * Worked example: called on a Friday at 15:42 with hour 8, it yields Saturday 08:00:00.000
     * local time. add() carries over month and year ends.
     */
    private static Date tomorrowAt(int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    /**
     * Every offer departs tomorrow at 08:00 in CONFIRMATION mode, which matches the booking test's
     * expectation that a booking waits for the driver.
     */
    private static TripOffer offer(String from, String to, int seats, double seatCost) {
        return StandInScreens.offer(from, to, seats, seatCost, AbstractTrip.BookingMode.CONFIRMATION, tomorrowAt(8));
    }

    /**
     * The geocoder id doubles as the shown name, so a search is keyed by the same city word the
     * offer was created with.
     */
    private static PlaceResultItem searched(String geocoderId) {
        PlaceResultItem place = new PlaceResultItem();
        place.geocoderId = geocoderId;
        place.nameInSearchField = geocoderId;
        return place;
    }

    @Test
    public void aMemberLogsInAndIsTheCurrentUser() {
        User me = member("anne.martin@exemple.fr", "Anne");

        assertEquals("Anne", me.firstname);
        UserManager users = app().getUserManager();
        assertTrue(users.isUserLogged());
        assertEquals("anne.martin@exemple.fr", users.getCurrentUser().getEmail());
        // Checks the locally stored user by email and the remote copy by first name.
        assertEquals("Anne", users.getCurrentUserFromRemote().blockingGet().get().firstname);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndARefusedRefreshLogsOut() {
        member("paul.leroy@exemple.fr", "Paul");
        TokenManager tokens = app().getTokenManager();
        String first = tokens.getUserAccessToken();
        // Keeps both current tokens but with a lifetime of -10, so the next remote call must
        // refresh first, as the three asserts after it check.
        tokens.setAuthenticatedUserToken(new AuthModel(first, -10, "Bearer", null, tokens.getUserRefreshToken()));

        assertEquals("Paul", app().getUserManager().getCurrentUserFromRemote().blockingGet().get().firstname);
        assertNotEquals(first, tokens.getUserAccessToken());
        assertFalse(tokens.isUserAccessTokenExpired());

        final List<ErrorRefreshTokenEvent> events = new ArrayList<>();
        // An Otto subscriber that records refresh-failure events. It is unregistered in finally,
        // so a failing call never leaves it on the shared bus.
        Object listener = new Object() {
            @Subscribe
            public void on(ErrorRefreshTokenEvent event) {
                events.add(event);
            }
        };
        BusProvider.getInstance().register(listener);
        try {
            // Neither token was issued by the server. The 3600 lifetime keeps the token from
            // looking expired locally, so the refusal has to come from the server.
            tokens.setAuthenticatedUserToken(new AuthModel("revoque", 3600, "Bearer", null, "inconnu"));
            // A TestObserver on the io scheduler records the error instead of throwing it, and the
            // wait is capped at ten seconds.
            TestObserver<?> call = app().getUserManager().getCurrentUserFromRemote().subscribeOn(Schedulers.io()).test();
            call.awaitTerminalEvent(10, TimeUnit.SECONDS);
            call.assertError(IdVroomApiException.class);
        } finally {
            BusProvider.getInstance().unregister(listener);
        }

        // A logout here means three things: exactly one event, a cleared access token and a
        // logged-out user.
        assertEquals(1, events.size());
        assertNull(tokens.getUserAccessToken());
        assertFalse(app().getUserManager().isUserLogged());
    }

    /** Within its five minutes a configuration that is gone from the store is asked of the server again. */
    @Test
    public void aConfigMissingFromTheStoreIsFetchedAgain() throws Exception {
        // The expiry is in seconds, not milliseconds: now/1000 + 300 puts it five minutes ahead.
        // Only the empty store can then make the manager fetch.
        app().getPreferences().putConfigCacheExpirationDate(System.currentTimeMillis() / 1000 + 300);
        Realm realm = RealmService.getRealm();
        // Realm writes need an open transaction; deleteAllFromRealm outside one throws
        // IllegalStateException.
        realm.beginTransaction();
        realm.where(Config.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();

        TestObserver<Config> config = app().getConfigManager().getConfigAsSingle().test();
        // await polls until the first config arrives. Exactly one config is expected, and it must
        // report no maintenance.
        await(() -> config.valueCount() > 0);
        config.assertValueCount(1);
        assertFalse(config.values().get(0).getMaintenance());
    }

    @Test
    public void anOfferIsFoundBookedAndConfirmed() {
        member("luc.durand@exemple.fr", "Luc");
        TripOffer created = app().getTripManager().createTrip(offer("lyon", "grenoble", 3, 7.5)).blockingGet();
        // Reads the offer back by id to check the seat price the server kept.
        assertEquals(7.5, app().getTripManager().getTripOffer(created.id).blockingGet().seatCost, 0);

        // Logging in as a second member replaces the driver as current user, so the search and
        // booking run as a passenger.
        member("eva.petit@exemple.fr", "Eva");
        TripResults results = app().getSearchManager()
                .searchTrip(searched("lyon"), searched("grenoble"), tomorrowAt(0), null, 1)
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, results.getItems().size());
        TripResult found = results.getItems().get(0);
        assertEquals(3, found.availableSeats);
        assertEquals(45.7640, results.getDepartureLatitude(), 1e-4);

        BookingManager bookings = app().getBookingManager();
        // Two seats at 7.5 make the expected total 2 × 7.5 = 15.0.
        Cart cart = bookings.createCart(found.id, 10, 2).blockingGet();
        assertEquals(15.0, cart.total, 0);
        bookings.createOrder(cart.id).blockingGet();
        // Passenger-side list. Its first entry is the booking just ordered, still waiting for the
        // driver.
        Booking asked = bookings.getBookingList(new BookingQuery.Builder().role(Booking.PASSENGER).build())
                .blockingGet().get(0);
        assertEquals(2, asked.seatCount);
        assertEquals(Booking.STATUS_WAITING_DRIVER_CONFIRMATION, asked.status);

        app().getUserManager().login("luc.durand@exemple.fr", "secret1").blockingGet();
        // The driver's bookings are fetched before the count, which goes from 1 to 0 once the
        // booking is validated.
        bookings.getBookings(new BookingQuery.Builder().role(Booking.DRIVER).build()).blockingGet();
        assertEquals(1, bookings.getBookingWaitingForConfirmationCount(created.id));
        assertEquals(Booking.STATUS_VALIDATED, bookings.manageBooking(asked.id, Booking.STATUS_VALIDATED).blockingGet().status);
        assertEquals(0, bookings.getBookingWaitingForConfirmationCount(created.id));
        // After validation, the driver's first notification names the passenger.
        assertTrue(app().getNotificationManager().getNotifications().blockingFirst().get(0).title.contains("Eva"));
        // Three seats less the two booked leaves 1 available.
        assertEquals(1, app().getSearchManager().getTripDetails(found.id).blockingGet().availableSeats);
    }

    @Test
    public void aRegularOfferRunsOnTheDaysOfItsSchedule() {
        member("nina.faure@exemple.fr", "Nina");
        TripOffer regular = offer("bordeaux", "toulouse", 2, 15);
        // Made regular with start times on Monday and Thursday only; the other days stay unset.
        regular.frequency = AbstractTrip.Frequency.REGULAR;
        regular.weeklySchedule = new WeeklySchedule();
        regular.weeklySchedule.mondayStartTime = "07:30";
        regular.weeklySchedule.thursdayStartTime = "07:30";
        TripOffer created = app().getTripManager().createTrip(regular).blockingGet();

        Date from = tomorrowAt(0);
        // The window runs seven days from tomorrow's midnight, 7 × 24 × 3600 × 1000 = 604,800,000
        // ms. It holds each weekday once, hence two trips.
        List<TripResult> week = app().getSearchManager()
                .getNextTrips(created.id, from, new Date(from.getTime() + 7L * 24 * 3600 * 1000)).blockingGet().getItems();
        assertEquals(2, week.size());
        for (TripResult trip : week) {
            Calendar at = Calendar.getInstance();
            at.setTime(trip.date);
            assertTrue(at.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || at.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY);
            // 07:30 expressed as minutes of the day: 7 × 60 + 30 = 450.
            assertEquals(7 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        }
    }

    @Test
    public void anAlertIsKeptAndToldOfAMatchingOffer() {
        member("ines.garnier@exemple.fr", "Inès");
        // One member sets an alert for Tours to Nantes tomorrow, then another member posts a
        // matching offer. Logging the first member back in then shows the alert and a notification
        // about the route.
        app().getAlertManager().createAlert(tomorrowAt(0), "ines.garnier@exemple.fr", "tours", "nantes").blockingGet();
        member("hugo.lambert@exemple.fr", "Hugo");
        app().getTripManager().createTrip(offer("tours", "nantes", 1, 12)).blockingGet();

        app().getUserManager().login("ines.garnier@exemple.fr", "secret1").blockingGet();
        // blockingLast waits for the alert stream to finish and takes its final list, while
        // blockingFirst takes the first notification list. The city comes back capitalized.
        assertEquals("Tours", app().getAlertManager().getMyAlerts().blockingLast().get(0).places.start.city);
        assertEquals("Tours → Nantes", app().getNotificationManager().getNotifications().blockingFirst().get(0).description);
    }

    @Test
    public void aTripMessageReachesTheDriverWhoAnswers() {
        member("marc.blanc@exemple.fr", "Marc");
        app().getTripManager().createTrip(offer("paris", "orleans", 2, 9)).blockingGet();
        member("lea.roux@exemple.fr", "Léa");
        TripResult found = app().getSearchManager()
                .searchTrip(searched("paris"), searched("orleans"), tomorrowAt(0), null, 1)
                .subscribeOn(Schedulers.io()).blockingGet().getItems().get(0);
        // Thread here is the app's message-thread model, whose import hides java.lang.Thread
        // throughout this file.
        Thread sent = app().getMessageManager().sendTripMessage(found.id, "Il reste une place ?").blockingGet();

        app().getUserManager().login("marc.blanc@exemple.fr", "secret1").blockingGet();
        MessageManager messages = app().getMessageManager();
        // The driver's first thread must be the one the passenger's message opened.
        Thread received = messages.getThreads().blockingFirst().get(0);
        assertEquals(sent.id, received.id);
        Message answer = messages.sendMessageToThread(received.id, "Oui, deux.").blockingGet();
        assertEquals("Oui, deux.", answer.content);
        // Messages come oldest first: the passenger's question, then the driver's answer.
        List<Message> thread = messages.getMessagesFromThread(received.id).blockingLast();
        assertEquals(2, thread.size());
        assertEquals("Il reste une place ?", thread.get(0).content);
    }
}
