/*
 * Hosts CongratulationsFragment in the single-container layout, under the congratulations title,
 * and passes it the trip frequency given to getStartIntent.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.ui.BaseActivity;

public class CongratulationsActivity extends BaseActivity {

    private static final String ARG_FREQUENCY = "ARG_FREQUENCY";

    public static Intent getStartIntent(Context context, AbstractTrip.Frequency frequency) {
        Intent intent = new Intent(context, CongratulationsActivity.class);
        // The frequency travels as a Serializable extra and is read back with getSerializableExtra
        // in onCreate.
        intent.putExtra(ARG_FREQUENCY, frequency);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.trip_create_congratulations_title);
        setContentView(R.layout.activity_for_fragment);

        // This is null when the intent was built without the extra, and the fragment then receives
        // null.
        AbstractTrip.Frequency frequency = (AbstractTrip.Frequency) getIntent().getSerializableExtra(
            ARG_FREQUENCY);

        // Adds the fragment on first creation only; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, CongratulationsFragment.newInstance(frequency))
                .commit();
        }
    }
}
