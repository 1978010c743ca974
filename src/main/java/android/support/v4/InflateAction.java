/*
 * Keeps the activity, the layout attributes and the saved state of an onInflate call, and hands
 * all three unchanged to the delegate when the step runs.
 */
package android.support.v4;

import android.app.Activity;
import android.os.Bundle;

/**
 * Queued onInflate step (level 1).
 */
final class InflateAction implements LifecycleDelegate.PendingAction {
    private final Activity activity;
    /**
     * The first bundle holds the attributes and the second the saved state; run passes them in
     * that order.
     */
    private final Bundle attributes;
    private final Bundle savedInstanceState;

    InflateAction(LifecycleDelegate lifecycleDelegate, Activity activity, Bundle bundle, Bundle bundle2) {
        this.activity = activity;
        this.attributes = bundle;
        this.savedInstanceState = bundle2;
    }

    @Override
    public final int getLevel() {
        return 1;
    }

    @Override
    public final void run(LifecycleCallbacks lifecycleCallbacks) {
        lifecycleCallbacks.onInflate(this.activity, this.attributes, this.savedInstanceState);
    }
}
