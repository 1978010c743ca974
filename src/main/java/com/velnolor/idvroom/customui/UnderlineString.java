package com.velnolor.idvroom.customui;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import com.velnolor.idvroom.utils.LogUtils;

/**
 * Text souligné.
 */
public class UnderlineString extends SpannableString {

    private static final String TAG = "UnderlineString";

    /**
     * Chaîne de caractères (depuis une resource) à souligner.
     * @param fromActivity : Activité associée.
     * @param stringId : Chaine de caractère à interpréter.
     */
    public UnderlineString(Activity fromActivity, int stringId) {
        this(fromActivity.getString(stringId));
    }

    /**
     * Chaîne de caractères (depuis une variable) à souligner.
     * @param text : Text à souligner.
     */
    public UnderlineString(CharSequence text) {
        super(text);

        // Spans the whole text, from 0 to its length; an empty text gives a zero-length span.
        int len = text.length();

        // A failure here only logs a warning, so the object stays usable as plain, non-underlined
        // text.
        try {
            setSpan(new UnderlineSpan(), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.LOGW(TAG, "Impossible de souligner le texte", e);
        }
    }
}
