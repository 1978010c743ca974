/*
 * Click handler that keeps a context and an intent; each click starts the intent's activity from
 * that context.
 */
package android.support.v4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Opens the intent that resolves the Play services error.
 */
final class ErrorResolutionClickListener implements View.OnClickListener {
    /**
     * The context must be able to start activities; the intent is used as given, with no flags
     * added.
     */
    private final Context context;
    private final Intent resolutionIntent;

    ErrorResolutionClickListener(Context context, Intent intent) {
        this.context = context;
        this.resolutionIntent = intent;
    }

    @Override
    public final void onClick(View view) {
        this.context.startActivity(this.resolutionIntent);
    }
}
