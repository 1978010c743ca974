/*
 * Writes a Community into a Parcel and rebuilds it, including a list of Integer access modes, two
 * pictures, a member flag and counts. Objects are tracked in an identity map that is passed on to
 * Picture$$Parcelable, so a picture used as both banner and picture is written once and comes back
 * as one instance. Field order is accessModes, banner, communityMemberId, id, isMember,
 * memberCount, name, picture, tripCount, and read must match it exactly.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Community$$Parcelable
    implements Parcelable, ParcelWrapper<Community>
{

    private Community community$$0;
    public static final Parcelable.Creator<Community$$Parcelable> CREATOR = new Parcelable.Creator<Community$$Parcelable>() {


        @Override
        public Community$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Community$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Community$$Parcelable[] newArray(int size) {
            return new Community$$Parcelable[size] ;
        }

    }
    ;

    public Community$$Parcelable(Community community$$2) {
        community$$0 = community$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts an empty identity map.
        write(community$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Community community$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means the community has not yet been written into this parcel.
        int identity$$0 = identityMap$$0 .getKey(community$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The id comes first, so read can register the community before reading the pictures.
            parcel$$1 .writeInt(identityMap$$0 .put(community$$1));
            // A null list is written as a length of -1, which read turns back into null. An empty
            // list is written as length 0 and reads back as an empty list.
            if (community$$1 .accessModes == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(community$$1 .accessModes.size());
                // Each element takes a marker of -1 for null, or 1 followed by the value. For
                // example, the list [3, null] is written as 2, 1, 3, -1.
                for (Integer integer$$0 : community$$1 .accessModes) {
                    if (integer$$0 == null) {
                        parcel$$1 .writeInt(-1);
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeInt(integer$$0);
                    }
                }
            }
            // The banner and the picture share the identity map. If both fields hold the same
            // Picture, the second is written as its id only.
            Picture$$Parcelable.write(community$$1 .banner, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(community$$1 .communityMemberId);
            parcel$$1 .writeString(community$$1 .id);
            // The boolean travels as 1 or 0.
            parcel$$1 .writeInt((community$$1 .isMember? 1 : 0));
            parcel$$1 .writeInt(community$$1 .memberCount);
            parcel$$1 .writeString(community$$1 .name);
            Picture$$Parcelable.write(community$$1 .picture, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeInt(community$$1 .tripCount);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Community getParcel() {
        return community$$0;
    }

    public static Community read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known id returns the Community already read from this parcel.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            Community community$$4;
            // The slot is reserved and filled with a new Community before the nested picture
            // reads.
            int reservation$$0 = identityMap$$1 .reserve();
            community$$4 = new Community();
            identityMap$$1 .put(reservation$$0, community$$4);
            // This reads the list length written above, and any negative value gives a null list.
            int int$$0 = parcel$$3 .readInt();
            ArrayList<Integer> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                // The length is used as the capacity, and exactly that many elements are read.
                list$$0 = new ArrayList<Integer>(int$$0);
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    int int$$2 = parcel$$3 .readInt();
                    Integer integer$$1;
                    // A negative marker gives null without reading a value. Otherwise the next int
                    // is the element. Tracing 2, 1, 3, -1 gives [3, null].
                    if (int$$2 < 0) {
                        integer$$1 = null;
                    } else {
                        integer$$1 = parcel$$3 .readInt();
                    }
                    list$$0 .add(integer$$1);
                }
            }
            community$$4 .accessModes = list$$0;
            community$$4 .banner = Picture$$Parcelable.read(parcel$$3, identityMap$$1);
            community$$4 .communityMemberId = parcel$$3 .readString();
            community$$4 .id = parcel$$3 .readString();
            // Only 1 reads as true, so any other int gives false.
            community$$4 .isMember = (parcel$$3 .readInt() == 1);
            community$$4 .memberCount = parcel$$3 .readInt();
            community$$4 .name = parcel$$3 .readString();
            community$$4 .picture = Picture$$Parcelable.read(parcel$$3, identityMap$$1);
            community$$4 .tripCount = parcel$$3 .readInt();
            // The community is stored under its written id for later references in this parcel.
            identityMap$$1 .put(identity$$1, community$$4);
            return community$$4;
        }
    }

}
