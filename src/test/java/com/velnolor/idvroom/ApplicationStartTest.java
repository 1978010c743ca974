/*
 * Checks that the application object, its component and the managers it holds form one shared set.
 * It also checks that starting the app fetches the config from the local server, which is primed
 * beforehand with an Imeet endpoint that tells the fresh config apart from a stored one.
 */
package com.velnolor.idvroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.injection.component.ApplicationComponent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest extends OnStandInServer {

    private static final String ENDPOINT = "https://start.appsync.example/graphql";

    @BeforeClass
    public static void prepareServer() throws Exception {
        // JUnit runs the base class's startServer first, and Robolectric builds the application
        // per test afterwards. The start's config fetch therefore already sees these values.
        server.setImeet(true, ENDPOINT, "access-key", "secret-key");
    }

    @Test
    public void theApplicationStartsItsComponentAndSyncsTheConfig() {
        IdvroomApplication application = (IdvroomApplication) RuntimeEnvironment.getApplication();
        assertSame(application, IdvroomApplication.getInstance());
        ApplicationComponent component = IdvroomApplication.getApplicationComponent();
        assertSame(application.userManager, component.getUserManager());
        assertSame(application.bookingManager, component.getBookingManager());
        assertSame(component.getConfigManager(), ConfigManager.getInstance());

        ConfigManager configManager = application.configManager;
        // Polls for up to five seconds, idling the main looper so results posted there are
        // delivered. On timeout the asserts below still run and report the mismatch.
        long end = System.currentTimeMillis() + 5000;
        while (!synced(configManager) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("4", configManager.getConfig().siteId);
        assertEquals(ENDPOINT, configManager.getConfig().features.imeet.endpoint);
        assertTrue(component.featureManager().isImeetEnabled());
    }

    /** The config this start fetched from the server (an earlier one may be stored already). */
    private static boolean synced(ConfigManager configManager) {
        return configManager.getConfig() != null && configManager.getConfig().features.imeet != null
                && ENDPOINT.equals(configManager.getConfig().features.imeet.endpoint);
    }
}
