/*
 * Writes the start and end places of an Alert into a Parcel and rebuilds them, passing its
 * identity map on to Alert$Place$$Parcelable. Because the map is shared, a Places whose start and
 * end are the same Place object writes it once in full and once as an id. Reading then gives back
 * one instance in both fields, not two equal copies.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Alert$Places$$Parcelable
    implements Parcelable, ParcelWrapper<Alert.Places>
{

    private Alert.Places places$$0;
    public static final Parcelable.Creator<Alert$Places$$Parcelable> CREATOR = new Parcelable.Creator<Alert$Places$$Parcelable>() {


        @Override
        public Alert$Places$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Alert$Places$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Alert$Places$$Parcelable[] newArray(int size) {
            return new Alert$Places$$Parcelable[size] ;
        }

    }
    ;

    public Alert$Places$$Parcelable(Alert.Places places$$2) {
        places$$0 = places$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The static write is used with a new map when a Places travels alone. Alert$$Parcelable
        // calls write with its own map instead.
        write(places$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Alert.Places places$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this Places has not yet been written into the current parcel.
        int identity$$0 = identityMap$$0 .getKey(places$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The new id goes out before the two places, matching the order in which read
            // registers objects.
            parcel$$1 .writeInt(identityMap$$0 .put(places$$1));
            // end is written before start, and read keeps that order. If only one side were
            // swapped, each field would get the other's city. Example: start city "A" and end city
            // "B" are written as B then A, and read assigns B to end and A to start.
            Alert$Place$$Parcelable.write(places$$1 .end, parcel$$1, flags$$0, identityMap$$0);
            Alert$Place$$Parcelable.write(places$$1 .start, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Alert.Places getParcel() {
        return places$$0;
    }

    public static Alert.Places read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A repeated id returns the Places already built from this parcel.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            Alert.Places places$$4;
            // The reservation is made and filled before the nested reads, so the places read after
            // it get later ids, in the same order as the writer numbered them.
            int reservation$$0 = identityMap$$1 .reserve();
            places$$4 = new Alert.Places();
            identityMap$$1 .put(reservation$$0, places$$4);
            // Each nested read consumes its own id first. If that id was already seen, for
            // instance because start is the same object as end, the earlier instance is reused.
            places$$4 .end = Alert$Place$$Parcelable.read(parcel$$3, identityMap$$1);
            places$$4 .start = Alert$Place$$Parcelable.read(parcel$$3, identityMap$$1);
            // The Places is stored under its written id for later references.
            identityMap$$1 .put(identity$$1, places$$4);
            return places$$4;
        }
    }

}
