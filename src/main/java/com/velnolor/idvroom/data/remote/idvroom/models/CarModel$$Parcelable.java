/*
 * Carries a CarModel across Android Parcels. Each record in the parcel is an identity key,
 * followed the first time a model is seen by three strings: brandId, name, then id. A repeated
 * reference within the same operation is written as the key alone. The read method mirrors that
 * order and resolves repeated keys to the instance it has already built. A fresh
 * IdentityCollection is used for each top-level write and each read.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CarModel$$Parcelable
        implements Parcelable, ParcelWrapper<com.velnolor.idvroom.data.remote.idvroom.models.CarModel> {
  public static final Parcelable.Creator<CarModel$$Parcelable> CREATOR = new Parcelable.Creator<CarModel$$Parcelable>() {
    @Override
    public CarModel$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new CarModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public CarModel$$Parcelable[] newArray(int size) {
      return new CarModel$$Parcelable[size];
    }
  };

  private CarModel carModel$$0;

  public CarModel$$Parcelable(CarModel carModel$$2) {
    carModel$$0 = carModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(carModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(CarModel object$$0, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    // -1 means the model is new in this operation, so its fields follow. Otherwise only its
    // existing key is written.
    int identity$$1 = identity$$0.getKey(object$$0);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(object$$0));
      // The three strings are written in this order: brandId, name, id. The read method depends on
      // exactly this order, so adding a field means changing both methods in step.
      parcel$$1.writeString(object$$0.realmGet$brandId());
      parcel$$1.writeString(object$$0.realmGet$name());
      parcel$$1.writeString(object$$0.realmGet$id());
    }
  }

  @Override
  public CarModel getParcel() {
    return carModel$$0;
  }

  public static CarModel read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$3.readInt();
    if (identity$$2.containsKey(identity$$3)) {
      // The slot is reserved but has no finished object yet, which means the record is still being
      // built, so reading cannot continue.
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((CarModel) identity$$2.get(identity$$3));
    }
    // The slot is reserved and filled before the fields are read, which lets the cycle check
    // recognise a reference back to this model.
    int reservation$$0 = identity$$2.reserve();
    CarModel carModel$$1 = new CarModel();
    identity$$2.put(reservation$$0, carModel$$1);
    carModel$$1.realmSet$brandId(parcel$$3.readString());
    carModel$$1.realmSet$name(parcel$$3.readString());
    carModel$$1.realmSet$id(parcel$$3.readString());
    // The instance is registered under the parcel's key, so later key-only records return this
    // same instance.
    identity$$2.put(identity$$3, carModel$$1);
    return carModel$$1;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
