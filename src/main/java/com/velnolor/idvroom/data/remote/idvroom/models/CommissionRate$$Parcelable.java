/*
 * Carries a CommissionRate's two nullable Double fields through an Android Parcel, with a presence
 * int before each so that null survives the round trip. writeToParcel and CREATOR each start a
 * fresh IdentityCollection for the static write and read. An instance repeated within one pass is
 * written as its identity alone.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CommissionRate$$Parcelable implements Parcelable, ParcelWrapper<CommissionRate> {
    private CommissionRate commissionRate$$0;

    public CommissionRate$$Parcelable(CommissionRate commissionRate$$0) {
        this.commissionRate$$0 = commissionRate$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(commissionRate$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CommissionRate commissionRate$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(commissionRate$$1);
        // A key other than -1 marks an instance already written, so only the identity goes out.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(commissionRate$$1));
            // A null Double is written as -1; otherwise 1 is written, then the value. With fix
            // null and var 2.5 the parcel gets -1, 1, 2.5 after the identity.
            if (commissionRate$$1.fix == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeDouble(commissionRate$$1.fix);
            }
            // var must follow fix here and in read, since the parcel holds no field names.
            if (commissionRate$$1.var == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeDouble(commissionRate$$1.var);
            }
        }
    }

    public CommissionRate getParcel() {
        return commissionRate$$0;
    }

    public static CommissionRate read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved identity is an instance still being built; reaching it again is a loop,
            // so reading stops with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CommissionRate) identityMap$$1.get(identity$$1);
        } else {
            int i$$0 = identityMap$$1.reserve();
            CommissionRate commissionRate$$2 = new CommissionRate();
            identityMap$$1.put(i$$0, commissionRate$$2);
            // The marker is read first and readDouble runs only when it is not negative: -1, 1,
            // 2.5 gives fix null and var 2.5, with no double consumed for fix.
            commissionRate$$2.fix = parcel$$2.readInt() < 0 ? null : parcel$$2.readDouble();
            commissionRate$$2.var = parcel$$2.readInt() < 0 ? null : parcel$$2.readDouble();
            // Stored under the parcel identity once both values are set, for later
            // back-references.
            identityMap$$1.put(identity$$1, commissionRate$$2);
            return commissionRate$$2;
        }
    }

    public static final Creator<CommissionRate$$Parcelable> CREATOR = new Creator<CommissionRate$$Parcelable>() {
        public CommissionRate$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new CommissionRate$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public CommissionRate$$Parcelable[] newArray(int size) {
            return new CommissionRate$$Parcelable[size];
        }
    };
}
