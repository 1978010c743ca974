/*
 * Converts an Order to and from an Android Parcel through Parceler. writeToParcel and CREATOR
 * start a new IdentityCollection, which the static write and read pass on to OrderLine$$Parcelable
 * for each line. A record is an int key, then, on first appearance, threedsurl, the order-line
 * list, transactionStatus, id and status.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Order$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<Order> {
  private Order order$$0;

  public Order$$Parcelable(Order order$$2) {
    order$$0 = order$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(order$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(Order order$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(order$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(order$$1));
      parcel$$1.writeString(order$$1.threedsurl);
      // The list is written as a count followed by that many OrderLine records, with -1 standing
      // for null; for example, two lines give 2 and two records, and an empty list gives 0 and
      // nothing else.
      if (order$$1.orderLines == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(order$$1.orderLines.size());
        for (com.velnolor.idvroom.data.remote.idvroom.models.OrderLine orderLine : order$$1.orderLines) {
          OrderLine$$Parcelable.write(orderLine, parcel$$1, flags, identity$$0);
        }
      }
      parcel$$1.writeInt(order$$1.transactionStatus);
      parcel$$1.writeString(order$$1.id);
      parcel$$1.writeInt(order$$1.status);
    }
  }

  @Override
  public Order getParcel() {
    return order$$0;
  }

  public static final Parcelable.Creator<Order$$Parcelable> CREATOR = new Parcelable.Creator<Order$$Parcelable>() {
    @Override
    public Order$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Order$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
    }

    @Override
    public Order$$Parcelable[] newArray(int size) {
      return new Order$$Parcelable[size];
    }
  };

  public static Order read(Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
    // A key already in the collection returns the earlier instance, or throws if that instance is
    // still reserved.
    int identity$$3 = parcel$$2.readInt();
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Order) identity$$2.get(identity$$3);
    } else {
      // The Order is stored under a reserved key before its lines are read, then under the
      // parcel's key at the end.
      int identity$$4 = identity$$2.reserve();
      Order order$$3 = new Order();
      identity$$2.put(identity$$4, order$$3);
      order$$3.threedsurl = parcel$$2.readString();
      int int$$0 = parcel$$2.readInt();
      java.util.List<com.velnolor.idvroom.data.remote.idvroom.models.OrderLine> part$$0;
      // A negative count restores null and 0 restores an empty list, so null and empty survive the
      // round trip separately.
      if (int$$0 < 0) {
        part$$0 = null;
      } else {
        // The list comes back as an ArrayList sized to the count, whatever List type was written.
        part$$0 = new java.util.ArrayList<com.velnolor.idvroom.data.remote.idvroom.models.OrderLine>(int$$0);
        for (int int$$1 = 0;int$$1 < int$$0;int$$1++) {
          com.velnolor.idvroom.data.remote.idvroom.models.OrderLine orderLine = OrderLine$$Parcelable.read(parcel$$2, identity$$2);
          part$$0.add(orderLine);
        }
      }
      order$$3.orderLines = part$$0;
      order$$3.transactionStatus = parcel$$2.readInt();
      order$$3.id = parcel$$2.readString();
      order$$3.status = parcel$$2.readInt();
      identity$$2.put(identity$$3, order$$3);
      return order$$3;
    }
  }
}
