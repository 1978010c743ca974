/*
 * Wraps a ScheduledNotification so it can be written to and read from an Android Parcel. write and
 * read handle title then message in the same order. Both use an IdentityCollection, so an instance
 * already seen in the same pass is written and read back as a single integer reference instead of
 * its fields. CREATOR rebuilds the wrapper from a parcel with a fresh identity collection, and
 * writeToParcel starts a fresh one for each write.
 */
package com.velnolor.idvroom.data.local.scheduling.models

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper

// Named as Parceler expects, since the wrapper class is looked up by name
class `ScheduledNotification$$Parcelable`(private val scheduledNotification: ScheduledNotification) : Parcelable, ParcelWrapper<ScheduledNotification> {

    companion object {
        @SuppressWarnings("unchecked")
        @JvmField val CREATOR: Parcelable.Creator<`ScheduledNotification$$Parcelable`> = object : Parcelable.Creator<`ScheduledNotification$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ScheduledNotification$$Parcelable` {
                return `ScheduledNotification$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ScheduledNotification$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(scheduledNotification: ScheduledNotification, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey returns -1 for an instance not yet written in this pass. Otherwise only its
            // key goes out, as a back-reference.
            val hashCode = identity.getKey(scheduledNotification)
            if (hashCode != -1) {
                parcel.writeInt(hashCode)
            } else {
                val identityHash = identity.put(scheduledNotification)
                parcel.writeInt(identityHash)
                // Fields are taken by name through reflection helpers. The order here must match
                // the reads in read.
                parcel.writeString(InjectionUtil.getField(String::class.java, ScheduledNotification::class.java, scheduledNotification, "title"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ScheduledNotification::class.java, scheduledNotification, "message"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): ScheduledNotification {
            val identityId = parcel.readInt()
            // An id not seen yet means the fields follow in the parcel. The object is registered
            // under a freshly reserved id and, once filled, under the id read from the parcel.
            if(!identity.containsKey(identityId)) {
                val id = identity.reserve()
                val scheduledNotification = ScheduledNotification()
                identity.put(id, scheduledNotification)
                InjectionUtil.setField(ScheduledNotification::class.java, scheduledNotification, "title", parcel.readString())
                InjectionUtil.setField(ScheduledNotification::class.java, scheduledNotification, "message", parcel.readString())
                identity.put(identityId, scheduledNotification)
                return scheduledNotification
            } else if(!identity.isReserved(identityId)) {
                return identity.get<ScheduledNotification>(identityId) as ScheduledNotification
            } else {
                throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
            }
        }
    }

    override fun getParcel() = scheduledNotification

    override fun writeToParcel(dest: Parcel, flags: Int) = write(scheduledNotification, dest, flags, IdentityCollection())

    override fun describeContents(): Int = 0
}
