/*
 * Tests the trips tab of the home. A new member is signed in before each test and signed out after
 * it, and a trip offer is created through the app's TripManager when a test needs one. The home is
 * then built and switched to the trips tab. Tests wait with the package-visible idle helper, which
 * AccountTabTest also uses, and check that the lists and their headings show or hide and that
 * entries open the trip, alerts and booking history screens. The removal test hands the home a
 * result to bring about the reload.
 */
package com.velnolor.idvroom.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.StandInScreens;
import com.velnolor.idvroom.ui.alerts.MyAlertsActivity;
import com.velnolor.idvroom.ui.mytrips.BookingHistoryActivity;
import com.velnolor.idvroom.ui.trip.TripActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** The "Mes trajets" tab of the home, signed in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TripsTabTest extends OnStandInServer {

    /**
     * Set by openTab; tabView, open and the assertions all need it.
     */
    private MainActivity home;

    /** Signs a new member up and in through the app's own UserManager. */
    @Before
    public void signIn() {
        Screens.signIn("Jeanne");
    }

    /** The Realm stand-in keeps its user for the whole process: the next test starts signed out. */
    @After
    public void signOut() {
        Screens.signOut();
    }

    /**
     * A fresh home is built on each call, so it loads the trips that exist at that moment; tests
     * that need an offer create it first.
     */
    private void openTab() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        home.findViewById(R.id.home_action_trips).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the work on the app's io threads has brought done about (5 s at most). */
    static void idle(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so an already true condition returns at
        // once. After 500 rounds of an idle and a 10 ms sleep, it returns without failing. An
        // interrupt propagates as InterruptedException.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The same as AccountTabTest's open, but entries are looked up through this tab's tabView. A
     * null intent throws NullPointerException.
     */
    private <T extends Activity> T open(Class<T> screen, int entry) throws Exception {
        tabView(entry).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private View tabView(int id) {
        // Searches inside the trips page's swipe-refresh layout; if the activity holds no such
        // layout, this throws.
        return home.findViewById(R.id.swipeRefreshLayout).findViewById(id);
    }

    /** A punctual offer for tomorrow, as the trip creation screen makes it (no schedule, no end date). */
    private TripOffer offer(String from, String to) {
        // The departure is 24 × 3600 × 1000 = 86,400,000 ms from now; 1000L makes the product a
        // long.
        TripOffer offer = StandInScreens.offer(from, to, 3, 20, AbstractTrip.BookingMode.CONFIRMATION,
                new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        // Preferences, luggage and visibility are set explicitly before createTrip sends the
        // offer.
        offer.preferences = new ArrayList<>();
        offer.luggage = AbstractTrip.Luggage.SMALL;
        offer.visibilities = Collections.singletonList(AbstractTrip.Visibility.GLOBAL);
        // Returns the offer as the TripManager created it; the removal test uses its id to cancel
        // it.
        return IdvroomApplication.getApplicationComponent().getTripManager().createTrip(offer).blockingGet();
    }

    @Test
    public void theOffersListShowsTheMembersOfferAndOpensItsTrip() throws Exception {
        offer("paris", "lyon");
        openTab();
        RecyclerView offers = (RecyclerView) tabView(R.id.myTripsRecyclerView);
        // The list fills once the tab's load finishes, and it must hold exactly the one offer of
        // this member.
        idle(() -> offers.getChildCount() > 0);
        assertEquals(View.VISIBLE, offers.getVisibility());
        assertEquals(View.VISIBLE, tabView(R.id.nextTripsEcoSideLineTextView).getVisibility());
        assertEquals(1, offers.getAdapter().getItemCount());

        // Opening the item starts TripActivity. As the driver, the member sees their own name and
        // a cancel button.
        offers.getChildAt(0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity trip = Robolectric.buildActivity(TripActivity.class, started).setup().get();
        assertTrue(((TextView) trip.findViewById(R.id.driverNameTextView)).getText().toString().startsWith("Jeanne"));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.cancelButton).getVisibility());
    }

    @Test
    public void backFromARemovedTripTheListIsReloadedAndTheRemovalSaid() throws Exception {
        TripOffer offer = offer("paris", "lyon");
        openTab();
        RecyclerView offers = (RecyclerView) tabView(R.id.myTripsRecyclerView);
        idle(() -> offers.getChildCount() > 0);
        offers.getChildAt(0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();

        // The trip is cancelled on the server first. The home then receives the trip screen's
        // result with code 93, and the test expects the list and its heading to be hidden and the
        // removal message shown.
        IdvroomApplication.getApplicationComponent().getTripManager().cancelTrip(offer.id).blockingAwait();
        shadowOf(home).receiveResult(started, 93, null);
        idle(() -> offers.getVisibility() == View.GONE);

        assertEquals(View.GONE, offers.getVisibility());
        assertEquals(View.GONE, tabView(R.id.nextTripsEcoSideLineTextView).getVisibility());
        // The message is found by walking the window's views for a TextView with exactly that
        // text.
        assertTrue(shows(home.getWindow().getDecorView(), home.getString(R.string.trip_detail_removal_message_success)));
    }

    /**
     * Depth-first search: a TextView matches on equal text, and a ViewGroup matches if any child
     * does; other views never match. Visibility is not checked, so hidden views count too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void withNoTripTheListsAndTheirHeadingsAreHidden() throws Exception {
        openTab();
        // With no trip and no booking, both lists and both headings must be hidden.
        idle(() -> tabView(R.id.myTripsRecyclerView).getVisibility() == View.GONE
                && tabView(R.id.bookingsRecyclerView).getVisibility() == View.GONE);
        assertEquals(View.GONE, tabView(R.id.myTripsRecyclerView).getVisibility());
        assertEquals(View.GONE, tabView(R.id.nextTripsEcoSideLineTextView).getVisibility());
        assertEquals(View.GONE, tabView(R.id.bookingsRecyclerView).getVisibility());
        assertEquals(View.GONE, tabView(R.id.bookinsEcoSideLineTextView).getVisibility());
    }

    @Test
    public void manageMyAlertsOpensTheAlerts() throws Exception {
        openTab();
        MyAlertsActivity alerts = open(MyAlertsActivity.class, R.id.manageMyAlertEcoRoundedDrawableButton);
        // findViewById can be null until the alerts layout exists, hence the null check in the
        // wait.
        idle(() -> alerts.findViewById(R.id.emptyView) != null
                && alerts.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.buttonEmptyMyAlertSearchTrip).getVisibility());
    }

    @Test
    public void theHistoryOpensTheBookingHistory() throws Exception {
        openTab();
        BookingHistoryActivity history = open(BookingHistoryActivity.class, R.id.manageMyTripsHistory);
        TextView empty = history.findViewById(R.id.emptyView);
        idle(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view must show the app's own string for an empty history.
        assertEquals(history.getString(R.string.trip_user_history_empty), empty.getText().toString());
    }
}
