/*
 * Replays onStart on the delegate; the step carries no state, as onStart takes no arguments.
 */
package android.support.v4;

/**
 * Queued onStart step (level 4).
 */
final class StartAction implements LifecycleDelegate.PendingAction {
    StartAction(LifecycleDelegate lifecycleDelegate) {
    }

    @Override
    public final int getLevel() {
        return 4;
    }

    @Override
    public final void run(LifecycleCallbacks lifecycleCallbacks) {
        lifecycleCallbacks.onStart();
    }
}
