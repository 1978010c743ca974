/*
 * Lifecycle methods that a delegate implements. LifecycleDelegate forwards each call to the
 * delegate, or queues or drops it while no delegate exists.
 */
package android.support.v4;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleCallbacks {
    void onResume();

    void onCreate(Bundle bundle);

    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    void onDestroy();

    void onDestroyView();

    void onDetach();

    void onInflate(Activity activity, Bundle bundle, Bundle bundle2);

    void onPause();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();
}
