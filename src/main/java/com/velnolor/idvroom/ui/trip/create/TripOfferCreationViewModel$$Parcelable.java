/*
 * Flattens a TripOfferCreationViewModel into an Android Parcel and rebuilds it, so the creation
 * steps' state can travel in a Bundle. The wrapper holds one model instance. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to the static write
 * and read methods. Those methods hand it on to the Place, WeeklySchedule and Community wrappers,
 * so an object met twice is written once and later referred to by its integer key. The parcel
 * carries no field names, so read must consume values in exactly the order write produces them.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TripOfferCreationViewModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel>
{

    /**
     * Model held by this wrapper; the constructor sets it and getParcel returns it unchanged.
     */
    private com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel tripOfferCreationViewModel$$0;

    public TripOfferCreationViewModel$$Parcelable(com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel tripOfferCreationViewModel$$2) {
        tripOfferCreationViewModel$$0 = tripOfferCreationViewModel$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write gets its own identity map, so keys only deduplicate objects within
        // this one parcel.
        com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel$$Parcelable.write(tripOfferCreationViewModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Writes either a back-reference or a full record. The identity map gives -1 for an object not
     * yet written. In that case put assigns a new key, which is written first and followed by
     * every field. If the same model shows up again within the same write, only its existing key
     * is emitted, and read resolves that key to the instance it already built.
     */
    public static void write(com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel tripOfferCreationViewModel$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(tripOfferCreationViewModel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(tripOfferCreationViewModel$$1));
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .isItineraryModified?1:0);
            parcel$$1 .writeString(tripOfferCreationViewModel$$1 .fixedForwardTime);
            com.velnolor.idvroom.data.models.Place$$Parcelable.write(tripOfferCreationViewModel$$1 .arrival, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeSerializable(tripOfferCreationViewModel$$1 .validityEndDate);
            com.velnolor.idvroom.data.models.AbstractTrip.Frequency tmpFrequency$$0 = tripOfferCreationViewModel$$1 .frequency;
            // Enums are stored by name(), with a null string for a null field, and rebuilt with
            // Enum.valueOf, so renaming a constant breaks parcels written with the old name.
            parcel$$1 .writeString(tmpFrequency$$0 == null?null:tmpFrequency$$0 .name());
            com.velnolor.idvroom.data.models.AbstractTrip.Luggage tmpLuggage$$0 = tripOfferCreationViewModel$$1 .luggage;
            parcel$$1 .writeString(tmpLuggage$$0 == null?null:tmpLuggage$$0 .name());
            // Lists are prefixed by their size, with -1 marking a null list so read can tell null
            // from empty; the default visibilities, for example, go out as 2, "GLOBAL",
            // "COMMUNITY".
            if ( tripOfferCreationViewModel$$1 .visibilities == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt( tripOfferCreationViewModel$$1 .visibilities.size());
                for (com.velnolor.idvroom.data.models.AbstractTrip.Visibility visibilityItem$$0 :  tripOfferCreationViewModel$$1 .visibilities) {
                    parcel$$1 .writeString(visibilityItem$$0 == null?null:visibilityItem$$0 .name());
                }
            }
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .isAutoBookingConfirmation?1:0);
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .isFixedTime?1:0);
            // Nested models go through their own wrappers with the same identity map, so a
            // schedule or place object referenced twice is written in full only once.
            com.velnolor.idvroom.data.models.WeeklySchedule$$Parcelable.write(tripOfferCreationViewModel$$1 .weeklyScheduleForward, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeString(tripOfferCreationViewModel$$1 .tripOfferId);
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .isHighwaySelected?1:0);
            if ( tripOfferCreationViewModel$$1 .preferences == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt( tripOfferCreationViewModel$$1 .preferences.size());
                for (com.velnolor.idvroom.data.models.AbstractTrip.Preference preferenceItem$$0 :  tripOfferCreationViewModel$$1 .preferences) {
                    parcel$$1 .writeString(preferenceItem$$0 == null?null:preferenceItem$$0 .name());
                }
            }
            parcel$$1 .writeSerializable(tripOfferCreationViewModel$$1 .validityStartDate);
            parcel$$1 .writeString(tripOfferCreationViewModel$$1 .driverMessage);
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .availableSeats);
            com.velnolor.idvroom.data.models.WeeklySchedule$$Parcelable.write(tripOfferCreationViewModel$$1 .weeklyScheduleBackward, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .isVisibilityStepOk?1:0);
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .isDatePlaceStepOk?1:0);
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .currentStep);
            parcel$$1 .writeDouble(tripOfferCreationViewModel$$1 .seatCost);
            com.velnolor.idvroom.data.models.Place$$Parcelable.write(tripOfferCreationViewModel$$1 .departure, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .isConditionsAccepted?1:0);
            parcel$$1 .writeString(tripOfferCreationViewModel$$1 .selectedVisibilityId);
            parcel$$1 .writeString(tripOfferCreationViewModel$$1 .fixedBackwardTime);
            if ( tripOfferCreationViewModel$$1 .communities == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt( tripOfferCreationViewModel$$1 .communities.size());
                for (com.velnolor.idvroom.data.remote.idvroom.models.Community community$$0 :  tripOfferCreationViewModel$$1 .communities) {
                    // Each community is written through its wrapper in list order, and read
                    // rebuilds them in that same order into a new ArrayList.
                    com.velnolor.idvroom.data.remote.idvroom.models.Community$$Parcelable.write(community$$0, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1 .writeInt(tripOfferCreationViewModel$$1 .isPreferencesStepOk?1:0);
        }
    }

    public com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel getParcel() {
        return tripOfferCreationViewModel$$0;
    }

    /**
     * Reads a model written by write, starting with its identity key. If the key is known and
     * still reserved, the model is referenced from inside its own construction, and reading stops
     * with ParcelerRuntimeException. If the key is known and the instance is complete, that
     * instance is returned, so shared references stay shared after the round trip.
     */
    public static com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel) identityMap$$1 .get(identity$$1));
        }
        // Reserves a key before building so nested reads can detect a loop back to this object;
        // the new instance is created through its private no-argument constructor by reflection
        // and registered under the reserved key right away.
        int key$$0 = identityMap$$1 .reserve();
        com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel tripOfferCreationViewModel$$3 = org.parceler.InjectionUtil.callConstructor(com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel.class, new java.lang.Class[]{}, new java.lang.Object[]{});
        identityMap$$1 .put(key$$0, tripOfferCreationViewModel$$3);
        // From here on the fields are read in the exact sequence write used; reordering a line on
        // only one side would shift every later value into the wrong field.
        tripOfferCreationViewModel$$3 .isItineraryModified = parcel$$3 .readInt() == 1;
        tripOfferCreationViewModel$$3 .fixedForwardTime = parcel$$3 .readString();
        tripOfferCreationViewModel$$3 .arrival = com.velnolor.idvroom.data.models.Place$$Parcelable.read(parcel$$3, identityMap$$1);
        tripOfferCreationViewModel$$3 .validityEndDate = ((java.util.Date) parcel$$3 .readSerializable());
        java.lang.String tmpFrequency$$1 = parcel$$3 .readString();
        tripOfferCreationViewModel$$3 .frequency = tmpFrequency$$1 == null?null:(com.velnolor.idvroom.data.models.AbstractTrip.Frequency) java.lang.Enum.valueOf(com.velnolor.idvroom.data.models.AbstractTrip.Frequency.class, tmpFrequency$$1);
        java.lang.String tmpLuggage$$1 = parcel$$3 .readString();
        tripOfferCreationViewModel$$3 .luggage = tmpLuggage$$1 == null?null:(com.velnolor.idvroom.data.models.AbstractTrip.Luggage) java.lang.Enum.valueOf(com.velnolor.idvroom.data.models.AbstractTrip.Luggage.class, tmpLuggage$$1);
        int size$$0 = parcel$$3 .readInt();
        // A size of -1 restores null; 0 or more builds an ArrayList of that capacity and fills it,
        // turning null name strings back into null elements.
        java.util.ArrayList<com.velnolor.idvroom.data.models.AbstractTrip.Visibility> list$$0 = size$$0 < 0?null:new java.util.ArrayList<com.velnolor.idvroom.data.models.AbstractTrip.Visibility>(size$$0);
        if (size$$0 >= 0) {
            for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                java.lang.String tmpVisibilityItem$$0 = parcel$$3 .readString();
                list$$0 .add(tmpVisibilityItem$$0 == null?null:(com.velnolor.idvroom.data.models.AbstractTrip.Visibility) java.lang.Enum.valueOf(com.velnolor.idvroom.data.models.AbstractTrip.Visibility.class, tmpVisibilityItem$$0));
            }
        }
        tripOfferCreationViewModel$$3 .visibilities = list$$0;
        tripOfferCreationViewModel$$3 .isAutoBookingConfirmation = parcel$$3 .readInt() == 1;
        tripOfferCreationViewModel$$3 .isFixedTime = parcel$$3 .readInt() == 1;
        tripOfferCreationViewModel$$3 .weeklyScheduleForward = com.velnolor.idvroom.data.models.WeeklySchedule$$Parcelable.read(parcel$$3, identityMap$$1);
        tripOfferCreationViewModel$$3 .tripOfferId = parcel$$3 .readString();
        tripOfferCreationViewModel$$3 .isHighwaySelected = parcel$$3 .readInt() == 1;
        int size$$1 = parcel$$3 .readInt();
        java.util.ArrayList<com.velnolor.idvroom.data.models.AbstractTrip.Preference> list$$1 = size$$1 < 0?null:new java.util.ArrayList<com.velnolor.idvroom.data.models.AbstractTrip.Preference>(size$$1);
        if (size$$1 >= 0) {
            for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                java.lang.String tmpPreferenceItem$$0 = parcel$$3 .readString();
                list$$1 .add(tmpPreferenceItem$$0 == null?null:(com.velnolor.idvroom.data.models.AbstractTrip.Preference) java.lang.Enum.valueOf(com.velnolor.idvroom.data.models.AbstractTrip.Preference.class, tmpPreferenceItem$$0));
            }
        }
        tripOfferCreationViewModel$$3 .preferences = list$$1;
        tripOfferCreationViewModel$$3 .validityStartDate = ((java.util.Date) parcel$$3 .readSerializable());
        tripOfferCreationViewModel$$3 .driverMessage = parcel$$3 .readString();
        tripOfferCreationViewModel$$3 .availableSeats = parcel$$3 .readInt();
        tripOfferCreationViewModel$$3 .weeklyScheduleBackward = com.velnolor.idvroom.data.models.WeeklySchedule$$Parcelable.read(parcel$$3, identityMap$$1);
        tripOfferCreationViewModel$$3 .isVisibilityStepOk = parcel$$3 .readInt() == 1;
        tripOfferCreationViewModel$$3 .isDatePlaceStepOk = parcel$$3 .readInt() == 1;
        tripOfferCreationViewModel$$3 .currentStep = parcel$$3 .readInt();
        tripOfferCreationViewModel$$3 .seatCost = parcel$$3 .readDouble();
        tripOfferCreationViewModel$$3 .departure = com.velnolor.idvroom.data.models.Place$$Parcelable.read(parcel$$3, identityMap$$1);
        tripOfferCreationViewModel$$3 .isConditionsAccepted = parcel$$3 .readInt() == 1;
        tripOfferCreationViewModel$$3 .selectedVisibilityId = parcel$$3 .readString();
        tripOfferCreationViewModel$$3 .fixedBackwardTime = parcel$$3 .readString();
        int size$$2 = parcel$$3 .readInt();
        java.util.ArrayList<com.velnolor.idvroom.data.remote.idvroom.models.Community> list$$2 = size$$2 < 0?null:new java.util.ArrayList<com.velnolor.idvroom.data.remote.idvroom.models.Community>(size$$2);
        if (size$$2 >= 0) {
            for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
                list$$2 .add(com.velnolor.idvroom.data.remote.idvroom.models.Community$$Parcelable.read(parcel$$3, identityMap$$1));
            }
        }
        tripOfferCreationViewModel$$3 .communities = list$$2;
        tripOfferCreationViewModel$$3 .isPreferencesStepOk = parcel$$3 .readInt() == 1;
        // Also stores the finished instance under the key read from the parcel, so later
        // back-references carrying that key find it.
        identityMap$$1 .put(identity$$1, tripOfferCreationViewModel$$3);
        return tripOfferCreationViewModel$$3;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild the wrapper: createFromParcel reads the model with a fresh
     * identity map, and newArray only allocates an empty array of the requested size.
     */
    public static final android.os.Parcelable.Creator<com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel$$Parcelable> CREATOR = new Creator<com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel$$Parcelable>() {


        public com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
            return new com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel$$Parcelable(read(parcel$$5, new org.parceler.IdentityCollection()));
        }

        public com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel$$Parcelable[] newArray(int size$$6) {
            return new com.velnolor.idvroom.ui.trip.create.TripOfferCreationViewModel$$Parcelable[size$$6];
        }

    }
    ;

}
