/*
 * Marker binder interface for passing an object across a binder boundary. ObjectWrapperStub is the
 * local side, which ObjectWrapper extends, and ObjectWrapperProxy is the remote side; the proxy
 * only holds the binder and declares no calls.
 */
package android.support.v4;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    public static class ObjectWrapperStub extends StubDescriptorBase implements IObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A local binder returns its own IObjectWrapper and a remote one gets an
            // ObjectWrapperProxy; a null binder yields null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return queryLocalInterface instanceof IObjectWrapper ? (IObjectWrapper) queryLocalInterface : new ObjectWrapperProxy(iBinder);
        }

        public static final class ObjectWrapperProxy extends RemoteBinderProxy implements IObjectWrapper {
            ObjectWrapperProxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
