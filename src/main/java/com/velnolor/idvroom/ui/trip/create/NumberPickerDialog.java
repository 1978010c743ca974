/*
 * Shows a NumberPicker inside an AlertDialog and reports the picked number to a target fragment.
 * The caller sets the bounds, the starting value and a target fragment with a request code, then
 * calls show. onCreateDialog applies those values, restoring them from saved state after
 * recreation. The picker's listener keeps the value field current, and Ok passes it through the
 * target's onActivityResult. Closing the dialog any other way sends nothing.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;

public class NumberPickerDialog extends DialogFragment {

    public static final String NUMPER_PICKER_INTENT_NAME = "numberPickerDialog";
    public static final String NUMBER_PICKER_INTENT_CREATION = "numberPickerDialogCrea";
    public static final String NUMBER_PICKER_INTENT_CAR_COMPONENT = "numberPickerDialogCar";

    /**
     * Extra key under which the Ok button puts the chosen number.
     */
    public static final String RESULT_AVAILABLE_SEATS = "RESULT_AVAILABLE_SEATS";
    public static final int NUMBER_PICKER_RESULT_CODE = 54;

    /**
     * Bounds and value must be set before show; they are kept in the saved instance state so a
     * recreated dialog restores them.
     */
    private int minValue;
    private int maxValue;
    private int value = 0;

    private static final String STATE_MIN_VALUE = "minValue";
    private static final String STATE_MAX_VALUE = "maxValue";
    private static final String STATE_VALUE = "value";

    @BindView(R.id.numberPicker)
    NumberPicker numberPicker;

    public static final int DISPLAY_DEFAULT_VALUE = 0;
    public static final int DISPLAY_MAX_VALUE = 1;
    public static final int DISPLAY_MIN_VALUE = 2;

    /**
     * Takes an Integer but stores an int, so a null argument throws NullPointerException on
     * unboxing.
     */
    public void setMinValue(final Integer minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(final Integer maxValue) {
        this.maxValue = maxValue;
    }

    public void setValue(final int value) {
        this.value = value;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Saved values take priority; the current fields are used only as defaults for keys that
        // are missing.
        if (savedInstanceState != null) {
            this.minValue = savedInstanceState.getInt(STATE_MIN_VALUE, this.minValue);
            this.maxValue = savedInstanceState.getInt(STATE_MAX_VALUE, this.maxValue);
            this.value = savedInstanceState.getInt(STATE_VALUE, this.value);
        }
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_number_picker, null);
        ButterKnife.bind(this, view);

        // set on change listener
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
                // Keeps the field in step with the picker, so scrolling from 2 to 3 makes Ok
                // report 3.
                value = newVal;
            }
        });

        // The bounds are set before the value because NumberPicker clamps its value to the current
        // range; a value set while the range is still narrower would be moved.
        numberPicker.setMinValue(this.minValue);
        numberPicker.setMaxValue(this.maxValue);
        numberPicker.setValue(this.value);

        return new AlertDialog.Builder(getActivity())
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The listener is removed first, so a late picker change cannot alter
                        // value after the result is built.
                        numberPicker.setOnValueChangedListener(null);
                        // Without a target fragment, pressing Ok only closes the dialog.
                        if (NumberPickerDialog.this.getTargetFragment() != null) {
                            final Intent intent = new Intent();
                            intent.putExtra(RESULT_AVAILABLE_SEATS, value);
                            // Calls the target's onActivityResult directly, with the request code
                            // given to setTargetFragment and RESULT_OK.
                            NumberPickerDialog.this.getTargetFragment().onActivityResult(
                                    getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                })
                .setView(view)
                .create();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_MIN_VALUE, this.minValue);
        outState.putInt(STATE_MAX_VALUE, this.maxValue);
        outState.putInt(STATE_VALUE, this.value);
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, NumberPickerDialog.class.getSimpleName());
    }
}
