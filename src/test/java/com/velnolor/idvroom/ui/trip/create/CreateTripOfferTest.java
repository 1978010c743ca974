/*
 * Walks a driver through every step of offering a regular trip under Robolectric with a paused
 * main looper, then checks the offers the server stored. The test finds the current step through
 * the pager's adapter, acts on its views and waits until the pager shows the next expected step
 * type. Places come back from SearchPlaceActivity as a result fed into the steps activity, and the
 * presenter's view model is read to follow the seat cost across a change and a step back.
 */
package com.velnolor.idvroom.ui.trip.create;

import static com.velnolor.idvroom.ui.StandInScreens.await;
import static com.velnolor.idvroom.ui.StandInScreens.member;
import static com.velnolor.idvroom.ui.StandInScreens.next;
import static com.velnolor.idvroom.ui.StandInScreens.row;
import static com.velnolor.idvroom.ui.StandInScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.ui.StandInScreens;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.CommunityManager;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Offering a trip through the creation steps, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreateTripOfferTest extends OnStandInServer {

    @After
    public void signOut() {
        StandInScreens.signOut();
    }

    /** Picks a place in the search screen that the step started, and hands it back to the step. */
    private static void pick(CreateTripOfferStepsActivity steps, Fragment step, int field, String typed)
            throws Exception {
        // The click starts the search for a result; peeking leaves that intent queued for next and
        // keeps it so the result can be returned to the same request.
        step.getView().findViewById(field).performClick();
        Intent asked = shadowOf(steps).peekNextStartedActivityForResult().intent;
        SearchPlaceActivity search = next(steps, SearchPlaceActivity.class);
        ((EditText) search.findViewById(R.id.searchEditText)).setText(typed);
        RecyclerView results = search.findViewById(R.id.resultsRecyclerView);
        await(() -> row(results, typed) != null);
        row(results, typed).performClick();
        // Tapping a row sets the result and finishes the search, which is asserted before the
        // result is read from its shadow.
        assertTrue(search.isFinishing());
        // Robolectric does not return results by itself, so the result is delivered to the steps
        // activity for the request it made.
        shadowOf(steps).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    /** The step that the pager shows. */
    private static Fragment step(CreateTripOfferStepsActivity steps) {
        ViewPager pager = steps.findViewById(R.id.viewPager);
        CreateTripOfferPagerAdapter adapter = (CreateTripOfferPagerAdapter) pager.getAdapter();
        // Null until the pager has an adapter, so the instanceof checks in the awaits below keep
        // failing meanwhile; otherwise the fragment registered for the current page.
        return adapter == null ? null : adapter.getRegisteredFragment(pager.getCurrentItem());
    }

    @Test
    public void aRegularTripIsOfferedToACommunityThroughTheSteps() throws Exception {
        member("jean.dupont@exemple.fr", "Jean");
        server.addCommunity("Covoiturage Part-Dieu", null, null, null);
        // The community is found by searching Part-Dieu and joined as Jean, so the visibility step
        // can list it later.
        Community community = CommunityManager.getInstance().getCommunities("Part-Dieu").blockingGet()
                .getCommunityList().get(0);
        CommunityManager.getInstance().joinCommunity(community, null, null).blockingGet();
        CreateTripOfferStepsActivity steps = Robolectric.buildActivity(CreateTripOfferStepsActivity.class,
                CreateTripOfferStepsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        await(() -> step(steps) instanceof FrequencyFragment);

        step(steps).getView().findViewById(R.id.regularButton).performClick();
        await(() -> step(steps) instanceof DepartureArrivalFragment);

        Fragment places = step(steps);
        pick(steps, places, R.id.departureLayout, "Lyon");
        assertFalse(places.getView().findViewById(R.id.continueButton).isEnabled());
        pick(steps, places, R.id.arrivalLayout, "Grenoble");
        assertEquals("Lyon", ((TextView) places.getView().findViewById(R.id.departureTextView)).getText().toString());
        places.getView().findViewById(R.id.continueButton).performClick();
        await(() -> step(steps) instanceof PreferencesFragment);

        Fragment preferences = step(steps);
        // The seat cost proposed when the preferences step opens.
        double computed = steps.getPresenter().getTripOfferCreationViewModel().seatCost;
        assertTrue(computed > 0);

        // The driver lowers the seat cost by one euro, goes back to the places and on again: the
        // cost stays the driver's.
        preferences.getView().findViewById(R.id.seatCostLayout).performClick();
        // Idling runs the dialog fragment's pending show so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        AmountDialog amount = (AmountDialog) preferences.requireFragmentManager().findFragmentByTag("AmountDialog");
        NumberPicker euros = amount.getDialog().findViewById(R.id.integerNumberPicker);
        euros.setValue(euros.getValue() - 1);
        // NumberPicker.setValue does not notify its listener, so the dialog's onValueChange is
        // called by hand, with the old value one higher than the new.
        amount.onValueChange(euros, euros.getValue() + 1, euros.getValue());
        ((AlertDialog) amount.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        double price = steps.getPresenter().getTripOfferCreationViewModel().seatCost;
        // The 0.051 tolerance lets the stored cost sit a few cents from exactly one euro less:
        // computed 7.43 expects 6.43, and anything from 6.379 to 6.481 passes.
        assertEquals(computed - 1, price, 0.051);
        // Going back to the places and continuing again must not replace the driver's cost with a
        // newly computed one.
        steps.onBackPressed();
        await(() -> step(steps) instanceof DepartureArrivalFragment);
        step(steps).getView().findViewById(R.id.continueButton).performClick();
        await(() -> step(steps) instanceof PreferencesFragment);
        assertEquals(price, steps.getPresenter().getTripOfferCreationViewModel().seatCost, 0.001);

        // Fetched again, as the pager may hold another fragment instance after the back and forth.
        preferences = step(steps);
        assertFalse(preferences.getView().findViewById(R.id.continueButton).isEnabled());
        preferences.getView().findViewById(R.id.conditionsCheckbox).performClick();
        preferences.getView().findViewById(R.id.continueButton).performClick();
        await(() -> step(steps) instanceof VisibilityFragment);

        Fragment visibility = step(steps);
        assertTrue(text(visibility.getView()).contains("Covoiturage Part-Dieu"));
        // After this click the offers carry only COMMUNITY visibility, as asserted at the end.
        visibility.getView().findViewById(R.id.searchResultsCheckBox).performClick();
        visibility.getView().findViewById(R.id.continueButton).performClick();
        await(() -> step(steps) instanceof BookingModeFragment);

        Fragment booking = step(steps);
        // The auto radio gives the IMMEDIATE booking mode checked in the stored offers.
        booking.getView().findViewById(R.id.autoRadio).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        booking.getView().findViewById(R.id.publishButton).performClick();
        // Publishing finishes the steps and opens the congratulations screen, which greets the
        // driver by name.
        await(steps::isFinishing);

        CongratulationsActivity done = next(steps, CongratulationsActivity.class);
        assertTrue(text(done.findViewById(R.id.container)).contains("Jean"));
        List<TripOffer> offers = IdvroomApplication.getApplicationComponent().getTripManager().getTripOffers().blockingGet();
        assertEquals(2, offers.size());
        for (TripOffer offer : offers) {
            assertEquals(AbstractTrip.Frequency.REGULAR, offer.frequency);
            assertEquals(AbstractTrip.BookingMode.IMMEDIATE, offer.bookingMode);
            assertEquals(price, offer.seatCost, 0.001);
            assertEquals(community.id, offer.communityId);
            assertEquals(Arrays.asList(AbstractTrip.Visibility.COMMUNITY), offer.visibilities);
            // The times are never set in the steps; the leg leaving Lyon starts Mondays at 08:30
            // and the leg leaving Grenoble at 18:00.
            assertTrue(offer.weeklySchedule.mondayStartTime.startsWith("Lyon".equals(offer.departure.name) ? "08:30" : "18:00"));
        }
        // A regular trip is stored as two offers; a set checks both directions whatever order the
        // offers come in.
        Set<String> legs = new HashSet<>();
        for (TripOffer offer : offers) {
            legs.add(offer.departure.name + " → " + offer.arrival.name);
        }
        assertEquals(new HashSet<>(Arrays.asList("Lyon → Grenoble", "Grenoble → Lyon")), legs);
    }
}
