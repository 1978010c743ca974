/*
 * Writes a NextTripViewModel into an Android Parcel and rebuilds it, following Parceler's
 * ParcelWrapper contract. The write and read methods walk the same fields in one fixed order.
 * Nested users and places are handed to their own Parcelable helpers, which share one
 * IdentityCollection. That collection gives each object a key, so an object met twice is written
 * once and after that only referenced by its key. A change to the field order in one method must
 * be mirrored in the other, or every later field is read from the wrong bytes.
 */
package com.velnolor.idvroom.ui.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnolor.idvroom.data.models.Place$$Parcelable;
import com.velnolor.idvroom.data.models.User;
import com.velnolor.idvroom.data.models.User$$Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class NextTripViewModel$$Parcelable
        implements Parcelable, ParcelWrapper<NextTripViewModel> {
    private NextTripViewModel nextTripViewModel$$0;

    public NextTripViewModel$$Parcelable(NextTripViewModel nextTripViewModel$$2) {
        nextTripViewModel$$0 = nextTripViewModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection for each top-level write keeps keys scoped to this one
        // parcel.
        write(nextTripViewModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(NextTripViewModel nextTripViewModel$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(nextTripViewModel$$1);
        // The object was already written in this parcel, so only its key is written, and read
        // resolves that key back to the same instance.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The key from put is written first so that read can register the object before
            // reading its fields.
            parcel$$1.writeInt(identitySet$$0.put(nextTripViewModel$$1));
            if (nextTripViewModel$$1.passengers == null) {
                // A size of -1 marks a null list, which stays distinct from 0 for an empty one.
                // With two passengers the parcel holds 2 followed by two user records.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(nextTripViewModel$$1.passengers.size());
                for (User user$$2 : nextTripViewModel$$1.passengers) {
                    User$$Parcelable.write(user$$2, parcel$$1, flags, identitySet$$0);
                }
            }
            parcel$$1.writeDouble(nextTripViewModel$$1.amount);
            parcel$$1.writeString(nextTripViewModel$$1.role);
            Place$$Parcelable.write(nextTripViewModel$$1.arrival, parcel$$1, flags, identitySet$$0);
            parcel$$1.writeString(nextTripViewModel$$1.tripId);
            // Dates go through Java serialization and are cast back to Date in read.
            parcel$$1.writeSerializable(nextTripViewModel$$1.tripInstanceDate);
            parcel$$1.writeString(nextTripViewModel$$1.tripInstanceId);
            parcel$$1.writeInt(nextTripViewModel$$1.seatCount);
            parcel$$1.writeSerializable(nextTripViewModel$$1.createdAt);
            User$$Parcelable.write(nextTripViewModel$$1.driver, parcel$$1, flags, identitySet$$0);
            User$$Parcelable.write(nextTripViewModel$$1.passenger, parcel$$1, flags, identitySet$$0);
            parcel$$1.writeSerializable(nextTripViewModel$$1.validityDate);
            parcel$$1.writeString(nextTripViewModel$$1.id);
            Place$$Parcelable.write(nextTripViewModel$$1.departure, parcel$$1, flags, identitySet$$0);
            parcel$$1.writeSerializable(nextTripViewModel$$1.updatedAt);
            parcel$$1.writeString(nextTripViewModel$$1.status);
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public NextTripViewModel getParcel() {
        return nextTripViewModel$$0;
    }

    public static final Parcelable.Creator<NextTripViewModel$$Parcelable> CREATOR = new Parcelable.Creator<NextTripViewModel$$Parcelable>() {
        @Override
        public NextTripViewModel$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each read starts with an empty IdentityCollection, matching the one used in
            // writeToParcel.
            return new NextTripViewModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public NextTripViewModel$$Parcelable[] newArray(int size) {
            return new NextTripViewModel$$Parcelable[size];
        }
    };

    public static NextTripViewModel read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey(identity$$1)) {
            // A key that is known but only reserved belongs to an object that is still being
            // built, which read treats as a loop and rejects.
            if (identitySet$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A known key returns the instance already built, so shared references stay shared
            // after reading.
            return (NextTripViewModel) identitySet$$1.get(identity$$1);
        }
        NextTripViewModel nextTripViewModel$$3 = new NextTripViewModel();
        // The new object is registered under a reserved index before its nested users and places
        // are read, and under the parcel's key at the end.
        int totalIndex$$1 = identitySet$$1.reserve();
        identitySet$$1.put(totalIndex$$1, nextTripViewModel$$3);
        int size$$1 = parcel$$3.readInt();
        ArrayList<User> list$$1;
        // A negative size restores null, mirroring the -1 written by write. A size of 0 gives an
        // empty list.
        if (size$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<User>(size$$1);
            for (int i$$0 = 0; i$$0 < size$$1; i$$0++) {
                list$$1.add(User$$Parcelable.read(parcel$$3, identitySet$$1));
            }
        }
        // Assigned even when null, which replaces the empty list that the no-argument constructor
        // sets.
        nextTripViewModel$$3.passengers = list$$1;
        nextTripViewModel$$3.amount = parcel$$3.readDouble();
        nextTripViewModel$$3.role = parcel$$3.readString();
        nextTripViewModel$$3.arrival = Place$$Parcelable.read(parcel$$3, identitySet$$1);
        nextTripViewModel$$3.tripId = parcel$$3.readString();
        nextTripViewModel$$3.tripInstanceDate = (Date) parcel$$3.readSerializable();
        nextTripViewModel$$3.tripInstanceId = parcel$$3.readString();
        nextTripViewModel$$3.seatCount = parcel$$3.readInt();
        nextTripViewModel$$3.createdAt = (Date) parcel$$3.readSerializable();
        nextTripViewModel$$3.driver = User$$Parcelable.read(parcel$$3, identitySet$$1);
        nextTripViewModel$$3.passenger = User$$Parcelable.read(parcel$$3, identitySet$$1);
        nextTripViewModel$$3.validityDate = (Date) parcel$$3.readSerializable();
        nextTripViewModel$$3.id = parcel$$3.readString();
        nextTripViewModel$$3.departure = Place$$Parcelable.read(parcel$$3, identitySet$$1);
        nextTripViewModel$$3.updatedAt = (Date) parcel$$3.readSerializable();
        nextTripViewModel$$3.status = parcel$$3.readString();
        identitySet$$1.put(identity$$1, nextTripViewModel$$3);
        return nextTripViewModel$$3;
    }
}
