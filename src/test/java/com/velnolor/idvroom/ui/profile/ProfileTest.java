package com.velnolor.idvroom.ui.profile;

import static com.velnolor.idvroom.ui.StandInScreens.await;
import static com.velnolor.idvroom.ui.StandInScreens.member;
import static com.velnolor.idvroom.ui.StandInScreens.next;
import static com.velnolor.idvroom.ui.StandInScreens.row;
import static com.velnolor.idvroom.ui.StandInScreens.text;
import static com.velnolor.idvroom.ui.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.ui.StandInScreens;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EditTextPlaceholderInline;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.idvroom.models.Cart;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.injection.component.ApplicationComponent;
import com.velnolor.idvroom.ui.profile.edit.ChangePasswordActivity;
import com.velnolor.idvroom.ui.profile.edit.ProfileEditActivity;
import com.velnolor.idvroom.ui.profile.reviews.ReviewListActivity;
import com.velnolor.idvroom.ui.profile.view.ProfileViewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** A member's profile with the reviews they received, and editing one's own, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileTest extends OnStandInServer {

    @After
    public void signOut() {
        // Runs after every test so no session carries into the next one.
        StandInScreens.signOut();
    }

    private static ApplicationComponent app() {
        return IdvroomApplication.getApplicationComponent();
    }

    /** The driver offers a trip that left yesterday, the passenger took it, and reviews the driver. */
    private static void tripTakenAndReviewed(User driver, String passengerEmail, String comment) {
        // Yesterday at 8:00 with seconds and milliseconds zeroed, so the departure matches the
        // minute stamp in the instance id below.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 8);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        TripOffer offer = StandInScreens.offer("lyon", "grenoble", 3, 8, AbstractTrip.BookingMode.IMMEDIATE,
                yesterday.getTime());
        // Trip id, a hyphen, then the departure as yyyyMMddHHmm.
        String instanceId = app().getTripManager().createTrip(offer).blockingGet().id + "-"
                + new SimpleDateFormat("yyyyMMddHHmm").format(yesterday.getTime());

        User passenger = member(passengerEmail, "Léa");
        // One seat paid in cash, then ordered, so the passenger has taken the trip before the
        // review is added.
        Cart cart = app().getBookingManager().createCart(instanceId, Cart.CASH, 1).blockingGet();
        app().getBookingManager().createOrder(cart.id).blockingGet();
        server.addReview(passenger.id, driver.id, instanceId, 4.5, comment);
    }

    @Test
    public void aMembersProfileShowsTheReviewsTheyReceived() throws Exception {
        User marc = member("marc.petit@exemple.fr", "Marc");
        tripTakenAndReviewed(marc, "lea.girard@exemple.fr", "Conduite souple, très ponctuel.");

        ProfileViewActivity profile = Robolectric.buildActivity(ProfileViewActivity.class,
                ProfileViewActivity.getStartIntent(RuntimeEnvironment.getApplication(), marc.id)).setup().get();
        TextView name = profile.findViewById(R.id.nameTextView);
        // The name arrives from the server after setup; reading before it arrives would find an
        // empty field.
        await(() -> name.getText().toString().startsWith("Marc"));
        RecyclerView reviews = profile.findViewById(R.id.reviewsRecyclerView);
        await(() -> row(reviews, "Conduite souple") != null);
        // A 4.5 rating is shown starting with 4, whatever its decimal format.
        assertTrue(text(profile.findViewById(R.id.ratingTextView)).startsWith("4"));

        profile.findViewById(R.id.viewAllReviewsButton).performClick();
        ReviewListActivity all = next(profile, ReviewListActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        await(() -> row(list, "Conduite souple, très ponctuel.") != null);
        // The full list names the reviewer next to the comment.
        assertTrue(text(list).contains("Léa"));

        // A review row opens its reviewer's profile, checked by the name it loads.
        row(list, "Conduite souple").performClick();
        ProfileViewActivity reviewer = next(all, ProfileViewActivity.class);
        TextView reviewerName = reviewer.findViewById(R.id.nameTextView);
        await(() -> reviewerName.getText().toString().startsWith("Léa"));
    }

    @Test
    public void theEditedProfileIsSaved() throws Exception {
        member("claire.fabre@exemple.fr", "Claire");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class,
                ProfileEditActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText firstName = edit.findViewById(R.id.firstNameEditText);
        // Waits for the loaded first name before typing, so the loaded value cannot replace the
        // edit afterwards.
        await(() -> "Claire".equals(firstName.getText().toString()));

        firstName.setText("Clarisse");
        edit.findViewById(R.id.buttonProfilEditCreateAccount).performClick();
        await(edit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Read back from the server, not from the screen.
        assertEquals("Clarisse", app().getUserManager().getCurrentUserFromRemote().blockingGet().get().firstname);
    }

    @Test
    public void anEmailOfAnotherMemberIsRefusedOnItsField() throws Exception {
        member("remi.caron@exemple.fr", "Rémi");
        member("nina.caron@exemple.fr", "Nina");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class,
                ProfileEditActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText email = edit.findViewById(R.id.emailEditText);
        // The loaded e-mail is the second member's, the one signed in when the screen opens.
        await(() -> "nina.caron@exemple.fr".equals(email.getText().toString()));

        email.setText("remi.caron@exemple.fr");
        edit.findViewById(R.id.buttonProfilEditCreateAccount).performClick();
        // Using another member's address puts the error on the e-mail field.
        await(() -> email.getError() != null);

        assertTrue(!edit.isFinishing());
        // The server keeps the original address, and the first-name field has no error, so the
        // refusal is tied to the e-mail alone.
        assertEquals("nina.caron@exemple.fr", app().getUserManager().getCurrentUserFromRemote().blockingGet().get().getEmail());
        assertNull(((EditText) edit.findViewById(R.id.firstNameEditText)).getError());
    }

    /**
     * Fills the current password, then the new one twice as new and confirmation, and submits.
     */
    private static void passwords(Activity screen, String current, String fresh) {
        ((EditTextPlaceholderInline) screen.findViewById(R.id.editTextPasswordNow)).getEditText().setText(current);
        ((EditTextPlaceholderInline) screen.findViewById(R.id.editTextPasswordNew)).getEditText().setText(fresh);
        ((EditTextPlaceholderInline) screen.findViewById(R.id.editTextPasswordNew2)).getEditText().setText(fresh);
        screen.findViewById(R.id.validatenewpassword).performClick();
    }

    @Test
    public void theNewPasswordLogsInOnceTheCurrentOneIsRight() throws Exception {
        member("hugo.renard@exemple.fr", "Hugo");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class,
                ProfileEditActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        edit.findViewById(R.id.changePasswordButton).performClick();
        ChangePasswordActivity change = next(edit, ChangePasswordActivity.class);

        // A wrong current password: the screen shows the invalid-current error and stays open.
        passwords(change, "faux123", "nouveau42");
        String invalid = change.getString(R.string.user_profile_edit_password_current_invalid_error);
        await(() -> shown(change).contains(invalid));
        assertTrue(!change.isFinishing());

        // secret1 is the right current password here, so the change goes through and the screen
        // finishes.
        passwords(change, "secret1", "nouveau42");
        await(change::isFinishing);
        // Logging in again with the new password shows the server now holds it.
        assertEquals("hugo.renard@exemple.fr",
                app().getUserManager().login("hugo.renard@exemple.fr", "nouveau42").blockingGet().getEmail());
    }
}
