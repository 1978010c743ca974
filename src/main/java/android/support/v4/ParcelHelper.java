/*
 * The writer and reader match, so a value written here reads back unchanged.
 */
package android.support.v4;

import android.os.Parcel;

/**
 * Booleans in a binder parcel, written as the int 1 or 0.
 */
final class ParcelHelper {
    static void writeBoolean(Parcel parcel, boolean z) {
        parcel.writeInt(z ? 1 : 0);
    }

    static boolean readBoolean(Parcel parcel) {
        // Any nonzero int, such as 2, reads as true.
        return parcel.readInt() != 0;
    }
}
