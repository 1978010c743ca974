/*
 * A white button with an icon, a label and an optional trailing arrow, whose background is rounded
 * at the top, the bottom, both or neither according to a type constant. When inflated from XML it
 * reads the type, icon, text and icon color from styled attributes. Code can then restyle it
 * through the initButton overloads, tintButtonDrawable and setTextColor. Every type change also
 * reapplies elevation, which is set only from Lollipop on.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;

public class EcoRoundedDrawableButton extends RelativeLayout {
    /**
     * Values accepted by setButtonType; any other value falls back to the background rounded at
     * both ends.
     */
    public static final int ROUNDED_TOP_AND_BOTTOM_BUTTON = 0;
    public static final int ROUNDED_TOP_BUTTON = 1;
    public static final int ROUNDED_BOTTOM_BUTTON = 2;
    public static final int NOT_ROUNDED_BUTTON = 3;

    @BindView(R.id.drawableRoundedButtonImageView)
    ImageView mDrawableRoundedButtonImageView;
    @BindView(R.id.drawableRoundedButtonTextView)
    TextView mDrawableRoundedButtonTextView;
    @BindView(R.id.nextImageView)
    ImageView nextImageView;


    public EcoRoundedDrawableButton(Context context) {
        super(context);
    }

    public EcoRoundedDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.eco_rounded_drawable_button, this, true);
        ButterKnife.bind(this);

        // Index 0 feeds the type (default 0, rounded at both ends), 1 the icon, 3 the text and 2
        // the icon color, which defaults to primary_dark.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.eco_rounded_drawable_button, 0, 0);
        setButtonType(a.getInt(0, 0));
        setIcon(a.getDrawable(1));
        setText(a.getString(3));
        // setIconColor uses ImageView's default SRC_ATOP filter, so the whole icon takes this
        // color.
        setIconColor(a.getColor(2, ContextCompat.getColor(getContext(), R.color.primary_dark)));
    }

    public void setButtonType(int buttonType) {
        switch (buttonType) {
            case EcoRoundedDrawableButton.ROUNDED_TOP_AND_BOTTOM_BUTTON:
                this.setBackgroundResource(R.drawable.white_rounded);
                break;
            case EcoRoundedDrawableButton.NOT_ROUNDED_BUTTON:
                this.setBackgroundResource(R.drawable.white_no_rounded);
                break;
            case EcoRoundedDrawableButton.ROUNDED_BOTTOM_BUTTON:
                this.setBackgroundResource(R.drawable.white_rounded_bottom);
                break;
            case EcoRoundedDrawableButton.ROUNDED_TOP_BUTTON:
                this.setBackgroundResource(R.drawable.white_rounded_top);
                break;
            default:
                this.setBackgroundResource(R.drawable.white_rounded);
                break;
        }
        // Elevation is reapplied each time the background is replaced.
        setElevation();
    }

    /**
     * A no-argument overload that calls View.setElevation(float) with the default_elevation
     * dimension; before Lollipop it does nothing.
     */
    public void setElevation(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setElevation(getContext().getResources().getDimension(R.dimen.default_elevation));
        }
    }

    /**
     * Always shows the arrow and uses the color_scale_dark text color; the four-argument variant
     * lets the caller choose both.
     */
    public void initButton(int textRes, int iconRes) {
        this.setText(getContext().getString(textRes));
        this.setIcon(ContextCompat.getDrawable(getContext(), iconRes));
        this.nextImageView.setVisibility(VISIBLE);
        this.mDrawableRoundedButtonTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_scale_dark));
    }

    public void initButton(int textRes, int iconRes, int textColorRes, boolean isArrowVisible) {
        this.setText(getContext().getString(textRes));
        this.setIcon(ContextCompat.getDrawable(getContext(), iconRes));
        this.mDrawableRoundedButtonTextView.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        this.nextImageView.setVisibility(isArrowVisible ? VISIBLE : GONE);
    }

    /**
     * Sets only text and icon, leaving the text color and arrow visibility as they were.
     */
    public void initButton(String text, int iconRes) {
        this.setText(text);
        this.setIcon(ContextCompat.getDrawable(getContext(), iconRes));
    }

    /**
     * color is a color resource id, resolved here; MULTIPLY scales the icon's own pixel colors by
     * it instead of replacing them as setIconColor does.
     */
    public void tintButtonDrawable(int color) {
        this.mDrawableRoundedButtonImageView.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setTextColor(int color) {
        this.mDrawableRoundedButtonTextView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /******************************************
     *  PRIVATE METHODS
     ******************************************/

    private void setIcon(Drawable icon) {
        this.mDrawableRoundedButtonImageView.setImageDrawable(icon);
    }

    private void setIconColor(int color) {
        this.mDrawableRoundedButtonImageView.setColorFilter(color);
    }

    private void setText(String text) {
        this.mDrawableRoundedButtonTextView.setText(text);
    }
}
