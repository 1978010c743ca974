/*
 * Robolectric tests of the favourite-place screens, driven by clicks on real views. The list
 * screen is built from its start intent, and its add button opens the add screen. The add screen's
 * address field opens the place search, where picking a row closes the search and its result is
 * handed back; saving closes the add screen and its result goes back to the list. A user named
 * "Lucie" is signed in before each test and signed out after it, so the tests share no session.
 */
package com.velnolor.idvroom.ui.favoriteplace;

import static com.velnolor.idvroom.ui.Screens.laidOut;
import static com.velnolor.idvroom.ui.Screens.next;
import static com.velnolor.idvroom.ui.Screens.returnResult;
import static com.velnolor.idvroom.ui.Screens.texts;
import static com.velnolor.idvroom.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.ui.Screens;
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Favourite places against the stand-in: one is added with a place picked from the search, then listed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FavoritePlacesTest extends OnStandInServer {

    @Before
    public void signIn() {
        Screens.signIn("Lucie");
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    private static AddFavoritePlaceActivity addScreen(MyFavoritePlaceActivity list) {
        // The view is checked for null before isShown, so a button that isn't there yet keeps the
        // wait going instead of throwing.
        waitFor(() -> list.findViewById(R.id.emptyFavoriteplaceAddButton) != null
                && list.findViewById(R.id.emptyFavoriteplaceAddButton).isShown());
        list.findViewById(R.id.emptyFavoriteplaceAddButton).performClick();
        return next(list, AddFavoritePlaceActivity.class);
    }

    @Test
    public void aPlacePickedFromTheSearchIsSavedAndListed() {
        // setup() takes the list through create, start and resume, so its views exist and can be
        // clicked.
        MyFavoritePlaceActivity list = Robolectric.buildActivity(MyFavoritePlaceActivity.class,
                MyFavoritePlaceActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        AddFavoritePlaceActivity add = addScreen(list);

        // Clicking the address field opens the search screen; the address is never typed in.
        add.findViewById(R.id.textViewFavPlaceAddress).performClick();
        SearchPlaceActivity picker = next(add, SearchPlaceActivity.class);
        ((EditText) picker.findViewById(R.id.searchEditText)).setText("Lyon");
        RecyclerView results = picker.findViewById(R.id.resultsRecyclerView);
        // Search rows appear only after the query is handled, so the test waits for a "Lyon" row
        // before clicking it.
        waitFor(() -> Screens.rowWith(results, "Lyon") != null);
        Screens.rowWith(results, "Lyon").performClick();
        // Picking a row must close the picker, which is checked before its result is used.
        assertTrue(picker.isFinishing());
        // Activities built by Robolectric don't pass results to one another, so the picker's
        // result is handed to the add screen explicitly.
        returnResult(add, picker);
        // This checks with contains rather than equals, because the field need only include the
        // query text.
        assertTrue(((EditText) add.findViewById(R.id.textViewFavPlaceAddress)).getText().toString().contains("Lyon"));

        ((EditText) add.findViewById(R.id.editTextViewFavPlaceName)).setText("Travail");
        add.findViewById(R.id.ecoRoundedIconWork).performClick();
        add.findViewById(R.id.saveButton).performClick();
        // The test waits for the add screen to finish rather than asserting it right after the
        // click.
        waitFor(add::isFinishing);
        returnResult(list, add);

        RecyclerView places = list.findViewById(R.id.recyclerViewFavoritePlace);
        // The name is searched for among laid-out rows only; once it shows, the address is checked
        // in the same list without waiting.
        waitFor(() -> texts(laidOut(places)).contains("Travail"));
        assertTrue(texts(places).contains("Lyon"));
    }

    @Test
    public void aFavouritePlaceNeedsANameAndAPlace() {
        MyFavoritePlaceActivity list = Robolectric.buildActivity(MyFavoritePlaceActivity.class,
                MyFavoritePlaceActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        AddFavoritePlaceActivity add = addScreen(list);
        add.findViewById(R.id.saveButton).performClick();
        // getError returns a CharSequence, so it is turned into a String for the comparison; a
        // missing error gives "null" and fails the check.
        assertEquals(add.getString(R.string.user_favoritePlaces_edit_name_error),
                String.valueOf(((EditText) add.findViewById(R.id.editTextViewFavPlaceName)).getError()));
        assertEquals(add.getString(R.string.user_favoritePlaces_edit_address_error),
                String.valueOf(((EditText) add.findViewById(R.id.textViewFavPlaceAddress)).getError()));
        // Failed validation must keep the add screen open.
        assertFalse(add.isFinishing());
    }
}
