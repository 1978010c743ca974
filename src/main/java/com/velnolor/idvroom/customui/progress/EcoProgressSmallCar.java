/*
 * Shows the small car image and slides it sideways until it is stopped.
 */
package com.velnolor.idvroom.customui.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.velnolor.idvroom.R;

/**
 * Small car driving to and fro while something loads.
 */
public class EcoProgressSmallCar extends ImageView {

    private static final long DURATION_MILLISECONDS = 600;

    public EcoProgressSmallCar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_small_car);
    }

    public void startAnimation() {
        // Moves the car from half its width left of its place to half its width right, with no
        // vertical movement; for example, a 48 px wide car goes from -24 to +24 px.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION_MILLISECONDS);
        // Reverse mode with infinite repeats goes there in 600 ms and back in 600 ms, forever.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        // This calls View's startAnimation(Animation), not this method.
        startAnimation(animation);
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
