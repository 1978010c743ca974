/*
 * Helpers for screen tests that create members through the app's UserManager, clear the stored
 * session from Realm, build unsent trip offers, poll the main looper, follow the screen an
 * activity started, and read what a laid-out view tree shows. text lays a view out and gathers its
 * visible, non-empty texts one a line. row reuses that layout pass, then runs a prefix search to
 * pick a RecyclerView row. Unlike Screens.next, next here does not wait, so the caller must
 * already have let the start happen, for instance with await.
 */
package com.velnolor.idvroom.ui;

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
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.Place;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;

import java.util.Date;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * What the screen tests share: members signed up and logged in through the app's UserManager
 * against the stand-in server, the next screen a screen starts, and waiting for the app's
 * background work by idling the main looper.
 */
public final class StandInScreens {

    private StandInScreens() {
    }

    /**
     * Forgets the member and tokens, after each test: the Realm stand-in is process-wide, so a
     * session left by one test would reach the next, whose server doesn't know its token.
     */
    public static void signOut() {
        // Removes the stored member and then the stored tokens; no logout request reaches the
        // server.
        new RealmService().deleteUser();
        new RealmService().deleteAuthModel();
    }

    /** Signs a member up, then logs them in, as the account screens do. */
    public static User member(String email, String firstname) {
        User user = new User();
        user.firstname = firstname;
        user.lastname = "Martin";
        user.setEmail(email);
        // Blocks until signup ends and then logs in, so the returned User is the one login gives
        // back.
        IdvroomApplication.getApplicationComponent().getUserManager().register(user, "secret1", "lyon").blockingGet();
        return logIn(email);
    }

    /**
     * Logs in with the same fixed password that member uses, blocking until the User arrives.
     */
    public static User logIn(String email) {
        return IdvroomApplication.getApplicationComponent().getUserManager().login(email, "secret1").blockingGet();
    }

    /** A driver's punctual offer between the two places, as the trip creation screen fills it in, not yet sent. */
    public static TripOffer offer(String from, String to, int seats, double seatCost, AbstractTrip.BookingMode mode,
            Date start) {
        // Only the fields the creation screen sets are filled; every other field keeps TripOffer's
        // default.
        TripOffer offer = new TripOffer();
        offer.frequency = AbstractTrip.Frequency.PUNCTUAL;
        // The same string is passed as both Place arguments.
        offer.departure = new Place(from, from);
        offer.arrival = new Place(to, to);
        offer.availableSeats = seats;
        offer.seatCost = seatCost;
        offer.bookingMode = mode;
        offer.validityStartDate = start;
        return offer;
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is on the wall clock rather than a count of tries, so slow idles mean fewer
        // tries.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so it gets at least one try even if
            // idling took the whole 10 s.
            if (condition.call()) {
                return;
            }
            // Fails once the deadline has passed; otherwise pauses 20 ms so background threads can
            // post.
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // Consumes the last started intent without waiting; null means no screen was started,
        // which the assertion below reports.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        // The message is the class actually started, so a wrong screen is named in the failure.
        assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        // Runs what the new screen posted during setup before handing it back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lays the view out on a phone's screen and gives the texts it shows, one a line. */
    public static String text(View root) {
        // Width is fixed at 1080 and height capped at 1920, so the root takes its content's
        // height, which the layout then uses.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line, so the output lists only what is visibly written.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row of the list that shows a text starting with the given one, or null. */
    public static View row(RecyclerView list, String text) {
        // The result is dropped; this call only lays out the whole window so the list has its rows
        // as children.
        text(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A prefix match: "Paris" finds a text such as "Paris 15e".
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
