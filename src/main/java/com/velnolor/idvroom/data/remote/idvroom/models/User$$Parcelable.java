/*
 * Flattens a User into a Parcel and rebuilds it, covering the user's flags, contact data, rating,
 * certifications, picture, car, identity status, dates and city. Nested objects are handed to
 * their own wrappers (CertifLite$$Parcelable, Picture$$Parcelable, Car$$Parcelable,
 * Place$$Parcelable) with the same IdentityCollection, so an object shared within one parcel is
 * written once. Thread$$Parcelable calls the static write and read for members and sender. read
 * must take values in exactly the order write emits them, because the parcel carries no field
 * names.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnolor.idvroom.data.models.Place$$Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User> {
  private User user$$0;

  public User$$Parcelable(User user$$2) {
    user$$0 = user$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(user$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(User user$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
    // For a user already written with this map, only the key goes out and read returns the earlier
    // instance for it.
    int identity = identityMap.getKey(user$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(user$$1));
      // A nullable Boolean has three states: null writes -1; otherwise 1 is written, followed by 1
      // for true or 0 for false, so partner set to false writes 1 then 0.
      if (user$$1.newsletter == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(user$$1.newsletter ? 1 : 0);
      }
      parcel.writeString(user$$1.zipCode);
      parcel.writeString(user$$1.mobilePhoneCountry);
      parcel.writeString(user$$1.drivingLicence);
      // rating and ratingCount are primitives and are written without a null flag.
      parcel.writeDouble(user$$1.rating);
      if (user$$1.mobilePushEnabled == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(user$$1.mobilePushEnabled ? 1 : 0);
      }
      // Passing the same identityMap means a CertifLite, Picture or Car shared with another object
      // in this parcel is written as a key only.
      CertifLite$$Parcelable.write(user$$1.certifications, parcel, flags, identityMap);
      parcel.writeInt(user$$1.ratingCount);
      Picture$$Parcelable.write(user$$1.picture, parcel, flags, identityMap);
      if (user$$1.completude == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(user$$1.completude);
      }
      parcel.writeString(user$$1.mobilePhone);
      if (user$$1.partner == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(user$$1.partner ? 1 : 0);
      }
      parcel.writeString(user$$1.phone);
      Car$$Parcelable.write(user$$1.car, parcel, flags, identityMap);
      // The enum is stored by its constant name, and a null status is stored as a null string.
      parcel.writeString(user$$1.identityStatus == null ? null : user$$1.identityStatus.name());
      if (user$$1.carCompletude == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(user$$1.carCompletude);
      }
      if (user$$1.nbUnviewedNotification == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(user$$1.nbUnviewedNotification);
      }
      parcel.writeString(user$$1.email);
      parcel.writeSerializable(user$$1.updatedAt);
      parcel.writeSerializable(user$$1.createdAt);
      parcel.writeString(user$$1.firstname);
      if (user$$1.gender == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(user$$1.gender);
      }
      // city is delegated to the Place wrapper from the other models package, still sharing this
      // identity map.
      Place$$Parcelable.write(user$$1.city, parcel, flags, identityMap);
      parcel.writeString(user$$1.self);
      parcel.writeString(user$$1.id);
      parcel.writeSerializable(user$$1.birthDate);
      parcel.writeString(user$$1.lastname);
    }
  }

  @Override
  public User getParcel() {
    return user$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static User read(Parcel parcel, IdentityCollection identityMap) {
    int identity =  parcel.readInt();
    User user$$2;
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (User) identityMap.get(identity);
    }
    int key = identityMap.reserve();
    // new User() runs the field initializers (locale country code, UNCERTIFIED status, a fresh
    // CertifLite), but each of those fields is then overwritten from the parcel.
    user$$2 = new User();
    identityMap.put(key, user$$2);
    // The first readInt is the null flag; the second is compared with 1, so any stored value other
    // than 1 reads as false.
    user$$2.newsletter = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
    user$$2.zipCode = parcel.readString();
    user$$2.mobilePhoneCountry = parcel.readString();
    user$$2.drivingLicence = parcel.readString();
    user$$2.rating = parcel.readDouble();
    user$$2.mobilePushEnabled = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
    // The CertifLite that was read replaces the one created by the field initializer.
    user$$2.certifications = CertifLite$$Parcelable.read(parcel, identityMap);
    user$$2.ratingCount = parcel.readInt();
    user$$2.picture = Picture$$Parcelable.read(parcel, identityMap);
    user$$2.completude = parcel.readInt() < 0 ? null : parcel.readInt();
    user$$2.mobilePhone = parcel.readString();
    user$$2.partner = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
    user$$2.phone = parcel.readString();
    user$$2.car = Car$$Parcelable.read(parcel, identityMap);
    String identityStatus$$id = parcel.readString();
    // valueOf throws IllegalArgumentException for a name that matches no IdentityStatus constant.
    user$$2.identityStatus = identityStatus$$id == null ? null : com.velnolor.idvroom.data.models.User.IdentityStatus.valueOf(identityStatus$$id);
    user$$2.carCompletude = parcel.readInt() < 0 ? null : parcel.readInt();
    user$$2.nbUnviewedNotification = parcel.readInt() < 0 ? null : parcel.readInt();
    user$$2.email = parcel.readString();
    user$$2.updatedAt = (Date)parcel.readSerializable();
    user$$2.createdAt = (Date)parcel.readSerializable();
    user$$2.firstname = parcel.readString();
    user$$2.gender = parcel.readInt() < 0 ? null : parcel.readInt();
    user$$2.city = Place$$Parcelable.read(parcel, identityMap);
    user$$2.self = parcel.readString();
    user$$2.id = parcel.readString();
    user$$2.birthDate = (Date)parcel.readSerializable();
    user$$2.lastname = parcel.readString();
    // The user is registered under the identity from the stream only after all fields are set.
    identityMap.put(identity, user$$2);
    return user$$2;
  }

  /**
   * Each parcel read begins with an empty identity map.
   */
  public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
    public User$$Parcelable createFromParcel(Parcel parcel) {
      return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public User$$Parcelable[] newArray(int size) {
      return new User$$Parcelable[size];
    }
  };
}
