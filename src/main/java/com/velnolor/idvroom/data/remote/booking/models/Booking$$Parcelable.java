/*
 * Wraps a Booking so it can travel through an Android Parcel, writing and reading its fields in
 * one fixed sequence. writeToParcel and the CREATOR each start a new IdentityCollection, and the
 * static write and read pass it down to the Place and User wrappers so that nested writers and
 * readers share one key space. Each object record starts with an int key, and an instance already
 * in the collection is written as that key alone. read must consume fields in exactly the order
 * write emits them, or every later value is misread.
 */
package com.velnolor.idvroom.data.remote.booking.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnolor.idvroom.data.models.Place$$Parcelable;
import com.velnolor.idvroom.data.models.User$$Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Booking$$Parcelable
    implements Parcelable, ParcelWrapper<Booking>
{

    /**
     * The wrapped booking; getParcel returns this same reference, and writeToParcel serialises it.
     */
    private Booking booking$$0;
    /**
     * Android calls createFromParcel to rebuild a wrapper; each call gets its own
     * IdentityCollection, so keys from one parcel never mix with another.
     */
    public static final Parcelable.Creator<Booking$$Parcelable> CREATOR = new Parcelable.Creator<Booking$$Parcelable>() {



        public Booking$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Booking$$Parcelable(Booking$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public Booking$$Parcelable[] newArray(int size) {
            return new Booking$$Parcelable[size] ;
        }

    }
    ;

    public Booking$$Parcelable(Booking booking$$2) {
        booking$$0 = booking$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        Booking$$Parcelable.write(booking$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Booking booking$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // getKey returns -1 for an instance not yet written in this collection; any other value
        // means it was written earlier and only its key is emitted.
        int identity$$1 = identity$$0.getKey(booking$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            // The new key is written before any field, so read always finds an int first, whether
            // it is a back-reference or a full record.
            parcel$$1.writeInt(identity$$0.put(booking$$1));
            // Field order from here down is the wire format; read mirrors it line by line, for
            // example amount as a double first, then role as a string.
            parcel$$1.writeDouble(booking$$1.amount);
            parcel$$1 .writeString(booking$$1 .role);
            // The same IdentityCollection is passed into nested writes, so Place and User
            // instances are keyed in the same numbering as this booking.
            Place$$Parcelable.write(booking$$1 .arrival, parcel$$1, flags, identity$$0);
            parcel$$1 .writeString(booking$$1 .tripId);
            // Dates go through writeSerializable, and read casts each one back to Date.
            parcel$$1 .writeSerializable(booking$$1 .tripInstanceDate);
            parcel$$1 .writeString(booking$$1 .tripInstanceId);
            parcel$$1.writeInt(booking$$1.seatCount);
            parcel$$1 .writeSerializable(booking$$1 .createdAt);
            User$$Parcelable.write(booking$$1 .driver, parcel$$1, flags, identity$$0);
            User$$Parcelable.write(booking$$1 .passenger, parcel$$1, flags, identity$$0);
            parcel$$1 .writeSerializable(booking$$1 .validityDate);
            parcel$$1 .writeString(booking$$1 .id);
            Place$$Parcelable.write(booking$$1 .departure, parcel$$1, flags, identity$$0);
            parcel$$1 .writeSerializable(booking$$1 .updatedAt);
            parcel$$1 .writeString(booking$$1 .status);
        }
    }

    public Booking getParcel() {
        return booking$$0;
    }

    public int describeContents() {
        return 0;
    }

    public static Booking read(Parcel parcel$$0, IdentityCollection identity$$1) {
        int identity$$2 = parcel$$0.readInt();
        // A key already in the collection is either a finished object, returned as is, or a
        // reserved slot whose object is still being built, which means a reference loop.
        if (identity$$1.containsKey(identity$$2)) {
            if (identity$$1.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Booking) identity$$1.get(identity$$2);
        }
        // The empty Booking is registered under a reserved slot before any nested read, so nested
        // readers see it as in progress while its fields are filled.
        int reservation$$0 = identity$$1.reserve();
        Booking booking$$0 = new Booking();
        identity$$1.put(reservation$$0, booking$$0);
        booking$$0 .amount = parcel$$0.readDouble();
        booking$$0 .role = parcel$$0.readString();
        booking$$0 .arrival = Place$$Parcelable.read(parcel$$0, identity$$1);
        booking$$0 .tripId = parcel$$0.readString();
        booking$$0 .tripInstanceDate = ((Date) parcel$$0.readSerializable());
        booking$$0 .tripInstanceId = parcel$$0.readString();
        booking$$0 .seatCount = parcel$$0.readInt();
        booking$$0 .createdAt = ((Date) parcel$$0.readSerializable());
        booking$$0 .driver = User$$Parcelable.read(parcel$$0, identity$$1);
        booking$$0 .passenger = User$$Parcelable.read(parcel$$0, identity$$1);
        booking$$0 .validityDate = ((Date) parcel$$0.readSerializable());
        booking$$0 .id = parcel$$0 .readString();
        booking$$0 .departure = Place$$Parcelable.read(parcel$$0, identity$$1);
        booking$$0 .updatedAt = ((Date) parcel$$0.readSerializable());
        booking$$0 .status = parcel$$0 .readString();
        // Stores the finished booking under the key read from the parcel, so later records
        // carrying that key resolve to this instance.
        identity$$1.put(identity$$2, booking$$0);
        return booking$$0;
    }

}
