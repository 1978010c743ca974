/*
 * Compound view that inflates a layout holding a main text, an info icon and an information text,
 * fills the two texts from XML attributes, and lets the icon show or hide the information text.
 * The two-argument constructor inflates and binds before it calls setText and setInformation,
 * since both write straight to the bound views.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.utils.StringUtils;

public class EcoSideLineTextView extends RelativeLayout {

  @BindView(R.id.ecoSideLineTextView)
  TextView mEcoSideLineTextView;
  @BindView(R.id.infoImageView)
  View infoImageView;
  @BindView(R.id.informationTextView)
  TextView informationTextView;

  /**
   * Inflates nothing and binds no views, so setText and setInformation depend on the setup done by
   * the two-argument constructor.
   */
  public EcoSideLineTextView(Context context) {
    super(context);
  }

  public EcoSideLineTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.eco_sideline_textview, this, true);
    ButterKnife.bind(this);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EcoSideLineTextView, 0, 0);

    // Styleable indices: 1 is the displayed text, 0 the information text
    setText(typedArray.getString(1));
    setInformation(typedArray.getString(0));
  }

  public void setText(String text) {
    mEcoSideLineTextView.setText(text);
  }

  public void setInformation(String text) {
    if (StringUtils.isEmpty(text)) {
      infoImageView.setVisibility(View.GONE);
      infoImageView.setOnClickListener(null);
    } else {
      infoImageView.setVisibility(View.VISIBLE);
      infoImageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // Turns GONE into VISIBLE; any other state, including INVISIBLE, becomes GONE.
          informationTextView.setVisibility(informationTextView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
      });
    }
    // Runs after both branches, so the information view always holds the latest text, even an
    // empty one.
    informationTextView.setText(text);
  }
}
