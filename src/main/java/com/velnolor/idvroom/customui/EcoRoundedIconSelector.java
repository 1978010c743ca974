/*
 * A rounded icon tile with two looks: selected, with a purple-inlay background and a primary_dark
 * icon, and unselected, with a plain white background and a dark grey icon. The state is kept in a
 * flag that isEnable reads back. initButton sets the icon and then applies a state, and setEnable
 * can toggle it later. The bound views exist only when built through the attribute-set
 * constructor.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;

public class EcoRoundedIconSelector extends LinearLayout{
    @BindView(R.id.linearLayoutRoundedIconSelector)
    LinearLayout linearLayoutRoundedIconSelector;
    @BindView(R.id.imageViewRoundedIconSelector)
    ImageView imageViewRoundedIconSelector;

    /**
     * Changed only by setEnable, so it always matches the look last applied.
     */
    boolean isSelectorEnable;

    public EcoRoundedIconSelector(Context context) {
        super(context);
    }

    public EcoRoundedIconSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.eco_rounded_icon_selector, this, true);
        ButterKnife.bind(this);
    }

    public void initButton(boolean isSelector, int iconRes) {
        this.imageViewRoundedIconSelector.setImageResource(iconRes);
        this.setEnable(isSelector);
    }

    public void setEnable(boolean isSelector) {
        isSelectorEnable = isSelector;
        if(isSelector){
            linearLayoutRoundedIconSelector.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_white_rounded_purple_inlay));
            // MULTIPLY scales the icon's colors by the tint, so white areas take the tint fully
            // and transparent areas stay transparent.
            this.imageViewRoundedIconSelector.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_dark), PorterDuff.Mode.MULTIPLY);
        } else {
            linearLayoutRoundedIconSelector.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_white_rounded));
            this.imageViewRoundedIconSelector.setColorFilter(ContextCompat.getColor(getContext(), R.color.dark_grey), PorterDuff.Mode.MULTIPLY);
        }
    }

    public boolean isEnable() {
        return isSelectorEnable;
    }

}
