/*
 * Checks that a member who signs in after the app has started still joins an iMeet meet under
 * their own id when ImeetActivity opens, and leaves it when the screen is destroyed. The server is
 * set up once with the iMeet feature. The test waits for the config to carry that endpoint,
 * touches the application's ImeetAppSync before signing in, then creates the meet through a second
 * ImeetAppSync built for the driver. The GPS tracking service is bound through Robolectric so the
 * screen can start. The member's status in the meet is then read back through the second client
 * until it becomes joined, then exited.
 */
package com.velnolor.idvroom.ui.imeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.apollographql.apollo.exception.ApolloException;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.models.User;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.imeet.fragment.Meet;
import com.velnolor.idvroom.injection.component.ApplicationComponent;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.home.NextTripViewModel;
import com.velnolor.idvroom.utils.GPSTracker;
import com.velnolor.idvroom.utils.ImeetAppSync;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The iMeet screen of a passenger, on the AppSync stand-in that the config names. */
@RunWith(RobolectricTestRunner.class)
public class ImeetActivityTest extends OnStandInServer {

    private static final String ENDPOINT = "https://imeet.appsync.example/graphql";

    @BeforeClass
    public static void prepareServer() throws Exception {
        // Runs once before the class: turns the iMeet feature on with this endpoint and these
        // keys.
        server.setImeet(true, ENDPOINT, "access-key", "secret-key");
    }

    @After
    public void logOut() {
        Screens.signOut();
    }

    @Test
    public void aMemberWhoLogsInAfterTheStartJoinsTheMeetOnTheScreenUnderTheirOwnIdAndLeavesIt() {
        ConfigManager configManager = IdvroomApplication.getApplicationComponent().getConfigManager();
        // Waits until the config has loaded and names this endpoint, so the clients made
        // afterwards use it.
        await(() -> configManager.getConfig() != null && configManager.getConfig().features.imeet != null
                && ENDPOINT.equals(configManager.getConfig().features.imeet.endpoint));
        // The application's instance, made while nobody is signed in yet.
        IdvroomApplication.getApplicationComponent().getImeetAppSync();
        Screens.signIn("Paula");
        String member = IdvroomApplication.getApplicationComponent().getUserManager().getCurrentUser().id;
        ApplicationComponent component = IdvroomApplication.getApplicationComponent();
        // A separate client built after sign-in. It acts for the driver to create the meet and to
        // read statuses.
        ImeetAppSync driver = new ImeetAppSync(RuntimeEnvironment.getApplication(), component.getUserManager(),
                component.getConfigManager());
        AtomicReference<Meet> created = new AtomicReference<>();
        // An AppSync error fails the test through the AssertionError the listener throws.
        driver.createMeet(nextTrip(member), "3600", new ImeetAppSync.CreateMeetListener() {
            @Override public void onMeetCreated(Meet meet) { created.set(meet); }
            @Override public void onAppSyncError(ApolloException e) { throw new AssertionError(e); }
        });
        await(() -> created.get() != null);

        Application app = RuntimeEnvironment.getApplication();
        // Binding the GPSTracker intent returns this created service's binder, so the activity's
        // bindService reaches it.
        GPSTracker tracker = Robolectric.buildService(GPSTracker.class).create().get();
        Intent tracking = new Intent(app, GPSTracker.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(tracking,
                new ComponentName(app, GPSTracker.class), tracker.onBind(tracking));
        // The booking carries the meet's trip instance id and driver id, with the signed-in member
        // as passenger.
        Booking booking = new Booking();
        booking.tripInstanceId = "meet-5";
        booking.role = "passenger";
        booking.driver = user("d5");
        booking.passenger = user(member);
        ActivityController<ImeetActivity> screen = Robolectric.buildActivity(ImeetActivity.class,
                ImeetActivity.getStartIntent(app, booking, null)).setup();

        // Right after setup the driver has not joined, so the message must say the driver is
        // missing.
        assertEquals(app.getString(R.string.meetingAssistant_map_missingDriver),
                ((TextView) screen.get().findViewById(R.id.messageTextView)).getText().toString());
        // Polls the meet's second user until the status reads joined.
        await(() -> "joined".equals(statusOf(driver, 1)));
        // Destroying the screen must turn that status to exited.
        screen.pause().stop().destroy();
        await(() -> "exited".equals(statusOf(driver, 1)));
    }

    /**
     * Each call sends a fresh getMeet, waits for it, and returns the status of the user at index.
     * A user list shorter than that throws IndexOutOfBoundsException.
     */
    private static String statusOf(ImeetAppSync reader, int index) {
        AtomicReference<Meet> read = new AtomicReference<>();
        reader.getMeet("meet-5", new ImeetAppSync.GetMeetListener() {
            @Override public void onMeetReceived(Meet meet) { read.set(meet); }
            @Override public void onAppSyncError(ApolloException e) { throw new AssertionError(e); }
        });
        await(() -> read.get() != null);
        return read.get().users().get(index).fragments().imeetUser().status();
    }

    private static User user(String id) {
        User user = new User();
        user.id = id;
        user.userName = id;
        return user;
    }

    private static NextTripViewModel nextTrip(String passenger) {
        NextTripViewModel nextTrip = new NextTripViewModel();
        nextTrip.tripInstanceId = "meet-5";
        nextTrip.driver = user("d5");
        nextTrip.addPassenger(user(passenger));
        return nextTrip;
    }

    /**
     * Spins until the condition holds, idling the main looper and yielding between checks, and
     * fails with "Timed out" after 20 s. There is no sleep, so checks run as fast as the thread is
     * scheduled.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("Timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
