/*
 * Inflates the button layout into itself, binds the child views, then fills in the icon, title and
 * subtitle from the attributes.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;

/**
 * Large button with an icon, a title, a subtitle and a trailing arrow, set from the layout's
 * bigButtonIcon, bigButtonTitle and bigButtonSubtitle attributes.
 */
public class EcoBigButton extends LinearLayout {

    /**
     * The bound fields are package-visible because ButterKnife's generated binder assigns them
     * directly.
     */
    @BindView(R.id.imageView)
    ImageView imageViewButton;
    @BindView(R.id.textViewButtonTitle)
    TextView textViewButtonTitle;
    @BindView(R.id.subtitleTextView)
    TextView textViewButtonSubTitle;
    @BindView(R.id.imageViewArrow)
    ImageView imageViewArrow;

    public EcoBigButton(Context context) {
        this(context, null);
    }

    public EcoBigButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.eco_big_button, this, true);
        // Binding must come after the inflate, since the bound ids live in the inflated layout.
        ButterKnife.bind(this);

        // From the one-argument constructor attrs is null, so no attribute is set: the icon is
        // cleared and both texts are empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EcoBigButton);
        imageViewButton.setImageDrawable(typedArray.getDrawable(R.styleable.EcoBigButton_bigButtonIcon));
        textViewButtonTitle.setText(typedArray.getString(R.styleable.EcoBigButton_bigButtonTitle));
        textViewButtonSubTitle.setText(typedArray.getString(R.styleable.EcoBigButton_bigButtonSubtitle));
        // The TypedArray is shared, so it is recycled as soon as the values are read.
        typedArray.recycle();
    }
}
