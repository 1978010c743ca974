/*
 * Runs FormValidator's field checks against EditTexts on Robolectric's application. Each failed
 * check is expected to put the app's resource message on its field and to set the validator's
 * error flag. A later passing check never clears that flag, so every case that asserts isError
 * starts from a new validator.
 */
package com.velnolor.idvroom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.velnolor.idvroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

    /**
     * Expected messages are read through this same context, so the tests follow the app's strings
     * instead of fixed text.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private EditText field(String text) {
        EditText editText = new EditText(context);
        editText.setText(text);
        return editText;
    }

    private String error(EditText editText) {
        // getError returns a CharSequence. Turning it into a String, or null when no error is set,
        // lets it be compared with getString.
        return editText.getError() == null ? null : editText.getError().toString();
    }

    @Test
    public void aSignupFormWithOneBadFieldStaysInError() {
        FormValidator validator = new FormValidator(context);
        EditText email = field("jean.dupont@exemple.fr");
        // Six letters and no digit: the test expects the length message here, so that message also
        // stands for the missing digit.
        EditText password = field("abcdef");
        EditText lastName = field("Dupont");

        validator.checkEmailValidity(email);
        validator.checkPasswordValidity(password);
        validator.checkLastNameValidity(lastName);

        assertNull(error(email));
        assertEquals(context.getString(R.string.signup_password_length_error), error(password));
        assertNull(error(lastName));
        // A later valid field does not clear the failure of an earlier one.
        assertTrue(validator.isError());
    }

    @Test
    public void passwordNeedsSixCharactersWithADigit() {
        FormValidator validator = new FormValidator(context);
        EditText good = field("abcde1");
        validator.checkPasswordValidity(good);
        assertNull(error(good));
        assertFalse(validator.isError());
    }

    @Test
    public void emailIsCheckedOnlyWhenFilled() {
        FormValidator validator = new FormValidator(context);
        // A domain with no dot after the @ is refused.
        EditText noDomain = field("jean.dupont@exemple");
        validator.checkEmailValidity(noDomain);
        assertEquals(context.getString(R.string.signup_validemail_error), error(noDomain));

        FormValidator other = new FormValidator(context);
        EditText empty = field("");
        other.checkEmailValidity(empty);
        // An empty email is skipped entirely: it gets no message and sets no flag.
        assertNull(error(empty));
        assertFalse(other.isError());
    }

    @Test
    public void namesReportTheFirstRuleThatFails() {
        String maxLength = String.valueOf(context.getResources().getInteger(R.integer.lastname_max_length));
        StringBuilder longName = new StringBuilder();
        // Counts from 0 to the limit inclusive, so the name has limit + 1 letters, one over the
        // limit.
        for (int i = 0; i <= Integer.parseInt(maxLength); i++) {
            longName.append('a');
        }
        // Each row is an input and the message expected for it, or null when it passes. Each bad
        // input breaks one rule, such as four spaces, three apostrophes or three hyphens. One
        // hyphen, one apostrophe and an accented letter together still pass.
        String[][] cases = {
                {"", context.getString(R.string.common_empty_error)},
                {longName.toString(), context.getString(R.string.common_lastname_length_error, Integer.parseInt(maxLength))},
                {"Dupont2", context.getString(R.string.common_alphabetic_error)},
                {"-Dupont", context.getString(R.string.common_firstChar_alphabetical_error)},
                {"Anne Marie de la Tour", context.getString(R.string.common_threeSpaces_error)},
                {"O'Neil d'Arc l'Ain", context.getString(R.string.common_twoApostrophes_error)},
                {"Jean-Paul-Marie-Luc", context.getString(R.string.common_twoHyphens_error)},
                {"Jean-Pierre d'Église", null},
        };
        for (String[] c : cases) {
            FormValidator validator = new FormValidator(context);
            EditText lastName = field(c[0]);
            validator.checkLastNameValidity(lastName);
            // The input is the assertion message, so a failure names the row that broke.
            assertEquals(c[0], c[1], error(lastName));
            assertEquals(c[0], c[1] != null, validator.isError());
        }

        FormValidator validator = new FormValidator(context);
        // Accented first names pass too.
        EditText firstName = field("Zoé");
        validator.checkFirstNameValidity(firstName);
        assertNull(error(firstName));
    }

    @Test
    public void zipCodeNeedsFiveDigits() {
        FormValidator validator = new FormValidator(context);
        EditText shortCode = field("7500");
        EditText letters = field("7500A");
        EditText paris = field("75001");
        // One validator serves all three fields because only the messages are asserted. 7500 fails
        // on length, with 5 as the message argument, and 7500A fails on format.
        validator.checkZipCodeValidity(shortCode);
        validator.checkZipCodeValidity(letters);
        validator.checkZipCodeValidity(paris);
        assertEquals(context.getString(R.string.common_zipcode_length_error, 5), error(shortCode));
        assertEquals(context.getString(R.string.common_zipcode_format_error), error(letters));
        assertNull(error(paris));
    }
}
