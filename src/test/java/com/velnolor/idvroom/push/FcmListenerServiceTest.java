/*
 * Drives FcmListenerService.onMessageReceived with data messages built from a Bundle, then reads
 * the posted notifications back through Robolectric's shadow NotificationManager. The "extra" key
 * carries JSON whose numeric type picks the screen that the notification's content intent opens,
 * and whose title and description become the notification text. When the extra is missing or does
 * not parse, the message's own "title" key is shown and the home screen opens. JUnit makes a new
 * instance for each test, and the runner a new application, so every test starts with no
 * notifications.
 */
package com.velnolor.idvroom.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.velnolor.idvroom.ui.home.MainActivity;
import com.velnolor.idvroom.ui.message.ThreadsActivity;
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {

    /**
     * Created with each test instance, so onCreate has run before any message arrives.
     */
    private final FcmListenerService service = Robolectric.setupService(FcmListenerService.class);
    private final NotificationManager notificationManager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aMessageAboutTheThreadsPostsANotificationThatOpensThem() {
        service.onMessageReceived(message("Messagerie",
                "{\"type\":1,\"title\":\"Nouveau message\",\"description\":\"Paula vous a écrit\"}"));

        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Nouveau message", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("Paula vous a écrit", shadowOf(posted.get(0)).getContentText());
        // JSON type 1 leads to ThreadsActivity.
        assertEquals(ThreadsActivity.class.getName(), lastIntent(posted.get(0)).getComponent().getClassName());
    }

    @Test
    public void aMessageWhoseExtraDoesNotParseStillShowsItsTitleAndOpensTheHome() {
        // A truncated JSON and a missing extra must both take the same fallback: the bundle title,
        // empty text and MainActivity.
        service.onMessageReceived(message("Votre trajet", "{\"type\":"));
        service.onMessageReceived(message("Votre trajet", null));

        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        // Two entries mean the second post did not replace the first, so each message must be
        // posted under its own id or tag.
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            assertEquals("Votre trajet", shadowOf(notification).getContentTitle());
            assertEquals("", shadowOf(notification).getContentText());
            assertEquals(MainActivity.class.getName(), lastIntent(notification).getComponent().getClassName());
        }
    }

    @Test
    public void eachAutoLoginPushOpensItsOwnPage() {
        // Type 3 with a landingPageUrl opens WebViewAutoLoginActivity. The titles "A" and "B"
        // match the last path segment of each URL, so the assertion below can derive each expected
        // URL from its notification.
        service.onMessageReceived(message("Offre", "{\"type\":3,\"title\":\"A\",\"description\":\"\",\"landingPageUrl\":\"https://www.carpool.example/a\"}"));
        service.onMessageReceived(message("Offre", "{\"type\":3,\"title\":\"B\",\"description\":\"\",\"landingPageUrl\":\"https://www.carpool.example/b\"}"));

        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        // Each notification's intent must keep its own URL; if the second post overwrote the
        // first's extras, both would point at the same page.
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            Intent page = lastIntent(notification);
            assertEquals(WebViewAutoLoginActivity.class.getName(), page.getComponent().getClassName());
            // Expected URL from the title: "A" lowercased gives the page ending in "/a".
            assertEquals("https://www.carpool.example/" + shadowOf(notification).getContentTitle().toString().toLowerCase(),
                    page.getStringExtra("urlToLoad"));
        }
    }

    /** A data message as Firebase hands it to the service: the sender, its id, then the data keys. */
    private static RemoteMessage message(String title, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "1234567890");
        bundle.putString("google.message_id", "0:1576300000000000%abcdef");
        bundle.putString("title", title);
        // The extra is left out entirely when null, so the service sees a missing key rather than
        // an empty string.
        if (extra != null) {
            bundle.putString("extra", extra);
        }
        return new RemoteMessage(bundle);
    }

    private static Intent lastIntent(Notification notification) {
        // The content intent may hold a back stack of intents; the last saved one is the activity
        // shown on top, which is the one the tests check.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }
}
