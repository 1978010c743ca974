/*
 * Carries an Itinerary across Android parcels. write() lays out distance, then duration, then the
 * point count and each LatLng, then price; read() takes them back in exactly that order, so a
 * change on one side must be matched on the other. A fresh IdentityCollection for each top-level
 * write or read lets an instance that appears twice be written once and then referred to by its
 * key.
 */
package com.velnolor.idvroom.data.remote.tripoffer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Itinerary$$Parcelable
    implements Parcelable, ParcelWrapper<Itinerary>
{

    private Itinerary itinerary$$0;
    /**
     * Android finds this creator by reflection through the static field named CREATOR, so it must
     * stay public, static and named so.
     */
    public static final Parcelable.Creator<Itinerary$$Parcelable> CREATOR = new Parcelable.Creator<Itinerary$$Parcelable>() {


        @Override
        public Itinerary$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Itinerary$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Itinerary$$Parcelable[] newArray(int size) {
            return new Itinerary$$Parcelable[size] ;
        }

    }
    ;

    public Itinerary$$Parcelable(Itinerary itinerary$$2) {
        itinerary$$0 = itinerary$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(itinerary$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Itinerary itinerary$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A key other than -1 means this instance was already written in this pass, so only that
        // key goes out, and read() returns the object it built earlier.
        int identity$$0 = identityMap$$0 .getKey(itinerary$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(itinerary$$1));
            parcel$$1 .writeDouble(itinerary$$1 .distance);
            parcel$$1 .writeString(itinerary$$1 .duration);
            // -1 marks a null list so it comes back as null, while an empty list writes 0 and
            // comes back as an empty list.
            if (itinerary$$1 .latLng == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(itinerary$$1 .latLng.size());
                for (LatLng latLng$$0 : itinerary$$1 .latLng) {
                    parcel$$1 .writeParcelable(latLng$$0, flags$$0);
                }
            }
            parcel$$1 .writeDouble(itinerary$$1 .price);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Itinerary getParcel() {
        return itinerary$$0;
    }

    public static Itinerary read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A key that is still reserved belongs to an object whose reading has not finished, so
        // returning it would hand out a partly built instance.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            Itinerary itinerary$$4;
            // The object is registered under a reservation before its fields are read, then under
            // the written key once complete, so later references to that key resolve to this same
            // instance.
            int reservation$$0 = identityMap$$1 .reserve();
            itinerary$$4 = new Itinerary();
            identityMap$$1 .put(reservation$$0, itinerary$$4);
            itinerary$$4 .distance = parcel$$3 .readDouble();
            itinerary$$4 .duration = parcel$$3 .readString();
            int int$$0 = parcel$$3 .readInt();
            ArrayList<LatLng> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<LatLng>(int$$0);
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    // readParcelable uses this class loader to find the class named in the parcel;
                    // the cast holds because write() put only LatLng values here.
                    list$$0 .add(((LatLng) parcel$$3 .readParcelable(Itinerary$$Parcelable.class.getClassLoader())));
                }
            }
            itinerary$$4 .latLng = list$$0;
            itinerary$$4 .price = parcel$$3 .readDouble();
            identityMap$$1 .put(identity$$1, itinerary$$4);
            return itinerary$$4;
        }
    }

}
