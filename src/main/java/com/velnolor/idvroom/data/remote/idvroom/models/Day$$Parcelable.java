/*
 * Converts a Day to and from an Android Parcel through Parceler's ParcelWrapper contract. The
 * instance form wraps one Day. writeToParcel and CREATOR each start a new IdentityCollection and
 * delegate to the static write and read, which take the collection as a parameter so it can be
 * passed along. Each record is an int key followed, only the first time that Day is written, by
 * its four fields.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Day$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<com.velnolor.idvroom.data.remote.idvroom.models.Day> {
  private com.velnolor.idvroom.data.remote.idvroom.models.Day day$$0;

  public Day$$Parcelable(com.velnolor.idvroom.data.remote.idvroom.models.Day day$$2) {
    day$$0 = day$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh collection per call means keys only relate objects within this one parcel.
    write(day$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.velnolor.idvroom.data.remote.idvroom.models.Day day$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(day$$1);
    // getKey gives -1 for a Day not yet written with this collection; any other value means it
    // was, so only its key goes out and read returns the earlier instance.
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(day$$1));
      // Field order must match read exactly (departureTime, action, day, returnTime); changing one
      // side only would shift every later value.
      parcel$$1.writeString(day$$1.departureTime);
      parcel$$1.writeInt(day$$1.action);
      parcel$$1.writeInt(day$$1.day);
      parcel$$1.writeString(day$$1.returnTime);
    }
  }

  @Override
  public com.velnolor.idvroom.data.remote.idvroom.models.Day getParcel() {
    return day$$0;
  }

  public static final Parcelable.Creator<com.velnolor.idvroom.data.remote.idvroom.models.Day$$Parcelable> CREATOR = new Parcelable.Creator<com.velnolor.idvroom.data.remote.idvroom.models.Day$$Parcelable>() {
    @Override
    public com.velnolor.idvroom.data.remote.idvroom.models.Day$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new com.velnolor.idvroom.data.remote.idvroom.models.Day$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
    }

    @Override
    public com.velnolor.idvroom.data.remote.idvroom.models.Day$$Parcelable[] newArray(int size) {
      return new com.velnolor.idvroom.data.remote.idvroom.models.Day$$Parcelable[size];
    }
  };

  public static com.velnolor.idvroom.data.remote.idvroom.models.Day read(Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    // A key already in the collection returns the instance built earlier in this parcel; a key
    // that is still reserved means that instance is unfinished, so read throws.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.velnolor.idvroom.data.remote.idvroom.models.Day) identity$$2.get(identity$$3);
    } else {
      // The empty Day is stored under a reserved key before its fields are read, then under the
      // parcel's key once filled.
      int identity$$4 = identity$$2.reserve();
      com.velnolor.idvroom.data.remote.idvroom.models.Day day$$3 = new com.velnolor.idvroom.data.remote.idvroom.models.Day();
      identity$$2.put(identity$$4, day$$3);
      day$$3.departureTime = parcel$$2.readString();
      day$$3.action = parcel$$2.readInt();
      day$$3.day = parcel$$2.readInt();
      day$$3.returnTime = parcel$$2.readString();
      identity$$2.put(identity$$3, day$$3);
      return day$$3;
    }
  }
}
