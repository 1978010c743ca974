/*
 * Writes one Alert.Place, whose only field is its city, into a Parcel and reads it back. The place
 * is written in full the first time and as its identity id after that. CREATOR starts a new
 * identity map. Alert$Places$$Parcelable calls the static write and read directly and passes its
 * own map, so places shared within one Alert stay shared.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Alert$Place$$Parcelable
    implements Parcelable, ParcelWrapper<Alert.Place>
{

    private Alert.Place place$$0;
    public static final Parcelable.Creator<Alert$Place$$Parcelable> CREATOR = new Parcelable.Creator<Alert$Place$$Parcelable>() {


        @Override
        public Alert$Place$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh identity map here means the Place is read as the root of its own parcel.
            return new Alert$Place$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Alert$Place$$Parcelable[] newArray(int size) {
            return new Alert$Place$$Parcelable[size] ;
        }

    }
    ;

    public Alert$Place$$Parcelable(Alert.Place place$$2) {
        place$$0 = place$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts with an empty map, so the place is always written in full
        // here.
        write(place$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Alert.Place place$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this place has not yet been written into this parcel.
        int identity$$0 = identityMap$$0 .getKey(place$$1);
        if (identity$$0 != -1) {
            // This is a repeat, so only the id goes in, and read returns the instance it built
            // before.
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(place$$1));
            // writeString accepts null, and readString then returns null, so a missing city
            // survives the round trip.
            parcel$$1 .writeString(place$$1 .city);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Alert.Place getParcel() {
        return place$$0;
    }

    public static Alert.Place read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known id returns the earlier instance rather than building a second Place.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            Alert.Place place$$4;
            // The reserved slot is filled with the new Place at once, before its city is read.
            int reservation$$0 = identityMap$$1 .reserve();
            place$$4 = new Alert.Place();
            identityMap$$1 .put(reservation$$0, place$$4);
            place$$4 .city = parcel$$3 .readString();
            // The place is stored under its written id, so later references to that id in the same
            // parcel resolve to this instance.
            identityMap$$1 .put(identity$$1, place$$4);
            return place$$4;
        }
    }

}
