/*
 * Carries a Cart across Android Parcels. The parcel holds an identity key, then the totals, the
 * payment method and the id, then a count-prefixed list of cart lines, then the tax-free total.
 * The read method consumes values in the same order. Cart lines are written and read with the same
 * IdentityCollection as the cart, so a line object shared within one operation is encoded once and
 * restored as one instance.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Cart$$Parcelable implements Parcelable, ParcelWrapper<Cart> {
  public static final Parcelable.Creator<Cart$$Parcelable> CREATOR = new Parcelable.Creator<Cart$$Parcelable>() {
    @Override
    public Cart$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Cart$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Cart$$Parcelable[] newArray(int size) {
      return new Cart$$Parcelable[size];
    }
  };

  private Cart cart$$0;

  public Cart$$Parcelable(Cart cart$$2) {
    cart$$0 = cart$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(cart$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Cart object$$0, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(object$$0);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(object$$0));
      // Numeric fields are written as doubles and ints in a fixed order, which does not follow the
      // order in which the fields are declared in Cart. The read method must repeat this order
      // value for value.
      parcel$$1.writeDouble(object$$0.total);
      parcel$$1.writeDouble(object$$0.driverTotal);
      parcel$$1.writeDouble(object$$0.feesTotal);
      parcel$$1.writeDouble(object$$0.taxTotal);
      parcel$$1.writeInt(object$$0.paymentMethod);
      parcel$$1.writeString(object$$0.id);
      parcel$$1.writeDouble(object$$0.feesAndTaxFreeTotal);
      // A count of -1 marks a null list, while 0 marks an empty one, so null and empty survive the
      // round trip as different values.
      if (object$$0.cartLines == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(object$$0.cartLines.size());
        for (com.velnolor.idvroom.data.remote.idvroom.models.CartLine item$$0 : object$$0.cartLines) {
          // Each line shares the cart's identity collection. Writing the same line object twice
          // emits its full record once and only its key the second time.
          CartLine$$Parcelable.write(item$$0, parcel$$1, flags, identity$$0);
        }
      }
      parcel$$1.writeDouble(object$$0.taxFreeTotal);
    }
  }

  @Override
  public Cart getParcel() {
    return cart$$0;
  }

  public static Cart read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$3.readInt();
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((Cart) identity$$2.get(identity$$3));
    }
    int reservation$$0 = identity$$2.reserve();
    Cart cart$$1 = new Cart();
    identity$$2.put(reservation$$0, cart$$1);
    cart$$1.total = parcel$$3.readDouble();
    cart$$1.driverTotal = parcel$$3.readDouble();
    cart$$1.feesTotal = parcel$$3.readDouble();
    cart$$1.taxTotal = parcel$$3.readDouble();
    cart$$1.paymentMethod = parcel$$3.readInt();
    cart$$1.id = parcel$$3.readString();
    cart$$1.feesAndTaxFreeTotal = parcel$$3.readDouble();
    // For example, a count of 2 reads two CartLine records into a list sized for two, and -1
    // leaves the list null.
    int int$$0 = parcel$$3.readInt();
    ArrayList<CartLine> list$$0;
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<>(int$$0);
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        list$$0.add(CartLine$$Parcelable.read(parcel$$3, identity$$2));
      }
    }
    cart$$1.cartLines = list$$0;
    // The tax-free total comes after the line records, so a line record that reads too many or too
    // few values shifts this field and corrupts it.
    cart$$1.taxFreeTotal = parcel$$3.readDouble();
    // The cart is registered under the parcel's key only after all its fields and lines are read.
    // A line that refers back to this cart would hit the reserved slot and throw.
    identity$$2.put(identity$$3, cart$$1);
    return cart$$1;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
