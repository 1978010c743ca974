/*
 * Binder that registers itself under the given descriptor, so queryLocalInterface with that
 * descriptor in the same process returns this object; asBinder returns the object itself.
 */
package android.support.v4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local binder registered under its interface descriptor, so queryLocalInterface finds it.
 */
public class StubDescriptorBase extends Binder implements IInterface {
    protected StubDescriptorBase(String str) {
        attachInterface(this, str);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
