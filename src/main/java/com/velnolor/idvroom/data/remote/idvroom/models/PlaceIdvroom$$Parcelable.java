/*
 * Writes a PlaceIdvroom into an Android Parcel and rebuilds it for Parceler. CREATOR and
 * writeToParcel each start a fresh IdentityCollection, while the static read and write share one
 * when the place is nested in a larger object. A place goes out as an identity key, then
 * geocoderId, city, latitude, longitude, name and placeId. read must take them back in exactly
 * that order.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PlaceIdvroom$$Parcelable
    implements Parcelable, ParcelWrapper<PlaceIdvroom>
{

    private PlaceIdvroom placeIdvroom$$0;
    public static final Parcelable.Creator<PlaceIdvroom$$Parcelable> CREATOR = new Parcelable.Creator<PlaceIdvroom$$Parcelable>() {


        @Override
        public PlaceIdvroom$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PlaceIdvroom$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public PlaceIdvroom$$Parcelable[] newArray(int size) {
            return new PlaceIdvroom$$Parcelable[size] ;
        }

    }
    ;

    public PlaceIdvroom$$Parcelable(PlaceIdvroom placeIdvroom$$2) {
        placeIdvroom$$0 = placeIdvroom$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(placeIdvroom$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PlaceIdvroom placeIdvroom$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(placeIdvroom$$1);
        // A place already written through this collection is sent as its key alone, so two
        // references to one instance come back as one instance.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(placeIdvroom$$1));
            parcel$$1 .writeString(placeIdvroom$$1 .geocoderId);
            parcel$$1 .writeString(placeIdvroom$$1 .city);
            // Coordinates are boxed and may be null, so each one is preceded by its own marker
            // int. Latitude 48.85 becomes 1 followed by the double, while a null latitude is just
            // -1. Because the markers are separate, one coordinate can be null while the other is
            // set.
            if (placeIdvroom$$1 .latitude == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(placeIdvroom$$1 .latitude);
            }
            if (placeIdvroom$$1 .longitude == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(placeIdvroom$$1 .longitude);
            }
            parcel$$1 .writeString(placeIdvroom$$1 .name);
            parcel$$1 .writeString(placeIdvroom$$1 .placeId);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public PlaceIdvroom getParcel() {
        return placeIdvroom$$0;
    }

    public static PlaceIdvroom read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            PlaceIdvroom placeIdvroom$$4;
            // A slot is reserved and filled with the new, empty place before any field is read.
            // Once all fields are set, the place is stored again under the key read from the
            // parcel.
            int reservation$$0 = identityMap$$1 .reserve();
            placeIdvroom$$4 = new PlaceIdvroom();
            identityMap$$1 .put(reservation$$0, placeIdvroom$$4);
            placeIdvroom$$4 .geocoderId = parcel$$3 .readString();
            placeIdvroom$$4 .city = parcel$$3 .readString();
            // A negative marker means the writer saw null and wrote no double, so none is read
            // here. Any other marker is followed by the value.
            int int$$0 = parcel$$3 .readInt();
            Double double$$0;
            if (int$$0 < 0) {
                double$$0 = null;
            } else {
                double$$0 = parcel$$3 .readDouble();
            }
            placeIdvroom$$4 .latitude = double$$0;
            int int$$1 = parcel$$3 .readInt();
            Double double$$1;
            if (int$$1 < 0) {
                double$$1 = null;
            } else {
                double$$1 = parcel$$3 .readDouble();
            }
            placeIdvroom$$4 .longitude = double$$1;
            placeIdvroom$$4 .name = parcel$$3 .readString();
            placeIdvroom$$4 .placeId = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, placeIdvroom$$4);
            return placeIdvroom$$4;
        }
    }

}
