/*
 * Keeps the frame, inflater, container and saved state of an onCreateView call, and when run asks
 * the delegate for its view and shows it in the frame.
 */
package android.support.v4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Queued onCreateView step (level 2): the delegate's view replaces what the frame shows.
 */
final class CreateViewAction implements LifecycleDelegate.PendingAction {
    private final FrameLayout frameLayout;
    private final LayoutInflater layoutInflater;
    private final ViewGroup container;
    private final Bundle savedInstanceState;

    CreateViewAction(LifecycleDelegate lifecycleDelegate, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.frameLayout = frameLayout;
        this.layoutInflater = layoutInflater;
        this.container = viewGroup;
        this.savedInstanceState = bundle;
    }

    @Override
    public final int getLevel() {
        return 2;
    }

    @Override
    public final void run(LifecycleCallbacks lifecycleCallbacks) {
        // Clearing first leaves the delegate's view as the frame's only child and drops whatever
        // the frame showed before, so running the step twice does not stack views.
        this.frameLayout.removeAllViews();
        this.frameLayout.addView(lifecycleCallbacks.onCreateView(this.layoutInflater, this.container, this.savedInstanceState));
    }
}
