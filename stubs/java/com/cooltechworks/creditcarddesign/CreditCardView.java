/*
 * Stand-in for CreditCardView of the CreditCardView library (com.cooltechworks.creditcarddesign),
 * which is not served. Only what AddCreditCardActivity calls: a card drawn as text lines that
 * shows the number, holder and expiry on its front and the CVV on its back as they are typed,
 * and turns to the face asked for.
 */
package com.cooltechworks.creditcarddesign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CreditCardView extends LinearLayout {

    private final TextView numberView;
    private final TextView holderView;
    private final TextView expiryView;
    private final TextView cvvView;

    public CreditCardView(Context context) {
        this(context, null);
    }

    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        numberView = addLine(context);
        holderView = addLine(context);
        expiryView = addLine(context);
        cvvView = addLine(context);
        showFront();
    }

    private TextView addLine(Context context) {
        TextView line = new TextView(context);
        addView(line);
        return line;
    }

    public void setCardNumber(String number) {
        numberView.setText(CreditCardUtils.handleCardNumber(number));
    }

    public void setCardHolderName(String holder) {
        holderView.setText(holder);
    }

    public void setCardExpiry(String expiry) {
        expiryView.setText(expiry);
    }

    public void setCVV(String cvv) {
        cvvView.setText(cvv);
    }

    public void showFront() {
        numberView.setVisibility(VISIBLE);
        holderView.setVisibility(VISIBLE);
        expiryView.setVisibility(VISIBLE);
        cvvView.setVisibility(GONE);
    }

    /**
     * Changing faces here only swaps which text lines are visible, while the library's view
     * animates a flip of the card.
     */
    public void showBack() {
        numberView.setVisibility(GONE);
        holderView.setVisibility(GONE);
        expiryView.setVisibility(GONE);
        cvvView.setVisibility(VISIBLE);
    }
}
