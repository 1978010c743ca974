/*
 * Helpers for Robolectric screen tests. They sign members in through the app's UserManager, follow
 * the activity a screen started, hand results back, and poll the paused main looper until
 * background Rx work has shown up. waitFor is the shared polling step that next and firstRow build
 * on. The text helpers walk the view tree depth-first and join every TextView's text with
 * newlines, and rowWith and shown read from that. call and send speak HTTP to the StandInServer
 * directly, getting a password-grant token first, so tests can set up server state that a screen
 * then reads.
 */
package com.velnolor.idvroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.standin.StandInServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** Steps the screen tests share: signing in, following started screens, waiting, reading what shows. */
public final class Screens {

    private static final AtomicInteger USERS = new AtomicInteger();

    private Screens() {
    }

    /** Signs a new member up and in through the app's UserManager; returns the e-mail (password "secret1"). */
    public static String signIn(String firstname) {
        return signIn(firstname, null);
    }

    /** The same, for a member who gave a French mobile at signup (null: none). */
    public static String signIn(String firstname, String mobilePhone) {
        User user = new User();
        user.setMobilePhone(mobilePhone);
        // The country is set even when the mobile is null.
        user.mobilePhoneCountry = "FR";
        user.firstname = firstname;
        user.lastname = "Martin";
        String email = firstname.toLowerCase() + USERS.incrementAndGet() + "@exemple.fr";
        user.setEmail(email);
        // Register and login are each blocked on in turn, so the session is stored before any
        // screen under test is built.
        IdvroomApplication.getApplicationComponent().getUserManager().register(user, "secret1", null).blockingGet();
        IdvroomApplication.getApplicationComponent().getUserManager().login(email, "secret1").blockingGet();
        return email;
    }

    /**
     * Logs out on an Rx io thread and waits for it to end, so the next test starts without a
     * session.
     */
    public static void signOut() {
        IdvroomApplication.getApplicationComponent().getUserManager().logout()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
    }

    /** Idles the main looper until the condition holds (work on Rx's io threads ends), for up to 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        // Any exception from the condition, or an interrupted sleep, becomes an AssertionError, so
        // callers need not declare checked exceptions.
        try {
            for (int i = 0; i < 500; i++) {
                // Idling first runs the main-thread callbacks that io threads posted since the
                // last try, so the condition sees their effects.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // 500 tries with a 20 ms pause give the roughly 10 s limit; time spent idling adds
                // to it.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached only when every try failed.
        throw new AssertionError("Condition not met");
    }

    /**
     * Idles the main looper until no Rx io thread runs, so that the fetches the screens started
     * have ended and been delivered, for up to 5 s.
     */
    public static void waitForIoWork() throws InterruptedException {
        // A pool thread counts as busy only while RUNNABLE, because parked pool threads are
        // waiting. The loop ends as soon as none is working, or after 250 × 20 ms = 5 s.
        for (int i = 0; i < 250 && Thread.getAllStackTraces().keySet().stream().anyMatch(thread ->
                thread.getName().startsWith("RxCachedThreadScheduler") && thread.getState() == Thread.State.RUNNABLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle delivers what the last io work posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the activity asked for, after checking it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Waits, because a screen may start the next one only after background work. peek leaves
        // the intent in place for the get below, which consumes it so that a later call sees the
        // following one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        // Class names are compared, so a wrong screen fails here with both names shown.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume with the intent it was
        // started with.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Gives a finished screen's result back to the screen that started it. */
    public static void returnResult(Activity from, Activity finished) {
        // receiveResult matches the pending request by the intent the finished screen was started
        // with, which is that screen's own intent.
        Intent started = new Intent(finished.getIntent());
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Runs what the result handling posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays the view out as a 1080 × 1920 screen; without a layout pass a RecyclerView
     * has no child rows to inspect.
     */
    public static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The first row of a list, once it shows. */
    public static View firstRow(RecyclerView list) {
        // The list is laid out on every try, since rows appear only after a layout that follows
        // the adapter getting data.
        waitFor(() -> list.isShown() && laidOut(list).getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** The list's row showing exactly that text, if any. */
    public static View rowWith(RecyclerView list, String text) {
        // Layout comes first so that the rows bound so far exist as children; only those are
        // searched.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts ends every TextView's text with a newline, so a row matches when one of its
            // texts ends with the given one: "Lyon" matches a "Lyon" line but not "Lyonnais".
            if (texts(list.getChildAt(i)).contains(text + "\n")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The list's row that holds the view. */
    public static View rowOf(RecyclerView list, View view) {
        // Climbs parents up to the list's direct child; the view must lie inside the list, since
        // the climb has no other stop.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first view showing exactly that text, if any. */
    public static View find(View view, String text) {
        // contentEquals compares with any CharSequence, so styled text matches by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order; the first match in that order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins every TextView's text depth-first, each followed by a newline. Visibility is not
     * checked, and an empty TextView adds a bare newline.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static String shown(Activity activity) {
        // The decor view is the window's root, so this covers everything in the window, not only
        // the content view.
        return texts(activity.getWindow().getDecorView());
    }

    /** Calls the stand-in as the member does (password "secret1"); returns its JSON answer. */
    public static JsonElement call(StandInServer server, String email, String method, String path, String json)
            throws IOException {
        // A password-grant POST to /oauth with a fixed Basic header and a form body comes first;
        // the access_token in its JSON answer authorises the real call.
        String token = JsonParser.parseString(send(server, "POST", "/oauth", "Basic dGVzdDp0ZXN0",
                "grant_type=password&username=" + email + "&password=secret1", "application/x-www-form-urlencoded"))
                .getAsJsonObject().get("access_token").getAsString();
        String answer = send(server, method, path, "Bearer " + token, json, "application/json");
        // An empty body becomes an empty JsonObject, so callers get a value even for answers
        // without content.
        return answer.isEmpty() ? new JsonObject() : JsonParser.parseString(answer);
    }

    private static String send(StandInServer server, String method, String path, String authorization, String body,
            String type) throws IOException {
        // Requests server.url() + path; any status other than 200 fails the test with the path as
        // the message.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", authorization);
        // With a null body no Content-Type is set and nothing is written, as for a GET.
        if (body != null) {
            c.setRequestProperty("Content-Type", type);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the response code sends the request; the check comes before the body is read, so
        // getInputStream is only reached on a 200.
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
