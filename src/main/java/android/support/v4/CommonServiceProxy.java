/*
 * Client side of the common service: it wraps the remote binder under the service's descriptor and
 * sends one call.
 */
package android.support.v4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of the remote common service: code 1 registers the callbacks binder.
 */
final class CommonServiceProxy extends RemoteBinderProxy implements CommonService {
    CommonServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.ICommonService");
    }

    @Override
    public final void registerCallbacks(CommonCallbacks commonCallbacks) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        // The callbacks travel as a binder, so the service can call back into this process.
        newInterfaceParcel.writeStrongBinder(commonCallbacks.asBinder());
        transact(1, newInterfaceParcel);
    }
}
