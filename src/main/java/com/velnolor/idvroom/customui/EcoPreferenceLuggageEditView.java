/*
 * Base view for selectable preference and luggage items: it inflates an icon-and-label layout and
 * binds both children. It keeps its own selected flag and restyles the icon on each change.
 * Subclasses read the flag and set the label and icon by resource id.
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

public abstract class EcoPreferenceLuggageEditView extends LinearLayout {

  @BindView(R.id.textView) TextView textView;
  @BindView(R.id.imageView) ImageView imageView;

  /**
   * The value behind isSelected, written only by setSelected.
   */
  protected boolean selected;

  public EcoPreferenceLuggageEditView(Context context) {
    super(context);
    init(context, null);
  }

  public EcoPreferenceLuggageEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.eco_preference_view, this, true);
    // In the layout editor's preview the children are not bound, so both fields stay null there.
    if (!isInEditMode()) {
      ButterKnife.bind(this);
    }
  }

  /**
   * Replaces the platform selection behaviour. Selected gives a light tint on the primary rounded
   * background; unselected gives an accent tint on a white one. MULTIPLY blends the colour with
   * the icon's pixels.
   */
  @Override public void setSelected(final boolean selected) {
    this.selected = selected;
    int colorId = selected ? R.color.color_scale_lightest : R.color.accent;
    imageView.setColorFilter(ContextCompat.getColor(getContext(), colorId),
        PorterDuff.Mode.MULTIPLY);
    int backgroundId = selected ? R.drawable.background_primary_rounded : R.drawable.background_white_rounded;
    imageView.setBackground(ContextCompat.getDrawable(getContext(), backgroundId));
  }

  @Override public boolean isSelected() {
    return selected;
  }

  public void setText(final int stringId) {
    textView.setText(stringId);
  }

  public void setDrawable(final int drawableId) {
    imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
  }
}
