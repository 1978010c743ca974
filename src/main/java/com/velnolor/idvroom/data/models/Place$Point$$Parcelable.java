/*
 * Moves a Place.Point through an Android Parcel in this order: an identity key, a coordinate count
 * with that many doubles, then the type string. read takes them back in the same order. The count
 * also serves as a null marker for the array. Like the other wrappers, it shares the caller's
 * IdentityCollection, so a repeated point becomes a key-only back-reference.
 */
package com.velnolor.idvroom.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Place$Point$$Parcelable implements Parcelable, ParcelWrapper<Place.Point> {

    private Place.Point point;

    public static final Parcelable.Creator<Place$Point$$Parcelable> CREATOR = new Parcelable.Creator<Place$Point$$Parcelable>() {

        public Place$Point$$Parcelable createFromParcel(Parcel parcel) {
            return new Place$Point$$Parcelable(Place$Point$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Place$Point$$Parcelable[] newArray(int size) {
            return new Place$Point$$Parcelable[size];
        }

    };

    public Place$Point$$Parcelable(Place.Point point) {
        this.point = point;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(point, parcel, flags, new IdentityCollection());
    }

    public static void write(Place.Point point, Parcel parcel, int flags, IdentityCollection identity) {
        int identityFlags = identity.getKey(point);
        if (identityFlags != -1) {
            parcel.writeInt(identityFlags);
        } else {
            parcel.writeInt(identity.put(point));
            // -1 stands for a null array, so read can restore null rather than an empty array. An
            // empty array writes 0 and no doubles.
            if (point.coordinates == null) {
                parcel.writeInt(-1);
            } else {
                // For coordinates {1.5, 4.0}, the parcel gets 2, then 1.5, then 4.0, and the type
                // string follows.
                parcel.writeInt(point.coordinates.length);
                int coordinatesLength = point.coordinates.length;
                for (int i = 0; i < coordinatesLength; i++) {
                    parcel.writeDouble(point.coordinates[i]);
                }
            }
            parcel.writeString(point.type);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Place.Point getParcel() {
        return point;
    }

    public static Place.Point read(Parcel parcel, IdentityCollection identity) {
        Place.Point point;
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            // A reserved key belongs to a point still being read further up, so the read aborts
            // rather than return it unfinished.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Place.Point) identity.get(identityKey);
        }
        int id = identity.reserve();
        point = new Place.Point();
        identity.put(id, point);
        int coordinatesLength = parcel.readInt();
        double[] coordinates;
        // A negative length marks a null array
        if (coordinatesLength < 0) {
            coordinates = null;
        } else {
            // A count of 0 gives an empty array, and a count of 2 reads exactly two doubles. A
            // wrong count misaligns the type string that is read after it.
            coordinates = new double[coordinatesLength];
            for (int i = 0; i < coordinatesLength; i++) {
                coordinates[i] = parcel.readDouble();
            }
        }
        point.coordinates = coordinates;
        point.type = parcel.readString();
        identity.put(identityKey, point);
        return point;
    }
}
