/*
 * Runs the screens that TripActivity opens against the OnStandInServer server under Robolectric
 * with a paused looper, signing out after each test. Helpers create members under unique emails,
 * create the driver's offer for tomorrow through the trip manager and find its trip instance
 * through the search manager. The tests follow a driver into the bookings list and a passenger
 * dialog kept across recreation, a passenger into the itinerary, and a tap on the floating bubble
 * into the partner offers near the trip.
 */
package com.velnolor.idvroom.ui.trip;

import static com.velnolor.idvroom.ui.StandInScreens.await;
import static com.velnolor.idvroom.ui.StandInScreens.member;
import static com.velnolor.idvroom.ui.StandInScreens.logIn;
import static com.velnolor.idvroom.ui.StandInScreens.next;
import static com.velnolor.idvroom.ui.StandInScreens.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.offersui.FloatingMovableBubble;
import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.PlaceResultItem;
import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.ui.StandInScreens;
import com.velnolor.idvroom.ui.gooddeals.PartnerOffersActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The screens the trip's page opens: its bookings, its itinerary, the partner offers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TripScreensTest extends OnStandInServer {

    private static int members;

    @After
    public void signOut() {
        StandInScreens.signOut();
    }

    private static String email(String name) {
        return name + (++members) + "@exemple.fr";
    }

    /** The driver's punctual offer between the two places, tomorrow. */
    private static TripOffer offer(String from, String to) {
        // Tomorrow is now plus 86,400,000 ms; the L keeps the product a long.
        TripOffer offer = StandInScreens.offer(from, to, 3, 8, AbstractTrip.BookingMode.CONFIRMATION,
                new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        // Blocks until the server returns the created offer, whose id opens the trip screen.
        return IdvroomApplication.getApplicationComponent().getTripManager().createTrip(offer).blockingGet();
    }

    /** The passenger finds the driver's trip for tomorrow, as the search does: its instance id. */
    private static String instance(String from, String to) {
        // One day ahead with the hour set to 0; minutes and seconds are left as they are.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        // Takes the first result's id, so at least one matching trip must exist or get(0) throws.
        return IdvroomApplication.getApplicationComponent().getSearchManager()
                .searchTrip(searched(from), searched(to), day.getTime(), null, 1)
                .subscribeOn(Schedulers.io()).blockingGet().getItems().get(0).id;
    }

    /**
     * The same string serves as geocoder id and search text, for example "lyon".
     */
    private static PlaceResultItem searched(String geocoderId) {
        PlaceResultItem place = new PlaceResultItem();
        place.geocoderId = geocoderId;
        place.nameInSearchField = geocoderId;
        return place;
    }

    private static TripActivity open(TripOffer offer) {
        return Robolectric.buildActivity(TripActivity.class,
                new TripActivity.Builder(RuntimeEnvironment.getApplication()).setTripOfferId(offer.id).build()).setup().get();
    }

    @Test
    public void theDriverOpensTheBookingsOfHisTripAndSeesThePassenger() throws Exception {
        String driver = email("marc");
        member(driver, "Marc");
        TripOffer offer = offer("lyon", "grenoble");
        member(email("sofia"), "Sofia");
        // The order matters: the offer is made after Marc's member call, the cart and order after
        // Sofia's, and logIn(driver) comes last so the trip opens as the driver.
        String instance = instance("lyon", "grenoble");
        BookingManager bookings = IdvroomApplication.getApplicationComponent().getBookingManager();
        bookings.createOrder(bookings.createCart(instance, 10, 1).blockingGet().id).blockingGet();
        logIn(driver);

        TripActivity trip = open(offer);
        View entry = trip.findViewById(R.id.bookingsLayout);
        // The bookings entry becomes visible only once the trip has loaded.
        await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        // The started intent is built into a real activity so it can later be recreated.
        ActivityController<TripBookingListActivity> screen = Robolectric.buildActivity(TripBookingListActivity.class,
                shadowOf(trip).getNextStartedActivity()).setup();
        await(() -> text(screen.get().getWindow().getDecorView()).contains("Sofia"));

        // The passenger's dialog, open when the screen is recreated, still accepts the booking.
        View row = ((RecyclerView) screen.get().findViewById(R.id.bookingsRecyclerView)).getChildAt(0);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The passenger dialog is open when the screen is recreated; idling afterwards lets the
        // fragment manager restore it for the tag lookup.
        screen.recreate();
        TripBookingListActivity list = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment passenger = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("PassengerDialog");
        passenger.getDialog().findViewById(R.id.acceptBookingLayout).performClick();
        // Accepting must show the validated status and close the dialog.
        await(() -> text(list.getWindow().getDecorView()).contains(list.getString(R.string.trip_bookings_status_validated)));
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("PassengerDialog") == null);
    }

    @Test
    public void theItineraryOfATripShowsTheStandInsRoute() throws Exception {
        member(email("marc"), "Marc");
        offer("paris", "lyon");
        member(email("sofia"), "Sofia");
        String instance = instance("paris", "lyon");
        // Opened by instance id, as the passenger, rather than by the offer id.
        TripActivity trip = Robolectric.buildActivity(TripActivity.class,
                new TripActivity.Builder(RuntimeEnvironment.getApplication()).setTripInstanceId(instance).build()).setup().get();
        View button = trip.findViewById(R.id.itineraryButton);
        // The driver's name shows that the trip has loaded before the itinerary button is used.
        await(() -> text(trip.findViewById(R.id.driverNameTextView)).startsWith("Marc"));
        button.performClick();
        ItineraryActivity itinerary = next(trip, ItineraryActivity.class);
        // The itinerary the trip passed in its intent gives the distance to look for on screen.
        Itinerary read = Parcels.unwrap(itinerary.getIntent().getParcelableExtra("PARAM_ITINERARY"));
        try {
            // Only a NullPointerException whose message has "is not initialized" is accepted; any
            // other message fails the assertion.
            itinerary.onMapLoaded();
        } catch (NullPointerException noMapsUnderRobolectric) {
            // Google Play services' maps are not there: the markers fail once the texts are set.
            assertTrue(noMapsUnderRobolectric.getMessage(), noMapsUnderRobolectric.getMessage().contains("is not initialized"));
        }
        String shown = text(itinerary.getWindow().getDecorView());
        // The distance is divided by 1000 and formatted to one decimal in the default locale:
        // 463400 appears as "463.4", or "463,4" where a comma is the separator.
        assertTrue(shown, read.distance > 0 && shown.contains(String.format(Locale.getDefault(), "%.1f", read.distance / 1000)));
    }

    @Test
    public void thePartnerOffersNearATripAreListed() throws Exception {
        // One offer sits at lyon and one at paris; the trip ends at lyon, so only the first may be
        // listed.
        server.addPartnerOffer("Parking Part-Dieu", "Une place offerte aux covoitureurs", "lyon");
        server.addPartnerOffer("Parking Montparnasse", "Une place offerte aux covoitureurs", "paris");
        member(email("marc"), "Marc");
        TripActivity trip = open(offer("grenoble", "lyon"));
        View content = trip.findViewById(android.R.id.content);
        // The bubble is added to the content view after setup, so it is awaited before tapping.
        await(() -> bubble((ViewGroup) content) != null);
        tap(bubble((ViewGroup) content));
        PartnerOffersActivity offers = next(trip, PartnerOffersActivity.class);
        await(() -> text(offers.getWindow().getDecorView()).contains("Parking Part-Dieu"));
        assertFalse(text(offers.getWindow().getDecorView()).contains("Montparnasse"));
    }

    /**
     * Looks only at direct children and returns the first bubble, or null when there is none.
     */
    private static FloatingMovableBubble bubble(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatingMovableBubble) {
                return (FloatingMovableBubble) content.getChildAt(i);
            }
        }
        return null;
    }

    /** A single tap, confirmed once the double-tap time has passed. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advances the paused looper past the double-tap timeout (300 ms by default, so 350 ms
        // here) so the single tap is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }
}
