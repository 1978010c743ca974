/*
 * Receiving side of CommonCallbacks: it decodes incoming binder transactions and calls onResult,
 * which subclasses such as SignOutCallback implement.
 */
package android.support.v4;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CommonCallbacksStub extends CallbackStubBase implements CommonCallbacks {
    public CommonCallbacksStub() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }

    @Override
    protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only code 1 is handled; any other code is reported as unhandled by returning false.
        if (i != 1) {
            return false;
        }
        onResult(parcel.readInt());
        // Marks the reply as successful, so the sender's readException finds no error.
        parcel2.writeNoException();
        return true;
    }
}
