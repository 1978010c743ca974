/*
 * Writes a Car.Model, its id then its name, into a Parcel and reads it back. An identity map makes
 * a model written twice in one parcel come back as a single instance. CREATOR reads a model
 * parcelled on its own. Car$$Parcelable calls the static write and read with the map it already
 * holds.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Car$Model$$Parcelable
    implements Parcelable, ParcelWrapper<Car.Model>
{

    private Car.Model model$$0;
    public static final Parcelable.Creator<Car$Model$$Parcelable> CREATOR = new Parcelable.Creator<Car$Model$$Parcelable>() {


        @Override
        public Car$Model$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Car$Model$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Car$Model$$Parcelable[] newArray(int size) {
            return new Car$Model$$Parcelable[size] ;
        }

    }
    ;

    public Car$Model$$Parcelable(Car.Model model$$2) {
        model$$0 = model$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts an empty map, so the model is written in full here.
        write(model$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Car.Model model$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for a model not yet in this parcel.
        int identity$$0 = identityMap$$0 .getKey(model$$1);
        if (identity$$0 != -1) {
            // For a repeat only the id is written, and the fields are not written again.
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(model$$1));
            // id goes before name, and read must take them in that order. Swapping either side
            // would exchange the two strings.
            parcel$$1 .writeString(model$$1 .id);
            parcel$$1 .writeString(model$$1 .name);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Car.Model getParcel() {
        return model$$0;
    }

    public static Car.Model read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known id returns the Model already built from this parcel.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            Car.Model model$$4;
            // The slot is reserved and filled before the strings are read, using the no-argument
            // constructor.
            int reservation$$0 = identityMap$$1 .reserve();
            model$$4 = new Car.Model();
            identityMap$$1 .put(reservation$$0, model$$4);
            model$$4 .id = parcel$$3 .readString();
            model$$4 .name = parcel$$3 .readString();
            // The model is stored under its written id so later references to it resolve to this
            // instance.
            identityMap$$1 .put(identity$$1, model$$4);
            return model$$4;
        }
    }

}
