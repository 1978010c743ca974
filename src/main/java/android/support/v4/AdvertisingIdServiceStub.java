/*
 * Entry point that turns a raw IBinder for the advertising-id service into an
 * AdvertisingIdService.
 */
package android.support.v4;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends RemoteStubBase implements AdvertisingIdService {
    public static AdvertisingIdService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder in the same process hands back its own AdvertisingIdService object, so calls
        // skip IPC; any other binder is wrapped in a proxy. A null binder yields null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return queryLocalInterface instanceof AdvertisingIdService ? (AdvertisingIdService) queryLocalInterface : new AdvertisingIdServiceProxy(iBinder);
    }
}
