/*
 * Drives the account tab of the home in Robolectric with a paused main looper. Before each test, a
 * new member is signed in through Screens, MainActivity is built, the account tab is clicked, and
 * the test waits until the header shows the member's full name. The open helper clicks an entry,
 * takes the intent the home queued and builds the target activity from it, so a test checks both
 * where an entry leads and that the target screen fills. Waits go through TripsTabTest.idle, which
 * runs the main looper while background work finishes. The logout tests reach the confirmation
 * dialog by its fragment tag.
 */
package com.velnolor.idvroom.ui.home;

import static com.velnolor.idvroom.ui.home.TripsTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.account.LoginOrSignupActivity;
import com.velnolor.idvroom.ui.car.CarActivity;
import com.velnolor.idvroom.ui.certifications.CertificationsActivity;
import com.velnolor.idvroom.ui.communities.mycommunitites.MyCommunitiesActivity;
import com.velnolor.idvroom.ui.favoriteplace.MyFavoritePlaceActivity;
import com.velnolor.idvroom.ui.message.ThreadsActivity;
import com.velnolor.idvroom.ui.payments.PaymentsActivity;
import com.velnolor.idvroom.ui.profile.edit.ProfileEditActivity;
import com.velnolor.idvroom.ui.webviews.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The "Mon compte" tab of the home, signed in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTabTest extends OnStandInServer {

    /** The stand-in's configuration gives the privacy page from the start. */
    private static final String PRIVACY = "https://www.carpool.example/charte-confidentialite";
    /**
     * The application component's UserManager, kept so the logout tests can read the logged-in
     * state after the dialog has acted.
     */
    private UserManager userManager;
    private MainActivity home;

    /** Signs a new member up and in through the app's own UserManager, then opens the tab. */
    @Before
    public void signInAndOpenTheTab() throws Exception {
        userManager = IdvroomApplication.getApplicationComponent().getUserManager();
        Screens.signIn("Jeanne");

        // setup() runs create, start and resume; with the paused looper, work those callbacks post
        // still waits until the looper is idled.
        home = Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        // The wait ends only when the header reads the full name. If it never does within about 5
        // s, idle returns without failing, and the later assertions catch it.
        home.findViewById(R.id.home_action_account).performClick();
        idle(() -> "Jeanne Martin".contentEquals(((TextView) tabView(R.id.textViewAccountUserName)).getText()));
    }

    /** The Realm stand-in keeps its user for the whole process: the next test starts signed out. */
    @After
    public void signOut() {
        Screens.signOut();
    }

    /**
     * Searches from the root of the hierarchy that holds the account header, so every view of the
     * tab's page is reached. The account header must exist, or the first lookup returns null and
     * this call throws.
     */
    private View tabView(int id) {
        return home.findViewById(R.id.layoutUserInfAccount).getRootView().findViewById(id);
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each click needs exactly one
     * read. If nothing was started, started is null and getComponent throws instead of the
     * assertion failing. The target is built from that same intent, so it gets the extras the home
     * gave it.
     */
    private <T extends Activity> T open(Class<T> screen, int entry) throws Exception {
        tabView(entry).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Waits until the view shows in the activity, then gives it. */
    private static <V extends View> V shown(Activity activity, int id) throws InterruptedException {
        // Waits up to about 5 s. If the view never shows, the returned view can be null or hidden,
        // and the caller's assertion then fails.
        idle(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        return activity.findViewById(id);
    }

    @Test
    public void theHeaderShowsTheMemberAndOpensTheProfile() throws Exception {
        assertEquals("Jeanne Martin", ((TextView) tabView(R.id.textViewAccountUserName)).getText().toString());

        // The header itself opens the profile editor. Its fields fill asynchronously, hence the
        // wait for a non-empty first name before comparing both names.
        ProfileEditActivity profile = open(ProfileEditActivity.class, R.id.layoutUserInfAccount);
        idle(() -> ((EditText) profile.findViewById(R.id.firstNameEditText)).length() > 0);
        assertEquals("Jeanne", ((EditText) profile.findViewById(R.id.firstNameEditText)).getText().toString());
        assertEquals("Martin", ((EditText) profile.findViewById(R.id.lastNameEditText)).getText().toString());
    }

    @Test
    public void theProfileEntriesOpenTheirScreens() throws Exception {
        // All three screens start from the same home, which stays on the account tab. A new member
        // has no car and no favorite place, so the empty-state buttons are expected.
        CarActivity car = open(CarActivity.class, R.id.ecoDrawableButtonAccountCar);
        assertTrue(shown(car, R.id.addCarButton).isShown());

        CertificationsActivity certifications = open(CertificationsActivity.class, R.id.ecoDrawableButtonAccountCertif);
        RecyclerView list = shown(certifications, R.id.certificationRecyclerView);
        idle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list is awaited until it has any items, then must hold exactly four for a new
        // member.
        assertEquals(4, list.getAdapter().getItemCount());

        MyFavoritePlaceActivity places = open(MyFavoritePlaceActivity.class, R.id.ecoDrawableButtonAccountFavoritePlaces);
        assertTrue(shown(places, R.id.emptyFavoriteplaceAddButton).isShown());
    }

    @Test
    public void theSocialAndPaymentEntriesOpenTheirScreens() throws Exception {
        // A new member has no community and no message thread, so both screens are expected to
        // show their empty states.
        MyCommunitiesActivity communities = open(MyCommunitiesActivity.class, R.id.ecoDrawableButtonAccountCommunities);
        assertTrue(shown(communities, R.id.searchEmptyCommunityButton).isShown());

        ThreadsActivity threads = open(ThreadsActivity.class, R.id.ecoDrawableButtonAccountMessages);
        assertTrue(shown(threads, R.id.emptyView).isShown());

        PaymentsActivity payments = open(PaymentsActivity.class, R.id.ecoDrawableButtonAccountPayments);
        TextView amount = shown(payments, R.id.availableAmountTextView);
        // The balance text fills asynchronously; for a new member it must read zero euros.
        idle(() -> amount.length() > 0);
        assertEquals("0 €", amount.getText().toString());
    }

    @Test
    public void theHelpTermsAndPrivacyEntriesOpenTheirPages() throws Exception {
        // Robolectric's WebView shadow records the last URL loaded, which is compared with the
        // page each entry should open. The terms URL carries an extra query parameter, and the
        // privacy URL comes from the PRIVACY constant.
        WebViewActivity help = open(WebViewActivity.class, R.id.ecoDrawableButtonAccountFAQ);
        assertEquals("https://www.carpool.example/faq",
                shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());

        WebViewActivity terms = open(WebViewActivity.class, R.id.ecoDrawableButtonAccountCGU);
        assertEquals("https://www.carpool.example/conditions-generales-utilisation?forcecookies=ok",
                shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());

        WebViewActivity privacy = open(WebViewActivity.class, R.id.ecoDrawableButtonAccountConf);
        assertEquals(PRIVACY, shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Idling the main looper lets the dialog's fragment transaction commit so it can be found by
     * tag. If no fragment has that tag, null comes back and the caller's getView() throws.
     */
    private DialogFragment logoutDialog() throws Exception {
        tabView(R.id.ecoDrawableButtonAccountLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialogFragment");
    }

    @Test
    public void confirmedLogoutClearsTheMemberAndOpensTheLogin() throws Exception {
        // The tab shows the kept member first; its fetches from the server, on Rx's io threads, end
        // before the logout, or one ending after it would store the member again.
        Screens.waitForIoWork();
        // The positive button runs the logout.
        DialogFragment dialog = logoutDialog();
        dialog.getView().findViewById(R.id.positiveButton).performClick();
        // Both conditions are awaited because the cleared member and the finishing home need not
        // come at the same moment.
        idle(() -> !userManager.isUserLogged() && home.isFinishing());

        // The member must be gone from three places: the logged-in flag, the user cache and the
        // Realm service.
        assertFalse(userManager.isUserLogged());
        assertFalse(userManager.getCurrentUserFromCache().blockingGet().isPresent());
        assertNull(IdvroomApplication.getApplicationComponent().getRealmService().getUser());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginOrSignupActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void cancelledLogoutKeepsTheMember() throws Exception {
        // The negative button closes the dialog, and one idle lets that run.
        DialogFragment dialog = logoutDialog();
        dialog.getView().findViewById(R.id.negativeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(userManager.isUserLogged());
        // getNextStartedActivity returns null only when no activity was started since the last
        // read, so the logout entry itself started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
