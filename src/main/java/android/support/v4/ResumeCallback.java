package android.support.v4;

/**
 * Queued onResume step (level 5).
 */
final class ResumeCallback implements LifecycleDelegate.PendingAction {
    ResumeCallback(LifecycleDelegate lifecycleDelegate) {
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
