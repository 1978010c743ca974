/*
 * Writes a Car and its nested brand, model and picture into a Parcel and rebuilds them. The nested
 * objects go through their own wrappers, which share one identity map, so an object already seen
 * in the parcel is written only as its id. Fields go in the fixed order brand, color, id, model,
 * name, picture, registrationNumber, and read must consume them in exactly that order.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Car$$Parcelable
    implements Parcelable, ParcelWrapper<Car>
{

    private Car car$$0;
    public static final Parcelable.Creator<Car$$Parcelable> CREATOR = new Parcelable.Creator<Car$$Parcelable>() {


        @Override
        public Car$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Car$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Car$$Parcelable[] newArray(int size) {
            return new Car$$Parcelable[size] ;
        }

    }
    ;

    public Car$$Parcelable(Car car$$2) {
        car$$0 = car$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A top-level write starts an empty identity map, so ids are valid only within this
        // parcel.
        write(car$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Car car$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 when this car is not yet in the parcel.
        int identity$$0 = identityMap$$0 .getKey(car$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The id is written before any field, so read can register the car before it reads the
            // nested objects.
            parcel$$1 .writeInt(identityMap$$0 .put(car$$1));
            // Brand and model are written through their wrappers with the same map. Each nested
            // object adds its own id to the stream ahead of its fields.
            Car$Brand$$Parcelable.write(car$$1 .brand, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(car$$1 .color);
            parcel$$1 .writeString(car$$1 .id);
            Car$Model$$Parcelable.write(car$$1 .model, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(car$$1 .name);
            // The picture is written by Picture$$Parcelable with the shared map. If the same
            // Picture object appears again in this parcel, it is written only as an id.
            Picture$$Parcelable.write(car$$1 .picture, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(car$$1 .registrationNumber);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Car getParcel() {
        return car$$0;
    }

    public static Car read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known id means the car was already read from this parcel, so that instance is
        // returned.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            Car car$$4;
            // The slot is reserved and filled with a new Car, through its no-argument constructor,
            // before any nested read.
            int reservation$$0 = identityMap$$1 .reserve();
            car$$4 = new Car();
            identityMap$$1 .put(reservation$$0, car$$4);
            // Reads follow the write order exactly. Moving one line would shift every later value,
            // for example putting the color string into id.
            car$$4 .brand = Car$Brand$$Parcelable.read(parcel$$3, identityMap$$1);
            car$$4 .color = parcel$$3 .readString();
            car$$4 .id = parcel$$3 .readString();
            car$$4 .model = Car$Model$$Parcelable.read(parcel$$3, identityMap$$1);
            car$$4 .name = parcel$$3 .readString();
            car$$4 .picture = Picture$$Parcelable.read(parcel$$3, identityMap$$1);
            car$$4 .registrationNumber = parcel$$3 .readString();
            // The car is stored under the id from the parcel so later references find it.
            identityMap$$1 .put(identity$$1, car$$4);
            return car$$4;
        }
    }

}
