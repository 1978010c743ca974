/*
 * Forwards fragment-style lifecycle calls to a delegate that may be created later. Until the
 * delegate exists, inflate, create, createView, start and resume are queued as PendingActions,
 * their bundles are merged into savedState, and startDelegate is asked for the delegate.
 * Meanwhile, pause, stop, destroyView and destroy trim queued actions from the tail by level. Once
 * a delegate is present, every call goes straight to it, and onCreateView shows a Google Play
 * services error view while none is ready.
 */
package android.support.v4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.internal.ConnectionErrorMessages;

import java.util.LinkedList;

public abstract class LifecycleDelegate<T extends LifecycleCallbacks> {
    /**
     * Null until set. Every lifecycle method checks it to choose between forwarding and queuing.
     */
    T delegate;
    private final DelegateListener<T> callbacks = new DelegateStateCallback(this);
    /**
     * Created lazily by the first queued action; holds the actions in call order, with the newest
     * at the tail.
     */
    LinkedList<PendingAction> pendingActions;
    /**
     * Merge of every bundle passed while no delegate existed. onSaveInstanceState hands it back,
     * so state given earlier is not lost before the delegate is ready.
     */
    Bundle savedState;

    interface PendingAction {
        /**
         * Level that popPendingAbove compares to decide which queued actions a teardown call
         * cancels.
         */
        int getLevel();

        void run(LifecycleCallbacks lifecycleCallbacks);
    }

    public T getDelegate() {
        return this.delegate;
    }

    /**
     * Removes actions from the tail while their level is at least i and stops at the first lower
     * one. For example, queued levels 1, 2, 4, 5 from head to tail with i = 4 leave 1, 2.
     */
    private final void popPendingAbove(int i) {
        while (!this.pendingActions.isEmpty() && this.pendingActions.getLast().getLevel() >= i) {
            this.pendingActions.removeLast();
        }
    }

    private final void dispatchOrQueue(Bundle bundle, PendingAction pendingAction) {
        T t = this.delegate;
        if (t != null) {
            pendingAction.run(t);
            return;
        }
        if (this.pendingActions == null) {
            this.pendingActions = new LinkedList<>();
        }
        this.pendingActions.add(pendingAction);
        // The first bundle is cloned, so later putAll calls never write into the caller's bundle.
        // Later bundles are merged with putAll, so a repeated key takes the newer value.
        if (bundle != null) {
            Bundle bundle2 = this.savedState;
            if (bundle2 == null) {
                this.savedState = (Bundle) bundle.clone();
            } else {
                bundle2.putAll(bundle);
            }
        }
        // Called for every queued action, so a subclass may receive several startDelegate calls
        // before its delegate is ready.
        startDelegate(this.callbacks);
    }

    protected abstract void startDelegate(DelegateListener<T> delegateListener);

    public void onInflate(Activity activity, Bundle bundle, Bundle bundle2) {
        dispatchOrQueue(bundle2, new InflateAction(this, activity, bundle, bundle2));
    }

    public void onCreate(Bundle bundle) {
        dispatchOrQueue(bundle, new CreateAction(this, bundle));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        // The frame is created before dispatch, so the action and the fallback view share the same
        // container that is returned.
        dispatchOrQueue(bundle, new CreateViewAction(this, frameLayout, layoutInflater, viewGroup, bundle));
        // A delegate that is still null means the action was queued, so the error view fills the
        // frame meanwhile.
        if (this.delegate == null) {
            onFallbackView(frameLayout);
        }
        return frameLayout;
    }

    protected void onFallbackView(FrameLayout frameLayout) {
        createGooglePlayErrorView(frameLayout);
    }

    public static void createGooglePlayErrorView(FrameLayout frameLayout) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        Context context = frameLayout.getContext();
        // The availability status selects the message text, the button text and the resolution
        // intent.
        int status = availability.isGooglePlayServicesAvailable(context);
        String errorMessage = ConnectionErrorMessages.getErrorMessage(context, status);
        String buttonText = ConnectionErrorMessages.getErrorDialogButtonMessage(context, status);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(errorMessage);
        linearLayout.addView(textView);
        Intent resolutionIntent = availability.getErrorResolutionIntent(context, status, null);
        // A button is added only when a resolution intent exists for this status; otherwise only
        // the message is shown.
        if (resolutionIntent != null) {
            Button button = new Button(context);
            // Gives the button the platform id button1, so it can be found by a fixed id inside
            // the frame.
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new ErrorResolutionClickListener(context, resolutionIntent));
        }
    }

    public void onStart() {
        dispatchOrQueue(null, new StartAction(this));
    }

    public void onResume() {
        dispatchOrQueue(null, new ResumeAction(this));
    }

    public void onPause() {
        T t = this.delegate;
        if (t != null) {
            t.onPause();
        } else {
            // Without a delegate, pause cancels queued actions of level 5 and above instead of
            // forwarding.
            popPendingAbove(5);
        }
    }

    public void onStop() {
        T t = this.delegate;
        if (t != null) {
            t.onStop();
        } else {
            // Same tail trimming as onPause, with threshold 4.
            popPendingAbove(4);
        }
    }

    public void onDestroyView() {
        T t = this.delegate;
        if (t != null) {
            t.onDestroyView();
        } else {
            // Same tail trimming, with threshold 2.
            popPendingAbove(2);
        }
    }

    public void onDestroy() {
        T t = this.delegate;
        if (t != null) {
            t.onDestroy();
        } else {
            // Threshold 1 cancels queued actions of level 1 and above from the tail.
            popPendingAbove(1);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        T t = this.delegate;
        if (t != null) {
            t.onSaveInstanceState(bundle);
            return;
        }
        Bundle bundle2 = this.savedState;
        // Without a delegate, state gathered from earlier calls is copied into the outgoing
        // bundle.
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
    }

    public void onDetach() {
        // A detach before any delegate exists does nothing and leaves the queue untouched.
        T t = this.delegate;
        if (t != null) {
            t.onDetach();
        }
    }
}
