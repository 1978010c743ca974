/*
 * Client-side proxy that turns each AdvertisingIdService call into one synchronous binder
 * transaction. RemoteProxyBase builds the request parcel with the interface token and returns the
 * reply parcel, which each method reads and then recycles.
 */
package android.support.v4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends RemoteProxyBase implements AdvertisingIdService {
    AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // Transaction 1 carries only the interface token. The reply parcel returned by
        // transactAndRead must be recycled here once the string has been read.
        Parcel transactAndRead = transactAndRead(1, newInterfaceParcel());
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override
    public final boolean isAdOptOut(boolean defaultValue) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        ParcelHelper.writeBoolean(newInterfaceParcel, true);
        // Transaction 2. The data parcel is recycled inside transactAndRead, while the reply is
        // recycled here after ParcelHelper decodes the boolean.
        Parcel transactAndRead = transactAndRead(2, newInterfaceParcel);
        boolean result = ParcelHelper.readBoolean(transactAndRead);
        transactAndRead.recycle();
        return result;
    }
}
