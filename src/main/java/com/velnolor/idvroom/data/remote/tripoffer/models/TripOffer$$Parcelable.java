/*
 * Lets a TripOffer travel through an Android Parcel. createFromParcel and writeToParcel each start
 * a fresh IdentityCollection and hand off to the static read and write methods, which other
 * wrappers can also call to nest an offer inside a larger parcel. write emits an identity key and
 * then every field in a fixed order, passing itinerary, places, weekly schedule and user to their
 * own wrappers with the same identity map; read consumes exactly that order. Any field added,
 * removed or moved in one method has to be mirrored in the other, or every later value is read
 * from the wrong position.
 */
package com.velnolor.idvroom.data.remote.tripoffer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.Place$$Parcelable;
import com.velnolor.idvroom.data.models.User$$Parcelable;
import com.velnolor.idvroom.data.models.WeeklySchedule$$Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TripOffer$$Parcelable
  implements Parcelable, ParcelWrapper<TripOffer>
{

  /**
   * The offer that writeToParcel serializes and getParcel returns.
   */
  private TripOffer tripOffer;

  /**
   * Android finds this static field by name to rebuild the wrapper on the receiving side. Each
   * rebuild uses its own identity map, so shared references are restored only within a single
   * parcel.
   */
  public static final Creator<TripOffer$$Parcelable> CREATOR= new Creator<com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer$$Parcelable>() {


    public TripOffer$$Parcelable createFromParcel(Parcel parcel) {
        return new TripOffer$$Parcelable(com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer$$Parcelable.read(parcel, new IdentityCollection()));
    }

    
    public TripOffer$$Parcelable[] newArray(int size) {
        return new TripOffer$$Parcelable[size];
    }

}
;

    public TripOffer$$Parcelable(TripOffer offer) {
        tripOffer = offer;
    }


    /**
     * Nothing in this object is a file descriptor, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel parcel, int flags) {
        write(tripOffer, parcel, flags, new IdentityCollection());
    }


    /**
     * If identityMap already holds this offer, only its existing key is written and the fields are
     * skipped. The reader then returns the instance it already built, so an object reached twice
     * in one graph comes back as one instance. Otherwise the key from put is written first,
     * followed by the fields.
     */
    public static void write(TripOffer offer, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(offer);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(offer));
        // Dates go through Java serialization; a null date writes and reads back as null.
        parcel.writeSerializable(offer.validityStartDate);
        parcel.writeString(offer.driverMessage);
        // A list is written as its size and then one string per element. -1 marks a null list, so
        // read can tell null from empty (size 0). Example: a list holding one constant and one
        // null writes 2, that constant's name, then a null string.
        if (offer.visibilities == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(offer.visibilities.size());
            for(Iterator<AbstractTrip.Visibility> iterator = offer.visibilities.iterator(); iterator.hasNext();)
            {
                AbstractTrip.Visibility visibility = iterator.next();
                // Enum values travel by name(); a null element becomes a null string, which read
                // turns back into null.
                String visibilityName = null;
                if (visibility == null)
                {
                    visibilityName = null;
                } else
                {
                    visibilityName = visibility.name();
                }
                parcel.writeString(visibilityName);
            }

        }
        // Nested objects share identityMap, so an object referenced from several fields of this
        // offer is written once and then only as its key.
        Itinerary$$Parcelable.write(offer.itinerary, parcel, flags, identityMap);
        parcel.writeSerializable(offer.validityEndDate);
        parcel.writeString(offer.status);
        parcel.writeString(offer.eventId);
        if (offer.preferences == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(offer.preferences.size());
            for(Iterator<AbstractTrip.Preference> iterator = offer.preferences.iterator(); iterator.hasNext();)
            {
                AbstractTrip.Preference preference = iterator.next();
                String preferenceName = null;
                if (preference == null)
                {
                    preferenceName = null;
                } else
                {
                    preferenceName = preference.name();
                }
                parcel.writeString(preferenceName);
            }

        }
        Place$$Parcelable.write(offer.arrival, parcel, flags, identityMap);
        parcel.writeInt(offer.availableSeats);
        String frequencyName = null;
        if (offer.frequency == null)
        {
            frequencyName = null;
        } else
        {
            frequencyName = offer.frequency.name();
        }
        parcel.writeString(frequencyName);
        parcel.writeString(offer.paymentMeans);
        WeeklySchedule$$Parcelable.write(offer.weeklySchedule, parcel, flags, identityMap);
        String luggageName = null;
        if (offer.luggage == null)
        {
            luggageName = null;
        } else
        {
            luggageName = offer.luggage.name();
        }
        parcel.writeString(luggageName);
        parcel.writeDouble(offer.seatCost);
        // The boolean is stored as 1 or 0.
        parcel.writeInt(offer.avoidHighways ? 1 : 0);
        parcel.writeString(offer.id);
        Place$$Parcelable.write(offer.departure, parcel, flags, identityMap);
        parcel.writeString(offer.communityId);
        User$$Parcelable.write(offer.user, parcel, flags, identityMap);
        String bookingModeName = null;
        if (offer.bookingMode != null)
        {
            bookingModeName = offer.bookingMode.name();
        }
        // The enum fields after the lists follow the same rule as list elements: name(), or null
        // when unset.
        parcel.writeString(bookingModeName);
        return;
    }


    public TripOffer getParcel() {
        return tripOffer;
    }


    /**
     * Mirrors write step by step. The leading int is the key that write emitted. A key already in
     * the map returns the stored instance; a key that is still only reserved throws
     * ParcelerRuntimeException instead.
     */
    public static TripOffer read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key))
        {
            if (identityMap.isReserved(key))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (TripOffer)identityMap.get(key);
            }
        }
        int reservedKey = identityMap.reserve();
        TripOffer offer = new TripOffer();
        // The empty offer is registered under a reserved key before any field is read, so nested
        // wrappers that meet a back-reference to it during reading can resolve it.
        identityMap.put(reservedKey, offer);
        offer.validityStartDate = (Date)parcel.readSerializable();
        offer.driverMessage = parcel.readString();
        // A negative count restores a null list; zero gives an empty list.
        int visibilityCount = parcel.readInt();
        ArrayList<AbstractTrip.Visibility> visibilities;
        if (visibilityCount < 0)
        {
            visibilities = null;
        } else
        {
            visibilities = new ArrayList<>(visibilityCount);
            for(int index = 0; index < visibilityCount; index++)
            {
                String visibilityName = parcel.readString();
                // Enum.valueOf throws IllegalArgumentException if the name matches no constant of
                // the local enum.
                visibilities.add(visibilityName != null ? Enum.valueOf(AbstractTrip.Visibility.class, visibilityName) : null);
            }

        }
        offer.visibilities = visibilities;
        offer.itinerary = Itinerary$$Parcelable.read(parcel, identityMap);
        offer.validityEndDate = (Date)parcel.readSerializable();
        offer.status = parcel.readString();
        offer.eventId = parcel.readString();
        int preferenceCount = parcel.readInt();
        ArrayList<AbstractTrip.Preference> preferences;
        if (preferenceCount < 0)
        {
            preferences = null;
        } else
        {
            preferences = new ArrayList<>(preferenceCount);
            for(int index = 0; index < preferenceCount; index++)
            {
                String preferenceName = parcel.readString();
                preferences.add(preferenceName != null ? Enum.valueOf(AbstractTrip.Preference.class, preferenceName) : null);
            }

        }
        offer.preferences = preferences;
        offer.arrival = Place$$Parcelable.read(parcel, identityMap);
        offer.availableSeats = parcel.readInt();
        String frequencyName = parcel.readString();
        AbstractTrip.Frequency frequency;
        if (frequencyName != null)
        {
            frequency = Enum.valueOf(AbstractTrip.Frequency.class, frequencyName);
        } else
        {
            frequency = null;
        }
        offer.frequency = frequency;
        offer.paymentMeans = parcel.readString();
        offer.weeklySchedule = WeeklySchedule$$Parcelable.read(parcel, identityMap);
        String luggageName = parcel.readString();
        AbstractTrip.Luggage luggage;
        if (luggageName != null)
        {
            luggage = Enum.valueOf(AbstractTrip.Luggage.class, luggageName);
        } else
        {
            luggage = null;
        }
        offer.luggage = luggage;
        offer.seatCost = parcel.readDouble();
        int avoidHighways;
        // Any value other than 1 reads as false.
        if (parcel.readInt() == 1)
        {
            avoidHighways = 1;
        } else
        {
            avoidHighways = 0;
        }
        offer.avoidHighways = avoidHighways != 0;
        offer.id = parcel.readString();
        offer.departure = Place$$Parcelable.read(parcel, identityMap);
        offer.communityId = parcel.readString();
        offer.user = User$$Parcelable.read(parcel, identityMap);
        String bookingModeName = parcel.readString();
        AbstractTrip.BookingMode bookingMode;
        if (bookingModeName != null)
        {
            bookingMode = Enum.valueOf(AbstractTrip.BookingMode.class, bookingModeName);
        } else
        {
            bookingMode = null;
        }
        offer.bookingMode = bookingMode;
        // The finished offer is also stored under the key read from the parcel, so later
        // back-references in this parcel resolve to it.
        identityMap.put(key, offer);
        return offer;
    }

}
