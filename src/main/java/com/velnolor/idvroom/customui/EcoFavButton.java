/*
 * Shows a favorite place as an icon next to a label. Every constructor inflates
 * eco_fav_button_layout into this layout and binds both fields, so any setter may follow
 * construction, and setFavoritePlace maps the place's type to an icon through PlaceUtils and shows
 * its name.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;
import com.velnolor.idvroom.utils.PlaceUtils;

public class EcoFavButton extends LinearLayout {

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.textView)
    TextView textView;

    public EcoFavButton(Context context) {
        super(context);
        inflateViewComponent(context);
    }

    public EcoFavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViewComponent(context);
    }

    public EcoFavButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViewComponent(context);
    }

    private void inflateViewComponent(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.eco_fav_button_layout, this, true);
        ButterKnife.bind(this);
    }

    /**
     * favoritePlace must not be null. The name and icon are set independently, so if the drawable
     * lookup yields null the previous icon stays while the text still changes.
     */
    public void setFavoritePlace(FavoritePlace favoritePlace) {
        setText(favoritePlace.name);
        setImageDrawable(PlaceUtils.getFavoritePlaceIconResId(favoritePlace.type));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Overload taking a string resource id, which TextView resolves against the current resources.
     */
    public void setText(int textId) {
        textView.setText(textId);
    }

    public void setImageDrawable(int iconId) {
        Drawable iconDrawable = ContextCompat.getDrawable(getContext(), iconId);
        if(iconDrawable != null) {
            // Clears any color filter so the icon draws in its own colors.
            iconDrawable.setColorFilter(null);
            imageView.setImageDrawable(iconDrawable);
        }
    }
}
