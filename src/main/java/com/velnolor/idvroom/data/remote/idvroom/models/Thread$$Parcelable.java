/*
 * Flattens a Thread, including its member list, message list and sender, into a Parcel and
 * rebuilds it. write and read pass one IdentityCollection to User$$Parcelable and
 * Message$$Parcelable. As a result, a user who is both a member and the sender is written once and
 * rebuilt as the same instance. Fields go out in a fixed order (identity, createdAt, members,
 * messages, sender, name, self, id, userId, status, updatedAt) and read consumes them in that
 * order, so changing one side alone misaligns every later value.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Thread$$Parcelable
    implements Parcelable, ParcelWrapper<Thread> {
  private Thread thread$$0;

  public Thread$$Parcelable(Thread thread$$2) {
    thread$$0 = thread$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(thread$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Thread thread$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(thread$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(thread$$1));
      // Dates travel as Serializable objects and are cast back to Date on read.
      parcel.writeSerializable(thread$$1.createdAt);
      // A list is written as -1 for null, or as its size followed by each element: three members
      // write 3 and then three user records, and an empty list writes only 0.
      if (thread$$1.membersList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(thread$$1.membersList.size());
        for (User user$$1 : thread$$1.membersList) {
          // Passing the same identityMap lets User$$Parcelable write just a key for a user already
          // emitted in this parcel.
          User$$Parcelable.write(user$$1, parcel, flags, identityMap);
        }
      }
      if (thread$$1.messagesList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(thread$$1.messagesList.size());
        for (Message message$$1 : thread$$1.messagesList) {
          Message$$Parcelable.write(message$$1, parcel, flags, identityMap);
        }
      }
      // The sender is written after both lists, so a sender who is also a member is emitted here
      // as a key only.
      User$$Parcelable.write(thread$$1.sender, parcel, flags, identityMap);
      parcel.writeString(thread$$1.name);
      parcel.writeString(thread$$1.self);
      parcel.writeString(thread$$1.id);
      parcel.writeString(thread$$1.userId);
      // status is a primitive int and is written without a null flag.
      parcel.writeInt(thread$$1.status);
      parcel.writeSerializable(thread$$1.updatedAt);
    }
  }

  @Override
  public Thread getParcel() {
    return thread$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static Thread read(Parcel parcel, IdentityCollection identityMap) {
    int identity =  parcel.readInt();
    Thread thread$$2;
    // A known key is a back reference; if the key is still only reserved, the instance is
    // mid-construction and reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Thread) identityMap.get(identity);
    }
    // The new thread is recorded under a reserved key before its lists and sender are read.
    int key = identityMap.reserve();
    thread$$2 = new Thread();
    identityMap.put(key, thread$$2);
    thread$$2.createdAt = (Date)parcel.readSerializable();
    int membersList$$Size = parcel.readInt();
    List<User> membersList;
    // A negative count restores a null list, which stays distinct from the empty list that a count
    // of 0 produces.
    if (membersList$$Size < 0) {
      membersList = null;
    } else {
      // The ArrayList is presized to the count that was read, and its elements are read in the
      // order they were written.
      membersList = new ArrayList<User>(membersList$$Size);
      for (int i = 0; i < membersList$$Size; i++) {
        membersList.add(User$$Parcelable.read(parcel, identityMap));
      }
    }
    thread$$2.membersList = membersList;
    int messagesList$$Size = parcel.readInt();
    List<Message> messagesList;
    if (messagesList$$Size < 0) {
      messagesList = null;
    } else {
      messagesList = new ArrayList<Message>(messagesList$$Size);
      for (int i = 0; i < messagesList$$Size; i++) {
        messagesList.add(Message$$Parcelable.read(parcel, identityMap));
      }
    }
    thread$$2.messagesList = messagesList;
    // If the sender's key matches a member read earlier, this returns that same member object.
    thread$$2.sender = User$$Parcelable.read(parcel, identityMap);
    thread$$2.name = parcel.readString();
    thread$$2.self = parcel.readString();
    thread$$2.id = parcel.readString();
    thread$$2.userId = parcel.readString();
    thread$$2.status = parcel.readInt();
    thread$$2.updatedAt = (Date)parcel.readSerializable();
    // The thread is registered under its stream identity only after every field is filled.
    identityMap.put(identity, thread$$2);
    return thread$$2;
  }

  /**
   * Each parcel read starts with a fresh identity map, so keys are only meaningful within one
   * parcel.
   */
  public static final Parcelable.Creator<Thread$$Parcelable> CREATOR = new Parcelable.Creator<Thread$$Parcelable>() {
    public Thread$$Parcelable createFromParcel(Parcel parcel) {
      return new Thread$$Parcelable(Thread$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Thread$$Parcelable[] newArray(int size) {
      return new Thread$$Parcelable[size];
    }
  };
}
