/*
 * Parameterized over three server states, each a Consumer that puts the shared server into it,
 * paired with the screen expected to appear. The test first waits for the application's start-up
 * sync to store a config expiry, so that sync cannot overwrite what follows. It then changes the
 * server and clears the expiry, so the next check must fetch again. It builds MainActivity and
 * drains the paused main looper until the expected screen is started, then builds that screen and
 * checks it stays shown. After each test the server is set back open.
 */
package com.velnolor.idvroom.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.standin.StandInServer;
import com.velnolor.idvroom.ui.closure.ClosureActivity;
import com.velnolor.idvroom.ui.home.MainActivity;
import com.velnolor.idvroom.ui.maintenance.CustomMaintenanceActivity;
import com.velnolor.idvroom.ui.update.UpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * The start checks the configuration in BaseActivity: with the stand-in in maintenance, asking for
 * a newer app or closed, the home gives way to the matching screen, which then shows.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseActivityConfigTest extends OnStandInServer {

    /**
     * name = "{0}" uses each row's first element as the test name, which is why the constructor
     * receives a name it does not keep.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> states() {
        return Arrays.asList(
                new Object[] {"maintenance", (Consumer<StandInServer>) s -> s.setMaintenance(true),
                        CustomMaintenanceActivity.class},
                new Object[] {"required update", (Consumer<StandInServer>) s -> s.setMinimalAndroidVersion("6.1.0"),
                        UpdateActivity.class},
                new Object[] {"closure", (Consumer<StandInServer>) s -> s.setClosure(true,
                        "https://www.rideshare.example/fermeture"), ClosureActivity.class});
    }

    private final Consumer<StandInServer> state;
    private final Class<? extends Activity> screen;

    public BaseActivityConfigTest(String name, Consumer<StandInServer> state, Class<? extends Activity> screen) {
        this.state = state;
        this.screen = screen;
    }

    /**
     * The server is shared by all rows, so every state is undone here, whichever one the row set.
     */
    @After
    public void openTheService() {
        server.setMaintenance(false);
        server.setMinimalAndroidVersion("");
        server.setClosure(false, null);
    }

    /**
     * In PAUSED mode, main-thread work runs only when the looper is idled. The short sleep between
     * two drains lets background threads post their results, which the second drain then runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStartShowsTheScreenOfTheConfiguration() {
        // The application's own sync at its start stores an open service's configuration for five
        // minutes; then the service changes and that time has passed.
        Preferences preferences = IdvroomApplication.getApplicationComponent().getPreferences();
        // Up to 500 rounds of about 10 ms each. 0 means the start-up sync has not yet stored its
        // configuration.
        for (int i = 0; i < 500 && preferences.getConfigCacheExpirationDate() == 0; i++) {
            idle();
        }
        assertTrue(preferences.getConfigCacheExpirationDate() > 0);
        state.accept(server);
        // An expiry of 0 counts as expired, so the home's check cannot reuse the open
        // configuration cached at start-up.
        preferences.putConfigCacheExpirationDate(0);

        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            idle();
            next = shadowOf(home).getNextStartedActivity();
            // Only a start of the expected screen ends the loop; any other started activity is
            // dropped and polling goes on.
            if (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
                next = null; // the home's own starts (the login for a visitor) don't count here
            }
        }

        assertNotNull(screen.getSimpleName() + " not started", next);
        // The screen is built from the very intent the home started, then idled so its own
        // start-up work runs before the checks.
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        assertFalse(shown.isFinishing());
        assertTrue(shown.getWindow().getDecorView().isShown());
    }
}
