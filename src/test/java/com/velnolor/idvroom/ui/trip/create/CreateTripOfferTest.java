package com.velnolor.idvroom.ui.trip.create;

import static com.velnolor.idvroom.ui.StandInScreens.await;
import static com.velnolor.idvroom.ui.StandInScreens.fragment;
import static com.velnolor.idvroom.ui.StandInScreens.member;
import static com.velnolor.idvroom.ui.StandInScreens.next;
import static com.velnolor.idvroom.ui.StandInScreens.row;
import static com.velnolor.idvroom.ui.StandInScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.standin.StandInServer;
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Offering a trip through the creation steps, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreateTripOfferTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
        System.setProperty("idvroom.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("idvroom.server");
        server.stop();
    }

    /** Picks a place in the search screen that the step started, and hands it back to the step. */
    private static void pick(CreateTripOfferStepsActivity steps, Fragment step, int field, String typed)
            throws Exception {
        step.getView().findViewById(field).performClick();
        Intent asked = shadowOf(steps).peekNextStartedActivityForResult().intent;
        SearchPlaceActivity search = next(steps, SearchPlaceActivity.class);
        ((EditText) search.findViewById(R.id.searchEditText)).setText(typed);
        RecyclerView results = search.findViewById(R.id.resultsRecyclerView);
        await(() -> row(results, typed) != null);
        row(results, typed).performClick();
        assertTrue(search.isFinishing());
        shadowOf(steps).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    /** The step that the pager shows. */
    private static Fragment step(CreateTripOfferStepsActivity steps) {
        ViewPager pager = steps.findViewById(R.id.viewPager);
        CreateTripOfferPagerAdapter adapter = (CreateTripOfferPagerAdapter) pager.getAdapter();
        return adapter == null ? null : adapter.getRegisteredFragment(pager.getCurrentItem());
    }

    @Test
    public void aPunctualTripIsOfferedThroughTheSteps() throws Exception {
        member("jean.dupont@exemple.fr", "Jean");
        CreateTripOfferStepsActivity steps = Robolectric.buildActivity(CreateTripOfferStepsActivity.class,
                CreateTripOfferStepsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        await(() -> step(steps) instanceof FrequencyFragment);

        fragment(steps, FrequencyFragment.class).getView().findViewById(R.id.punctualButton).performClick();
        await(() -> step(steps) instanceof DepartureArrivalFragment);

        DepartureArrivalFragment places = fragment(steps, DepartureArrivalFragment.class);
        pick(steps, places, R.id.departureLayout, "Lyon");
        pick(steps, places, R.id.arrivalLayout, "Grenoble");
        assertEquals("Lyon", ((TextView) places.getView().findViewById(R.id.departureTextView)).getText().toString());
        places.getView().findViewById(R.id.continueButton).performClick();
        await(() -> step(steps) instanceof PreferencesFragment);

        PreferencesFragment preferences = fragment(steps, PreferencesFragment.class);
        double price = steps.getPresenter().getTripOfferCreationViewModel().seatCost;
        assertTrue(price > 0);
        preferences.getView().findViewById(R.id.conditionsCheckbox).performClick();
        preferences.getView().findViewById(R.id.continueButton).performClick();
        await(() -> step(steps) instanceof BookingModeFragment);

        BookingModeFragment booking = fragment(steps, BookingModeFragment.class);
        booking.getView().findViewById(R.id.autoRadio).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        booking.getView().findViewById(R.id.publishButton).performClick();
        await(steps::isFinishing);

        CongratulationsActivity done = next(steps, CongratulationsActivity.class);
        assertTrue(shown(done.findViewById(R.id.goToHomeTextView)));
        List<TripOffer> offers = IdvroomApplication.getApplicationComponent().getTripManager().getTripOffers().blockingGet();
        assertEquals(1, offers.size());
        TripOffer offer = offers.get(0);
        assertEquals("Lyon", offer.departure.name);
        assertEquals("Grenoble", offer.arrival.name);
        assertEquals(AbstractTrip.Frequency.PUNCTUAL, offer.frequency);
        assertEquals(AbstractTrip.BookingMode.IMMEDIATE, offer.bookingMode);
        assertEquals(price, offer.seatCost, 0.001);
    }
}
