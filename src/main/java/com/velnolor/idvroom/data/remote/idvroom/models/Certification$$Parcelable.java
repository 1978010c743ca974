/*
 * Moves a Certification through an Android Parcel as self, id, the value map and status, in that
 * order, and read takes the same layout back. writeToParcel and CREATOR each start a fresh
 * IdentityCollection shared by the static write and read. An instance seen twice in one pass is
 * therefore written once, and after that only as its identity. The map carries its own null marker
 * and entry count, which read uses to rebuild a HashMap with the same entries.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class Certification$$Parcelable implements Parcelable, ParcelWrapper<Certification> {
    private Certification certification$$0;

    public Certification$$Parcelable(Certification certification$$0) {
        this.certification$$0 = certification$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(certification$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Certification certification$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(certification$$1);
        // A key other than -1 means this instance is already written in this pass, so only its
        // identity goes out and no fields follow.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(certification$$1));
            parcel$$1.writeString(certification$$1.self);
            parcel$$1.writeInt(certification$$1.id);
            // A null map is written as count -1 with no entries, and a one-pair map as 1, key,
            // value, so read can tell null apart from empty (count 0).
            if (certification$$1.value == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(certification$$1.value.size());
                Iterator iterator$$0 = certification$$1.value.entrySet().iterator();
                while (iterator$$0.hasNext()) {
                    Map.Entry entry$$0 = (Map.Entry) iterator$$0.next();
                    // Each pair is written key first, then value, both cast to String to match
                    // Map<String, String> on Certification.
                    parcel$$1.writeString((String) entry$$0.getKey());
                    parcel$$1.writeString((String) entry$$0.getValue());
                }
            }
            // status comes after the map, so read must consume every entry before it reads status.
            parcel$$1.writeInt(certification$$1.status);
        }
    }

    public Certification getParcel() {
        return certification$$0;
    }

    public static Certification read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved identity belongs to an instance still being filled; meeting it again
            // aborts instead of returning a half-built object.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Certification) identityMap$$1.get(identity$$1);
        } else {
            int i$$0 = identityMap$$1.reserve();
            Certification certification$$2 = new Certification();
            // The empty instance fills its reserved slot before its fields are read and is stored
            // under the parcel identity at the end, so later back-references resolve to it.
            identityMap$$1.put(i$$0, certification$$2);
            certification$$2.self = parcel$$2.readString();
            certification$$2.id = parcel$$2.readInt();
            int count$$0 = parcel$$2.readInt();
            HashMap map$$0;
            // A negative count restores null, matching the -1 from write; a count of 0 gives an
            // empty map.
            if (count$$0 < 0) {
                map$$0 = null;
            } else {
                // The initial capacity comes from MapsUtil.initialHashMapCapacity(count) and not from the raw count.
                map$$0 = new HashMap(MapsUtil.initialHashMapCapacity(count$$0));
                for (int i$$1 = 0; i$$1 < count$$0; i$$1++) {
                    String key$$0 = parcel$$2.readString();
                    map$$0.put(key$$0, parcel$$2.readString());
                }
            }
            certification$$2.value = map$$0;
            certification$$2.status = parcel$$2.readInt();
            identityMap$$1.put(identity$$1, certification$$2);
            return certification$$2;
        }
    }

    public static final Creator<Certification$$Parcelable> CREATOR = new Creator<Certification$$Parcelable>() {
        public Certification$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Certification$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Certification$$Parcelable[] newArray(int size) {
            return new Certification$$Parcelable[size];
        }
    };
}
