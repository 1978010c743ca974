/*
 * Drives the certifications list, the phone dialog and the certification hub screen in Robolectric
 * against the server OnStandInServer runs, signed in as a member whose mobile number is given at
 * sign-in. The test opens the list, picks the mobile row and confirms the prefilled number. On the
 * hub it types first a wrong code and then the code the server stored, which it reads back through
 * the server's own certifications route. Because the looper is paused, each step waits with
 * Screens.waitFor before it looks at views filled by background work.
 */
package com.velnolor.idvroom.ui.certifications;

import static com.velnolor.idvroom.ui.Screens.firstRow;
import static com.velnolor.idvroom.ui.Screens.next;
import static com.velnolor.idvroom.ui.Screens.returnResult;
import static com.velnolor.idvroom.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.customui.EditTextPlaceholderInline;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.certifications.hub.CertificationHubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The certifications screen against the stand-in: the mobile is certified with the code sent. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CertificationsTest extends OnStandInServer {

    /**
     * The address Screens.signIn gives back, needed later to call the server's certifications
     * route as this member.
     */
    private String email;

    @Before
    public void signIn() {
        email = Screens.signIn("Claire", "0612345678");
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when it
     * returns.
     */
    private static CertificationsActivity certifications() {
        return Robolectric.buildActivity(CertificationsActivity.class,
                CertificationsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * The dialog is added by tag after a click and may only land after looper work, so the lookup
     * waits for the fragment before casting it.
     */
    private static DialogFragment dialog(CertificationsActivity screen, String tag) {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View row(CertificationsActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.certificationRecyclerView);
        firstRow(list);
        // getChildAt counts laid-out children, so the index matches the adapter position only
        // while the list sits at its top; row 1 is the mobile here.
        return list.getChildAt(position);
    }

    private static String label(CertificationsActivity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.textViewCertifText)).getText().toString();
    }

    /** The mobile is given, the stand-in sends its code, the member types it back: the mobile is certified. */
    @Test
    public void theMobileIsCertifiedWithTheCodeTheServerSent() throws Exception {
        CertificationsActivity screen = certifications();
        waitFor(() -> screen.findViewById(R.id.certificationRecyclerView) != null);
        assertEquals(screen.getString(R.string.user_certifications_listItem_mobilePhone_uncertified), label(screen, 1));
        row(screen, 1).performClick();
        DialogFragment phone = dialog(screen, "phonecertif");
        Dialog dialog = phone.getDialog();
        // The format spinner and the number field are both filled asynchronously, so the number is
        // checked only once the field is non-empty.
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.phoneFormatsSpinner)).getCount() > 0);
        waitFor(() -> ((EditText) dialog.findViewById(R.id.mobileEditText)).length() > 0);
        // The number given at sign-in, 0612345678, shows grouped by twos.
        assertEquals("06 12 34 56 78", ((EditText) dialog.findViewById(R.id.mobileEditText)).getText().toString());
        dialog.findViewById(R.id.buttonPhoneCertifAction).performClick();

        CertificationHubActivity hub = next(screen, CertificationHubActivity.class);
        waitFor(() -> hub.findViewById(R.id.editTextMobileConfirmCode) != null);
        // The screen checks the code against the certification it fetched; that fetch ends first.
        Screens.waitForIoWork();
        EditText code = ((EditTextPlaceholderInline) hub.findViewById(R.id.editTextMobileConfirmCode)).getEditText();
        // Item 1 of the embedded certifications is the mobile, the same index as row 1 on the
        // screen; its value carries the SMS code the server sent.
        JsonObject mobile = Screens.call(server, email, "GET", "/users/me/certifications", null).getAsJsonObject()
                .getAsJsonObject("_embedded").getAsJsonArray("certifications").get(1).getAsJsonObject();
        String sent = mobile.getAsJsonObject("value").get("smsCode").getAsString();

        // Always differs from the code sent: if the server sent 000000 the test types 111111, and
        // for any other code it types 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        hub.findViewById(R.id.buttonPhoneCertifAction).performClick();
        String wrong = hub.getString(R.string.user_certifications_mobilePhone_code_error);
        waitFor(() -> Screens.shown(hub).contains(wrong));
        // A wrong code leaves the hub open for another try.
        assertFalse(hub.isFinishing());

        code.setText(sent);
        hub.findViewById(R.id.buttonPhoneCertifAction).performClick();
        waitFor(hub::isFinishing);
        // Hands the hub's result back to the list screen, which then reloads the row label checked
        // below.
        returnResult(screen, hub);
        String certified = screen.getString(R.string.user_certifications_listItem_mobilePhone_certified);
        waitFor(() -> certified.equals(label(screen, 1)));
    }
}
