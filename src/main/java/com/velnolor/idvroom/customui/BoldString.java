/*
 * Spannable text with bold spans on a substring found by plain indexOf; the resource form resolves
 * both ids through the activity first.
 */
package com.velnolor.idvroom.customui;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

/**
 * Texte dont une partie est en gras.
 */
public class BoldString extends SpannableString {

    /**
     * @param fromActivity : Activité associée.
     * @param stringId : Texte entier (resource).
     * @param boldStringId : Partie du texte à mettre en gras (resource).
     */
    public BoldString(Activity fromActivity, int stringId, int boldStringId) {
        // The resource form bolds only the first occurrence.
        this(fromActivity.getString(stringId), fromActivity.getString(boldStringId), false);
    }

    /**
     * @param source : Texte entier.
     * @param toBold : Partie du texte à mettre en gras; absente, le texte reste sans gras.
     * @param everyOccurrence : Toutes les occurrences en gras, sinon la première seulement.
     */
    public BoldString(String source, String toBold, boolean everyOccurrence) {
        super(source);

        // Without this guard, an empty toBold would make indexOf return the same start forever.
        if (toBold == null || toBold.isEmpty()) {
            return;
        }
        int start = source.indexOf(toBold);
        while (start >= 0) {
            setSpan(new StyleSpan(Typeface.BOLD), start, start + toBold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search restarts after the end of each match, so matches never overlap: bolding
            // "aa" in "aaa" marks only characters 0 to 2.
            start = everyOccurrence ? source.indexOf(toBold, start + toBold.length()) : -1;
        }
    }
}
