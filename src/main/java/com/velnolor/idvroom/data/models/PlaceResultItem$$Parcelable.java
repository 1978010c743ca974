/*
 * Moves a PlaceResultItem through an Android Parcel. write emits an identity key and then nine
 * fields in a fixed order, and read consumes them in that same order into a new item. The
 * IdentityCollection maps each object to a key, so a repeat is written as its key only and read
 * back as the same instance. CREATOR and writeToParcel start a fresh map for every top-level item.
 */
package com.velnolor.idvroom.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PlaceResultItem$$Parcelable implements Parcelable, ParcelWrapper<PlaceResultItem> {

    private PlaceResultItem placeResultItem;

    public static final Parcelable.Creator<PlaceResultItem$$Parcelable> CREATOR = new Parcelable.Creator<PlaceResultItem$$Parcelable>() {

        public PlaceResultItem$$Parcelable createFromParcel(Parcel parcel) {
            return new PlaceResultItem$$Parcelable(PlaceResultItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PlaceResultItem$$Parcelable[] newArray(int size) {
            return new PlaceResultItem$$Parcelable[size];
        }

    };

    public PlaceResultItem$$Parcelable(PlaceResultItem placeResultItem) {
        this.placeResultItem = placeResultItem;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(placeResultItem, parcel, flags, new IdentityCollection());
    }

    public static void write(PlaceResultItem placeResultItem, Parcel parcel, int flags, IdentityCollection identity) {
        int identityFlags = identity.getKey(placeResultItem);
        if (identityFlags != -1) {
            parcel.writeInt(identityFlags);
        } else {
            parcel.writeInt(identity.put(placeResultItem));
            // Order must match read exactly: nameInSearchField, iconResId, latitude, placeId,
            // nameInResults, iconUrl, type, geocoderId, longitude. Primitives are always written,
            // so 0 goes out for unset numbers.
            parcel.writeString(placeResultItem.nameInSearchField);
            parcel.writeInt(placeResultItem.iconResId);
            parcel.writeDouble(placeResultItem.latitude);
            parcel.writeString(placeResultItem.placeId);
            parcel.writeString(placeResultItem.nameInResults);
            parcel.writeString(placeResultItem.iconUrl);
            PlaceResultItem.Type type = placeResultItem.type;
            // The enum is stored as its constant name, and null is kept as null.
            parcel.writeString(type == null ? null : type.name());
            parcel.writeString(placeResultItem.geocoderId);
            parcel.writeDouble(placeResultItem.longitude);
        }
    }

    public int describeContents() {
        return 0;
    }

    public PlaceResultItem getParcel() {
        return placeResultItem;
    }

    public static PlaceResultItem read(Parcel parcel, IdentityCollection identity) {
        PlaceResultItem placeResultItem;
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            // A reserved key means this item is still being filled further up, so the read throws
            // instead of returning a partial object.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PlaceResultItem) identity.get(identityKey);
        }
        int id = identity.reserve();
        placeResultItem = new PlaceResultItem();
        identity.put(id, placeResultItem);
        placeResultItem.nameInSearchField = parcel.readString();
        placeResultItem.iconResId = parcel.readInt();
        placeResultItem.latitude = parcel.readDouble();
        placeResultItem.placeId = parcel.readString();
        placeResultItem.nameInResults = parcel.readString();
        placeResultItem.iconUrl = parcel.readString();
        String tmpType = parcel.readString();
        // Enum.valueOf needs the exact constant name, so a name no longer in Type throws
        // IllegalArgumentException.
        placeResultItem.type = tmpType == null ? null : Enum.valueOf(PlaceResultItem.Type.class, tmpType);
        placeResultItem.geocoderId = parcel.readString();
        placeResultItem.longitude = parcel.readDouble();
        // The item is filed under the key read from the parcel, so later back-references in the
        // same read resolve to it.
        identity.put(identityKey, placeResultItem);
        return placeResultItem;
    }
}
