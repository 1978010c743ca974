/*
 * Replays onResume on the delegate; the step carries no state, as onResume takes no arguments.
 */
package android.support.v4;

/**
 * Queued onResume step (level 5).
 */
final class ResumeAction implements LifecycleDelegate.PendingAction {
    ResumeAction(LifecycleDelegate lifecycleDelegate) {
    }

    @Override
    public final int getLevel() {
        return 5;
    }

    @Override
    public final void run(LifecycleCallbacks lifecycleCallbacks) {
        lifecycleCallbacks.onResume();
    }
}
