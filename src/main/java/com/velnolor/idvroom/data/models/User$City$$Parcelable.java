/*
 * Moves a User.City through an Android Parcel as an identity key followed by postalCode, name and
 * id, read back in that order. It runs inside User's wrapper with the same IdentityCollection, so
 * a city already written is sent as its key only and read back as the same instance. CREATOR
 * starts its own map when a City is parcelled alone.
 */
package com.velnolor.idvroom.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class User$City$$Parcelable implements Parcelable, ParcelWrapper<User.City> {

    private User.City city;

    public static final Parcelable.Creator<User$City$$Parcelable> CREATOR = new Parcelable.Creator<User$City$$Parcelable>() {

        public User$City$$Parcelable createFromParcel(Parcel parcel) {
            return new User$City$$Parcelable(User$City$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public User$City$$Parcelable[] newArray(int size) {
            return new User$City$$Parcelable[size];
        }

    };

    public User$City$$Parcelable(User.City city) {
        this.city = city;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(city, parcel, flags, new IdentityCollection());
    }

    public static void write(User.City city, Parcel parcel, int flags, IdentityCollection identity) {
        int identityFlags = identity.getKey(city);
        // -1 from getKey means the city is not yet in the map. Any other key is written alone as a
        // back-reference.
        if (identityFlags != -1) {
            parcel.writeInt(identityFlags);
        } else {
            parcel.writeInt(identity.put(city));
            parcel.writeString(city.postalCode);
            parcel.writeString(city.name);
            parcel.writeString(city.id);
        }
    }

    public int describeContents() {
        return 0;
    }

    public User.City getParcel() {
        return city;
    }

    public static User.City read(Parcel parcel, IdentityCollection identity) {
        User.City city0;
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (User.City) identity.get(identityKey);
        }
        // The empty city is stored under a reserved id before its strings are read. It is then
        // filed under the parcel's key so later back-references find it.
        int id = identity.reserve();
        city0 = new User.City();
        identity.put(id, city0);
        city0.postalCode = parcel.readString();
        city0.name = parcel.readString();
        city0.id = parcel.readString();
        identity.put(identityKey, city0);
        return city0;
    }
}
