/*
 * Inflates its layout into itself and writes a number, with exactly two decimals, into the
 * common_amount string.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnolor.idvroom.R;

import java.text.NumberFormat;

/**
 * Shows an amount in euros, e.g. 12.5 gives "12,50 €" in a French locale.
 */
public class EcoAmountView extends LinearLayout {

    private final TextView amountTextView;

    public EcoAmountView(Context context) {
        this(context, null);
    }

    public EcoAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.eco_amount_view, this, true);
        amountTextView = findViewById(R.id.amountTextView);
    }

    public void setAmount(double amount) {
        // Uses the default locale's separators. In an English locale, 3.456 gives 3.46 and 7 gives
        // 7.00; NumberFormat rounds half-even, so 0.125 gives 0.12.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        amountTextView.setText(getContext().getString(R.string.common_amount, format.format(amount)));
    }
}
