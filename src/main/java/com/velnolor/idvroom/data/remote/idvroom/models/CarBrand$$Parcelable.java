/*
 * Carries a CarBrand across Android Parcels. Each record in the parcel starts with an identity
 * key; a brand seen before in the same operation is written as the key alone. Otherwise the key is
 * followed by the name and then the id. The read method consumes values in exactly that order and
 * uses an IdentityCollection to return the same instance for repeated keys. Each writeToParcel or
 * createFromParcel call starts a fresh collection, so sharing only spans one operation.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CarBrand$$Parcelable
        implements Parcelable, ParcelWrapper<com.velnolor.idvroom.data.remote.idvroom.models.CarBrand> {
  public static final Parcelable.Creator<CarBrand$$Parcelable> CREATOR = new Parcelable.Creator<CarBrand$$Parcelable>() {
    @Override
    public CarBrand$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new CarBrand$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public CarBrand$$Parcelable[] newArray(int size) {
      return new CarBrand$$Parcelable[size];
    }
  };

  private CarBrand carBrand$$0;

  public CarBrand$$Parcelable(CarBrand carBrand$$2) {
    carBrand$$0 = carBrand$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(carBrand$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(CarBrand object$$0, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    // A key of -1 means this brand has not yet been written in the current operation. Any other
    // value means only that key is written, so a brand referenced twice costs one key the second
    // time.
    int identity$$1 = identity$$0.getKey(object$$0);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(object$$0));
      parcel$$1.writeString(object$$0.realmGet$name());
      parcel$$1.writeString(object$$0.realmGet$id());
    }
  }

  @Override
  public CarBrand getParcel() {
    return carBrand$$0;
  }

  public static CarBrand read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$3.readInt();
    // A key already in the collection refers to an instance read earlier in this operation, and
    // that same instance is returned instead of a copy.
    if (identity$$2.containsKey(identity$$3)) {
      // A reserved but unfilled slot means the object is still being built, so returning it would
      // expose a half-read instance.
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((CarBrand) identity$$2.get(identity$$3));
    }
    // A slot is reserved and filled with the new instance before any field is read, so the cycle
    // check above can detect nested references back to it.
    int reservation$$0 = identity$$2.reserve();
    CarBrand carBrand$$1 = new CarBrand();
    identity$$2.put(reservation$$0, carBrand$$1);
    // Field reads must follow the write order exactly (name, then id). Swapping either side would
    // silently exchange the two strings.
    carBrand$$1.realmSet$name(parcel$$3.readString());
    carBrand$$1.realmSet$id(parcel$$3.readString());
    // The instance is also stored under the key taken from the parcel, so later records that carry
    // only that key resolve to it.
    identity$$2.put(identity$$3, carBrand$$1);
    return carBrand$$1;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
