/*
 * Checks MainActivity opened with its real start intent against the server of OnStandInServer. It
 * covers the flash message and partner offers the home shows, the redirect to login when nobody is
 * logged in, and that every entry of the home and services tabs starts the expected activity.
 * prepareServer seeds the server once for the class. Each test registers and logs in a member with
 * a fresh email through UserManager, and @After logs out. Tests read tab pages through the
 * ViewPager's adapter and poll with idleUntil; opens() clicks an entry, takes the queued intent
 * and builds the target to prove it starts.
 */
package com.velnolor.idvroom.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.ui.account.LoginOrSignupActivity;
import com.velnolor.idvroom.ui.booking.BookingActivity;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsActivity;
import com.velnolor.idvroom.ui.communities.search.SearchCommunityActivity;
import com.velnolor.idvroom.ui.favoriteplace.AddFavoritePlaceActivity;
import com.velnolor.idvroom.ui.gooddeals.GoodDealsActivity;
import com.velnolor.idvroom.ui.notifications.NotificationsActivity;
import com.velnolor.idvroom.ui.search.SimpleSearchTripActivity;
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferStepsActivity;
import com.velnolor.idvroom.ui.webviews.WebViewActivity;
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

/**
 * The start's home (MainActivity with its real intent) against the stand-in server: its tabs, the
 * stand-in's data where the home reads it, and each entry of the Accueil and Services tabs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest extends OnStandInServer {

    /**
     * Counts registrations in this JVM so that each test's email is unique. It is static because
     * JUnit makes a new test instance per test.
     */
    private static int users;
    /**
     * Id the server returned for the community seeded in prepareServer; the home-tab test joins
     * it.
     */
    private static String community;

    @BeforeClass
    public static void prepareServer() throws Exception {
        // Runs once for the class, so every test sees the same flash message, five partner offers
        // and one community.
        server.setFlashMessage("4", "Grève le 12 : pensez au covoiturage", "https://www.rideshare.example/greve");
        for (String offer : new String[] {"Parking", "Péage", "Café", "Vélo", "Assurance"}) {
            server.addPartnerOffer(offer, offer + " offert aux covoitureurs");
        }
        community = server.addCommunity("Covoiturage de la gare", null, null, null);
    }

    @Before
    public void logIn() {
        User user = new User();
        user.firstname = "Jeanne";
        user.lastname = "Martin";
        // The pre-increment gives jeanne1, jeanne2 and so on, so registration never reuses an
        // email already on the server.
        String email = "jeanne" + (++users) + "@exemple.fr";
        user.setEmail(email);
        // blockingGet makes registration finish before login, which needs the account to exist.
        UserManager.getInstance().register(user, "motdepasse", null).blockingGet();
        UserManager.getInstance().login(email, "motdepasse").blockingGet();
    }

    @After
    public void logOut() {
        // subscribeOn(io) runs the logout on an Rx io thread, and blockingAwait waits for it, so
        // the next test starts logged out.
        UserManager.getInstance().logout().subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about 5 s, and idles the main looper each round so
     * results posted from background threads get delivered. It never fails on timeout; the
     * caller's assertions do. After an interrupt the flag is restored, so later sleeps throw at
     * once and the loop runs through quickly.
     */
    private static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs what the round that made the condition true posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives create through resume, and the extra idle runs what those callbacks posted.
     */
    private static MainActivity startHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The next activity the home starts from a click, started in turn: it must show. */
    private static Intent opens(MainActivity home, View entry, Class<? extends Activity> screen) {
        // The entry must be visible and performClick must report a click listener; otherwise
        // nothing is started.
        assertTrue(entry.isShown());
        assertTrue(entry.performClick());
        // The intent is removed from the queue as it is read, so each call checks only the intent
        // of its own click.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started from " + entry, next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The target is built and resumed from the same intent. It must not finish on its own, and
        // its window must be shown.
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opened.isFinishing());
        assertTrue(opened.getWindow().getDecorView().isShown());
        return next;
    }

    /**
     * Reads a page's view through the adapter's getItem. The callers look views up in it, so that
     * page's view must already exist or they throw.
     */
    private static View page(MainActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void theStartOpensTheHomeWithItsTabsAndTheStandInsData() {
        MainActivity home = startHome();
        // The flash text is empty until the data arrives, hence the wait before reading it.
        TextView flash = page(home, 0).findViewById(R.id.flashInfoTextView);
        idleUntil(() -> flash.getText().length() > 0);

        assertFalse(home.isFinishing());
        ViewGroup menu = home.findViewById(R.id.bottomNavigationView);
        assertTrue(menu.findViewById(R.id.home_action_home).isShown());
        assertTrue(menu.findViewById(R.id.home_action_service).isShown());
        assertTrue(menu.findViewById(R.id.home_action_trips).isShown());
        assertTrue(menu.findViewById(R.id.home_action_account).isShown());
        // Four items in the bottom navigation and four pages in the pager.
        assertEquals(4, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());

        assertEquals("Grève le 12 : pensez au covoiturage", flash.getText().toString());
        assertTrue(page(home, 0).findViewById(R.id.flashLayout).isShown());

        // Clicking the services item must move the pager to page 1.
        assertTrue(menu.findViewById(R.id.home_action_service).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        ViewGroup offers = page(home, 1).findViewById(R.id.serviceplusOffersListLayout);
        idleUntil(() -> offers.getChildCount() > 0);
        // Five offers were seeded, but the list is expected to hold four, with the "more" link
        // shown.
        assertEquals(4, offers.getChildCount());
        assertTrue(offers.isShown());
        assertTrue(page(home, 1).findViewById(R.id.serviceplusOffersMoreTextView).isShown());
    }

    @Test
    public void withoutALoggedUserTheHomeSendsToTheLogin() {
        // Logging out first means the home finds no user. setup alone is then enough for it to
        // finish and start the login screen.
        UserManager.getInstance().logout().subscribeOn(Schedulers.io()).blockingAwait();

        MainActivity home = startHome();

        assertTrue(home.isFinishing());
        assertEquals(LoginOrSignupActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachEntryOfTheHomeTabOpensItsScreen() {
        // Joining before the home is built, and waiting with blockingGet, puts the community on
        // the member's list for the reload below.
        Community joined = new Community();
        joined.id = community;
        IdvroomApplication.getApplicationComponent().getCommunityManager().joinCommunity(joined, null, null)
                .blockingGet();
        // Kept as a controller so the home can be taken through stop and restart later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity home = controller.get();
        View tab = page(home, 0);
        idleUntil(() -> tab.findViewById(R.id.relativeLayoutHomeServices).isShown()
                && tab.findViewById(R.id.flashLayout).isShown());

        // opens() first asserts the entry is shown. The flash banner and the services button both
        // open the auto-login web view, and the cart and notification icons are looked up on the
        // activity, not on the page.
        opens(home, tab.findViewById(R.id.flashLayout), WebViewAutoLoginActivity.class);
        opens(home, tab.findViewById(R.id.linearLayoutHomeSearch), SimpleSearchTripActivity.class);
        opens(home, tab.findViewById(R.id.ecoDrawableButtonAddTrip), CreateTripOfferStepsActivity.class);
        opens(home, tab.findViewById(R.id.addFavoritePlaceButton), AddFavoritePlaceActivity.class);
        opens(home, tab.findViewById(R.id.ecoRoundedButtonHomeServices), WebViewAutoLoginActivity.class);
        opens(home, home.findViewById(R.id.cartImageView), BookingActivity.class);
        opens(home, home.findViewById(R.id.notificationImageView), NotificationsActivity.class);

        // Back on the home, it loads again and shows the member's communities.
        controller.pause().stop().restart().start().resume();
        // The list is read from the page view captured before the lifecycle round trip, so that
        // view must still be the one on screen.
        ViewGroup communities = tab.findViewById(R.id.linearLayoutHomeCommunityList);
        idleUntil(() -> communities.getChildCount() > 0);
        opens(home, communities.getChildAt(0), CommunityDetailsActivity.class);

        // This link switches the pager to the services page instead of starting an activity.
        assertTrue(tab.findViewById(R.id.textViewHomeMoreServices).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void eachEntryOfTheServicesTabOpensItsScreen() {
        MainActivity home = startHome();
        // Selects page 1 directly instead of clicking the navigation; the offers are then awaited.
        home.setSelectedTab(1);
        View tab = page(home, 1);
        ViewGroup offers = tab.findViewById(R.id.serviceplusOffersListLayout);
        idleUntil(() -> offers.getChildCount() > 0);

        opens(home, tab.findViewById(R.id.serviceplusCommunitySearchButton), SearchCommunityActivity.class);
        opens(home, tab.findViewById(R.id.serviceplusCommunityAddButton), WebViewActivity.class);
        opens(home, tab.findViewById(R.id.serviceplusPavMoreInfoButton), WebViewActivity.class);
        opens(home, tab.findViewById(R.id.serviceplusPavAddLinebutton), WebViewActivity.class);
        // The first offer row opens the auto-login web view, and the "more" link opens the full
        // list of deals.
        opens(home, offers.getChildAt(0), WebViewAutoLoginActivity.class);
        opens(home, tab.findViewById(R.id.serviceplusOffersMoreTextView), GoodDealsActivity.class);
    }
}
