/*
 * Runs the car screen under Robolectric with a paused main looper, signed in as Paul before each
 * test and signed out after it. Each test builds its own CarActivity from the activity's intent.
 * The pick helper drives the brand/model search screen that the car screen opens, clicks the
 * matching row and hands the search's result back. The tests cover saving and redisplaying a car,
 * a colour picked across recreation, a gallery picture kept to one screen and then deleted, brands
 * listed once after two starts, and the mandatory fields.
 */
package com.velnolor.idvroom.ui.car;

import static com.velnolor.idvroom.ui.Screens.firstRow;
import static com.velnolor.idvroom.ui.Screens.next;
import static com.velnolor.idvroom.ui.Screens.returnResult;
import static com.velnolor.idvroom.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.OnStandInServer;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.ui.Screens;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The member's car: brand and model picked from the stand-in's lists, saved, then shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CarTest extends OnStandInServer {

    /**
     * Runs before every test and pairs with signOut below, so no test sees another's signed-in
     * member.
     */
    @Before
    public void signIn() {
        Screens.signIn("Paul");
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    /**
     * setup() takes the activity through create, start and resume. Each call builds a new
     * instance, so a later call shows what an earlier screen saved.
     */
    private static CarActivity carScreen() {
        CarActivity car = Robolectric.buildActivity(CarActivity.class, CarActivity.getIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        return car;
    }

    /** Picks the list's entry named so in the brand/model search the car screen opened. */
    private static void pick(CarActivity car, String name) {
        // The search activity is the one the car screen started; pick therefore needs a preceding
        // click, or a brand result, that opened it.
        SearchCarBrandModelActivity search = next(car, SearchCarBrandModelActivity.class);
        ListView list = search.findViewById(R.id.listViewSearchCarModelResults);
        // Scans every row and matches on toString(), returning false until a row equals name, for
        // example "308" once the models have loaded.
        waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(list.getItemAtPosition(i).toString())) {
                    // No row view is passed; position and id are both i.
                    list.performItemClick(null, i, i);
                    return true;
                }
            }
            return false;
        });
        // Delivers the search's result to car, which is how the chosen name reaches the brand or
        // model field.
        returnResult(car, search);
    }

    @Test
    public void aCarPickedFromTheListsIsSavedAndShown() {
        CarActivity car = carScreen();
        // The form fields only appear after the add button is clicked, so the button must be shown
        // first and the brand field awaited after.
        waitFor(() -> car.findViewById(R.id.addCarButton) != null && car.findViewById(R.id.addCarButton).isShown());
        car.findViewById(R.id.addCarButton).performClick();
        waitFor(() -> car.findViewById(R.id.carBrandEditText) != null);

        car.findViewById(R.id.carBrandEditText).performClick();
        pick(car, "Peugeot");
        // No click comes between these picks, so the car screen must open the model search itself
        // once a brand comes back.
        pick(car, "308");
        assertEquals("Peugeot", ((TextView) car.findViewById(R.id.carBrandEditText)).getText().toString());
        assertEquals("308", ((TextView) car.findViewById(R.id.carModelEditText)).getText().toString());
        car.findViewById(R.id.carColorEditText).performClick();
        // Idling runs the pending fragment transaction, without which the tag lookup below finds
        // no dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment colors = (DialogFragment) car.getSupportFragmentManager().findFragmentByTag("ColorDialogFragment");
        // The first colour row is taken; the test does not check which colour it is.
        firstRow((RecyclerView) colors.getDialog().findViewById(R.id.recyclerView)).performClick();
        ((EditText) car.findViewById(R.id.carRegistrationEditText)).setText("AB-123-CD");
        car.findViewById(R.id.saveCarButton).performClick();
        // Saving finishes the screen, and the result code set before finishing is checked next.
        waitFor(car::isFinishing);
        assertEquals(CarActivity.RESULT_SAVED_CAR, shadowOf(car).getResultCode());

        // A fresh screen must load the saved car from the server; the brand text is awaited
        // because it arrives after setup.
        CarActivity saved = carScreen();
        waitFor(() -> saved.findViewById(R.id.carBrandTextView) != null
                && "Peugeot".contentEquals(((TextView) saved.findViewById(R.id.carBrandTextView)).getText()));
        assertEquals("308", ((TextView) saved.findViewById(R.id.carModelTextView)).getText().toString());
        assertEquals("AB-123-CD", ((TextView) saved.findViewById(R.id.carRegistrationTextView)).getText().toString());
    }

    /** A car screen whose new car's form shows. */
    private static CarActivity editScreen(ActivityController<CarActivity> controller) {
        // Takes a controller rather than building one, so a caller can keep it to recreate the
        // activity.
        CarActivity car = controller.get();
        waitFor(() -> car.findViewById(R.id.addCarButton) != null && car.findViewById(R.id.addCarButton).isShown());
        car.findViewById(R.id.addCarButton).performClick();
        waitFor(() -> car.findViewById(R.id.carColorEditText) != null);
        return car;
    }

    @Test
    public void aColourPickedAfterTheScreenIsRecreatedIsShown() {
        // The controller is kept so the same activity can be recreated after the colour dialog
        // opens.
        ActivityController<CarActivity> controller = Robolectric.buildActivity(CarActivity.class,
                CarActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        editScreen(controller).findViewById(R.id.carColorEditText).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Recreation destroys the activity; the fragment manager restores the dialog into the new
        // instance, which is looked up by tag below.
        controller.recreate();
        CarActivity car = controller.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment colors = (DialogFragment) car.getSupportFragmentManager().findFragmentByTag("ColorDialogFragment");
        firstRow((RecyclerView) colors.getDialog().findViewById(R.id.recyclerView)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only checks that the pick reached the recreated activity's field, not which colour it
        // shows.
        assertTrue(((TextView) car.findViewById(R.id.carColorEditText)).getText().length() > 0);
    }

    @Test
    public void aPictureFromTheGalleryReachesOnlyItsScreenAndCanBeDeleted() throws Exception {
        // Storage permissions are granted up front so the gallery path is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An 8x8 PNG written at quality 100 gives the picker's answer a real file to point at.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.png");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Two separate screens are built so the assertion can show the picture reaches only the
        // screen that asked for it.
        CarActivity other = editScreen(Robolectric.buildActivity(CarActivity.class,
                CarActivity.getIntent(RuntimeEnvironment.getApplication())).setup());
        CarActivity car = editScreen(Robolectric.buildActivity(CarActivity.class,
                CarActivity.getIntent(RuntimeEnvironment.getApplication())).setup());

        // No camera here: the gallery is the only source, then the system's picker answers.
        car.findViewById(R.id.carPictureLayout).performClick();
        // The first item of the source dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> shadowOf(car).peekNextStartedActivityForResult() != null);
        // Answering with the started intent matches its request code; RESULT_OK plus the file's
        // URI plays the picker's reply.
        shadowOf(car).receiveResult(shadowOf(car).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> car.findViewById(R.id.carPictureImageView).isShown());
        assertFalse(other.findViewById(R.id.carPictureImageView).isShown());

        car.findViewById(R.id.carPictureLayout).performClick();
        AlertDialog sources = ShadowAlertDialog.getLatestAlertDialog();
        // Once a picture is set, the second item of the same dialog is the delete entry.
        assertEquals(car.getString(R.string.common_delete_button), shadowOf(sources).getItems()[1].toString());
        shadowOf(sources).clickOnItem(1);
        // Idling lets the delete take effect before the views are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(car.findViewById(R.id.emptyCarPictureImageView).isShown());
        assertFalse(car.findViewById(R.id.carPictureImageView).isShown());
    }

    @Test
    public void afterTwoStartsTheBrandSearchListsEachBrandOnce() {
        // Each start's car manager syncs the brands into the same database; io work runs in place.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // Builds the car manager once, re-runs the application's onCreate, then builds it
            // again, so the brand sync runs twice.
            IdvroomApplication.getApplicationComponent().getCarManager();
            RuntimeEnvironment.getApplication().onCreate();
            IdvroomApplication.getApplicationComponent().getCarManager();
        } finally {
            // Cleared in finally so later tests get the normal io scheduler even if the setup
            // throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        CarActivity car = carScreen();
        waitFor(() -> car.findViewById(R.id.addCarButton) != null && car.findViewById(R.id.addCarButton).isShown());
        car.findViewById(R.id.addCarButton).performClick();
        waitFor(() -> car.findViewById(R.id.carBrandEditText) != null);
        car.findViewById(R.id.carBrandEditText).performClick();
        SearchCarBrandModelActivity search = next(car, SearchCarBrandModelActivity.class);
        ListView list = search.findViewById(R.id.listViewSearchCarModelResults);
        // The list fills after the search opens, so its rows are awaited before being read.
        waitFor(() -> list.getCount() > 0);

        List<String> brands = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            brands.add(list.getItemAtPosition(i).toString());
        }
        // A LinkedHashSet keeps first occurrences in order, so the lists are equal only without
        // duplicates: [Dacia, Fiat, Dacia] would become [Dacia, Fiat] and fail.
        assertEquals(new ArrayList<>(new LinkedHashSet<>(brands)), brands);
        // Shows that the list really holds the synced brands.
        assertTrue(brands.contains("Dacia"));
    }

    @Test
    public void aCarNeedsABrandAModelAndAColourAndANewBrandDropsTheModel() {
        CarActivity car = carScreen();
        waitFor(() -> car.findViewById(R.id.addCarButton) != null && car.findViewById(R.id.addCarButton).isShown());
        car.findViewById(R.id.addCarButton).performClick();
        waitFor(() -> car.findViewById(R.id.saveCarButton) != null);
        // Saving an empty form must flag the brand, model and colour fields and leave the screen
        // open.
        car.findViewById(R.id.saveCarButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String mandatory = car.getString(R.string.user_car_edit_mandatory_field);
        assertEquals(mandatory, ((TextView) car.findViewById(R.id.carBrandEditText)).getError().toString());
        assertEquals(mandatory, ((TextView) car.findViewById(R.id.carModelEditText)).getError().toString());
        assertEquals(mandatory, ((TextView) car.findViewById(R.id.carColorEditText)).getError().toString());
        assertEquals(false, car.isFinishing());

        car.findViewById(R.id.carBrandEditText).performClick();
        pick(car, "Peugeot");
        pick(car, "308");
        // Only a brand is picked this time; the model error after saving shows that the new brand
        // emptied the earlier model.
        car.findViewById(R.id.carBrandEditText).performClick();
        pick(car, "Renault");
        car.findViewById(R.id.saveCarButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(mandatory, ((TextView) car.findViewById(R.id.carModelEditText)).getError().toString());
    }
}
