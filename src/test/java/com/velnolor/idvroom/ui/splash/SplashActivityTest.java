/*
 * Checks under Robolectric that the splash screen shows a visible image with a drawable, and that
 * tapping it starts a view intent for an https link whose origin query parameter is idvroom.
 * setup() takes the activity through create, start and resume before its views are read.
 */
package com.velnolor.idvroom.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.velnolor.idvroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsTheImageAndATapOpensTheRedirectLink() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ImageView image = activity.findViewById(R.id.image_splash);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());

        assertTrue(image.performClick());
        // Robolectric does not launch the intent; the activity's shadow records it, and this reads
        // the first one started.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        Uri link = sent.getData();
        assertEquals("https", link.getScheme());
        assertEquals("idvroom", link.getQueryParameter("origin"));
    }
}
