/*
 * Runs one manual session of the app under Robolectric. start() creates an account and logs in
 * through the application component's UserManager. launch() then resolves the chosen launcher
 * activity, builds it, pumps the paused main looper while answers come back from background
 * threads, prints the visible view tree, and tries a PNG screenshot. The server address comes from
 * the OnStandInServer base class, whose class hooks run around this test.
 */
package com.velnolor.idvroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.remote.idvroom.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start (README: mvn -Pstart test): launches the app's launcher screen under Robolectric,
 * prints what it shows and, where Robolectric's native graphics run, writes target/screen.png.
 * A member is signed up and logged in first; it opens the home, MainActivity; -Dstart.activity=<class>
 * picks another launcher entry. The app talks to the stand-in REST server,
 * started here on a free local port and stopped at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart extends OnStandInServer {

    /** A member signs up and logs in through the app's UserManager, as the account screens do. */
    @Test
    public void start() throws Exception {
        UserManager users = IdvroomApplication.getApplicationComponent().getUserManager();
        User member = new User();
        member.firstname = "Camille";
        member.lastname = "Martin";
        member.setEmail("camille@exemple.fr");
        // blockingGet waits for each call and rethrows its error. Login therefore runs only once
        // the account exists, and a failure stops the run before any screen opens.
        users.register(member, "secret1", null).blockingGet();
        users.login("camille@exemple.fr", "secret1").blockingGet();
        launch();
    }

    private void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // An empty property falls back to the first activity the launcher query returned, which
        // then needs at least one entry.
        String name = System.getProperty("start.activity", "com.velnolor.idvroom.ui.home.MainActivity");
        if (name.isEmpty()) {
            name = entries.get(0).activityInfo.name;
        }
        Intent intent = new Intent(launcher).setClassName(RuntimeEnvironment.getApplication(), name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before the wait.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The screens load from the stand-in on Rx's io threads: two seconds for their answers.
        for (int i = 0; i < 100; i++) {
            // In PAUSED mode, posted main-thread work runs only when the looper is idled. Results
            // posted from background threads reach the views only through these calls.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        screenshot(root);
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is left out together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made at runtime have no resource entry, so this throws
                // Resources.NotFoundException, a RuntimeException; the catch prints the number
                // instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so depth shows as indentation.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(View root) {
        try {
            // createBitmap rejects a zero width or height. A root that was never laid out
            // therefore yields a 1x1 image instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } catch (Throwable noNativeGraphics) {
            System.out.println("no screenshot: " + noNativeGraphics);
        }
    }
}
