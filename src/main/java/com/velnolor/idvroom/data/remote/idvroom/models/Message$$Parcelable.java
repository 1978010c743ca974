/*
 * Converts a Message to and from an Android Parcel through Parceler. writeToParcel and CREATOR
 * start a new IdentityCollection and call the static write and read, which hand it to
 * User$$Parcelable for the embedded sender. A record is an int key, then, on first appearance,
 * createdAt, sender, id, content, status, updatedAt and the base selfRef string, read back in that
 * order.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class Message$$Parcelable
    implements Parcelable, ParcelWrapper<Message> {
  private Message message$$0;

  public Message$$Parcelable(Message message$$2) {
    message$$0 = message$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(message$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Message message$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(message$$1);
    // getKey returns -1 only for a Message not yet written with this collection; otherwise only
    // the key is emitted.
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(message$$1));
      // Both dates go through Java serialization and are cast back to Date on read.
      parcel$$1.writeSerializable(message$$1.createdAt);
      // The sender record is inlined here, so read calls User$$Parcelable.read at the same
      // position; a User reached twice in one parcel is written once.
      User$$Parcelable.write(message$$1.sender, parcel$$1, flags, identity$$0);
      parcel$$1.writeString(message$$1.id);
      parcel$$1.writeString(message$$1.content);
      parcel$$1.writeInt(message$$1.status);
      parcel$$1.writeSerializable(message$$1.updatedAt);
      // selfRef is read by name from the HalBaseResource base and is restored the same way on
      // read.
      parcel$$1.writeString(InjectionUtil.getField(String.class, ch.halarious.core.HalBaseResource.class, message$$1, "selfRef"));
    }
  }

  @Override
  public Message getParcel() {
    return message$$0;
  }

  public static final Parcelable.Creator<Message$$Parcelable> CREATOR = new Parcelable.Creator<Message$$Parcelable>() {
    @Override
    public Message$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Message$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public Message$$Parcelable[] newArray(int size) {
      return new Message$$Parcelable[size];
    }
  };

  public static Message read(Parcel parcel$$2, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Message) identity$$2.get(identity$$3);
    } else {
      // The new Message is stored under a reserved key before its fields are read, and under the
      // parcel's key once complete.
      int identity$$4 = identity$$2.reserve();
      Message message$$3 = new Message();
      identity$$2.put(identity$$4, message$$3);
      message$$3.createdAt = (Date)parcel$$2.readSerializable();
      message$$3.sender = User$$Parcelable.read(parcel$$2, identity$$2);
      message$$3.id = parcel$$2.readString();
      message$$3.content = parcel$$2.readString();
      message$$3.status = parcel$$2.readInt();
      message$$3.updatedAt = (Date)parcel$$2.readSerializable();
      InjectionUtil.setField(ch.halarious.core.HalBaseResource.class, message$$3, "selfRef", parcel$$2.readString());
      identity$$2.put(identity$$3, message$$3);
      return message$$3;
    }
  }
}
