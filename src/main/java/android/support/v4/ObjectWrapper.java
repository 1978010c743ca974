/*
 * Wraps any object as an IObjectWrapper binder so it can travel through binder-typed APIs, and
 * unwraps it again. Within this process, unwrap reads the stored value directly. For any other
 * IObjectWrapper, it uses reflection to read the single field of the binder's class, and it throws
 * IllegalArgumentException when that structure does not match.
 */
package android.support.v4;

import android.os.IBinder;

import java.lang.reflect.Field;

public final class ObjectWrapper<T> extends IObjectWrapper.ObjectWrapperStub {
    private final T wrappedValue;

    private ObjectWrapper(T t) {
        this.wrappedValue = t;
    }

    public static <T> IObjectWrapper wrap(T t) {
        return new ObjectWrapper(t);
    }

    /**
     * This fast path covers wrappers made by wrap in this process; the cast to T is unchecked.
     */
    public static <T> T unwrap(IObjectWrapper iObjectWrapper) {
        if (iObjectWrapper instanceof ObjectWrapper) {
            return (T) ((ObjectWrapper) iObjectWrapper).wrappedValue;
        }
        IBinder asBinder = iObjectWrapper.asBinder();
        Field[] declaredFields = asBinder.getClass().getDeclaredFields();
        int length = declaredFields.length;
        Field field = null;
        int i = 0;
        // Synthetic fields are skipped, so a class with one declared field plus synthetic ones
        // still counts as one.
        for (Field field2 : declaredFields) {
            if (!field2.isSynthetic()) {
                i++;
                field = field2;
            }
        }
        if (i != 1) {
            StringBuilder sb = new StringBuilder(64);
            sb.append("Unexpected number of IObjectWrapper declared fields: ");
            sb.append(length);
            throw new IllegalArgumentException(sb.toString());
        } else if (!field.isAccessible()) {
            field.setAccessible(true);
            try {
                return (T) field.get(asBinder);
            } catch (NullPointerException e) {
                throw new IllegalArgumentException("Binder object is null.", e);
            } catch (IllegalAccessException e2) {
                throw new IllegalArgumentException("Could not access the field in remoteBinder.", e2);
            }
        } else {
            throw new IllegalArgumentException("IObjectWrapper declared field not private!");
        }
    }
}
