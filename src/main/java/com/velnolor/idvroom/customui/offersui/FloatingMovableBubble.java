/*
 * Provides a round floating button, painted as a shadowed filled circle with a centred bitmap
 * icon, that the user can drag over the activity's content frame and tap. Builder gathers gravity,
 * colour, margins, size and icon, then create() derives drag limits from the screen height, adds
 * the view to android.R.id.content, attaches a BadgeTextView and starts a fade-in whose end shows
 * the badge. Touches go first to a GestureDetector, whose listener records the press point, dims
 * the button and badge, and reports confirmed single taps to the Listener. Events it does not
 * consume reach onTouch, which moves the button by rewriting its FrameLayout margins and restores
 * alpha on release.
 */
package com.velnolor.idvroom.customui.offersui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.BadgeTextView;

public class FloatingMovableBubble extends View implements View.OnTouchListener {



    /**
     * Shared by all instances: the overshoot curve is used when scaling in, the accelerate curve
     * when scaling out.
     */
    final static OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    final static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    public static class Builder {

        private final Activity activity;
        private FrameLayout.LayoutParams params, paramsTextView;

        int gravity = Gravity.BOTTOM | Gravity.RIGHT;
        int color = Color.WHITE;
        int size = 0;
        float scale = 0;
        Drawable drawable;

        /**
         * The default size is 72 dp; at density 2.0 that is (int)(72 * 2 + 0.5) = 144 px square,
         * anchored bottom-right.
         */
        public Builder(Activity activity) {
            scale = activity.getResources().getDisplayMetrics().density;
            size = convertToPixels(72, scale);
            params = new FrameLayout.LayoutParams(size, size);
            params.gravity = gravity;
            this.activity = activity;
        }

        /**
         * Sets button gravity
         *
         * @param gravity use Gravity.LEFT, Gravity.RIGHT, Gravity.TOP, Gravity.BOTTOM and the like constants
         */
        public Builder withGravity(int gravity) {
            // Stored only; it reaches params and the badge params inside create(), so it may be
            // called in any order.
            this.gravity = gravity;
            return this;
        }

        /**
         * Sets button margins
         */
        public Builder withMargins(int left, int top, int right, int bottom) {
            // Arguments are in dp and are converted to pixels with the display density.
            params.setMargins(convertToPixels(left, scale), convertToPixels(top, scale),
                    convertToPixels(right, scale), convertToPixels(bottom, scale));
            return this;
        }

        /**
         * Sets button drawable (icon) to be used in button
         *
         * @param drawable — Drawable to be used as button icon
         */
        public Builder withDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        /**
         * Sets button background color to be used, use {@link Color} class
         *
         * @param color
         */
        public Builder withButtonColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Sets button size
         *
         * @param size
         */
        public Builder withButtonSize(int size) {
            int pixels = convertToPixels(size, scale);
            // A fresh LayoutParams replaces the old one, so margins from an earlier withMargins
            // call are not kept.
            params = new FrameLayout.LayoutParams(pixels, pixels);
            return this;
        }


        // Layout params for the badge text, placed relative to the button margins
        public void initTextViewParams() {
            // Reads the button's current margins, so it must run after withMargins; at density 2.0
            // and zero button margins the badge gets 50 px bottom and 140 px right margins.
            paramsTextView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsTextView.gravity = gravity;
            paramsTextView.bottomMargin = this.params.bottomMargin + convertToPixels(25, scale);
            paramsTextView.rightMargin = this.params.rightMargin + convertToPixels(70, scale);
        }

        /**
         * The drawable must be a non-null BitmapDrawable, or setFloatingActionButtonDrawable fails
         * on the cast or on getBitmap.
         */
        public FloatingMovableBubble create(int screenWidth, int screenHeight, String badgeText) {
            FloatingMovableBubble floatingActionButton = new FloatingMovableBubble(activity);
            floatingActionButton.setScreenDimension(screenWidth,screenHeight);
            // Both position helpers compute from _yScreen, so setScreenDimension has to come
            // first.
            floatingActionButton.setBubbleAdjustingPos();
            floatingActionButton.defineLeftAndTopMarginsLimits();
            // The button starts GONE; the fade-in started below makes it visible when the
            // animation begins.
            floatingActionButton.setVisibility(View.GONE);
            floatingActionButton.setFloatingActionButtonColor(color);
            floatingActionButton.setFloatingActionButtonDrawable(drawable);
            initTextViewParams();
            params.gravity = gravity;
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatingActionButton, params);
            floatingActionButton.badgeTextView = new BadgeTextView(activity.getBaseContext(), null,
                    android.R.attr.textViewStyle, floatingActionButton, badgeText);
            floatingActionButton.badgeTextView.setVisibility(GONE);
            // Started last because its end callback uses badgeTextView, which must already be
            // assigned.
            floatingActionButton.blinkAnimationTrigger();
            return floatingActionButton;
        }
        /**
         * Scales dp to pixels and rounds half up for positive values, e.g. 25 dp at 1.5 gives
         * (int)(37.5 + 0.5) = 38.
         */
        public static int convertToPixels(int dp, float scale) {
            return (int) (dp * scale + 0.5f);
        }
    }
    private Listener listener;
    Bitmap mBitmap;
    Paint mButtonPaint;
    Paint mDrawablePaint;
    /**
     * Starts false even though create() leaves the view GONE, so showFloatingActionButton does
     * nothing until a hide has happened.
     */
    boolean mHidden = false;
    BadgeTextView badgeTextView;
    /**
     * Press point in raw screen pixels from onDown, plus the drag limits and finger offset derived
     * from screen height.
     */
    int _xInitialPos, _yInitialPos, _leftmarginlimit, _topmarginlimit,_reajustingPos;
    private int _xScreen, _yScreen;
    private BubbleGestureListener bubbleGestureListener;
    private GestureDetector gesturedetector;   
    Context context;
    /**
     * The gesture listener gets a back-reference to this bubble; init(-1) paints white, since
     * Color.WHITE is the int -1.
     */
    public FloatingMovableBubble(Context context) {
        super(context);
        this.context = context;
        bubbleGestureListener = new BubbleGestureListener();
        gesturedetector = new GestureDetector(context, bubbleGestureListener);
        bubbleGestureListener.floattingBubble = this;
        setOnTouchListener(this);
        init(-1);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    /**
     * Rebuilds both paints with the new fill colour.
     */
    public void setFloatingActionButtonColor(int color) {
        init(color);
    }

    public void setFloatingActionButtonDrawable(Drawable drawable) {
        mBitmap = ((BitmapDrawable) drawable).getBitmap();
        invalidate();
    }

    public void init(int color) {
        // setWillNotDraw(false) is needed for onDraw to be called on this plain View.
        setWillNotDraw(false);
        // software layer so the shadow layer is rendered
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mButtonPaint.setColor(color);
        mButtonPaint.setStyle(Paint.Style.FILL);
        // Shadow with blur radius 10, shifted 3.5 px down, in black at alpha 100.
        mButtonPaint.setShadowLayer(10.0f, 0.0f, 3.5f, Color.argb(100, 0, 0, 0));
        mDrawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setClickable(true);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The radius is width / 2.6, smaller than half the width so the shadow stays inside the
        // bounds; a 144 px view gets a radius of about 55.4 around (72, 72).
        canvas.drawCircle(cx, cy, (float) (getWidth() / 2.6), mButtonPaint);
        // mBitmap must be set before the first draw, and the icon is centred using integer
        // division.
        canvas.drawBitmap(mBitmap, (getWidth() - mBitmap.getWidth()) / 2, (getHeight() - mBitmap.getHeight()) / 2, mDrawablePaint);
    }

    public void hideFloatingActionButton() {
        // Only acts once per visible state; the view is set GONE, scaled to 0 over 100 ms and its
        // badge removed.
        if (!mHidden) {
            setVisibility(View.GONE);
            ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f);
            ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f);

            AnimatorSet scaleOut = new AnimatorSet();
            scaleOut.playTogether(scaleOutX, scaleOutY);
            scaleOut.setInterpolator(accelerateInterpolator);
            scaleOut.setDuration(100);
            scaleOut.start();

            mHidden = true;

            if(badgeTextView != null){
                badgeTextView.removeBadgeFromParentView();
            }
        }

    }

    public void showFloatingActionButton() {
        // Reverses hide: visible again, scaled from 0 to 1 over 200 ms with overshoot, badge
        // re-added.
        if (mHidden) {
            setVisibility(View.VISIBLE);
            ObjectAnimator scaleInX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
            ObjectAnimator scaleInY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);

            AnimatorSet scaleIn = new AnimatorSet();
            scaleIn.playTogether(scaleInX, scaleInY);
            scaleIn.setInterpolator(overshootInterpolator);
            scaleIn.setDuration(200);
            scaleIn.start();

            mHidden = false;

            if(badgeTextView != null){
                badgeTextView.addBadgeFromParentView();
            }

        }
     
    }

    public void setToInitialPosition(){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Scale 0 gives (int)(50 * 0 + 0.5) = 0, so all four margins become 0 and gravity alone
        // places the view.
        params.setMargins(0, 0, Builder.convertToPixels(50, 0), Builder.convertToPixels(100, 0));
        setLayoutParams(params);
    }

    public boolean isHidden() {return mHidden;}

    public void setScreenDimension(int xScreen,int yScreen){
        this._xScreen = xScreen;
        this._yScreen = yScreen;
    }

    public void setBubbleAdjustingPos(){
        // Integer math scaled against a 1184-pixel reference height: 1184 gives 40, 1920 gives
        // 76800 / 1184 = 64.
        _reajustingPos = _yScreen*40/1184;
    }

    public void defineLeftAndTopMarginsLimits(){
        // At 1920 px height the left limit is 172800 / 1184 = 145 and the top limit 556800 / 1184
        // = 470.
        _leftmarginlimit =_yScreen* 90/1184;
        _topmarginlimit =_yScreen* 290/1184;
    }

    public void blinkAnimationTrigger(){
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein_animation);
        // Overrides the resource animation's duration to 800 ms.
        fadeIn.setDuration(800);
        fadeIn.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
               // The badge appears only after the fade-in finishes.
               badgeTextView.showBadgedView();

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

        this.startAnimation(fadeIn);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onDown returns true, so ACTION_DOWN is consumed here and only unconsumed events reach
        // the switch.
        if (!gesturedetector.onTouchEvent(event)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int x_cord = (int) event.getRawX();
                    int y_cord = (int) event.getRawY();
                    // Ignores jitter until the finger has moved over 20 px from the press point.
                    if (this.isMotionEventOnMove(x_cord, y_cord)) {
                        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                        // The finger position plus the offset becomes the left and top margins,
                        // with right and bottom set to the remaining screen space. At 1920 px
                        // height (offset 64), a touch at (500, 900) gives left 564, top 964 and
                        // bottom 956.
                        params.leftMargin = x_cord + _reajustingPos;
                        params.topMargin = y_cord + _reajustingPos;
                        params.rightMargin = _xScreen - params.leftMargin;
                        params.bottomMargin = _yScreen - params.topMargin;
                        // The badge is detached during a drag and re-attached on ACTION_UP.
                        badgeTextView.removeBadgeFromParentView();
                        // A position past any limit snaps the button back to its start instead of
                        // being applied; in the example above, top 964 passes the 470 limit.
                        if (params.leftMargin >= _leftmarginlimit
                                && params.topMargin >= _topmarginlimit
                                && params.rightMargin >=0
                                && params.bottomMargin >= 0) {
                            setLayoutParams(params);
                            badgeTextView.refreshDrawableState();
                        } else {
                            setToInitialPosition();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Undoes the 0.6 alpha applied in onDown, for both button and badge.
                    setAlpha(1.0f);
                    if(badgeTextView.isRemoveFromParents()){
                        badgeTextView.addBadgeFromParentView();
                    }
                    badgeTextView.setAlpha(1.0f);
                    break;

                default:

            }

        }


        // Returning false lets the view's own touch handling still receive every event.
        return false;
    }


    /**
     * A non-static inner class, so it reads listener and badgeTextView of the enclosing bubble
     * directly.
     */
    class BubbleGestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final String DEBUG_TAG = "Gestures";
        FloatingMovableBubble floattingBubble;
        @Override
        public boolean onDown(MotionEvent event) {
            // Raw coordinates, matching the getRawX/getRawY values compared in
            // isMotionEventOnMove.
            floattingBubble._xInitialPos = (int) event.getRawX();
            floattingBubble._yInitialPos = (int) event.getRawY();
            floattingBubble.setAlpha(0.6f);
            badgeTextView.setAlpha(0.6f);
            return true;
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only once a double tap has been ruled out; a null listener makes the tap a
            // no-op.
            if (listener != null) {
                listener.onClickListener();
            }

            return true;
        }
    }
    public interface Listener {
        void onClickListener();
    }

    /**
     *
     * @param x coordinate
     * @param y coordinate
     * @return boolean represents if the action of moving is valid for drag
     */
    public boolean isMotionEventOnMove(int x, int y) {
        // True when either axis moved more than 20 px in either direction; from (100, 100), x =
        // 121 counts, but (120, 80) does not.
        if ((x - _xInitialPos) > 20 || (y - _yInitialPos) > 20 || (_xInitialPos - x) > 20 || (_yInitialPos - y) > 20) {
            return true;
        } else {
            return false;
        }
    }



}
