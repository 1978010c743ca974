/*
 * Keeps the bundle given to onCreate and passes that same bundle to the delegate when the step
 * runs, which may be later than the call.
 */
package android.support.v4;

import android.os.Bundle;

/**
 * Queued onCreate step (level 1).
 */
final class CreateAction implements LifecycleDelegate.PendingAction {
    private final Bundle savedInstanceState;

    CreateAction(LifecycleDelegate lifecycleDelegate, Bundle bundle) {
        this.savedInstanceState = bundle;
    }

    @Override
    public final int getLevel() {
        return 1;
    }

    @Override
    public final void run(LifecycleCallbacks lifecycleCallbacks) {
        lifecycleCallbacks.onCreate(this.savedInstanceState);
    }
}
