/*
 * Writes a Gift into an Android Parcel and rebuilds it, wrapping it for Parceler. writeToParcel
 * and createFromParcel each start a fresh IdentityCollection, while the static write and read
 * share one when the gift sits inside a larger object. A gift goes out as an identity key followed
 * by its four strings. A gift already written through the same collection is sent as its key
 * alone.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Gift$$Parcelable implements Parcelable, ParcelWrapper<Gift> {
    private Gift gift$$0;

    public Gift$$Parcelable(Gift gift$$0) {
        this.gift$$0 = gift$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(gift$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The strings go out as id, name, description, pictureUrl, and read takes them back in that
     * same order. Adding a field means changing both methods in step, or later strings land in the
     * wrong fields.
     */
    public static void write(Gift gift$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(gift$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(gift$$1));
            parcel$$1.writeString(gift$$1.id);
            parcel$$1.writeString(gift$$1.name);
            parcel$$1.writeString(gift$$1.description);
            parcel$$1.writeString(gift$$1.pictureUrl);
        }
    }

    public Gift getParcel() {
        return gift$$0;
    }

    public static Gift read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A known key means this gift was already rebuilt from the parcel, so the same instance
        // comes back instead of a copy. A key still marked reserved means that instance is not yet
        // built, and reading stops with an exception.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Gift) identityMap$$1.get(identity$$1);
        } else {
            int i$$0 = identityMap$$1.reserve();
            Gift gift$$2 = new Gift();
            identityMap$$1.put(i$$0, gift$$2);
            gift$$2.id = parcel$$2.readString();
            gift$$2.name = parcel$$2.readString();
            gift$$2.description = parcel$$2.readString();
            gift$$2.pictureUrl = parcel$$2.readString();
            identityMap$$1.put(identity$$1, gift$$2);
            return gift$$2;
        }
    }

    public static final Creator<Gift$$Parcelable> CREATOR = new Creator<Gift$$Parcelable>() {
        public Gift$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Gift$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Gift$$Parcelable[] newArray(int size) {
            return new Gift$$Parcelable[size];
        }
    };
}
