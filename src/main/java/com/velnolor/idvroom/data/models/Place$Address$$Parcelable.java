/*
 * Moves a Place.Address through an Android Parcel as an identity key followed by three strings:
 * country, streetAddress and locality, read back in the same order. The IdentityCollection passed
 * in by Place's wrapper is shared, so an address already written is sent again only as its key and
 * read back as the same instance.
 */
package com.velnolor.idvroom.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Place$Address$$Parcelable implements Parcelable, ParcelWrapper<Place.Address> {

    private Place.Address address;

    public static final Parcelable.Creator<Place$Address$$Parcelable> CREATOR = new Parcelable.Creator<Place$Address$$Parcelable>() {

        public Place$Address$$Parcelable createFromParcel(Parcel parcel) {
            return new Place$Address$$Parcelable(Place$Address$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Place$Address$$Parcelable[] newArray(int size) {
            return new Place$Address$$Parcelable[size];
        }

    };

    public Place$Address$$Parcelable(Place.Address address) {
        this.address = address;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(address, parcel, flags, new IdentityCollection());
    }

    public static void write(Place.Address address, Parcel parcel, int flags, IdentityCollection identity) {
        int identityFlags = identity.getKey(address);
        // A key other than -1 means this address is already in the map, so the key alone stands
        // for it.
        if (identityFlags != -1) {
            parcel.writeInt(identityFlags);
        } else {
            // put registers the address and returns its new key. The key is written ahead of the
            // fields so read can tell a fresh object from a back-reference.
            parcel.writeInt(identity.put(address));
            parcel.writeString(address.country);
            parcel.writeString(address.streetAddress);
            parcel.writeString(address.locality);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Place.Address getParcel() {
        return address;
    }

    public static Place.Address read(Parcel parcel, IdentityCollection identity) {
        Place.Address address;
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Place.Address) identity.get(identityKey);
        }
        int id = identity.reserve();
        address = new Place.Address();
        // The empty address is stored under a reserved id before its strings are read. The final
        // put then files it under the key taken from the parcel.
        identity.put(id, address);
        address.country = parcel.readString();
        address.streetAddress = parcel.readString();
        address.locality = parcel.readString();
        identity.put(identityKey, address);
        return address;
    }
}
