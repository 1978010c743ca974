/*
 * Stand-in for CreditCardUtils of the CreditCardView library (com.cooltechworks.creditcarddesign),
 * which is not served. Only what AddCreditCardActivity calls: the card number's digits grouped by
 * four with spaces, and the expiry put in the MM/YY form.
 */
package com.cooltechworks.creditcarddesign;

public class CreditCardUtils {

    public static String handleCardNumber(String input) {
        String digits = input.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }

    public static String handleExpiration(String month, String year) {
        if (year.isEmpty()) {
            return month;
        }
        return month + "/" + (year.length() > 2 ? year.substring(0, 2) : year);
    }
}
