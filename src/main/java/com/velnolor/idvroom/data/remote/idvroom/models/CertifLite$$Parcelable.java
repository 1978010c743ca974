/*
 * Moves a CertifLite's four flags through an Android Parcel, each as an int, 1 for true and 0 for
 * false. writeToParcel and CREATOR each start a fresh IdentityCollection for the static write and
 * read. An instance already written in the same pass is sent again only as its identity. read
 * takes atmb, mobile, navigo and email in the same order that write puts them.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CertifLite$$Parcelable implements Parcelable, ParcelWrapper<CertifLite> {
    private CertifLite certifLite$$0;

    public CertifLite$$Parcelable(CertifLite certifLite$$0) {
        this.certifLite$$0 = certifLite$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(certifLite$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CertifLite certifLite$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(certifLite$$1);
        // A key other than -1 means this object is already in the parcel, so only its identity is
        // written.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(certifLite$$1));
            // These four ints are the whole layout after the identity; reordering them here
            // without matching read would shift every flag.
            parcel$$1.writeInt(certifLite$$1.atmb ? 1 : 0);
            parcel$$1.writeInt(certifLite$$1.mobile ? 1 : 0);
            parcel$$1.writeInt(certifLite$$1.navigo ? 1 : 0);
            parcel$$1.writeInt(certifLite$$1.email ? 1 : 0);
        }
    }

    public CertifLite getParcel() {
        return certifLite$$0;
    }

    public static CertifLite read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A seen identity returns the existing instance; a reserved one is still being built, so
        // reaching it again aborts with ParcelerRuntimeException.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CertifLite) identityMap$$1.get(identity$$1);
        } else {
            int i$$0 = identityMap$$1.reserve();
            CertifLite certifLite$$2 = new CertifLite();
            identityMap$$1.put(i$$0, certifLite$$2);
            // Only exactly 1 reads as true, so the 1/0 from write round-trips; any other int would
            // read as false.
            certifLite$$2.atmb = parcel$$2.readInt() == 1;
            certifLite$$2.mobile = parcel$$2.readInt() == 1;
            certifLite$$2.navigo = parcel$$2.readInt() == 1;
            certifLite$$2.email = parcel$$2.readInt() == 1;
            // Stored under the parcel identity once all flags are set, so a later back-reference
            // gets the finished object.
            identityMap$$1.put(identity$$1, certifLite$$2);
            return certifLite$$2;
        }
    }

    public static final Creator<CertifLite$$Parcelable> CREATOR = new Creator<CertifLite$$Parcelable>() {
        public CertifLite$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new CertifLite$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public CertifLite$$Parcelable[] newArray(int size) {
            return new CertifLite$$Parcelable[size];
        }
    };
}
