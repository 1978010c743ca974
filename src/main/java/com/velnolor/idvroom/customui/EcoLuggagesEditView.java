/*
 * A horizontal row of three luggage-size toggles (small, large, extra large) that works as a
 * single-choice picker. A click on a child marks that size as the only selected one through
 * setLuggage, then passes it to the listener. setLuggage can also be called directly to show the
 * current choice.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.utils.DimensionUtils;

public class EcoLuggagesEditView extends LinearLayout {

  /**
   * This order sets both the left-to-right order on screen and the index match that setLuggage
   * relies on.
   */
  private static final AbstractTrip.Luggage[] luggages = {AbstractTrip.Luggage.SMALL, AbstractTrip.Luggage.LARGE,
      AbstractTrip.Luggage.EXTRA_LARGE};

  private EcoLuggageEditView.Listener listener;
  private EcoLuggageEditView[] ecoLuggageEditViews =
      new EcoLuggageEditView[luggages.length];

  public EcoLuggagesEditView(Context context) {
    super(context);
    init();
  }

  public EcoLuggagesEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public void setListener(final EcoLuggageEditView.Listener listener) {
    this.listener = listener;
  }

  private void init() {
    setOrientation(LinearLayout.HORIZONTAL);

    for (int i = 0; i < luggages.length; i++) {
      ecoLuggageEditViews[i] = new EcoLuggageEditView(getContext());
      ecoLuggageEditViews[i].setLuggage(luggages[i]);
      // The listener field is read at click time, so a listener set after construction still gets
      // clicks. With no listener set, the row still updates its selection.
      ecoLuggageEditViews[i].setListener(luggage -> {
        setLuggage(luggage);
        if (listener != null) {
          listener.onLuggageSelected(luggage);
        }
      });
      LayoutParams layoutParams =
          new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Every child, the first included, gets a 4dp left margin.
      layoutParams.setMargins(DimensionUtils.convertDpToPixel(4), 0, 0, 0);
      addView(ecoLuggageEditViews[i], layoutParams);
    }
  }

  /**
   * Selects the child whose size equals the argument and clears all others. Null matches no size,
   * so every child ends up unselected.
   */
  public void setLuggage(final AbstractTrip.Luggage luggage) {
    for (int i = 0; i < ecoLuggageEditViews.length; i++) {
      ecoLuggageEditViews[i].setSelected(luggages[i].equals(luggage));
    }
  }
}
