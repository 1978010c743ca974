/*
 * Wraps a CartLine so Android can pass it in a Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read. Those methods hand the
 * product to Product$$Parcelable with the same collection, so an instance reached twice in one
 * pass is stored once. Each CartLine is written as an identity int, then, the first time only, its
 * product, id and productCount.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CartLine$$Parcelable implements Parcelable, ParcelWrapper<CartLine> {
    private CartLine cartLine$$0;

    public CartLine$$Parcelable(CartLine cartLine$$0) {
        this.cartLine$$0 = cartLine$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cartLine$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CartLine cartLine$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this pass; any other key is written
        // alone as a back-reference, with no fields after it.
        int identity$$0 = identityMap$$0.getKey(cartLine$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(cartLine$$1));
            // Fields go out in a fixed order with no names, so read must take product, id and
            // productCount in exactly this order.
            Product$$Parcelable.write(cartLine$$1.product, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1.writeString(cartLine$$1.id);
            parcel$$1.writeInt(cartLine$$1.productCount);
        }
    }

    public CartLine getParcel() {
        return cartLine$$0;
    }

    public static CartLine read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A known identity returns the instance built earlier; a still-reserved one is only half
        // built, so meeting it again is a loop and reading stops.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CartLine) identityMap$$1.get(identity$$1);
        } else {
            int i$$0 = identityMap$$1.reserve();
            CartLine cartLine$$2 = new CartLine();
            // The empty instance fills its reserved slot before its fields are read and is stored
            // under the parcel identity once complete.
            identityMap$$1.put(i$$0, cartLine$$2);
            cartLine$$2.product = Product$$Parcelable.read(parcel$$2, identityMap$$1);
            cartLine$$2.id = parcel$$2.readString();
            cartLine$$2.productCount = parcel$$2.readInt();
            identityMap$$1.put(identity$$1, cartLine$$2);
            return cartLine$$2;
        }
    }

    public static final Creator<CartLine$$Parcelable> CREATOR = new Creator<CartLine$$Parcelable>() {
        public CartLine$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new CartLine$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public CartLine$$Parcelable[] newArray(int size) {
            return new CartLine$$Parcelable[size];
        }
    };
}
