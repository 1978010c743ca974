/*
 * Exercises partner offers and gift codes in Robolectric against the server, as a member signed in
 * before each test. prepareServer adds five partner offers once; the main test reaches them from
 * the Services tab's "more" link, checks that an offer opens its web page, then adds a gift code
 * on the gifts tab and opens the gift both from there and from the member's gift list. Screen
 * changes go through open, which builds the next screen from the queued intent after a Parcel
 * round trip, and idle pumps the paused looper until background results show. Two more tests cover
 * refused codes and the three-character minimum.
 */
package com.velnolor.idvroom.ui.gooddeals;

import static com.velnolor.idvroom.ui.Screens.find;
import static com.velnolor.idvroom.ui.Screens.laidOut;
import static com.velnolor.idvroom.ui.Screens.rowOf;
import static com.velnolor.idvroom.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EditTextPlaceholderInline;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.communities.CommunitiesTest;
import com.velnolor.idvroom.ui.home.MainActivity;
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

/**
 * The good deals against the stand-in server: the partner offers from the Services tab's "more"
 * link, and gift codes a member takes, then sees among their gifts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoodDealsTest extends OnStandInServer {

    /**
     * Each title also makes a description, the title plus " offert aux covoitureurs", and the test
     * looks for both in the list.
     */
    private static final String[] OFFERS = {"Parking", "Péage", "Café", "Vélo", "Assurance"};

    @BeforeClass
    public static void prepareServer() throws Exception {
        for (String offer : OFFERS) {
            server.addPartnerOffer(offer, offer + " offert aux covoitureurs");
        }
    }

    @Before
    public void signIn() {
        Screens.signIn("Jeanne");
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    @Test
    public void theGoodDealsListTheOffersAndAGiftCodeGivesTheGift() {
        // After this code is added on the gifts tab, that tab opens the gift's details.
        server.addGiftCode("BIENVENUE10", "10 € offerts", "Dix euros sur votre prochain trajet", 10);
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(IdvroomApplication.getContext())).setup().get();
        // Tab 1 is the Services tab, whose page holds the "more" link.
        home.setSelectedTab(1);
        View services = page(home.findViewById(R.id.viewPager), 1);
        View more = services.findViewById(R.id.serviceplusOffersMoreTextView);
        // The link shows only once the Services page has loaded.
        idle(more::isShown);
        more.performClick();

        GoodDealsActivity deals = open(home, GoodDealsActivity.class);
        ViewPager pager = deals.findViewById(R.id.viewPagerGoodDeals);
        RecyclerView offers = page(pager, 0).findViewById(R.id.recyclerView);
        // All five offers are listed and no more.
        assertEquals(OFFERS.length, laidOut(offers).getAdapter().getItemCount());
        for (String offer : OFFERS) {
            assertNotNull(offer, find(offers, offer));
            assertNotNull(offer, find(offers, offer + " offert aux covoitureurs"));
        }
        rowOf(offers, find(offers, "Café")).performClick();
        // getNextStartedActivity takes this intent off the queue, so the gift details intent below
        // is the next one open finds.
        Intent page = shadowOf(deals).getNextStartedActivity();
        assertEquals(WebViewAutoLoginActivity.class.getName(), page.getComponent().getClassName());
        // Café is the third offer added, and the expected page ends in 3.
        assertEquals("https://www.carpool.example/offres-partenaires/3", page.getStringExtra("urlToLoad"));

        // The page view is taken before switching to it; the same view is then watched while its
        // contents load.
        View gifts = page(pager, 1);
        pager.setCurrentItem(1);
        // The member has no gifts yet, so the empty view shows once the list has loaded.
        idle(() -> gifts.findViewById(R.id.emptyView).isShown());
        assertTrue(gifts.findViewById(R.id.emptyView).isShown());
        ((EditTextPlaceholderInline) gifts.findViewById(R.id.editTextCode)).getEditText().setText("BIENVENUE10");
        gifts.findViewById(R.id.buttonAddCode).performClick();
        // peek leaves the intent queued, so open below can still take it.
        idle(() -> shadowOf(deals).peekNextStartedActivity() != null);
        idle(() -> find(laidOut(gifts.findViewById(R.id.recyclerView)), "10 € offerts") != null);
        assertNotNull(find(gifts.findViewById(R.id.recyclerView), "10 € offerts"));

        GiftDetailsActivity details = open(deals, GiftDetailsActivity.class);
        assertEquals("10 € offerts", text(details, R.id.DealTitle));
        assertEquals("Dix euros sur votre prochain trajet", text(details, R.id.DealContent));
        // Opened right after adding the code, the details show the congratulation and hide the
        // add-to-cart button; opened from the list below, it is the other way round.
        assertTrue(details.findViewById(R.id.CongratContent).isShown());
        assertTrue(text(details, R.id.CongratContent).contains("10 € offerts"));
        assertFalse(details.findViewById(R.id.buttonAddCodeTocart).isShown());

        MyGiftsActivity mine = Robolectric.buildActivity(MyGiftsActivity.class,
                MyGiftsActivity.getStartIntent(IdvroomApplication.getContext())).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        idle(() -> find(laidOut(list), "10 € offerts") != null);
        rowOf(list, find(list, "10 € offerts")).performClick();
        GiftDetailsActivity again = open(mine, GiftDetailsActivity.class);
        assertEquals("10 € offerts", text(again, R.id.DealTitle));
        assertFalse(again.findViewById(R.id.CongratContent).isShown());
        assertTrue(again.findViewById(R.id.buttonAddCodeTocart).isShown());
    }

    /** Types the code on the gifts screen and adds it; gives the screen. */
    private static MyGiftsActivity addCode(String code) {
        MyGiftsActivity mine = Robolectric.buildActivity(MyGiftsActivity.class,
                MyGiftsActivity.getStartIntent(IdvroomApplication.getContext())).setup().get();
        // Waits for the empty view, which shows once the member's gifts have loaded with none,
        // before typing.
        idle(() -> mine.findViewById(R.id.emptyView).isShown());
        ((EditTextPlaceholderInline) mine.findViewById(R.id.editTextCode)).getEditText().setText(code);
        mine.findViewById(R.id.buttonAddCode).performClick();
        return mine;
    }

    @Test
    public void anUnknownOrTakenCodeIsRefused() {
        MyGiftsActivity unknown = addCode("INCONNU");
        String bad = unknown.getString(R.string.serviceplus_offers_add_code_bad_error);
        idle(() -> texts(unknown.getWindow().getDecorView()).contains(bad));
        assertTrue(texts(unknown.getWindow().getDecorView()).contains(bad));
        // No details screen was started for the refused code.
        assertNull(shadowOf(unknown).getNextStartedActivity());

        server.addGiftCode("PARRAIN5", "5 € offerts", "Cinq euros", 5);
        // Takes the code straight through the app's booking manager as the signed-in member, so
        // the screen's own attempt meets a code already taken.
        IdvroomApplication.getApplicationComponent().getBookingManager().addGift("PARRAIN5").blockingGet();
        MyGiftsActivity taken = addCode("PARRAIN5");
        String used = taken.getString(R.string.serviceplus_offers_add_code_used_error);
        idle(() -> texts(taken.getWindow().getDecorView()).contains(used));
        assertTrue(texts(taken.getWindow().getDecorView()).contains(used));
        assertNull(shadowOf(taken).getNextStartedActivity());
    }

    @Test
    public void aCodeNeedsThreeCharacters() {
        MyGiftsActivity mine = Robolectric.buildActivity(MyGiftsActivity.class,
                MyGiftsActivity.getStartIntent(IdvroomApplication.getContext())).setup().get();
        View add = mine.findViewById(R.id.buttonAddCode);
        // Empty and two-character codes keep the button off; "ABC" is the first length that turns
        // it on.
        assertFalse(add.isEnabled());
        ((EditTextPlaceholderInline) mine.findViewById(R.id.editTextCode)).getEditText().setText("AB");
        assertFalse(add.isEnabled());
        ((EditTextPlaceholderInline) mine.findViewById(R.id.editTextCode)).getEditText().setText("ABC");
        assertTrue(add.isEnabled());
    }

    // Helpers

    private static View page(ViewPager pager, int position) {
        // The view of the fragment at that page position; the tests look up views inside it.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The intent goes through the same Parcel round trip the community tests use.
        T opened = Robolectric.buildActivity(screen, CommunitiesTest.delivered(next)).setup().get();
        // Runs what the new screen posted during setup before the caller looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Idles the main looper until the condition holds (Rx's io work ends), for up to 10 s. */
    private static void idle(BooleanSupplier done) {
        // At most 500 rounds of 20 ms, about 10 s; a condition that never holds ends the loop
        // without failing, and the caller's next assert reports it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs work posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
