/*
 * Read-only icon-and-label item that reuses the preference layout to show a trip preference, a
 * luggage size or a certification. The first two map an enum to its name and drawable.
 * setCertification takes resource ids directly and dims the item when not certified. Children are
 * bound in the constructor except in layout-editor preview.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.utils.TripUtils;

public class EcoPreferenceView extends LinearLayout {

  @BindView(R.id.textView) TextView textView;
  @BindView(R.id.imageView) ImageView imageView;

  public EcoPreferenceView(Context context) {
    super(context);
    init(context, null);
  }

  public EcoPreferenceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.eco_preference_view, this, true);
    if (!isInEditMode()) {
      ButterKnife.bind(this);
    }
  }

  /**
   * Label and icon come from the preference's mapped name and drawable.
   */
  public void setPreference(final AbstractTrip.Preference preference) {
    setText(TripUtils.getPreferenceName(preference));
    setDrawable(TripUtils.getPreferenceDrawable(preference));
  }

  public void setLuggage(final AbstractTrip.Luggage luggage) {
    setText(TripUtils.getLuggageName(luggage));
    setDrawable(TripUtils.getLuggageDrawable(luggage));
  }

  /**
   * Certified gives a white rounded background, a dark icon tint and dark text. Otherwise the
   * background is grey and the icon and text share a lighter shade. Each branch sets all three, so
   * calling again fully switches the style.
   */
  public void setCertification(final int stringId, final int drawableId, final boolean certified) {
    setText(stringId);
    setDrawable(drawableId);
    if (certified) {
      imageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_white_rounded));
      imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_dark),
          PorterDuff.Mode.MULTIPLY);
      textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_scale_dark));
    } else {
      imageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_grey_rounded));
      imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_scale_light_dark),
          PorterDuff.Mode.MULTIPLY);
      textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_scale_light_dark));
    }
  }

  /**
   * Takes a string resource id, not literal text.
   */
  public void setText(final int stringId) {
    textView.setText(stringId);
  }

  /**
   * Takes a drawable resource id, resolved through the view's current context.
   */
  public void setDrawable(final int drawableId) {
    imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
  }
}
