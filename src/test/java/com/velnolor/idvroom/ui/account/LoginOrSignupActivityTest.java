package com.velnolor.idvroom.ui.account;

import static com.velnolor.idvroom.ui.Screens.find;
import static com.velnolor.idvroom.ui.Screens.laidOut;
import static com.velnolor.idvroom.ui.Screens.next;
import static com.velnolor.idvroom.ui.Screens.rowOf;
import static com.velnolor.idvroom.ui.Screens.shown;
import static com.velnolor.idvroom.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.ui.home.MainActivity;
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.schedulers.Schedulers;

/** The login and signup screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginOrSignupActivityTest extends OnStandInServer {

    @After
    public void signOut() {
        // Logs out on an io thread and blocks until that is done, so no session carries over into
        // the next test.
        userManager().logout().subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void fromTheLauncherTheLandingOpensTheLoginFormWhichSignsTheMemberIn() {
        User member = new User();
        member.firstname = "Lucie";
        member.lastname = "Bernard";
        member.setEmail("lucie@exemple.fr");
        // The member exists on the server before any screen runs; the logout that follows means
        // the launcher finds no session and opens the landing screen.
        userManager().register(member, "secret1", null).blockingGet();
        userManager().logout().subscribeOn(Schedulers.io()).blockingAwait();

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        // next waits for the launcher to start the landing and fails if any other screen starts.
        LoginOrSignupActivity landing = next(launcher, LoginOrSignupActivity.class);
        landing.findViewById(R.id.buttonLoginEmail).performClick();
        // The e-mail login form is a second LoginOrSignupActivity, started by the landing's
        // button.
        Activity login = next(landing, LoginOrSignupActivity.class);
        ((EditText) login.findViewById(R.id.editTextLoginEmail)).setText("lucie@exemple.fr");
        ((EditText) login.findViewById(R.id.editTextLoginPassword)).setText("wrong12");
        login.findViewById(R.id.buttonLogin).performClick();
        // The error text can appear only after the server answers, so the whole window is polled
        // for it.
        waitFor(() -> shown(login).contains(login.getString(R.string.login_usernamepasswordcombination_error)));

        ((EditText) login.findViewById(R.id.editTextLoginPassword)).setText("secret1");
        login.findViewById(R.id.buttonLogin).performClick();
        // A correct password leads to MainActivity and leaves Lucie as the current user.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Lucie", userManager().getCurrentUser().firstname);
    }

    @Test
    public void theSignupFormCreatesTheAccountOnlyWithACivility() {
        // Opens the signup form directly, chosen by the string passed to the start intent.
        Activity signup = Robolectric.buildActivity(LoginOrSignupActivity.class,
                LoginOrSignupActivity.getStartIntent(RuntimeEnvironment.getApplication(), "SIGNUP_FRAGMENT")).setup().get();
        ((EditText) signup.findViewById(R.id.firstNameEditText)).setText("Marc");
        ((EditText) signup.findViewById(R.id.lastNameEditText)).setText("Petit");
        ((EditText) signup.findViewById(R.id.emailEditText)).setText("marc@exemple.fr");
        ((EditText) signup.findViewById(R.id.mobileEditText)).setText("0612345678");
        ((EditText) signup.findViewById(R.id.passwordEditText)).setText("secret12");
        pickAddress(signup, "Paris");
        signup.findViewById(R.id.checkBoxConditions).performClick();

        // Everything except the civility is filled, so this click must not start any screen.
        signup.findViewById(R.id.buttonSignUpCreateAccount).performClick();
        // Idling lets posted work run before checking that nothing was started.
        idle();
        assertNull(shadowOf(signup).peekNextStartedActivity());

        // Choosing the male civility makes the same click succeed, and the stored gender is then
        // 1.
        signup.findViewById(R.id.maleRadioButton).performClick();
        signup.findViewById(R.id.buttonSignUpCreateAccount).performClick();
        waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        assertEquals("marc@exemple.fr", userManager().getCurrentUser().getEmail());
        assertEquals(Integer.valueOf(1), userManager().getCurrentUser().gender);
    }

    private static void pickAddress(Activity signup, String place) {
        signup.findViewById(R.id.addressEditText).performClick();
        // Clicking the address field starts the place search; its intent is taken so the picker
        // can be built from it.
        Intent pickerIntent = shadowOf(signup).getNextStartedActivity();
        assertEquals(SearchPlaceActivity.class.getName(), pickerIntent.getComponent().getClassName());
        ActivityController<SearchPlaceActivity> picker = Robolectric.buildActivity(SearchPlaceActivity.class, pickerIntent).setup();
        ((EditText) picker.get().findViewById(R.id.searchEditText)).setText(place);
        RecyclerView list = picker.get().findViewById(R.id.resultsRecyclerView);
        // Results come from the server after typing, so the list is laid out and searched on each
        // poll.
        waitFor(() -> find(laidOut(list), place) != null);
        // Clicks the row that holds the matching text rather than the text view itself.
        rowOf(list, find(list, place)).performClick();
        // The picker's result is handed to the signup screen by hand, together with the intent
        // that started the picker.
        shadowOf(signup).receiveResult(pickerIntent, shadowOf(picker.get()).getResultCode(),
                shadowOf(picker.get()).getResultIntent());
        idle();
        // The picked place now shows in the address field.
        assertEquals(place, ((TextView) signup.findViewById(R.id.addressEditText)).getText().toString());
    }

    private static UserManager userManager() {
        return IdvroomApplication.getApplicationComponent().getUserManager();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
