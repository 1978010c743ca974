package com.velnolor.idvroom.ui.certifications;

import static com.velnolor.idvroom.ui.Screens.firstRow;
import static com.velnolor.idvroom.ui.Screens.waitFor;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.standin.StandInServer;
import com.velnolor.idvroom.ui.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The certifications screen against the stand-in: the e-mail certification is asked for, then pending. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CertificationsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty("idvroom.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("idvroom.server");
        server.stop();
    }

    @Before
    public void signIn() {
        Screens.signIn("Claire");
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    private static CertificationsActivity certifications() {
        return Robolectric.buildActivity(CertificationsActivity.class,
                CertificationsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static TextView mailRow(CertificationsActivity screen) {
        waitFor(() -> screen.findViewById(R.id.certificationRecyclerView) != null);
        return firstRow((RecyclerView) screen.findViewById(R.id.certificationRecyclerView)).findViewById(R.id.textViewCertifText);
    }

    private static DialogFragment dialog(CertificationsActivity screen, String tag) {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theMailCertificationIsAskedForThenPending() {
        CertificationsActivity screen = certifications();
        TextView mail = mailRow(screen);
        String notAsked = mail.getText().toString();
        firstRow((RecyclerView) screen.findViewById(R.id.certificationRecyclerView)).performClick();
        DialogFragment ask = dialog(screen, "mailcertif");
        ask.getDialog().findViewById(R.id.buttonCertifyMailAction).performClick();
        waitFor(() -> ask.getDialog() == null || !ask.getDialog().isShowing());

        CertificationsActivity again = certifications();
        TextView pending = mailRow(again);
        waitFor(() -> !notAsked.contentEquals(pending.getText()));
        assertNotEquals(notAsked, pending.getText().toString());
        firstRow((RecyclerView) again.findViewById(R.id.certificationRecyclerView)).performClick();
        assertNotNull(dialog(again, "mailpending"));
    }
}
