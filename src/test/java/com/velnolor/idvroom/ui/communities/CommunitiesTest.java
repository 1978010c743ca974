/*
 * Walks a member through the community screens in Robolectric against the server: search, results,
 * details, joining with the access code, members and trips, then the member's own list. Before the
 * tests, prepareServer creates two communities and a second member through the server's HTTP
 * routes (register, token, call, send), then makes that member join the coded community and offer
 * a trip in it. Each screen the test moves to is built by hand from the intent the previous one
 * queued (next, delivered, open), and idle pumps the paused main looper until background results
 * show. Two smaller tests check that a wrong code and missing input are refused.
 */
package com.velnolor.idvroom.ui.communities;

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
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsActivity;
import com.velnolor.idvroom.ui.communities.join.JoinCommunityActivity;
import com.velnolor.idvroom.ui.communities.members.CommunityMembersActivity;
import com.velnolor.idvroom.ui.communities.mycommunitites.MyCommunitiesActivity;
import com.velnolor.idvroom.ui.communities.search.SearchCommunityActivity;
import com.velnolor.idvroom.ui.communities.searchresults.CommunitySearchResultsActivity;
import com.velnolor.idvroom.ui.communities.trips.CommunityTripActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/**
 * The community screens against the stand-in server: a member finds a community by its name, joins
 * it with its access code, then sees it among their communities with its members and trips.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommunitiesTest extends OnStandInServer {

    /**
     * Shared by the server setup and the screen lookups; the search below types only the lowercase
     * fragment "gare".
     */
    private static final String GARE = "Covoiturage de la gare";

    /** The community asks for a code; a driver of it offers Paris → Lyon in it. */
    @BeforeClass
    public static void prepareServer() throws Exception {
        // The coded community; the id this call gives back is used in the join route and the trip
        // below.
        String community = server.addCommunity(GARE, "GARE69", null, null);
        // A second community with no code but a domain, so the suggestions hold two entries while
        // the search for "gare" matches only one.
        server.addCommunity("Entreprise du port", null, "port.fr", null);
        // The driver is registered with a client token, then signs in with the password grant so
        // the next calls act as that member.
        String driver = token("grant_type=password&username=" + register("Paul") + "&password=secret1");
        JsonObject code = new JsonObject();
        code.addProperty("accessCode", "GARE69");
        // The driver joins first, which is why the details screen shows one member before the test
        // joins and two after.
        call("POST", "/communities/" + community + "/members", driver, code);
        // Tomorrow at 08:00 local time, so the trip lies in the future and its list row reads
        // 08:00.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 0);
        JsonObject offer = JsonParser.parseString("{\"departure\":{\"geocoderId\":\"paris\"},"
                + "\"arrival\":{\"geocoderId\":\"lyon\"},\"frequency\":\"punctual\",\"weeklySchedule\":{},"
                + "\"bookingMode\":\"immediate\",\"luggage\":\"s\",\"avoidHighways\":false,\"preferences\":[],"
                + "\"availableSeats\":3,\"seatCost\":25,\"visibility\":[\"community\"]}").getAsJsonObject();
        offer.addProperty("communityId", community);
        // The Z pattern writes the local offset, so the server gets the same instant that the trip
        // list later shows as 08:00.
        offer.addProperty("validityStartDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(tomorrow.getTime()));
        call("POST", "/trips", driver, offer);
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
    public void aMemberFindsJoinsAndSeesTheCommunityWithItsMembersAndTrips() {
        MyCommunitiesActivity mine = Robolectric.buildActivity(MyCommunitiesActivity.class,
                MyCommunitiesActivity.getStartIntent(IdvroomApplication.getContext())).setup().get();
        View search = mine.findViewById(R.id.searchEmptyCommunityButton);
        // The empty-state search button shows only once the member's communities have loaded with
        // none.
        idle(search::isShown);
        search.performClick();

        SearchCommunityActivity searchScreen = open(mine, SearchCommunityActivity.class);
        RecyclerView suggestions = searchScreen.findViewById(R.id.communitySuggestionRecyclerView);
        // Suggestions load in the background; laidOut lets the lookup see rows that are bound.
        idle(() -> find(laidOut(suggestions), GARE) != null);
        assertNotNull(find(suggestions, "Entreprise du port"));
        ((EditText) searchScreen.findViewById(R.id.editTextCommunityName)).setText("gare");
        searchScreen.findViewById(R.id.buttonSearchCommunitySearchScreen).performClick();

        CommunitySearchResultsActivity results = open(searchScreen, CommunitySearchResultsActivity.class);
        RecyclerView found = results.findViewById(R.id.recyclerView);
        idle(() -> find(laidOut(found), GARE) != null);
        // The item count, not just the match, shows that the second community was filtered out.
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("1 communauté trouvée", ((TextView) results.findViewById(R.id.resultCountTextView)).getText().toString());
        rowOf(found, find(found, GARE)).performClick();

        CommunityDetailsActivity details = open(results, CommunityDetailsActivity.class);
        idle(() -> details.findViewById(R.id.joinButton) != null);
        assertEquals(GARE, ((TextView) details.findViewById(R.id.nameTextView)).getText().toString());
        assertTrue(texts(details.findViewById(R.id.memberCountTextView)).startsWith("1 "));
        details.findViewById(R.id.joinButton).performClick();

        // Here next gives the intent rather than a screen, because the same intent must be passed
        // back with the join result below.
        Intent joinIntent = next(details, JoinCommunityActivity.class);
        JoinCommunityActivity join = Robolectric.buildActivity(JoinCommunityActivity.class, delivered(joinIntent)).setup().get();
        idle(() -> join.findViewById(R.id.codeEditText) != null);
        ((EditText) join.findViewById(R.id.codeEditText)).setText("GARE69");
        ((CheckBox) join.findViewById(R.id.cguCheckbox)).setChecked(true);
        join.findViewById(R.id.validButton).performClick();
        idle(join::isFinishing);
        // Delivers the join screen's result code and intent to the details screen as a device
        // would on return, so it reloads and shows the members button.
        shadowOf(details).receiveResult(joinIntent, shadowOf(join).getResultCode(), delivered(shadowOf(join).getResultIntent()));
        idle(() -> details.findViewById(R.id.membersButton) != null);
        assertTrue(texts(details.findViewById(R.id.memberCountTextView)).startsWith("2 "));

        details.findViewById(R.id.membersButton).performClick();
        CommunityMembersActivity members = open(details, CommunityMembersActivity.class);
        RecyclerView memberList = members.findViewById(R.id.recyclerView);
        idle(() -> find(laidOut(memberList), "Jeanne Martin") != null);
        // Both the first member and the one who just joined are listed.
        assertNotNull(find(memberList, "Paul Martin"));

        // The details screen is still live, so its trips button is clicked without reopening it.
        details.findViewById(R.id.tripsButton).performClick();
        CommunityTripActivity trips = open(details, CommunityTripActivity.class);
        RecyclerView tripList = trips.findViewById(R.id.resultsRecyclerView);
        idle(() -> texts(laidOut(tripList)).contains("Lyon"));
        // Only the one trip prepareServer offered.
        assertEquals(1, tripList.getAdapter().getItemCount());
        assertTrue(texts(tripList).contains("08:00"));

        // A fresh list screen rather than the first one, so it loads again and now holds the
        // joined community.
        MyCommunitiesActivity again = Robolectric.buildActivity(MyCommunitiesActivity.class,
                MyCommunitiesActivity.getStartIntent(IdvroomApplication.getContext())).setup().get();
        RecyclerView list = again.findViewById(R.id.communitiesRecyclerView);
        idle(() -> find(laidOut(list), GARE) != null);
        assertNotNull(find(list, GARE));
    }

    /** Joins the community through its screen with the code typed; gives the join screen. */
    private JoinCommunityActivity tryToJoin(String code, boolean termsAccepted) {
        // Fetches the community, blocking, from the app's own manager to get the model the join
        // screen's start intent needs; index 0 takes the first match for the name.
        com.velnolor.idvroom.data.remote.idvroom.models.Community gare = IdvroomApplication.getApplicationComponent()
                .getCommunityManager().getCommunities(GARE).blockingGet().getCommunityList().get(0);
        JoinCommunityActivity join = Robolectric.buildActivity(JoinCommunityActivity.class,
                JoinCommunityActivity.getStartIntent(IdvroomApplication.getContext(), gare)).setup().get();
        idle(() -> join.findViewById(R.id.codeEditText) != null);
        ((EditText) join.findViewById(R.id.codeEditText)).setText(code);
        ((CheckBox) join.findViewById(R.id.cguCheckbox)).setChecked(termsAccepted);
        join.findViewById(R.id.validButton).performClick();
        return join;
    }

    @Test
    public void aWrongAccessCodeIsRefused() {
        // A code other than the community's GARE69, with the terms accepted, so only the code can
        // cause the refusal.
        JoinCommunityActivity join = tryToJoin("GARE13", true);
        String refused = join.getString(R.string.community_join_invalidCode_error);
        idle(() -> texts(join.getWindow().getDecorView()).contains(refused));

        assertTrue(texts(join.getWindow().getDecorView()).contains(refused));
        assertFalse(join.isFinishing());
        // Reads the community again through the app's manager to check that the refused code did
        // not make the member join.
        assertFalse(IdvroomApplication.getApplicationComponent().getCommunityManager().getCommunities(GARE)
                .blockingGet().getCommunityList().get(0).isMember);
    }

    @Test
    public void theTermsMustBeAcceptedAndTheCodeGivenBeforeAnyRequest() {
        JoinCommunityActivity join = tryToJoin("GARE69", false);
        // One idle is enough here: both checks happen on the screen before any request, so no
        // background work needs waiting for.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(join.getWindow().getDecorView()).contains(join.getString(R.string.community_detail_join_cgu_error)));

        ((CheckBox) join.findViewById(R.id.cguCheckbox)).setChecked(true);
        ((EditText) join.findViewById(R.id.codeEditText)).setText("");
        // With the terms accepted and the code cleared, only the missing code can be refused.
        join.findViewById(R.id.validButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((EditText) join.findViewById(R.id.codeEditText)).getError());
        assertFalse(join.isFinishing());
        // No result was set, so a screen waiting on this one would get nothing back.
        assertNull(shadowOf(join).getResultIntent());
    }

    // Helpers

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the intent queued by from, passes it through a Parcel and builds the screen from
        // that copy with setup.
        return Robolectric.buildActivity(screen, delivered(next(from, screen))).setup().get();
    }

    /** The intent as the started screen gets it on a device: written to a Parcel and read back. */
    public static Intent delivered(Intent intent) {
        // obtain takes a Parcel from the pool; the finally block recycles it even when reading
        // throws.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Writing leaves the position at the end, so without rewinding createFromParcel would
            // start reading past the data.
            parcel.setDataPosition(0);
            Intent read = Intent.CREATOR.createFromParcel(parcel);
            // Parcelable extras such as the community model are then read with the test's class
            // loader.
            read.setExtrasClassLoader(CommunitiesTest.class.getClassLoader());
            return read;
        } finally {
            parcel.recycle();
        }
    }

    private static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call takes
        // the next screen that was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        // Fails when a different screen was started.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Idles the main looper until the condition holds (Rx's io work ends), for up to 10 s. */
    private static void idle(BooleanSupplier done) {
        // At most 500 rounds of 20 ms, about 10 s; if the condition never holds the loop just ends
        // and the caller's following assert reports it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the last background result posted after the condition turned
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Setting up the stand-in through its own routes

    private static String register(String firstname) throws IOException {
        String email = firstname.toLowerCase() + "@exemple.fr";
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", "secret1");
        user.addProperty("firstname", firstname);
        user.addProperty("lastname", "Martin");
        // Creating a user uses a client-credentials token, since no member is signed in yet.
        call("POST", "/users", token("grant_type=client_credentials"), user);
        return email;
    }

    private static String token(String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/oauth").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Basic dGVzdDp0ZXN0");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Both grant types send the same Basic header and form content type; only the access_token
        // field of the reply is kept.
        return JsonParser.parseString(send(c, form)).getAsJsonObject().get("access_token").getAsString();
    }

    private static void call(String method, String path, String token, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        // The reply body is read by send but not used here.
        send(c, body.toString());
    }

    private static String send(HttpURLConnection c, String body) throws IOException {
        // setDoOutput must be set before getOutputStream, for the form posts as for the JSON
        // calls.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the setup right away, before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
