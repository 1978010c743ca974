package android.support.v4;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote common service; callbacks receive the outcome of the call.
 */
public interface CommonService extends IInterface {
    void registerCallbacks(CommonCallbacks commonCallbacks) throws RemoteException;
}
