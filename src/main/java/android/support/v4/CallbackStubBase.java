/*
 * Binder stub for remote interfaces. Call codes up to LAST_CALL_TRANSACTION have their interface
 * token checked and then go to the subclass's dispatchTransaction, while higher system codes stay
 * with Binder.
 */
package android.support.v4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of a remote interface: checks the interface token of each call, then hands it to
 * dispatchTransaction.
 */
public abstract class CallbackStubBase extends StubDescriptorBase {
    protected CallbackStubBase(String str) {
        super(str);
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // System codes (above the last call code) such as the descriptor query go to Binder.
        if (i > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        // enforceInterface throws a SecurityException when the caller's token differs from this
        // stub's descriptor, so dispatchTransaction only sees calls that match.
        parcel.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(i, parcel, parcel2, i2);
    }

    protected abstract boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException;
}
