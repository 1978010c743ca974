/*
 * Lets a TripInstance travel through an Android Parcel in the same way as TripOffer$$Parcelable: a
 * key, then fields in a fixed order, with nested objects passed to their own wrappers under one
 * shared identity map. The order is specific to this class. It starts with the driver message,
 * itinerary, trip id and date, and it has no visibility list or validity dates. read must consume
 * the fields exactly as write emits them.
 */
package com.velnolor.idvroom.data.remote.tripsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.Place$$Parcelable;
import com.velnolor.idvroom.data.models.User$$Parcelable;
import com.velnolor.idvroom.data.models.WeeklySchedule$$Parcelable;
import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary$$Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TripInstance$$Parcelable
  implements Parcelable, ParcelWrapper<TripInstance>
{

  /**
   * The instance that writeToParcel serializes and getParcel returns.
   */
  private TripInstance tripInstance;

  /**
   * Used by Android to rebuild the wrapper. Each call starts its own identity map.
   */
  public static final Creator<TripInstance$$Parcelable> CREATOR = new Creator<TripInstance$$Parcelable>() {


    public TripInstance$$Parcelable createFromParcel(Parcel parcel) {
        return new TripInstance$$Parcelable(TripInstance$$Parcelable.read(parcel, new IdentityCollection()));
    }

    
    public TripInstance$$Parcelable[] newArray(int size) {
        return new TripInstance$$Parcelable[size];
    }

}
;

    public TripInstance$$Parcelable(TripInstance instance) {
        tripInstance = instance;
    }


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel parcel, int flags) {
        write(tripInstance, parcel, flags, new IdentityCollection());
    }


    /**
     * If identityMap already knows this instance, only its key is written, so a repeated reference
     * is stored once. Otherwise a new key and all fields follow.
     */
    public static void write(TripInstance instance, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(instance);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(instance));
        parcel.writeString(instance.driverMessage);
        // The itinerary uses the same identity map, so an object shared with another part of the
        // graph is written once.
        Itinerary$$Parcelable.write(instance.itinerary, parcel, flags, identityMap);
        parcel.writeString(instance.tripId);
        // The search date goes through Java serialization and may be null.
        parcel.writeSerializable(instance.date);
        parcel.writeString(instance.eventId);
        // -1 stands for a null preference list, so read can tell null from empty. Example: three
        // preferences write 3 followed by three names.
        if (instance.preferences == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(instance.preferences.size());
            for(Iterator<AbstractTrip.Preference> iterator = instance.preferences.iterator(); iterator.hasNext();)
            {
                AbstractTrip.Preference preference = iterator.next();
                // A null element is written as a null string and read back as null.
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
        Place$$Parcelable.write(instance.arrival, parcel, flags, identityMap);
        parcel.writeInt(instance.availableSeats);
        String frequencyName = null;
        if (instance.frequency == null)
        {
            frequencyName = null;
        } else
        {
            frequencyName = instance.frequency.name();
        }
        parcel.writeString(frequencyName);
        parcel.writeString(instance.paymentMeans);
        WeeklySchedule$$Parcelable.write(instance.weeklySchedule, parcel, flags, identityMap);
        String luggageName = null;
        if (instance.luggage == null)
        {
            luggageName = null;
        } else
        {
            luggageName = instance.luggage.name();
        }
        parcel.writeString(luggageName);
        parcel.writeDouble(instance.seatCost);
        // The boolean is stored as 1 or 0.
        parcel.writeInt(instance.avoidHighways ? 1 : 0);
        parcel.writeString(instance.id);
        Place$$Parcelable.write(instance.departure, parcel, flags, identityMap);
        parcel.writeString(instance.communityId);
        User$$Parcelable.write(instance.user, parcel, flags, identityMap);
        // A null booking mode is written as a null string.
        String bookingModeName = null;
        if (instance.bookingMode != null)
        {
            bookingModeName = instance.bookingMode.name();
        }
        parcel.writeString(bookingModeName);
        return;
    }


    public TripInstance getParcel() {
        return tripInstance;
    }


    /**
     * Reads the fields in the order write emitted them. A key already seen in this parcel returns
     * the stored instance; a key that is only reserved throws ParcelerRuntimeException.
     */
    public static TripInstance read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key))
        {
            if (identityMap.isReserved(key))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (TripInstance)identityMap.get(key);
            }
        }
        int reservedKey = identityMap.reserve();
        TripInstance instance = new TripInstance();
        // The instance is registered under a reserved key before its fields are read, so nested
        // reads that refer back to it can find it.
        identityMap.put(reservedKey, instance);
        instance.driverMessage = parcel.readString();
        instance.itinerary = Itinerary$$Parcelable.read(parcel, identityMap);
        instance.tripId = parcel.readString();
        instance.date = (Date)parcel.readSerializable();
        instance.eventId = parcel.readString();
        // A negative count restores null; zero gives an empty list.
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
                // Enum.valueOf throws IllegalArgumentException for a name with no matching
                // constant.
                preferences.add(preferenceName != null ? Enum.valueOf(AbstractTrip.Preference.class, preferenceName) : null);
            }

        }
        instance.preferences = preferences;
        instance.arrival = Place$$Parcelable.read(parcel, identityMap);
        instance.availableSeats = parcel.readInt();
        String frequencyName = parcel.readString();
        AbstractTrip.Frequency frequency;
        if (frequencyName != null)
        {
            frequency = Enum.valueOf(AbstractTrip.Frequency.class, frequencyName);
        } else
        {
            frequency = null;
        }
        instance.frequency = frequency;
        instance.paymentMeans = parcel.readString();
        instance.weeklySchedule = WeeklySchedule$$Parcelable.read(parcel, identityMap);
        String luggageName = parcel.readString();
        AbstractTrip.Luggage luggage;
        if (luggageName != null)
        {
            luggage = Enum.valueOf(AbstractTrip.Luggage.class, luggageName);
        } else
        {
            luggage = null;
        }
        instance.luggage = luggage;
        instance.seatCost = parcel.readDouble();
        boolean avoidHighways;
        // Only 1 reads as true; any other value gives false.
        if (parcel.readInt() == 1)
        {
            avoidHighways = true;
        } else
        {
            avoidHighways = false;
        }
        instance.avoidHighways = avoidHighways;
        instance.id = parcel.readString();
        instance.departure = Place$$Parcelable.read(parcel, identityMap);
        instance.communityId = parcel.readString();
        instance.user = User$$Parcelable.read(parcel, identityMap);
        String bookingModeName = parcel.readString();
        AbstractTrip.BookingMode bookingMode;
        if (bookingModeName != null)
        {
            bookingMode = Enum.valueOf(AbstractTrip.BookingMode.class, bookingModeName);
        } else
        {
            bookingMode = null;
        }
        instance.bookingMode = bookingMode;
        // The instance is also stored under the key read from the parcel, so later references to
        // that key in this parcel return it.
        identityMap.put(key, instance);
        return instance;
    }

}
