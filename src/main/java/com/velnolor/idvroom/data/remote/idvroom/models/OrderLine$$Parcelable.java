/*
 * Converts an OrderLine to and from an Android Parcel through Parceler. The static write and read
 * pass one IdentityCollection on to Product$$Parcelable and Booking$$Parcelable, so a product or
 * booking shared by several lines in the same parcel is written once and read back as one
 * instance. A record is an int key, then product, booking, id and productCount.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnolor.idvroom.data.remote.booking.models.Booking$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class OrderLine$$Parcelable
    implements Parcelable, ParcelWrapper<OrderLine> {
  private OrderLine orderLine$$0;

  public OrderLine$$Parcelable(OrderLine orderLine$$2) {
    orderLine$$0 = orderLine$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Standalone use starts a new collection, while Order$$Parcelable calls the static write with
    // its own collection, so keys stay consistent across the whole order.
    write(orderLine$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(OrderLine orderLine$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(orderLine$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(orderLine$$1));
      // Nested records are inlined in this order, and read must call Product then Booking at
      // matching positions.
      Product$$Parcelable.write(orderLine$$1.product, parcel$$1, flags, identity$$0);
      Booking$$Parcelable.write(orderLine$$1.booking, parcel$$1, flags, identity$$0);
      parcel$$1.writeString(orderLine$$1.id);
      parcel$$1.writeInt(orderLine$$1.productCount);
    }
  }

  @Override
  public OrderLine getParcel() {
    return orderLine$$0;
  }

  public static final Parcelable.Creator<OrderLine$$Parcelable> CREATOR = new Parcelable.Creator<OrderLine$$Parcelable>() {
    @Override
    public OrderLine$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new OrderLine$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public OrderLine$$Parcelable[] newArray(int size) {
      return new OrderLine$$Parcelable[size];
    }
  };

  public static OrderLine read(Parcel parcel$$2, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    // A key seen earlier returns that instance; a key still reserved throws, since its object is
    // still being built.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OrderLine) identity$$2.get(identity$$3);
    } else {
      // The reserve-then-put pair makes this OrderLine findable under a reserved key while its
      // nested records are read.
      int identity$$4 = identity$$2.reserve();
      OrderLine orderLine$$3 = new OrderLine();
      identity$$2.put(identity$$4, orderLine$$3);
      orderLine$$3.product = Product$$Parcelable.read(parcel$$2, identity$$2);
      orderLine$$3.booking = Booking$$Parcelable.read(parcel$$2, identity$$2);
      orderLine$$3.id = parcel$$2.readString();
      orderLine$$3.productCount = parcel$$2.readInt();
      identity$$2.put(identity$$3, orderLine$$3);
      return orderLine$$3;
    }
  }
}
