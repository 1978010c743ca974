package com.velnolor.idvroom.ui.message;

import static com.velnolor.idvroom.ui.StandInScreens.await;
import static com.velnolor.idvroom.ui.StandInScreens.logIn;
import static com.velnolor.idvroom.ui.StandInScreens.member;
import static com.velnolor.idvroom.ui.StandInScreens.next;
import static com.velnolor.idvroom.ui.StandInScreens.row;
import static com.velnolor.idvroom.ui.StandInScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.StandInScreens;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.idvroom.models.Message;
import com.velnolor.idvroom.data.remote.idvroom.models.Thread;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance;
import com.velnolor.idvroom.injection.component.ApplicationComponent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Writing to a member, then reading and answering in the threads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessagesTest extends OnStandInServer {

    @After
    public void signOut() {
        // Runs after each test, even a failing one, so the session does not carry into the next
        // test.
        StandInScreens.signOut();
    }

    @Test
    public void aMessageToAMemberIsReadInTheThreadsAndAnswered() throws Exception {
        // Only the first member's User is kept, since it is the recipient passed into the start
        // intent; the second member is the one the threads list later shows as the sender.
        User jean = member("jean.moreau@exemple.fr", "Jean");
        member("sophie.bernard@exemple.fr", "Sophie");
        SendMessageToUserActivity write = Robolectric.buildActivity(SendMessageToUserActivity.class,
                SendMessageToUserActivity.getStartIntent(RuntimeEnvironment.getApplication(),
                        SendMessageToUserActivity.TYPE_PASSENGER, jean, "Trajet de lundi")).setup().get();
        ((EditText) write.findViewById(R.id.messageEditText)).setText("Bonjour, je serai à l'heure.");
        // Sending is asynchronous: the activity finishes only once the send completes, hence the
        // wait on isFinishing before the result code is read.
        write.findViewById(R.id.sendButton).performClick();
        await(write::isFinishing);
        assertEquals(SendMessageToUserActivity.RESULT_MESSAGE_SENT, shadowOf(write).getResultCode());

        // Switches to the recipient before the threads screen is built, so the list is loaded for
        // that account.
        logIn("jean.moreau@exemple.fr");
        ThreadsActivity threads = Robolectric.buildActivity(ThreadsActivity.class,
                ThreadsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = threads.findViewById(R.id.recyclerView);
        // The list fills from the server after setup, so the row is awaited; row gives null until
        // a row with that text is laid out.
        await(() -> row(list, "Sophie") != null);
        assertTrue(text(list).contains("Bonjour, je serai à l'heure."));

        row(list, "Sophie").performClick();
        // next checks that the row click started a ThreadMessagesActivity and returns it, so the
        // thread is opened through the intent the list built.
        ThreadMessagesActivity thread = next(threads, ThreadMessagesActivity.class);
        RecyclerView messages = thread.findViewById(R.id.messagesRecyclerView);
        await(() -> row(messages, "Bonjour, je serai à l'heure.") != null);

        thread.findViewById(R.id.sendButton).performClick(); // an empty message is not sent
        ((EditText) thread.findViewById(R.id.newMessageEditText)).setText("Parfait, à lundi !");
        thread.findViewById(R.id.sendButton).performClick();
        await(() -> row(messages, "Parfait, à lundi !") != null);

        // The id is read back from the intent the threads list built, so the stored check below
        // targets the same thread the screen showed.
        String threadId = thread.getIntent().getStringExtra(ThreadMessagesActivity.ARG_THREADID);
        // blockingLast waits for the stream to complete and takes the last list it emitted.
        List<Message> stored = IdvroomApplication.getApplicationComponent().getMessageManager()
                .getMessagesFromThread(threadId).blockingLast();
        // Two messages, the first one and the reply; had the empty click sent anything, the count
        // would be three and the reply would not be at index 1.
        assertEquals(2, stored.size());
        assertEquals("Parfait, à lundi !", stored.get(1).content);
    }

    @Test
    public void aMessageAboutATripReachesItsDriver() throws Exception {
        member("paul.renard@exemple.fr", "Paul");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 0);
        TripOffer offer = StandInScreens.offer("paris", "orleans", 2, 9, AbstractTrip.BookingMode.CONFIRMATION,
                tomorrow.getTime());
        // The trip instance id is the created trip's id, a hyphen and the departure as
        // yyyyMMddHHmm; a trip with id t7 leaving at 8:00 gets t7- followed by the day's digits
        // and 0800. Seconds are not zeroed, but the pattern drops them.
        String instanceId = app().getTripManager().createTrip(offer).blockingGet().id + "-"
                + new SimpleDateFormat("yyyyMMddHHmm").format(tomorrow.getTime());

        // Made after the trip exists; the message below is written on this member's screen, and
        // the driver reads it only after logging in again.
        member("alice.robin@exemple.fr", "Alice");
        TripInstance trip = app().getSearchManager().getTripDetails(instanceId).blockingGet();
        SendTripMessageActivity write = Robolectric.buildActivity(SendTripMessageActivity.class,
                SendTripMessageActivity.getStartIntent(RuntimeEnvironment.getApplication(), trip)).setup().get();
        View send = write.findViewById(R.id.buttonSendMessage);
        // The send button starts disabled while the message field is empty; typing the text
        // enables it.
        assertFalse(send.isEnabled());
        ((EditText) write.findViewById(R.id.editTextSendMessageMsgContent)).setText("Il reste une place ?");
        send.performClick();
        await(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        logIn("paul.renard@exemple.fr");
        // blockingFirst takes the first list the stream emits, and index 0 expects this thread to
        // be the driver's first one.
        Thread received = app().getMessageManager().getThreads().blockingFirst().get(0);
        // The thread is named after the trip's two places, not after the member who wrote.
        assertEquals("Paris → Orléans", received.name);
        assertEquals("Il reste une place ?", received.messagesList.get(0).content);
    }

    @Test
    public void aThreadOpenedAgainAfterANewMessageShowsIt() throws Exception {
        User claire = member("claire.petit@exemple.fr", "Claire");
        member("louis.girard@exemple.fr", "Louis");
        // The first message goes out through the message manager rather than a screen, and its
        // returned thread id is what the later server call posts to.
        String threadId = app().getMessageManager().sendMessageToUser(claire.getId(), "Covoiturage", "Bonjour Claire")
                .blockingGet().id;
        logIn("claire.petit@exemple.fr");
        openThread("Bonjour Claire");

        Screens.call(server, "louis.girard@exemple.fr", "POST", "/users/me/threads/" + threadId + "/messages",
                "{\"content\":\"Je passe à 8 h.\"}");
        // A second call builds a new ThreadsActivity, so waiting for the new text shows the list
        // was reloaded from the server.
        openThread("Je passe à 8 h.");
    }

    /** Opens "Mes messages", waits for Louis's thread to end on that message, then opens the thread and waits for it. */
    private static void openThread(String last) throws Exception {
        ThreadsActivity threads = Robolectric.buildActivity(ThreadsActivity.class,
                ThreadsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = threads.findViewById(R.id.recyclerView);
        // The wait covers both the row and the last text, since the row can be laid out before its
        // latest message summary is.
        await(() -> row(list, "Louis") != null && text(list).contains(last));
        row(list, "Louis").performClick();
        RecyclerView messages = next(threads, ThreadMessagesActivity.class).findViewById(R.id.messagesRecyclerView);
        await(() -> row(messages, last) != null);
    }

    /**
     * Shortcut to the application's dependency component, read on each call.
     */
    private static ApplicationComponent app() {
        return IdvroomApplication.getApplicationComponent();
    }
}
