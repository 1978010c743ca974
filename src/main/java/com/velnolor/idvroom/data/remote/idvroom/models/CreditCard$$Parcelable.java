/*
 * Carries a CreditCard's eight String fields through an Android Parcel in the order cvc,
 * expiryMonth, holder, id, expiryYear, pan, brand, token. read fills them back in that same order.
 * writeToParcel and CREATOR each start a fresh IdentityCollection for the static write and read. A
 * card already written in one pass is sent again only as its identity.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CreditCard$$Parcelable implements Parcelable, ParcelWrapper<CreditCard> {
    private CreditCard creditCard$$0;

    public CreditCard$$Parcelable(CreditCard creditCard$$0) {
        this.creditCard$$0 = creditCard$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(creditCard$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CreditCard creditCard$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this card is not yet written in this pass; any other key goes out alone as a
        // back-reference.
        int identity$$0 = identityMap$$0.getKey(creditCard$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(creditCard$$1));
            // The strings carry no names, so reordering them here without matching read would land
            // values in the wrong fields, for example swapping expiryMonth and expiryYear.
            parcel$$1.writeString(creditCard$$1.cvc);
            // The raw field is written instead of getExpiryMonth, so no zero padding is added on
            // the way through the parcel.
            parcel$$1.writeString(creditCard$$1.expiryMonth);
            parcel$$1.writeString(creditCard$$1.holder);
            parcel$$1.writeString(creditCard$$1.id);
            parcel$$1.writeString(creditCard$$1.expiryYear);
            parcel$$1.writeString(creditCard$$1.pan);
            parcel$$1.writeString(creditCard$$1.brand);
            parcel$$1.writeString(creditCard$$1.token);
        }
    }

    public CreditCard getParcel() {
        return creditCard$$0;
    }

    public static CreditCard read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A seen identity returns the earlier instance; a reserved one is still being filled, so
        // meeting it again aborts with ParcelerRuntimeException.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CreditCard) identityMap$$1.get(identity$$1);
        } else {
            int i$$0 = identityMap$$1.reserve();
            CreditCard creditCard$$2 = new CreditCard();
            // The empty card fills its reserved slot before its strings are read and is stored
            // under the parcel identity afterwards.
            identityMap$$1.put(i$$0, creditCard$$2);
            creditCard$$2.cvc = parcel$$2.readString();
            creditCard$$2.expiryMonth = parcel$$2.readString();
            creditCard$$2.holder = parcel$$2.readString();
            creditCard$$2.id = parcel$$2.readString();
            creditCard$$2.expiryYear = parcel$$2.readString();
            creditCard$$2.pan = parcel$$2.readString();
            creditCard$$2.brand = parcel$$2.readString();
            creditCard$$2.token = parcel$$2.readString();
            identityMap$$1.put(identity$$1, creditCard$$2);
            return creditCard$$2;
        }
    }

    public static final Creator<CreditCard$$Parcelable> CREATOR = new Creator<CreditCard$$Parcelable>() {
        public CreditCard$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new CreditCard$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public CreditCard$$Parcelable[] newArray(int size) {
            return new CreditCard$$Parcelable[size];
        }
    };
}
