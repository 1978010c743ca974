/*
 * Flattens a Picture into an Android Parcel and rebuilds it from one, following the Parceler
 * wrapper contract. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and call the static write and read. User$$Parcelable calls the same static
 * pair with its own shared map, so a Picture reachable twice is stored once. read must consume
 * values in exactly the order write emits them: identity key, size, self, mimeType, id, status.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Picture$$Parcelable
    implements Parcelable, ParcelWrapper<Picture> {
  /**
   * The wrapped instance: writeToParcel serializes it and getParcel hands it back.
   */
  private Picture picture$$0;

  public Picture$$Parcelable(Picture picture$$2) {
    picture$$0 = picture$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(picture$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Picture picture$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written with this map; otherwise only its existing
    // key goes out, and read resolves that key to the object it has already rebuilt.
    int identity = identityMap.getKey(picture$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(picture$$1));
      // A nullable Integer is stored as a flag followed by the value: null writes just -1, while a
      // size of 2048 writes 1 and then 2048.
      if (picture$$1.size == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(picture$$1.size);
      }
      parcel.writeString(picture$$1.self);
      parcel.writeString(picture$$1.mimeType);
      parcel.writeString(picture$$1.id);
      if (picture$$1.status == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(picture$$1.status);
      }
    }
  }

  @Override
  public Picture getParcel() {
    return picture$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static Picture read(Parcel parcel, IdentityCollection identityMap) {
    int identity =  parcel.readInt();
    Picture picture$$2;
    // A key already in the map is a back reference to an earlier instance; if that key is still
    // only reserved, the instance is still being built and the reference cannot be resolved, so
    // reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Picture) identityMap.get(identity);
    }
    // The fresh instance is recorded under a reserved key before any field is read, and under the
    // identity taken from the stream only once all fields are set.
    int key = identityMap.reserve();
    picture$$2 = new Picture();
    identityMap.put(key, picture$$2);
    // The first readInt consumes the null flag, and only a non-negative flag leads to a second
    // readInt for the value.
    picture$$2.size = parcel.readInt() < 0 ? null : parcel.readInt();
    picture$$2.self = parcel.readString();
    picture$$2.mimeType = parcel.readString();
    picture$$2.id = parcel.readString();
    picture$$2.status = parcel.readInt() < 0 ? null : parcel.readInt();
    identityMap.put(identity, picture$$2);
    return picture$$2;
  }

  public static final Parcelable.Creator<Picture$$Parcelable> CREATOR = new Parcelable.Creator<Picture$$Parcelable>() {
    public Picture$$Parcelable createFromParcel(Parcel parcel) {
      return new Picture$$Parcelable(Picture$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Picture$$Parcelable[] newArray(int size) {
      return new Picture$$Parcelable[size];
    }
  };
}
