/*
 * Moves a User through an Android Parcel as an identity key followed by its fields in a fixed
 * order. The nested City is written by its own wrapper into the same stream and identity map.
 * Enums travel as constant names, with null kept as null. read rebuilds the user in that same
 * order. A user met again under the same map is written as its key alone and read back as the same
 * instance.
 */
package com.velnolor.idvroom.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {

    private User user;

    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {

        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }

    };

    public User$$Parcelable(User user) {
        this.user = user;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(user, parcel, flags, new IdentityCollection());
    }

    public static void write(User user, Parcel parcel, int flags, IdentityCollection identity) {
        int identityFlags = identity.getKey(user);
        if (identityFlags != -1) {
            parcel.writeInt(identityFlags);
        } else {
            parcel.writeInt(identity.put(user));
            // Order must match read exactly: gender, city, identityStatus, rating, id, userName,
            // ratingCount, birthDate, picture. Moving one write shifts every value read after it.
            User.Gender gender = user.gender;
            parcel.writeString(gender == null ? null : gender.name());
            // City is written inline here, between the two enum names. It uses the same identity
            // map, so a city shared by two users goes out once.
            User$City$$Parcelable.write(user.city, parcel, flags, identity);
            User.IdentityStatus identityStatus = user.identityStatus;
            parcel.writeString(identityStatus == null ? null : identityStatus.name());
            parcel.writeDouble(user.rating);
            parcel.writeString(user.id);
            parcel.writeString(user.userName);
            parcel.writeInt(user.ratingCount);
            parcel.writeString(user.birthDate);
            parcel.writeString(user.picture);
        }
    }

    public int describeContents() {
        return 0;
    }

    public User getParcel() {
        return user;
    }

    public static User read(Parcel parcel, IdentityCollection identity) {
        User user;
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                // A reserved key marks a user still being read further up, so the read throws
                // rather than return an unfinished object.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (User) identity.get(identityKey);
        }
        int id = identity.reserve();
        user = new User();
        identity.put(id, user);
        String tmpGender = parcel.readString();
        // valueOf needs a name that exists in Gender, and an unknown name throws
        // IllegalArgumentException.
        user.gender = tmpGender == null ? null : Enum.valueOf(User.Gender.class, tmpGender);
        user.city = User$City$$Parcelable.read(parcel, identity);
        String tmpIdentityStatus = parcel.readString();
        user.identityStatus = tmpIdentityStatus == null ? null : Enum.valueOf(User.IdentityStatus.class, tmpIdentityStatus);
        user.rating = parcel.readDouble();
        user.id = parcel.readString();
        user.userName = parcel.readString();
        user.ratingCount = parcel.readInt();
        user.birthDate = parcel.readString();
        user.picture = parcel.readString();
        identity.put(identityKey, user);
        return user;
    }
}
