package com.velnolor.idvroom.ui.search;

import static com.velnolor.idvroom.ui.Screens.find;
import static com.velnolor.idvroom.ui.Screens.laidOut;
import static com.velnolor.idvroom.ui.Screens.returnResult;
import static com.velnolor.idvroom.ui.Screens.rowOf;
import static com.velnolor.idvroom.ui.Screens.texts;
import static com.velnolor.idvroom.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.hipay.fullservice.core.client.SecureVaultClient;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.booking.BookingActivity;
import com.velnolor.idvroom.ui.booking.TripBookingActivity;
import com.velnolor.idvroom.ui.booking.TripBookingFragment;
import com.velnolor.idvroom.ui.payments.WebViewThreeDsActivity;
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity;
import com.velnolor.idvroom.ui.searchresults.SearchResultsActivity;
import com.velnolor.idvroom.ui.trip.TripActivity;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/** The carpooling job end to end against the stand-in server: search, results, trip, booking, payment. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndBookTest extends OnStandInServer {

    /**
     * Numbers each sign-up so every e-mail made in a run is unique.
     */
    private static final AtomicInteger USERS = new AtomicInteger();

    /** Runs before Robolectric creates the application, whose clients read the property. */
    private String passengerEmail;

    /**
     * A driver offers Paris → Lyon tomorrow at 8:00 (3 seats, 25 €), sent as the app's TripBody is; a
     * passenger logs in through the app.
     */
    @Before
    public void offerATripAndLogIn() throws Exception {
        String driver = register("Paul");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 0);
        JsonObject offer = new JsonObject();
        offer.add("departure", JsonParser.parseString("{\"geocoderId\":\"paris\"}"));
        offer.add("arrival", JsonParser.parseString("{\"geocoderId\":\"lyon\"}"));
        offer.addProperty("frequency", "punctual");
        offer.add("weeklySchedule", new JsonObject());
        offer.addProperty("bookingMode", "immediate");
        offer.addProperty("luggage", "s");
        offer.addProperty("avoidHighways", false);
        offer.add("preferences", new JsonArray());
        offer.addProperty("availableSeats", 3);
        offer.addProperty("seatCost", 25);
        // The departure is sent as date, time and zone offset, for tomorrow at 8:00.
        offer.addProperty("validityStartDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(tomorrow.getTime()));
        call("POST", "/trips", userToken(driver), offer.toString(), "application/json");

        passengerEmail = register("Julie");
        // Logging in through the app stores the passenger's session where the screens read it.
        IdvroomApplication.getInstance().getUserManager().login(passengerEmail, "secret1").blockingGet();
    }

    @After
    public void refuseCardsAgain() {
        // Resets the static card switch and clears the stored user and auth, so the next test
        // starts with cards refused and no one logged in.
        SecureVaultClient.setCardsAccepted(false);
        new RealmService().deleteUser();
        new RealmService().deleteAuthModel();
    }

    @Test
    public void searchShowsTheStandInResults() {
        // search opens the Paris to Lyon results, and resultsList waits until a Lyon row is laid
        // out.
        String shown = texts(resultsList(search()));
        assertTrue(shown, shown.contains("Lyon"));
        // The time comes from the 8:00 departure set in offerATripAndLogIn.
        assertTrue(shown, shown.contains("08:00"));
    }

    @Test
    public void aSearchNeedsTwoDifferentPlaces() {
        SimpleSearchTripActivity searchScreen = Robolectric.buildActivity(SimpleSearchTripActivity.class).setup().get();
        // With no place picked, searching only sets errors on both fields.
        searchScreen.findViewById(R.id.searchButton).performClick();
        assertEquals(searchScreen.getString(R.string.trip_search_departure_empty_error),
                ((TextView) searchScreen.findViewById(R.id.startFromTextView)).getError().toString());
        assertEquals(searchScreen.getString(R.string.trip_search_arrival_empty_error),
                ((TextView) searchScreen.findViewById(R.id.arrivalAtTextView)).getError().toString());

        pickPlace(searchScreen, R.id.startFromLayout, "Lyon", "Lyon");
        // The same place at both ends: the search is refused with the directions error and no
        // screen is started.
        pickPlace(searchScreen, R.id.arrivalAtLayout, "Lyon", "Lyon");
        searchScreen.findViewById(R.id.searchButton).performClick();
        // Runs the pending main-looper tasks so the error is shown before the window is read.
        idle();
        assertTrue(texts(searchScreen.getWindow().getDecorView())
                .contains(searchScreen.getString(R.string.trip_search_directions_error)));
        assertNull(shadowOf(searchScreen).getNextStartedActivity());
    }

    @Test
    public void aResultOpensItsTrip() {
        TripActivity trip = openTrip(search());
        // The driver is shown as first name and last initial, from the names sent at sign-up.
        assertEquals("Paul M.", ((TextView) trip.findViewById(R.id.driverNameTextView)).getText().toString());
        assertEquals(View.VISIBLE, trip.findViewById(R.id.bookButton).getVisibility());
    }

    @Test
    public void bookingPutsTheSeatsInACart() throws Exception {
        BookingActivity booking = book(openTrip(search()), 1);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.cartViewGroup).getVisibility());
        JsonObject cart = call("GET", "/carts/" + IdvroomApplication.getApplicationComponent().getBookingManager()
                .getLastCartId(), userToken(passengerEmail), null, null);
        JsonObject line = cart.getAsJsonArray("cartLines").get(0).getAsJsonObject();
        // One seat was chosen, so the cart line counts one product.
        assertEquals(1, line.get("productCount").getAsInt());
        assertTrue(texts(booking.findViewById(R.id.cartLinesTripRecyclerView)).contains("Lyon"));
    }

    /** Coming back to the seats screen, as from the booking, still shows one seats form. */
    @Test
    public void theSeatsScreenKeepsOneFormWhenShownAgain() {
        TripActivity trip = openTrip(search());
        trip.findViewById(R.id.bookButton).performClick();
        ActivityController<TripBookingActivity> seats = Robolectric.buildActivity(TripBookingActivity.class,
                next(trip, TripBookingActivity.class)).setup();
        idle();
        // Takes the screen through a full stop and restart; a form added again on start would
        // leave two fragments.
        seats.pause().stop().restart().start().resume();
        idle();
        // Counts only the TripBookingFragment instances among the attached fragments.
        assertEquals(1, seats.get().getSupportFragmentManager().getFragments().stream()
                .filter(form -> form instanceof TripBookingFragment).count());
    }

    /** A card the passenger saved before, while the card service accepted it. */
    private static void saveCard(TripActivity trip) {
        // The full number and CVV are given here; the booking screen later asks only for the
        // middle six digits and the CVV.
        CreditCard card = new CreditCard();
        card.pan = "4111111111111111";
        card.holder = "Julie Martin";
        card.setExpiryMonth("12");
        card.expiryYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 2);
        card.cvc = "123";
        SecureVaultClient.setCardsAccepted(true);
        // addCreditCard is asynchronous; the TestObserver records the emitted card, and acceptance
        // is switched off only once it has arrived.
        TestObserver<CreditCard> added = IdvroomApplication.getApplicationComponent().getPaymentManager()
                .addCreditCard(trip, card).test();
        waitFor(() -> added.valueCount() == 1);
        SecureVaultClient.setCardsAccepted(false);
    }

    /** Chooses the card, accepts the terms, picks the saved card and completes it; gives the pay button. */
    private static View payByCard(BookingActivity booking) {
        booking.findViewById(R.id.paymentMethodCardLabelView).performClick();
        // Clicking the label checks the card radio, which is awaited before going on.
        waitFor(() -> ((CompoundButton) booking.findViewById(R.id.paymentMethodCardRadio)).isChecked());
        ((CheckBox) booking.findViewById(R.id.cat_trip_cgu_confirmation_check_box)).setChecked(true);
        booking.findViewById(R.id.continueButton).performClick();
        RecyclerView cards = booking.findViewById(R.id.creditCardsRecyclerView);
        // laidOut lays the list out so its rows exist as children before the first one is taken.
        waitFor(() -> laidOut(cards).getChildCount() > 0);
        View row = cards.getChildAt(0);
        // The row is the saved card, whose middle six digits and CVV must be typed before pay is
        // enabled.
        row.findViewById(R.id.radioView).performClick();
        ((EditText) row.findViewById(R.id.numberCenterPartEditText)).setText("111111");
        ((EditText) row.findViewById(R.id.cvvEditText)).setText("123");
        View pay = booking.findViewById(R.id.payButton);
        assertTrue(pay.isEnabled());
        // The screen reads the cart's wallet price on opening and once the card is chosen, putting
        // the cart on the wallet for that moment: it is paid once both readings are done.
        waitFor(() -> ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("Le prix du panier avec wallet a été récupéré")).count() >= 2);
        return pay;
    }

    @Test
    public void theCardPaysOnlyOnceTheCardServiceAcceptsIt() throws Exception {
        TripActivity trip = openTrip(search());
        saveCard(trip);
        BookingActivity booking = book(trip, 1);
        View pay = payByCard(booking);

        pay.performClick();
        String refused = booking.getString(R.string.genericerrormsg);
        waitFor(() -> texts(booking.getWindow().getDecorView()).contains(refused));
        assertEquals(View.GONE, booking.findViewById(R.id.confirmationLayout).getVisibility());
        assertEquals(0, bookings().size());

        SecureVaultClient.setCardsAccepted(true);
        pay.performClick();
        waitFor(() -> booking.findViewById(R.id.confirmationLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, bookings().size());
        assertEquals("130", bookings().get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aCardBookingRefusedOnIts3DSecurePageBooksNothingAndTheSameCartIsPaidOnceConfirmed() throws Exception {
        TripActivity trip = openTrip(search());
        saveCard(trip);
        // Two seats at 25 € and the fees: 55.50 €, so the card service asks for 3-D Secure.
        BookingActivity booking = book(trip, 2);
        View pay = payByCard(booking);
        // Acceptance is on before the first click, so the card service asks for 3-D Secure instead
        // of refusing.
        SecureVaultClient.setCardsAccepted(true);

        pay.performClick();
        // The refusal page gives RESULT_CANCELED, the unknown-error message is shown and no
        // booking is active.
        assertEquals(Activity.RESULT_CANCELED, endThreeDs(booking, "refus"));
        String error = booking.getString(R.string.common_unknown_error);
        waitFor(() -> texts(booking.getWindow().getDecorView()).contains(error));
        assertEquals(0, activeBookings());

        // The same pay button and cart are used again; this time the page confirms and exactly one
        // booking is active.
        pay.performClick();
        assertEquals(Activity.RESULT_OK, endThreeDs(booking, "confirmation"));
        waitFor(() -> booking.findViewById(R.id.confirmationLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, activeBookings());
    }

    /**
     * Ends the 3-D Secure page that paying opened on the stand-in's page of that name, as its web
     * view does (which goes on to load that page), and gives the page's result back; returns it.
     */
    private int endThreeDs(BookingActivity booking, String page) throws IOException {
        WebViewThreeDsActivity threeDs = Screens.next(booking, WebViewThreeDsActivity.class);
        WebView view = threeDs.findViewById(R.id.webView);
        // The page name is inserted after 3ds: an address ending in /3ds?order=x becomes
        // /3ds/refus?order=x for the page refus.
        String url = shadowOf(view).getLastLoadedUrl().replace("/3ds?", "/3ds/" + page + "?");
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        // The path from /paiement on is requested with the passenger's token, since the shadow web
        // view loads nothing.
        call("GET", url.substring(url.indexOf("/paiement")), userToken(passengerEmail), null, null);
        returnResult(booking, threeDs);
        // The code was set when the interception finished the page, and is read after the result
        // is handed back.
        return shadowOf(threeDs).getResultCode();
    }

    // The steps

    /** Picks Paris and Lyon through the place screen, then searches; returns the results screen. */
    private SearchResultsActivity search() {
        SimpleSearchTripActivity searchScreen = Robolectric.buildActivity(SimpleSearchTripActivity.class).setup().get();
        // Lets the search screen finish its start-up tasks before its fields are clicked.
        idle();
        pickPlace(searchScreen, R.id.startFromLayout, "Paris", "Paris");
        pickPlace(searchScreen, R.id.arrivalAtLayout, "Lyon", "Lyon");
        assertEquals("Paris", ((TextView) searchScreen.findViewById(R.id.startFromTextView)).getText().toString());
        searchScreen.findViewById(R.id.searchButton).performClick();
        // The results screen is built from the intent the search started.
        return Robolectric.buildActivity(SearchResultsActivity.class, next(searchScreen, SearchResultsActivity.class))
                .setup().get();
    }

    private static RecyclerView resultsList(SearchResultsActivity results) {
        RecyclerView list = results.findViewById(R.id.resultsRecyclerView);
        waitFor(() -> find(laidOut(list), "Lyon") != null);
        return list;
    }

    private static TripActivity openTrip(SearchResultsActivity results) {
        RecyclerView list = resultsList(results);
        // Clicks the row holding the Lyon text.
        rowOf(list, find(list, "Lyon")).performClick();
        TripActivity trip = Robolectric.buildActivity(TripActivity.class, next(results, TripActivity.class)).setup().get();
        waitFor(() -> trip.findViewById(R.id.bookButton) != null && trip.findViewById(R.id.bookButton).isShown()
                && ((TextView) trip.findViewById(R.id.driverNameTextView)).length() > 0);
        return trip;
    }

    private static BookingActivity book(TripActivity trip, int seatCount) {
        trip.findViewById(R.id.bookButton).performClick();
        TripBookingActivity seats = Robolectric.buildActivity(TripBookingActivity.class, next(trip, TripBookingActivity.class))
                .setup().get();
        // The seat count reads 1 once the screen has loaded.
        waitFor(() -> "1".contentEquals(((TextView) seats.findViewById(R.id.placeView)).getText()));
        // Each plus click adds one seat: two seats take one click, three take two.
        for (int seat = 1; seat < seatCount; seat++) {
            seats.findViewById(R.id.plusView).performClick();
        }
        waitFor(() -> String.valueOf(seatCount).contentEquals(((TextView) seats.findViewById(R.id.placeView)).getText()));
        seats.findViewById(R.id.confirmButton).performClick();
        // Waits for the confirm to start the next screen; peek leaves the intent in place for next
        // to take.
        waitFor(() -> shadowOf(seats).peekNextStartedActivity() != null);
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, next(seats, BookingActivity.class))
                .setup().get();
        // Both the view model and the shown cart must be ready before the caller reads the cart.
        waitFor(() -> booking.getBookingViewModel() != null && booking.findViewById(R.id.cartViewGroup).isShown());
        return booking;
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private JsonArray bookings() throws IOException {
        return call("GET", "/bookings?role=passenger", userToken(passengerEmail), null, null).getAsJsonArray("items");
    }

    /**
     * Only the active bookings; a refused payment must leave this at zero.
     */
    private int activeBookings() throws IOException {
        return call("GET", "/bookings?role=passenger&active=true", userToken(passengerEmail), null, null)
                .getAsJsonArray("items").size();
    }

    private void pickPlace(Activity searchScreen, int field, String typed, String pick) {
        searchScreen.findViewById(field).performClick();
        // Clicking the field starts the place picker, which is built here from that intent.
        Intent pickerIntent = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(SearchPlaceActivity.class.getName(), pickerIntent.getComponent().getClassName());
        ActivityController<SearchPlaceActivity> picker = Robolectric.buildActivity(SearchPlaceActivity.class, pickerIntent).setup();
        ((EditText) picker.get().findViewById(R.id.searchEditText)).setText(typed);
        RecyclerView list = picker.get().findViewById(R.id.resultsRecyclerView);
        // typed is the text entered, pick the row text to wait for and click; they can differ.
        waitFor(() -> find(laidOut(list), pick) != null);
        rowOf(list, find(list, pick)).performClick();
        // Choosing a row finishes the picker; its code and intent are then handed to the search
        // screen by hand.
        assertTrue(picker.get().isFinishing());
        shadowOf(searchScreen).receiveResult(pickerIntent, shadowOf(picker.get()).getResultCode(),
                shadowOf(picker.get()).getResultIntent());
        // Runs the search screen's handling of the result before the caller reads the field.
        idle();
    }

    // Helpers

    private static void idle() {
        // Runs every task queued on the main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Setting up the stand-in through its own routes

    /** Signs up a member with the stand-in; returns the e-mail (password "secret1"). */
    private static String register(String firstname) throws IOException {
        // The first name lowercased plus the next counter value: a first call with Paul gives
        // paul1 before the domain.
        String email = firstname.toLowerCase() + USERS.incrementAndGet() + "@exemple.fr";
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", "secret1");
        user.addProperty("firstname", firstname);
        user.addProperty("lastname", "Martin");
        // Signing up takes a client-credentials token, not a member's.
        call("POST", "/users", token("grant_type=client_credentials"), user.toString(), "application/json");
        return email;
    }

    private static String userToken(String email) throws IOException {
        // Every member made by register shares this password.
        return token("grant_type=password&username=" + email + "&password=secret1");
    }

    private static String token(String form) throws IOException {
        // The Basic header carries the client's credentials; the access_token field of the reply
        // is returned.
        return call("POST", "/oauth", "Basic dGVzdDp0ZXN0", form, "application/x-www-form-urlencoded")
                .get("access_token").getAsString();
    }

    private static JsonObject call(String method, String path, String authorization, String body, String type)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        // A Basic value is sent as it is; anything else is taken as a bearer token and prefixed.
        c.setRequestProperty("Authorization", authorization.startsWith("Basic") ? authorization : "Bearer " + authorization);
        // The content type and body are set only when there is a body, so GET reads pass null for
        // both.
        if (body != null) {
            c.setRequestProperty("Content-Type", type);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the test here, before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The reply must be a JSON object; arrays are reached as its members, as bookings does
            // with items.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
