/*
 * Binder callback interface through which the common service reports an integer result code.
 */
package android.support.v4;

import android.os.IInterface;
import android.os.RemoteException;

public interface CommonCallbacks extends IInterface {
    void onResult(int i) throws RemoteException;
}
