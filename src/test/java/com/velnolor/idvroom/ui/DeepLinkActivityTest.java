/*
 * Each test registers and signs in real users on the server through the app's managers. It then
 * prepares what the link points to: a message thread, a booking or a notification. follow checks
 * that the package manager resolves the VIEW intent to DeepLinkActivity, builds it, and requires
 * it to finish at once. It returns the intent DeepLinkActivity started, which must target the
 * expected screen. That intent builds the screen, and the looper, paused by LooperMode, is drained
 * until the data shows. After each test the user is logged out.
 */
package com.velnolor.idvroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.idvroom.converters.HALConverterFactory;
import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.ui.message.ThreadMessagesActivity;
import com.velnolor.idvroom.ui.notifications.NotificationsActivity;
import com.velnolor.idvroom.ui.payments.PaymentsActivity;
import com.velnolor.idvroom.ui.trip.TripActivity;
import com.velnolor.idvroom.ui.webviews.WebViewWithRedirectActivity;

import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The app's deep links (app://payments.example/...) and the site's links (https://www.carpool.example/...)
 * reach DeepLinkActivity through the manifest,
 * which hands them to their screens; the screens then open with what the link names.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeepLinkActivityTest extends OnStandInServer {

    /**
     * A running count added to each email, so every registration in this JVM is unique even when a
     * first name repeats: the first lowercased name gets 1, the next 2.
     */
    private static int users;

    /**
     * Returns the user as the server registered it, including its id, and leaves that user signed
     * in. So the user registered last is the current one.
     */
    private static User register(String firstname) {
        User user = new User();
        user.firstname = firstname;
        user.lastname = "Martin";
        user.setEmail(firstname.toLowerCase() + (++users) + "@exemple.fr");
        User registered = UserManager.getInstance().register(user, "motdepasse", null).blockingGet();
        UserManager.getInstance().login(user.getEmail(), "motdepasse").blockingGet();
        return registered;
    }

    @After
    public void logOut() {
        // Blocks until logout is done, so the next test starts signed out.
        UserManager.getInstance().logout().subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The link goes through the manifest to DeepLinkActivity, which starts the next screen. */
    private static Intent follow(String link, Class<? extends Activity> screen) {
        return follow(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), screen);
    }

    private static Intent follow(Intent view, Class<? extends Activity> screen) {
        // Proves the manifest's filter routes the link to DeepLinkActivity. If nothing matched,
        // resolveActivity would give null and this line would throw.
        assertEquals(DeepLinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        DeepLinkActivity dispatcher = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        // DeepLinkActivity only dispatches, so it must already be finishing once set up.
        assertTrue(dispatcher.isFinishing());
        Intent next = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        // Polls up to 500 times, 10 ms apart. On timeout it just returns, so each caller asserts
        // the outcome itself.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void aLinkToAThreadOpensItsMessages() {
        // The second registration leaves that user signed in, so the message goes from them to the
        // first user. The thread id comes from the server's reply.
        String anne = register("Anne").id;
        register("Paul");
        String thread = IdvroomApplication.getApplicationComponent().getMessageManager()
                .sendMessageToUser(anne, "Trajet de lundi", "Je serai à la gare à 8 h")
                .blockingGet().id;

        // The thread id is the link's last path segment and must be passed on as ARG_THREADID.
        Intent next = follow("app://payments.example/threads/" + thread, ThreadMessagesActivity.class);
        assertEquals(thread, next.getStringExtra(ThreadMessagesActivity.ARG_THREADID));

        ThreadMessagesActivity messages = Robolectric.buildActivity(ThreadMessagesActivity.class, next).setup().get();
        RecyclerView list = messages.findViewById(R.id.messagesRecyclerView);
        idleUntil(() -> list.getChildCount() > 0);
        assertFalse(messages.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
        assertTrue(text(list.getChildAt(0)).contains("Je serai à la gare à 8 h"));
    }

    @Test
    public void aBookingRequestsNotificationOpensTheBookingsTrip() {
        User marc = register("Marc");
        // The trip departs in 24 hours and needs the driver's confirmation, so a booking creates a
        // request for the driver.
        TripOffer offer = StandInScreens.offer("lyon", "grenoble", 3, 8, AbstractTrip.BookingMode.CONFIRMATION,
                new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        String tripId = IdvroomApplication.getApplicationComponent().getTripManager().createTrip(offer).blockingGet().id;
        // Registering signs the passenger in, so the cart and order below are theirs.
        User sofia = register("Sofia");
        // The 48-hour window holds the departure 24 hours ahead; the first instance found is that
        // one.
        String instance = IdvroomApplication.getApplicationComponent().getSearchManager()
                .getNextTrips(tripId, new Date(), new Date(System.currentTimeMillis() + 48 * 3600 * 1000L))
                .blockingGet().getItems().get(0).id;
        BookingManager bookings = IdvroomApplication.getApplicationComponent().getBookingManager();
        // Paid in cash (10), one seat: the driver is asked to confirm.
        String booking = bookings.createOrder(bookings.createCart(instance, 10, 1).blockingGet().id).blockingGet()
                .orderLines.get(0).booking.id;
        // Back as the driver, who receives the booking request notification.
        UserManager.getInstance().login(marc.getEmail(), "motdepasse").blockingGet();

        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class,
                NotificationsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = notifications.findViewById(R.id.notificationRecyclerView);
        Screens.firstRow(list);
        Screens.rowWith(list, "Demande de réservation de Sofia").performClick();
        // Tapping the notification starts an intent that also goes through DeepLinkActivity and
        // must reach TripActivity.
        Intent next = follow(shadowOf(notifications).getNextStartedActivity(), TripActivity.class);
        assertEquals(booking, next.getStringExtra(TripActivity.ARG_TRIP_BOOKING_ID));

        TripActivity trip = Robolectric.buildActivity(TripActivity.class, next).setup().get();
        View entry = trip.findViewById(R.id.bookingsLayout);
        idleUntil(() -> entry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, entry.getVisibility());

        // The passenger's link to the same booking shows the booked trip with its cancellation.
        UserManager.getInstance().login(sofia.getEmail(), "motdepasse").blockingGet();
        TripActivity booked = Robolectric.buildActivity(TripActivity.class, next).setup().get();
        TextView driver = booked.findViewById(R.id.driverNameTextView);
        idleUntil(() -> "Marc M.".contentEquals(driver.getText()));
        assertEquals(View.VISIBLE, booked.findViewById(R.id.cancelBookingButton).getVisibility());
    }

    @Test
    public void aLinkToTheWalletOpensThePaymentsOnTheWallet() {
        register("Paul");
        // The wallet link must open PaymentsActivity on its first page, index 0.
        Intent next = follow("app://payments.example/wallet", PaymentsActivity.class);

        PaymentsActivity payments = Robolectric.buildActivity(PaymentsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(payments.isFinishing());
        ViewPager pages = payments.findViewById(R.id.viewPagerPayment);
        assertTrue(pages.isShown());
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void aNotificationsLinkToAWebPageLoadsItSignedInAndClosesOnItsRedirect() {
        register("Paul");
        Notification notification = new Notification();
        notification.title = "Offres d'été";
        notification.uri = "app://payments.example/webview";
        // Both paths are relative to the site; the web screen puts them together.
        notification.landingPageUrl = "/offres/ete";
        notification.redirectUrl = "/mon-compte";
        // As the notifications list opens it: the link, with the notification as JSON.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.uri));
        // The notification travels as JSON in the "notif" extra, as the notifications list sends
        // it.
        view.putExtra("notif", HALConverterFactory.create(Notification.class).notificationToJson(notification));
        Intent next = follow(view, WebViewWithRedirectActivity.class);

        WebViewWithRedirectActivity web = Robolectric.buildActivity(WebViewWithRedirectActivity.class, next).setup().get();
        WebView page = web.findViewById(R.id.webView);
        idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The auto-login page loads with the landing path appended as its redirect parameter.
        assertEquals("https://www.carpool.example/connexion-auto&redirect=/offres/ete", shadowOf(page).getLastLoadedUrl());
        // The page must be requested with the signed-in user's current access token as a Bearer
        // header.
        assertEquals("Bearer " + IdvroomApplication.getApplicationComponent().getTokenManager().getUserAccessToken(),
                shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));
        assertFalse(web.isFinishing());

        // Navigating to the notification's redirect path, as a full site URL, must close the
        // screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.carpool.example/mon-compte");
        assertTrue(web.isFinishing());
    }

    /**
     * Flattens a row to text depth-first, putting a newline after each child; leaves that are not
     * TextViews add nothing. A substring check therefore works however the row is laid out.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(text(group.getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
