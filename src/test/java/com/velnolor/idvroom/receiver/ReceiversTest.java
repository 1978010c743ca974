/*
 * Tests the boot receiver and the alarm receiver in the app's Robolectric environment, against the
 * server that OnStandInServer provides. The boot test makes real accounts, a trip and a booking
 * through raw HTTP calls to that server. It then signs the driver into the app, waits for the
 * iMeet feature, sends BOOT_COMPLETED and expects one reminder job ten minutes before departure.
 * The alarm test sends an intent carrying a parcelled ScheduledNotification and expects it to be
 * posted unchanged. The static helpers are a polling wait that drains the main looper and a small
 * HTTP client used only for setup.
 */
package com.velnolor.idvroom.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.local.scheduling.models.ScheduledNotification;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
/** The boot receiver (through the stand-in server) and the alarm receiver (the pre-Lollipop reminders). */
public class ReceiversTest extends OnStandInServer {

    @BeforeClass
    public static void prepareServer() throws Exception {
        // Runs once before any test and turns the iMeet feature on at the shared server, with its
        // connection settings. The boot test waits for this flag on the app side.
        server.setImeet(true, "https://boot.appsync.example/graphql", "access-key", "secret-key");
    }

    @After
    public void logOut() {
        // Removes the stored user and auth model, so the next test starts signed out.
        new RealmService().deleteUser();
        new RealmService().deleteAuthModel();
    }

    @Test
    public void afterARebootTheDriversBookedTripGetsItsReminderAgain() throws Exception {
        // A passenger, on another phone, books a seat of the driver's trip two hours from now.
        long start = (System.currentTimeMillis() / 60_000 + 120) * 60_000;
        // An app-level token, enough to create the two accounts.
        String client = token("grant_type=client_credentials");
        call("/users", client, "{'email':'denis@exemple.fr','password':'secret1','firstname':'Denis','lastname':'D'}");
        call("/users", client, "{'email':'paula@exemple.fr','password':'secret1','firstname':'Paula','lastname':'P'}");
        // The driver's own token creates the trip; its id comes from the response's "id".
        String offerId = call("/trips", token("grant_type=password&username=denis@exemple.fr&password=secret1"),
                "{'departure':{'geocoderId':'paris'},'arrival':{'geocoderId':'orleans'},'availableSeats':3,"
                        + "'seatCost':12,'frequency':'punctual','validityStartDate':'"
                        + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date(start)) + "'}")
                .get("id").getAsString();
        String passenger = token("grant_type=password&username=paula@exemple.fr&password=secret1");
        // The instance id is the offer id, a dash, then the departure as yyyyMMddHHmm in the
        // default time zone.
        String cartId = call("/carts", passenger, "{'tripInstanceId':'" + offerId + "-"
                + new SimpleDateFormat("yyyyMMddHHmm").format(new Date(start)) + "','paymentMethod':10}")
                .get("id").getAsString();
        // Ordering the cart completes the passenger's booking on the driver's trip.
        call("/orders/cart", passenger, "{'cartId':'" + cartId + "'}");

        // The driver is signed in on this phone, with the iMeet feature on; then it restarts.
        Application app = RuntimeEnvironment.getApplication();
        // blockingGet returns only when login has finished, so the session exists before the
        // reboot.
        IdvroomApplication.getApplicationComponent().getUserManager().login("denis@exemple.fr", "secret1").blockingGet();
        FeatureManager featureManager = IdvroomApplication.getApplicationComponent().featureManager();
        // The feature flag arrives with the configuration on the main thread. Sending the
        // broadcast before it is on could schedule nothing.
        await(featureManager::isImeetEnabled);
        JobScheduler jobScheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Nothing is pending before the reboot, so the job found afterwards comes from the
        // broadcast.
        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        await(() -> !jobScheduler.getAllPendingJobs().isEmpty());

        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(app.getString(R.string.meetingAssistant_scheduledNotification_title),
                jobs.get(0).getExtras().getString("TITLE"));
        // Expected delay is departure minus ten minutes minus now. start is 119 to 120 minutes
        // ahead, so about 110 minutes, or 6,600,000 ms. The one-minute tolerance absorbs the
        // rounding and the time spent on setup.
        long reminder = start - 10 * 60_000 - System.currentTimeMillis();
        assertTrue(Math.abs(jobs.get(0).getMaxExecutionDelayMillis() - reminder) < 60_000);
    }

    /** Before Lollipop, SchedulingService sets an alarm whose intent carries the notification to show. */
    @Test
    public void theAlarmShowsTheNotificationItCarries() {
        Application app = RuntimeEnvironment.getApplication();
        ScheduledNotification notification = new ScheduledNotification();
        notification.setTitle(app.getString(R.string.meetingAssistant_scheduledNotification_title));
        notification.setMessage(app.getString(R.string.meetingAssistant_scheduledNotification_message));
        Intent alarmIntent = new Intent(app, AlarmReceiver.class);
        // The extra's key is the class's simple name and its value the Parceler wrapper, which is
        // what the receiver must read back.
        alarmIntent.putExtra(ScheduledNotification.class.getSimpleName(), Parcels.wrap(notification));

        app.sendBroadcast(alarmIntent);
        // The broadcast is delivered on the main looper, so nothing is posted until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(notification.getTitle(), shadowOf(posted.get(0)).getContentTitle());
        assertEquals(notification.getMessage(), shadowOf(posted.get(0)).getContentText());
    }

    /** The driver's booking list is read on Schedulers.io(); the config comes on the main thread. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.yield();
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("Timed out");
    }

    private static String token(String form) throws Exception {
        // Posts the form to /oauth with the client's Basic credentials and returns the
        // access_token field.
        return request("/oauth", "Basic aWR2cm9vbTpzZWNyZXQ=", "application/x-www-form-urlencoded", form)
                .get("access_token").getAsString();
    }

    private static JsonObject call(String path, String token, String json) throws Exception {
        // Lets the JSON be written with single quotes inside Java strings. Every apostrophe is
        // turned into a double quote, so values must not contain one.
        return request(path, "Bearer " + token, "application/json", json.replace('\'', '"'));
    }

    /**
     * Always a POST. The body is read from the error stream at 400 and above, because
     * getInputStream throws there. An error status fails the test with the path, status and body.
     * A body that is not a JSON object throws while parsing.
     */
    private static JsonObject request(String path, String authorization, String type, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", authorization);
        connection.setRequestProperty("Content-Type", type);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            in.transferTo(read);
        }
        String text = read.toString(StandardCharsets.UTF_8.name());
        if (status >= 400) {
            throw new AssertionError(path + ": " + status + " " + text);
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
