/*
 * Moves a Place through an Android Parcel. write puts its fields in a fixed order, and read takes
 * them back in that same order, handing the address and point to their own wrappers with the same
 * IdentityCollection. That shared map turns a repeated object into a back-reference by key on
 * write, and into the same instance on read. CREATOR and writeToParcel each start a fresh map for
 * every top-level Place.
 */
package com.velnolor.idvroom.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Place$$Parcelable implements Parcelable, ParcelWrapper<Place> {

    private Place place;

    public static final Parcelable.Creator<Place$$Parcelable> CREATOR = new Parcelable.Creator<Place$$Parcelable>() {

        public Place$$Parcelable createFromParcel(Parcel parcel) {
            return new Place$$Parcelable(Place$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Place$$Parcelable[] newArray(int size) {
            return new Place$$Parcelable[size];
        }

    };

    public Place$$Parcelable(Place place) {
        this.place = place;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(place, parcel, flags, new IdentityCollection());
    }

    public static void write(Place place, Parcel parcel, int flags, IdentityCollection identity) {
        // If this Place was already written under this identity map, only its key goes out, as a
        // back-reference with no field data.
        int identityFlags = identity.getKey(place);
        if (identityFlags != -1) {
            parcel.writeInt(identityFlags);
        } else {
            parcel.writeInt(identity.put(place));
            // Field order must match read exactly: address, placeId, name, geocoderId, point. Any
            // change on one side shifts every later read.
            Place$Address$$Parcelable.write(place.address, parcel, flags, identity);
            parcel.writeString(place.placeId);
            parcel.writeString(place.name);
            parcel.writeString(place.geocoderId);
            Place$Point$$Parcelable.write(place.point, parcel, flags, identity);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Place getParcel() {
        return place;
    }

    public static Place read(Parcel parcel, IdentityCollection identity) {
        Place place;
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            // A reserved key names a Place whose fields are still being read further up. The read
            // therefore stops with an exception instead of returning a half-built object.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Place) identity.get(identityKey);
        }
        int id = identity.reserve();
        place = new Place();
        identity.put(id, place);
        place.address = Place$Address$$Parcelable.read(parcel, identity);
        place.placeId = parcel.readString();
        place.name = parcel.readString();
        place.geocoderId = parcel.readString();
        place.point = Place$Point$$Parcelable.read(parcel, identity);
        identity.put(identityKey, place);
        return place;
    }
}
