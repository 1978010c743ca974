/*
 * Once called with the new delegate, stores it on the LifecycleDelegate and replays the queued
 * steps on it in list order.
 */
package android.support.v4;

/**
 * Takes the delegate once it is made and runs the steps queued for it, in order.
 */
final class DelegateStateCallback<T extends LifecycleCallbacks> implements DelegateListener<T> {
    private final LifecycleDelegate<T> lifecycleDelegate;

    DelegateStateCallback(LifecycleDelegate<T> lifecycleDelegate) {
        this.lifecycleDelegate = lifecycleDelegate;
    }

    @Override
    public final void onDelegateReady(T t) {
        this.lifecycleDelegate.delegate = t;
        for (LifecycleDelegate.PendingAction pendingAction : this.lifecycleDelegate.pendingActions) {
            pendingAction.run(t);
        }
        // The list is cleared after the loop, not inside it, so the iteration never sees the list
        // change, and no step is replayed later.
        this.lifecycleDelegate.pendingActions.clear();
        this.lifecycleDelegate.savedState = null;
    }
}
