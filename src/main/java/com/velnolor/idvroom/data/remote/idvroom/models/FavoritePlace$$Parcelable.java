/*
 * Converts a FavoritePlace to and from an Android Parcel through Parceler. writeToParcel and
 * CREATOR start a new IdentityCollection. The static write and read pass that collection on to
 * PlaceIdvroom$$Parcelable for the nested place, so an instance shared within one parcel is
 * written once. A record is an int key, then, on first appearance, name, self, id, the place
 * record, type, geocoderId and the base class's selfRef string.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class FavoritePlace$$Parcelable
    implements Parcelable, ParcelWrapper<FavoritePlace> {
  private FavoritePlace favoritePlace$$0;

  public FavoritePlace$$Parcelable(FavoritePlace favoritePlace$$2) {
    favoritePlace$$0 = favoritePlace$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Keys in a new collection only relate objects within this one parcel.
    write(favoritePlace$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(FavoritePlace favoritePlace$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(favoritePlace$$1);
    // A FavoritePlace already written with this collection is emitted as its key alone.
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(favoritePlace$$1));
      parcel$$1.writeString(favoritePlace$$1.name);
      parcel$$1.writeString(favoritePlace$$1.self);
      parcel$$1.writeString(favoritePlace$$1.id);
      // The place record is inlined at this point, so read must call PlaceIdvroom$$Parcelable.read
      // at the same position.
      PlaceIdvroom$$Parcelable.write(favoritePlace$$1.place, parcel$$1, flags, identity$$0);
      parcel$$1.writeInt(favoritePlace$$1.type);
      parcel$$1.writeString(favoritePlace$$1.geocoderId);
      // "selfRef" is a field of the base class ch.halarious.core.a, reached by name through InjectionUtil.setField.
      // It must stay the last string on both sides.
      parcel$$1.writeString(InjectionUtil.getField(String.class, ch.halarious.core.HalBaseResource.class, favoritePlace$$1, "selfRef"));
    }
  }

  @Override
  public FavoritePlace getParcel() {
    return favoritePlace$$0;
  }

  public static final Parcelable.Creator<FavoritePlace$$Parcelable> CREATOR = new Parcelable.Creator<FavoritePlace$$Parcelable>() {
    @Override
    public FavoritePlace$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new FavoritePlace$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public FavoritePlace$$Parcelable[] newArray(int size) {
      return new FavoritePlace$$Parcelable[size];
    }
  };

  public static FavoritePlace read(Parcel parcel$$2, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    // A known key returns the instance built earlier in this parcel; a key still reserved means
    // that instance is not finished, and read stops with ParcelerRuntimeException.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FavoritePlace) identity$$2.get(identity$$3);
    } else {
      int identity$$4 = identity$$2.reserve();
      FavoritePlace favoritePlace$$3 = new FavoritePlace();
      identity$$2.put(identity$$4, favoritePlace$$3);
      favoritePlace$$3.name = parcel$$2.readString();
      favoritePlace$$3.self = parcel$$2.readString();
      favoritePlace$$3.id = parcel$$2.readString();
      favoritePlace$$3.place = PlaceIdvroom$$Parcelable.read(parcel$$2, identity$$2);
      favoritePlace$$3.type = parcel$$2.readInt();
      favoritePlace$$3.geocoderId = parcel$$2.readString();
      // setField locates selfRef by its name string, so renaming that base field fails only at run
      // time, not at compile time.
      InjectionUtil.setField(ch.halarious.core.HalBaseResource.class, favoritePlace$$3, "selfRef", parcel$$2.readString());
      // Registering under the parcel's key lets later references to this key return this same
      // object.
      identity$$2.put(identity$$3, favoritePlace$$3);
      return favoritePlace$$3;
    }
  }
}
