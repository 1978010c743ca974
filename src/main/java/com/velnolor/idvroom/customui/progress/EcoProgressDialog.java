/*
 * Builds indeterminate progress dialogs. The private constructor leaves the create methods as the
 * only way to get one, so every dialog is set up the same way.
 */
package com.velnolor.idvroom.customui.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.StringRes;

/**
 * Indeterminate progress dialog showing a message.
 */
public class EcoProgressDialog extends ProgressDialog {

    private EcoProgressDialog(Context context) {
        super(context);
    }

    public static EcoProgressDialog create(Context context, String message, boolean cancelable) {
        EcoProgressDialog dialog = new EcoProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static EcoProgressDialog create(Context context, @StringRes int message, boolean cancelable) {
        // Resolves the resource id through the given context, then builds the dialog as above.
        return create(context, context.getString(message), cancelable);
    }
}
