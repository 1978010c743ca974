/*
 * Callback handed to LifecycleDelegate.startDelegate to deliver the created delegate.
 */
package android.support.v4;

public interface DelegateListener<T extends LifecycleCallbacks> {
    void onDelegateReady(T t);
}
