/*
 * Binder interface for reading an advertising id and an ad opt-out flag from a remote service.
 */
package android.support.v4;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isAdOptOut(boolean defaultValue) throws RemoteException;
}
