/*
 * Shows a trip's preferences as a row of read-only items, followed by one luggage item. Each call
 * clears the row first, so the row reflects only the last trip given; a null trip, or one with
 * neither preferences nor luggage, leaves it empty.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.util.AttributeSet;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.utils.ListUtils;

public class EcoPreferencesView extends RowLayout {

    public EcoPreferencesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbstractTrip(AbstractTrip trip) {
        this.removeAllViews();

        if (trip == null || (ListUtils.isEmptyOrNull(trip.preferences) && trip.luggage == null)) {
            return;
        }

        if (!ListUtils.isEmptyOrNull(trip.preferences)) {
            for (AbstractTrip.Preference preference : trip.preferences) {
                // NO_DETOURS and NO_SMOKE are never shown; every other preference gets an item, in
                // list order.
                if (!preference.equals(AbstractTrip.Preference.NO_DETOURS) && !preference.equals(AbstractTrip.Preference.NO_SMOKE)) {
                    EcoPreferenceView preferenceView = new EcoPreferenceView(getContext());
                    preferenceView.setPreference(preference);

                    this.addView(preferenceView);
                }
            }
        }

        // The luggage item is added after all preferences, so it is always last in the row.
        if (trip.luggage != null) {
            EcoPreferenceView preferenceView = new EcoPreferenceView(getContext());
            preferenceView.setLuggage(trip.luggage);

            this.addView(preferenceView);
        }
    }
}
