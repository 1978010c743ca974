/*
 * Flattens a Product into a Parcel and rebuilds it, following the same Parceler wrapper contract
 * as the other model wrappers. Each field is written without a null flag: doubles go out raw and
 * strings through writeString. The order is identity key, amount, productResourceId, id, tva,
 * productType, and read takes the values back in that same order.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Product$$Parcelable
    implements Parcelable, ParcelWrapper<Product> {
  private Product product$$0;

  public Product$$Parcelable(Product product$$2) {
    product$$0 = product$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(product$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Product product, Parcel parcel, int flags, IdentityCollection identityMap) {
    // For an instance already written with this map, only its key is written and none of its
    // fields.
    int identity = identityMap.getKey(product);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(product));
      // amount and tva are primitive doubles and can never be null, so they need no flag, unlike
      // the nullable Integer fields in the other wrappers.
      parcel.writeDouble(product.amount);
      parcel.writeString(product.productResourceId);
      parcel.writeString(product.id);
      parcel.writeDouble(product.tva);
      parcel.writeString(product.productType);
    }
  }

  @Override
  public Product getParcel() {
    return product$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static Product read(Parcel parcel, IdentityCollection identityMap) {
    int identity =  parcel.readInt();
    Product product$$2;
    // A known key is a back reference; a key that is still only reserved belongs to an instance
    // under construction, so the loop is reported with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Product) identityMap.get(identity);
    }
    // The new instance is recorded under a reserved key before its fields are read, and under the
    // stream identity at the end.
    int key = identityMap.reserve();
    product$$2 = new Product();
    identityMap.put(key, product$$2);
    product$$2.amount = parcel.readDouble();
    product$$2.productResourceId = parcel.readString();
    product$$2.id = parcel.readString();
    product$$2.tva = parcel.readDouble();
    // Any string comes back here; the Type annotation has source retention only, so nothing checks
    // this value at runtime.
    product$$2.productType = parcel.readString();
    identityMap.put(identity, product$$2);
    return product$$2;
  }

  /**
   * Each createFromParcel call uses its own identity map, so keys never carry over between
   * separate parcels.
   */
  public static final Parcelable.Creator<Product$$Parcelable> CREATOR = new Parcelable.Creator<Product$$Parcelable>() {
    public Product$$Parcelable createFromParcel(Parcel parcel) {
      return new Product$$Parcelable(Product$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Product$$Parcelable[] newArray(int size) {
      return new Product$$Parcelable[size];
    }
  };
}
