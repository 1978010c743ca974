/*
 * Builds a row with an icon, a name and a detail line, whose background is chosen by a type
 * constant. The attribute-set constructor inflates eco_rounded_detailed_drawable_button and binds
 * the three fields, and initView then applies the background, the icon and both texts in one call.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;

public class EcoDetailedRoundedDrawableButton extends ConstraintLayout {

    /**
     * Background types for initView: 0 selects white_rounded, 1 white_rounded_top, 2
     * white_rounded_bottom, and 3 a plain color_scale_lightest fill with no drawable.
     */
    public static final int ROUNDED_TOP_AND_BOTTOM_BUTTON = 0;
    public static final int ROUNDED_TOP_BUTTON = 1;
    public static final int ROUNDED_BOTTOM_BUTTON = 2;
    public static final int NOT_ROUNDED_BUTTON = 3;

    @BindView(R.id.imageViewDetailedDrawableButton)
    ImageView imageViewDetailedDrawableButton;

    @BindView(R.id.textViewFavoriteName)
    TextView textViewFavoriteName;

    @BindView(R.id.textViewFavoriteDetailed)
    TextView textViewFavoriteDetailed;

    public EcoDetailedRoundedDrawableButton(Context context) {
        super(context);
    }

    public EcoDetailedRoundedDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.eco_rounded_detailed_drawable_button, this, true);
        ButterKnife.bind(this);
    }

    /**
     * iconId must be a drawable resource; if ContextCompat returns null, setIcon keeps the
     * previous icon while the texts still change.
     */
    public void initView(int iconId, String name, String detail, int buttonBackgroundType) {
        setButtonBackground(buttonBackgroundType);
        setIcon(ContextCompat.getDrawable(getContext(), iconId));
        textViewFavoriteName.setText(name);
        textViewFavoriteDetailed.setText(detail);
    }

    private void setButtonBackground(int buttonBackgroundType) {
        switch (buttonBackgroundType) {
            case ROUNDED_TOP_AND_BOTTOM_BUTTON:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.white_rounded));
                break;
            case ROUNDED_TOP_BUTTON:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.white_rounded_top));

                break;
            case ROUNDED_BOTTOM_BUTTON:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.white_rounded_bottom));

                break;
            case NOT_ROUNDED_BUTTON:
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_scale_lightest));
                break;
            // Any value outside 0 to 3 falls back to white_rounded, so for example 7 renders like
            // ROUNDED_TOP_AND_BOTTOM_BUTTON.
            default:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.white_rounded));
        }
        // Re-evaluates the drawable state so the newly set background matches the view's current
        // pressed or focused state.
        refreshDrawableState();
    }

    private void setIcon(Drawable iconDrawable) {
        if(iconDrawable != null) {
            // Removes any color filter so the icon draws in its own colors.
            iconDrawable.setColorFilter(null);
            imageViewDetailedDrawableButton.setImageDrawable(iconDrawable);
        }
    }
}
