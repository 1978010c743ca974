/*
 * Builds a four-column grid of editable preference items, one per entry of a fixed preference
 * order, and relays each item's select and unselect callbacks to a single outer listener. The
 * GIRLS entry is included only while girls-only mode is on. Toggling that mode rebuilds the whole
 * grid, which discards the old item views and their selection state, so setPreferences has to be
 * called again afterwards to restore what is selected. setListener works before or after a rebuild
 * because the inner callbacks read the field when an event fires.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class EcoPreferencesEditView extends GridLayout {
    private static final int COLUMN_COUNT = 4;

    /**
     * Display order of the items; init drops GIRLS from it unless girls-only mode is enabled.
     */
    private static final AbstractTrip.Preference[] preferences = new AbstractTrip.Preference[]{
            AbstractTrip.Preference.DETOURS,
            AbstractTrip.Preference.SMOKE,
            AbstractTrip.Preference.ANIMALS,
            AbstractTrip.Preference.CAGED_ANIMALS,
            AbstractTrip.Preference.GIRLS,
            AbstractTrip.Preference.MUSIC,
            AbstractTrip.Preference.FOOD,
            AbstractTrip.Preference.BREAK
    };

    /**
     * Read each time an item fires rather than captured when the item is built, so a later
     * setListener still reaches existing items; while null, events are dropped.
     */
    private EcoPreferenceEditView.Listener listener;
    private boolean isGirlsOnlyEnabled = false;
    /**
     * Mirrors the child views added by init, in grid order, so setPreferences can reach each item
     * without walking the children.
     */
    private List<EcoPreferenceEditView> ecoPreferenceEditViews = new ArrayList<>();


    public EcoPreferencesEditView(Context context) {
        super(context);
        init();
    }

    public EcoPreferencesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(EcoPreferenceEditView.Listener listener) {
        this.listener = listener;
    }

    private void init() {
        // Clearing both the views and the list first lets init run again from enableGirlsOnly
        // without duplicating items.
        this.removeAllViews();
        this.ecoPreferenceEditViews = new ArrayList<>();
        this.setColumnCount(COLUMN_COUNT);

        for (AbstractTrip.Preference preference : preferences) {
            // Reduces to "skip GIRLS unless girls-only is enabled"; every other preference passes.
            // With the mode off the grid holds 7 items, with it on 8 items, which is two full rows
            // of 4.
            if (!(AbstractTrip.Preference.GIRLS.equals(preference)) || (this.isGirlsOnlyEnabled && AbstractTrip.Preference.GIRLS.equals(preference))) {
                EcoPreferenceEditView preferenceView = new EcoPreferenceEditView(getContext());
                preferenceView.setPreference(preference);
                preferenceView.setListener(new EcoPreferenceEditView.Listener() {
                    @Override
                    public void onPreferenceSelected(AbstractTrip.Preference preference) {
                        if (listener != null) {
                            listener.onPreferenceSelected(preference);
                        }
                    }

                    @Override
                    public void onPreferenceUnselected(AbstractTrip.Preference preference) {
                        if (listener != null) {
                            listener.onPreferenceUnselected(preference);
                        }
                    }
                });

                // Set margins per element
                final GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Left margin only, 4dp converted to pixels, spacing the items horizontally.
                params.setMargins(DimensionUtils.convertDpToPixel(4), 0, 0, 0);

                this.addView(preferenceView, params);
                this.ecoPreferenceEditViews.add(preferenceView);
            }
        }
    }

    /**
     * Marks each item selected exactly when its preference is in the given list. Entries with no
     * item, such as GIRLS while the mode is off, are ignored, and an empty list unselects every
     * item.
     */
    public void setPreferences(List<AbstractTrip.Preference> preferences) {
        for (int index = 0; index < ecoPreferenceEditViews.size(); index++) {
            if (ecoPreferenceEditViews.get(index) != null) {
                ecoPreferenceEditViews.get(index).setSelected(preferences.contains(ecoPreferenceEditViews.get(index).getPreference()));
            }
        }
    }

    public void enableGirlsOnly(boolean enableGirlsOnly) {
        this.isGirlsOnlyEnabled = enableGirlsOnly;
        init();
    }
}
