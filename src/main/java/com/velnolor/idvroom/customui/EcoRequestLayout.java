/*
 * Shows a count of new requests with a pluralized label as a banner that appears with a zoom-in
 * animation and leaves with a zoom-out one. initLayout fills both text views and shows the banner,
 * and showLayout toggles it afterwards. The view's visibility is the only state: zoom-in runs only
 * from INVISIBLE and zoom-out only from VISIBLE, so repeated calls in the same direction do
 * nothing. The text views are bound only in the attribute-set constructor, which is the one layout
 * inflation uses.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;

public class EcoRequestLayout extends LinearLayout {
    @BindView(R.id.textViewRequestNumber)
    TextView textViewRequestNumber;
    @BindView(R.id.textViewRequest)
    TextView textViewRequest;


    /**
     * Alias of this for the anonymous animation listeners, where `this` would refer to the
     * listener instead.
     */
    final LinearLayout componentGlobalLayout = this;

    public EcoRequestLayout(Context context) {
        super(context);
    }

    public EcoRequestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true places the layout's views under this LinearLayout;
        // ButterKnife.bind must come after, since it looks the ids up in those views.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.eco_request_layout, this, true);
        ButterKnife.bind(this);
    }

    public void initLayout(int requestNumber) {
        this.textViewRequestNumber.setText(String.valueOf(requestNumber));
        // getQuantityText picks the plural form from requestNumber, so 1 and 3 can select
        // different strings depending on the locale's plural rules.
        this.textViewRequest.setText(getContext().getResources().getQuantityText(R.plurals.new_request, requestNumber));
        showLayout(true);
    }

    public void showLayout(boolean isShown){
        if (isShown){
            startZoomInAnimation();
        } else {
            startZoomOutAnimation();
        }
    }

    private void startZoomInAnimation() {
        // Only INVISIBLE qualifies; a banner that is GONE is not animated in.
        if(getVisibility() == View.INVISIBLE) {
            Animation zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_animation);

            zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible as the animation starts, since the zoom-in would not be seen on
                    // an INVISIBLE view.
                    componentGlobalLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

            this.startAnimation(zoomInAnimation);
        }
    }

    private void startZoomOutAnimation() {
        if(getVisibility() == View.VISIBLE) {
            Animation zoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out_animation);

            zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden only once the zoom-out ends, so it stays visible while shrinking;
                    // until then it is still VISIBLE, so a zoom-in request during the animation is
                    // ignored.
                    componentGlobalLayout.setVisibility(View.INVISIBLE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) { }
            });

            this.startAnimation(zoomOutAnimation);
        }
    }

    /**
     * The same listener goes on both text views, so tapping either the number or the label
     * triggers it.
     */
    public void setOnClickListnerToTextViews(OnClickListener listener) {
        this.textViewRequest.setOnClickListener(listener);
        this.textViewRequestNumber.setOnClickListener(listener);
    }
}
