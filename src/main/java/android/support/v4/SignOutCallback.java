/*
 * Turns the service's integer callback into the pending sign-out result: the code received in
 * onResult becomes a Status set on the operation's result holder.
 */
package android.support.v4;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

final class SignOutCallback extends DefaultCallbacks {
    private final BaseImplementation.ResultHolder<Status> callback;

    public SignOutCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.callback = resultHolder;
    }

    @Override
    public final void onResult(int i) throws RemoteException {
        // The integer becomes the Status code; for example, 0 gives a success Status.
        this.callback.setResult(new Status(i));
    }
}
