/*
 * Writes a PartnerOffer into an Android Parcel and rebuilds it, so Parceler can pass offers
 * between components. Each offer goes out as an identity key, then five strings and the optional
 * order, and read repeats that order exactly. An offer met again in the same IdentityCollection is
 * written as its key alone and read back as the same instance.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PartnerOffer$$Parcelable implements Parcelable, ParcelWrapper<PartnerOffer> {
    private PartnerOffer partnerOffer$$0;

    public PartnerOffer$$Parcelable(PartnerOffer partnerOffer$$0) {
        this.partnerOffer$$0 = partnerOffer$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(partnerOffer$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PartnerOffer partnerOffer$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(partnerOffer$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(partnerOffer$$1));
            parcel$$1.writeString(partnerOffer$$1.name);
            parcel$$1.writeString(partnerOffer$$1.longName);
            parcel$$1.writeString(partnerOffer$$1.description);
            parcel$$1.writeString(partnerOffer$$1.descriptionUrl);
            parcel$$1.writeString(partnerOffer$$1.iconUrl);
            // order is boxed and may be null, so a marker int goes first: -1 for null, or 1
            // followed by the value. An order of 3 is written as 1, 3; a null order is written as
            // -1 alone.
            if (partnerOffer$$1.order == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(partnerOffer$$1.order);
            }
        }
    }

    public PartnerOffer getParcel() {
        return partnerOffer$$0;
    }

    public static PartnerOffer read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A key already in the collection points at an offer rebuilt earlier from this parcel. A
        // key still reserved means that offer is mid-construction, and reading stops with an
        // exception.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PartnerOffer) identityMap$$1.get(identity$$1);
        } else {
            int i$$0 = identityMap$$1.reserve();
            PartnerOffer partnerOffer$$2 = new PartnerOffer();
            identityMap$$1.put(i$$0, partnerOffer$$2);
            partnerOffer$$2.name = parcel$$2.readString();
            partnerOffer$$2.longName = parcel$$2.readString();
            partnerOffer$$2.description = parcel$$2.readString();
            partnerOffer$$2.descriptionUrl = parcel$$2.readString();
            partnerOffer$$2.iconUrl = parcel$$2.readString();
            // The first readInt is the marker, and the second readInt consumes the value only when
            // the marker is not negative. So a null order takes one int from the parcel and a
            // present one takes two.
            partnerOffer$$2.order = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
            identityMap$$1.put(identity$$1, partnerOffer$$2);
            return partnerOffer$$2;
        }
    }

    public static final Creator<PartnerOffer$$Parcelable> CREATOR = new Creator<PartnerOffer$$Parcelable>() {
        public PartnerOffer$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new PartnerOffer$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public PartnerOffer$$Parcelable[] newArray(int size) {
            return new PartnerOffer$$Parcelable[size];
        }
    };
}
