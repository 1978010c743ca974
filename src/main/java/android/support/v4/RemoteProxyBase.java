/*
 * Base for binder proxies that read a reply. newInterfaceParcel starts each request with the
 * descriptor token, and transactAndRead sends it synchronously and hands back the reply parcel.
 */
package android.support.v4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxyBase(IBinder iBinder, String str) {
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

    protected final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
            // The caller owns the returned reply and must recycle it, as AdvertisingIdServiceProxy
            // does.
            return obtain;
        } catch (RuntimeException e) {
            // On a RuntimeException, including one rethrown by readException, the reply is
            // recycled before the exception is rethrown.
            obtain.recycle();
            throw e;
        } finally {
            // The data parcel is always recycled here, so callers pass it in and never reuse it.
            parcel.recycle();
        }
    }
}
