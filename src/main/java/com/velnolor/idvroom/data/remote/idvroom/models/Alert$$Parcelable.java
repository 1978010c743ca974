/*
 * Writes an Alert into an Android Parcel and rebuilds it. An IdentityCollection tracks each
 * object, so each one is written in full only once. The Places and Place wrappers share that map,
 * so an object met twice inside one Alert is written the second time as its id only and read back
 * as the same instance. Fields go in the order date, id, places, and write and read must keep that
 * order in step.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Alert$$Parcelable
    implements Parcelable, ParcelWrapper<Alert>
{

    private Alert alert$$0;
    public static final Parcelable.Creator<Alert$$Parcelable> CREATOR = new Parcelable.Creator<Alert$$Parcelable>() {


        @Override
        public Alert$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Alert$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Alert$$Parcelable[] newArray(int size) {
            return new Alert$$Parcelable[size] ;
        }

    }
    ;

    public Alert$$Parcelable(Alert alert$$2) {
        alert$$0 = alert$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a new identity map, so ids mean something only within this
        // one parcel.
        write(alert$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Alert alert$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written into this parcel.
        int identity$$0 = identityMap$$0 .getKey(alert$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put assigns the next id, and the id is written ahead of the fields. This lets read
            // register the object before it reads the children.
            parcel$$1 .writeInt(identityMap$$0 .put(alert$$1));
            // The date is written as a Serializable, and read casts it back to Date. A null date
            // comes back as null.
            parcel$$1 .writeSerializable(alert$$1 .date);
            parcel$$1 .writeString(alert$$1 .id);
            Alert$Places$$Parcelable.write(alert$$1 .places, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Alert getParcel() {
        return alert$$0;
    }

    public static Alert read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // An id already in the map means this object was read earlier in the same parcel, so the
        // stored instance is returned.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved id marks a slot whose object is not yet available. Meeting such an id
            // means a reference that cannot be resolved, and reading stops with this exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            Alert alert$$4;
            // The slot is reserved and filled with the new Alert before the places are read. A
            // back reference met while reading them can then find this instance.
            int reservation$$0 = identityMap$$1 .reserve();
            // Relies on Alert's no-argument constructor. The fields are then filled one by one, in
            // write order.
            alert$$4 = new Alert();
            identityMap$$1 .put(reservation$$0, alert$$4);
            alert$$4 .date = ((Date) parcel$$3 .readSerializable());
            alert$$4 .id = parcel$$3 .readString();
            alert$$4 .places = Alert$Places$$Parcelable.read(parcel$$3, identityMap$$1);
            // The object is also stored under the id read from the parcel, which is the id that
            // later references carry.
            identityMap$$1 .put(identity$$1, alert$$4);
            return alert$$4;
        }
    }

}
