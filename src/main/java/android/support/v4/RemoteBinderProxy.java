/*
 * Base for binder proxies whose calls return no data. newInterfaceParcel starts a request with the
 * interface token, and transact sends it synchronously and checks the reply for a remote
 * exception.
 */
package android.support.v4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteBinderProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    public IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel newInterfaceParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final void transact(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
        } finally {
            // Both parcels are recycled here, so callers must not touch the data parcel after
            // transact returns or throws.
            parcel.recycle();
            obtain.recycle();
        }
    }
}
