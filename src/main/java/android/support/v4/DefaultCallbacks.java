/*
 * CommonCallbacksStub whose onResult ignores the code; subclasses override it to react.
 */
package android.support.v4;

import android.os.RemoteException;

public class DefaultCallbacks extends CommonCallbacksStub {
    @Override
    public void onResult(int i) throws RemoteException {
    }
}
