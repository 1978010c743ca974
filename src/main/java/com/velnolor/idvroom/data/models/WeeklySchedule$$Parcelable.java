/*
 * Wraps a WeeklySchedule so it can travel through an Android Parcel. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and hand off to the static write and read. Within one
 * collection, write stores each schedule's seven day strings once and writes only its identity key
 * when the schedule appears again. read must take the strings in exactly the order write puts them
 * (Monday, Wednesday, Tuesday, Saturday, Friday, Thursday, Sunday), so reordering one side without
 * the other swaps days.
 */
package com.velnolor.idvroom.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WeeklySchedule$$Parcelable implements Parcelable, ParcelWrapper<WeeklySchedule> {

    public static final Parcelable.Creator<WeeklySchedule$$Parcelable> CREATOR = new Creator<WeeklySchedule$$Parcelable>() {
        public WeeklySchedule$$Parcelable createFromParcel(Parcel parcel) {
            return new WeeklySchedule$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public WeeklySchedule$$Parcelable[] newArray(int size) {
            return new WeeklySchedule$$Parcelable[size];
        }
    };
    private WeeklySchedule weeklySchedule;

    public WeeklySchedule$$Parcelable(WeeklySchedule schedule) {
        this.weeklySchedule = schedule;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.weeklySchedule, parcel, flags, new IdentityCollection());
    }

    public static void write(WeeklySchedule schedule, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this schedule was already written to this parcel, so only the
        // key is written as a back-reference.
        int identity = identityMap.getKey(schedule);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The new key goes ahead of the fields so read can tell a full record from a
        // back-reference.
        parcel.writeInt(identityMap.put(schedule));
        parcel.writeString(schedule.mondayStartTime);
        parcel.writeString(schedule.wednesdayStartTime);
        parcel.writeString(schedule.tuesdayStartTime);
        parcel.writeString(schedule.saturdayStartTime);
        parcel.writeString(schedule.fridayStartTime);
        parcel.writeString(schedule.thursdayStartTime);
        parcel.writeString(schedule.sundayStartTime);
    }

    public WeeklySchedule getParcel() {
        return this.weeklySchedule;
    }

    /**
     * An unseen key builds a new schedule, a completed key returns the earlier instance, and a key
     * still reserved means the object is referenced while it is being built, which throws.
     */
    public static WeeklySchedule read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // The key is reserved before any field is read, so a reference reached during
            // construction lands in the reserved branch instead of recursing.
            int key = identityMap.reserve();
            WeeklySchedule schedule = new WeeklySchedule();
            identityMap.put(key, schedule);
            schedule.mondayStartTime = parcel.readString();
            schedule.wednesdayStartTime = parcel.readString();
            schedule.tuesdayStartTime = parcel.readString();
            schedule.saturdayStartTime = parcel.readString();
            schedule.fridayStartTime = parcel.readString();
            schedule.thursdayStartTime = parcel.readString();
            schedule.sundayStartTime = parcel.readString();
            // Registering under the key the writer used lets a later back-reference return this
            // same instance.
            identityMap.put(identity, schedule);
            return schedule;
        } else if (!identityMap.isReserved(identity)) {
            return (WeeklySchedule) identityMap.get(identity);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }
}
