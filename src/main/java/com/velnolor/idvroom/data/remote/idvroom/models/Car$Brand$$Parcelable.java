/*
 * Writes a Car.Brand, its id then its name, into a Parcel and reads it back. A brand is written in
 * full only the first time it appears in a parcel, and as its identity id after that. CREATOR
 * handles a brand parcelled on its own. Car$$Parcelable calls the static methods with its own map.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Car$Brand$$Parcelable
    implements Parcelable, ParcelWrapper<Car.Brand>
{

    private Car.Brand brand$$0;
    public static final Parcelable.Creator<Car$Brand$$Parcelable> CREATOR = new Parcelable.Creator<Car$Brand$$Parcelable>() {


        @Override
        public Car$Brand$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Car$Brand$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Car$Brand$$Parcelable[] newArray(int size) {
            return new Car$Brand$$Parcelable[size] ;
        }

    }
    ;

    public Car$Brand$$Parcelable(Car.Brand brand$$2) {
        brand$$0 = brand$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A top-level write uses an empty map, so the brand is always written in full.
        write(brand$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Car.Brand brand$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means the brand has not yet been written in this parcel.
        int identity$$0 = identityMap$$0 .getKey(brand$$1);
        if (identity$$0 != -1) {
            // Only the id is written for a repeat, and read returns the brand it already built.
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(brand$$1));
            // Strings are written id then name, and read takes them in the same order. Either one
            // may be null.
            parcel$$1 .writeString(brand$$1 .id);
            parcel$$1 .writeString(brand$$1 .name);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Car.Brand getParcel() {
        return brand$$0;
    }

    public static Car.Brand read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // An id already in the map returns the existing Brand rather than building a second one.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            Car.Brand brand$$4;
            // The reserved slot is filled at once with a new Brand made by the no-argument
            // constructor, and the fields are set afterwards.
            int reservation$$0 = identityMap$$1 .reserve();
            brand$$4 = new Car.Brand();
            identityMap$$1 .put(reservation$$0, brand$$4);
            brand$$4 .id = parcel$$3 .readString();
            brand$$4 .name = parcel$$3 .readString();
            // The brand is stored under the id read from the parcel for later references.
            identityMap$$1 .put(identity$$1, brand$$4);
            return brand$$4;
        }
    }

}
