/*
 * A single trip-preference toggle built on the shared preference and luggage view. Each click
 * flips its selected state and reports the preference to the listener as selected or unselected.
 * setPreference sets the label and icon from the preference.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.utils.TripUtils;

public class EcoPreferenceEditView extends EcoPreferenceLuggageEditView {

  private EcoPreferenceEditView.Listener listener;
  private AbstractTrip.Preference preference;

  public EcoPreferenceEditView(Context context) {
    super(context);
    init();
  }

  public EcoPreferenceEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // After setSelected, the inherited field holds the new state, so the branch below reports
        // the state the user just chose.
        setSelected(!selected);
        if (listener != null) {
          if (selected) {
            listener.onPreferenceSelected(preference);
          } else {
            listener.onPreferenceUnselected(preference);
          }
        }
      }
    });
  }

  public void setListener(final Listener listener) {
    this.listener = listener;
  }

  /**
   * Stored so click callbacks can report it, and used to look up the label and icon.
   */
  public void setPreference(final AbstractTrip.Preference preference) {
    this.preference = preference;
    setText(TripUtils.getPreferenceName(preference));
    setDrawable(TripUtils.getPreferenceDrawable(preference));
  }

  public AbstractTrip.Preference getPreference() {
    return preference;
  }

  /**
   * Called after the visual state has already changed.
   */
  public interface Listener {

    void onPreferenceSelected(AbstractTrip.Preference preference);

    void onPreferenceUnselected(AbstractTrip.Preference preference);
  }
}
