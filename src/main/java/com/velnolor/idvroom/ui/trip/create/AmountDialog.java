/*
 * Shows a dialog with two number pickers, one for whole units and one for cents in steps of 5.
 * When Ok is pressed and a target fragment is set, it returns the chosen amount in cents to that
 * fragment through onActivityResult. The caller sets the range with setBaseMinMaxAmounts and the
 * start value with setSelectedAmountCents. initPickersValue turns these into picker labels and
 * clamps the selection, and it runs again after every picker change so the cents range follows the
 * chosen whole value. The four amounts survive recreation through onSaveInstanceState and
 * onCreateDialog.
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
import android.view.View;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;

import java.util.Locale;

public class AmountDialog extends DialogFragment implements NumberPicker.OnValueChangeListener {

    /**
     * Intent extra key under which the selected amount, in cents, reaches the target fragment.
     */
    public static final String RESULT_AMOUNT = "RESULT_AMOUNT";

    @BindView(R.id.integerNumberPicker)
    NumberPicker integerNumberPicker;

    @BindView(R.id.decimalNumberPicker)
    NumberPicker decimalNumberPicker;

    /**
     * Bundle keys for the four cent amounts saved across recreation.
     */
    private static final String STATE_BASE_AMOUNT = "baseAmountCents";
    private static final String STATE_MIN_AMOUNT = "minAmountCents";
    private static final String STATE_MAX_AMOUNT = "maxAmountCents";
    private static final String STATE_SELECTED_AMOUNT = "selectedAmountCents";

    /**
     * All amounts are kept in cents, so 1250 means 12 units and 50 cents. They are kept in the
     * saved instance state so a recreated dialog restores them.
     */
    private int baseAmountCents;
    private int minAmountCents;
    private int maxAmountCents;

    /**
     * Current choice in cents. onValueChange rebuilds it from the two pickers, and
     * initPickersValue rewrites it after clamping.
     */
    private int selectedAmountCents;

    /**
     * Labels last given to each picker. A picker's value is an index into these arrays, so
     * onValueChange parses the label at that index back into a number.
     */
    private String[] integerValues;
    private String[] decimalValues;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation the saved amounts replace the fields. Each default is the field's current
        // value, so a missing key leaves that field unchanged.
        if (savedInstanceState != null) {
            baseAmountCents = savedInstanceState.getInt(STATE_BASE_AMOUNT, baseAmountCents);
            minAmountCents = savedInstanceState.getInt(STATE_MIN_AMOUNT, minAmountCents);
            maxAmountCents = savedInstanceState.getInt(STATE_MAX_AMOUNT, maxAmountCents);
            selectedAmountCents = savedInstanceState.getInt(STATE_SELECTED_AMOUNT, selectedAmountCents);
        }
        // The view is inflated without a parent because the dialog builder attaches it through
        // setView(view).
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_amount, null);
        // Binding must come before initPickersValue, which does nothing while integerNumberPicker
        // is null.
        ButterKnife.bind(this, view);

        // Init NumberPickers
        integerNumberPicker.setOnValueChangedListener(this);
        decimalNumberPicker.setOnValueChangedListener(this);
        // Setters called before the view existed only stored their values, so the pickers are
        // filled here.
        initPickersValue();

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Listeners are detached so that no later picker change updates
                // selectedAmountCents or rebuilds the pickers once Ok has been pressed.
                integerNumberPicker.setOnValueChangedListener(null);
                decimalNumberPicker.setOnValueChangedListener(null);

                // Without a target fragment the choice is dropped. With one, the result goes
                // straight to its onActivityResult with the target request code and RESULT_OK.
                if (getTargetFragment() != null) {
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_AMOUNT, selectedAmountCents);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                            intent);
                }
            }
        })
                .setView(view);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_BASE_AMOUNT, baseAmountCents);
        outState.putInt(STATE_MIN_AMOUNT, minAmountCents);
        outState.putInt(STATE_MAX_AMOUNT, maxAmountCents);
        outState.putInt(STATE_SELECTED_AMOUNT, selectedAmountCents);
    }

    /**
     * Returns the base amount in cents widened to double; nothing is divided by 100.
     */
    public double getBaseAmount() {
        return baseAmountCents;
    }

    /**
     * Only stores the value and does not refresh the pickers. It is applied and clamped at the
     * next initPickersValue run, from setBaseMinMaxAmounts, onCreateDialog or a picker change.
     */
    public void setSelectedAmountCents(int selectedAmount) {
        selectedAmountCents = selectedAmount;
    }

    /**
     * Stores the range and rebuilds the pickers if the view is already bound; otherwise
     * onCreateDialog does the rebuild.
     */
    public void setBaseMinMaxAmounts(int baseAmount, int minValue, int maxValue) {
        baseAmountCents = baseAmount;
        minAmountCents = minValue;
        maxAmountCents = maxValue;
        initPickersValue();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Works from the labels, not the indexes. With min 300 the whole labels start at 3, so
        // index 2 shows 5, and a cents label of 15 gives 5*100+15 = 515 cents. initPickersValue
        // runs afterwards because the allowed cents depend on the whole value.
        int integerPart = Integer.valueOf(integerValues[integerNumberPicker.getValue()]) *
                100;
        int decimalPart = Integer.valueOf(decimalValues[decimalNumberPicker.getValue()]);
        selectedAmountCents = integerPart + decimalPart;
        initPickersValue();
    }

    /**
     * Does nothing until the view is bound. It rebuilds both pickers and clamps the selection at
     * the min and max integers.
     */
    private void initPickersValue() {
        if (integerNumberPicker != null) {
            // Integer division drops the cents, so min 250 and max 1075 give whole values 2 to 10.
            int minInteger = minAmountCents / 100;
            int maxInteger = maxAmountCents / 100;
            integerValues = initNumberPicker(integerNumberPicker, minInteger, maxInteger, 1,
                    "%d");

            int selectedInteger = selectedAmountCents / 100;
            // Cents part of the selection, so 735 gives 7 and 35.
            int selectedDecimal = (int) Math.floor(selectedAmountCents - selectedInteger * 100);
            int minDecimal = 0;
            // Cents run from 0 to 95 in steps of 5 unless the selection sits on an end of the
            // range.
            int maxDecimal = 95;
            // At the lowest whole value the cents start at the minimum's cents. With min 250 and
            // selection 210, the list becomes 50..95 and the cents are raised to 50, giving 250.
            if (selectedInteger == minInteger) {
                minDecimal = (int) Math.floor(minAmountCents - minInteger * 100);
                if (selectedDecimal < minDecimal) {
                    selectedDecimal = minDecimal;
                }
            } else if (selectedInteger == maxInteger) {
                // At the highest whole value the cents stop at the maximum's cents, so max 1075
                // gives 0..75.
                maxDecimal = (int) Math.floor(maxAmountCents - maxInteger * 100);
                // Both sides clamp the selection. Off the 5 step, indexOf returns -1.
                if (selectedDecimal > maxDecimal) {
                    selectedDecimal = maxDecimal;
                }
            }

            // Init NumberPickers
            decimalValues = initNumberPicker(decimalNumberPicker, minDecimal, maxDecimal,
                    5, "%02d");

            // Pickers are placed by finding the formatted label, so these formats and this locale
            // must match the ones given to initNumberPicker. With "%02d", 5 becomes "05".
            integerNumberPicker.setValue(indexOf(integerValues, String.format(Locale.getDefault(),
                    "%d", selectedInteger)));
            decimalNumberPicker.setValue(indexOf(decimalValues, String.format(Locale.getDefault(),
                    "%02d", selectedDecimal)));

            // Writes back the clamped amount so that the field agrees with what the pickers show.
            selectedAmountCents = selectedInteger * 100 + selectedDecimal;
        }
    }

    /**
     * Linear search for an exact label match. Returns -1 when the label is absent.
     */
    private static int indexOf(String[] data, String source) {
        for (int i = 0; i < data.length; i++) {
            if (data[i].equals(source)) {
                return i;
            }
        }

        return -1;
    }

    private static String[] initNumberPicker(NumberPicker numberPicker, int minValue,
                                                   int maxValue, int step, String format) {
        // Label count from the range and step. Min 50, max 95 and step 5 give (95-50)/5+1 = 10
        // labels, 50 to 95. The picker itself works on indexes 0..size-1 and shows these labels.
        int size = (maxValue - minValue) / step + 1;
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            values[i] = String.format(Locale.getDefault(), format, minValue + i * step);
        }

        // use the array "values" to display the pieces instead of numbers.
        numberPicker.setDisplayedValues(null);
        // set the range e.g. the index should be from 0 to 9 - that is a must
        numberPicker.setMinValue(0);
        // set the max and set the array which must match with the above
        numberPicker.setMaxValue(values.length - 1);
        // Labels are attached only after the new index range is set, so their count matches the
        // range.
        numberPicker.setDisplayedValues(values);
        return values;
    }

    public void show(FragmentManager fm) {
        // Uses the class's simple name as the fragment tag.
        super.show(fm, AmountDialog.class.getSimpleName());
    }

}
