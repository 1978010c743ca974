/*
 * A selectable luggage option built on EcoPreferenceLuggageEditView: setLuggage stores the option
 * and shows its name and icon, and a click on an unselected view selects it and reports the stored
 * option to the Listener.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.utils.TripUtils;

public class EcoLuggageEditView extends EcoPreferenceLuggageEditView {

  private Listener listener;

  private AbstractTrip.Luggage luggage;

  public interface Listener {
    void onLuggageSelected(AbstractTrip.Luggage luggage);
  }

  public EcoLuggageEditView(Context context) {
    super(context);
    init();
  }

  public EcoLuggageEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    this.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // Clicks on an already selected view do nothing, so the view never deselects itself; since
        // selected is false here, setSelected(!selected) always passes true.
        if (!selected) {
          setSelected(!selected);
          if (EcoLuggageEditView.this.listener != null) {
            // Reports whatever setLuggage last stored, which is null if it was never called.
            EcoLuggageEditView.this.listener.onLuggageSelected(EcoLuggageEditView.this.luggage);
          }
        }
      }
    });
  }

  public void setListener(final Listener listener) {
    this.listener = listener;
  }

  public void setLuggage(final AbstractTrip.Luggage luggage) {
    this.luggage = luggage;
    this.setText(TripUtils.getLuggageName(luggage));
    this.setDrawable(TripUtils.getLuggageDrawable(luggage));
  }
}
