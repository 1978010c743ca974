/*
 * Robolectric tests in paused looper mode for creating and listing alerts, each run with a fresh
 * member signed in before and signed out after. One test creates an alert for paris → lyon on the
 * creation screen, waits for the confirmation dialog, and finds the alert in the first row of a
 * newly built list. Another stores an alert through the server API first and checks that a new
 * list shows it; the last checks that an invalid e-mail blocks creation. In paused mode, posted
 * main-thread work runs only when waitFor or an explicit idle drives the looper.
 */
package com.velnolor.idvroom.ui.alerts;

import static com.velnolor.idvroom.ui.Screens.firstRow;
import static com.velnolor.idvroom.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Alerts against the stand-in: one is created for Paris → Lyon as the results screen asks, then listed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AlertsTest extends OnStandInServer {

    /**
     * The signed-in member's e-mail, used to call the server as that member.
     */
    private String email;

    @Before
    public void signIn() {
        email = Screens.signIn("Marc");
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    private static AlertCreationActivity creation() {
        // Builds the creation screen for the paris and lyon geocoder ids; the wait below covers a
        // button that appears only after setup.
        AlertCreationActivity creation = Robolectric.buildActivity(AlertCreationActivity.class,
                AlertCreationActivity.getStartIntent(RuntimeEnvironment.getApplication(), "paris", "lyon")).setup().get();
        waitFor(() -> creation.findViewById(R.id.buttonCreateAlert) != null);
        return creation;
    }

    @Test
    public void anAlertIsCreatedAndListed() {
        AlertCreationActivity creation = creation();
        creation.findViewById(R.id.buttonCreateAlert).performClick();
        // The DialogAlertCreated fragment appears only once creation went through, so its presence
        // marks success.
        waitFor(() -> {
            for (Fragment f : creation.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogAlertCreated) {
                    return true;
                }
            }
            return false;
        });

        // A newly built list screen has to fetch the alerts, so the row shows the alert was stored
        // and not only displayed.
        MyAlertsActivity alerts = Robolectric.buildActivity(MyAlertsActivity.class,
                MyAlertsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> alerts.findViewById(R.id.alertRecyclerView) != null);
        // firstRow waits until the list is shown and has a laid-out row.
        View row = firstRow((RecyclerView) alerts.findViewById(R.id.alertRecyclerView));
        assertEquals("Paris", ((TextView) row.findViewById(R.id.departureTextView)).getText().toString());
        assertEquals("Lyon", ((TextView) row.findViewById(R.id.arrivalTextView)).getText().toString());
    }

    @Test
    public void atAFreshStartTheListShowsTheAlertTheServerHolds() throws Exception {
        // The alert is stored over HTTP with the member's token before any screen exists, so the
        // list can only learn of it from the server.
        Screens.call(server, email, "POST", "/users/me/alerts", "{\"date\":\"2030-06-01\",\"email\":\"" + email
                + "\",\"startGeocoderId\":\"paris\",\"endGeocoderId\":\"lyon\"}");
        MyAlertsActivity alerts = Robolectric.buildActivity(MyAlertsActivity.class,
                MyAlertsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> alerts.findViewById(R.id.alertRecyclerView) != null);
        View row = firstRow((RecyclerView) alerts.findViewById(R.id.alertRecyclerView));
        assertEquals("Lyon", ((TextView) row.findViewById(R.id.arrivalTextView)).getText().toString());
    }

    @Test
    public void anAlertNeedsAValidEmail() {
        AlertCreationActivity creation = creation();
        EditText mail = creation.findViewById(R.id.editTextAlertMail);
        // The field is prefilled with the member's e-mail, which Screens.signIn builds on
        // exemple.fr.
        assertTrue(mail.getText().toString().endsWith("@exemple.fr"));
        mail.setText("marc.exemple.fr");
        creation.findViewById(R.id.buttonCreateAlert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An address without "@" puts an error on the field, and no confirmation dialog is added.
        assertTrue(mail.getError() != null);
        assertNull(creation.getSupportFragmentManager().findFragmentByTag("DialogAlertCreated"));
    }
}
