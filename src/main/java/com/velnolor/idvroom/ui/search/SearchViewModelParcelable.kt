/*
 * Flattens a SearchViewModel into an Android Parcel and rebuilds it, reading and writing each
 * field reflectively through InjectionUtil. write and read must visit the fields in the same fixed
 * order, because the parcel holds only raw values and no field names. Both sides share an
 * IdentityCollection: an instance already handled in the same pass is written or read back as its
 * id alone, so shared references, such as one place object used twice, come back as one object.
 * CREATOR is what Android calls to restore the wrapper.
 */
package com.velnolor.idvroom.ui.search

import android.os.Parcel
import android.os.Parcelable

import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.models.`PlaceResultItem$$Parcelable`

import java.util.Date

import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper

/**
 * Parcelable wrapper around one SearchViewModel. Parcels.unwrap gets the model back through
 * getParcel.
 */
class `SearchViewModel$$Parcelable`(
        private val searchViewModel: SearchViewModel) : Parcelable, ParcelWrapper<SearchViewModel> {

    override fun getParcel() = searchViewModel

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, so ids only have meaning within
        // one parcel.
        write(searchViewModel, out, flags, IdentityCollection())
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`SearchViewModel$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `SearchViewModel$$Parcelable` {
                // Mirrors writeToParcel: a fresh IdentityCollection per top-level read.
                return `SearchViewModel$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<out `SearchViewModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(searchViewModel: SearchViewModel, out: Parcel, flags: Int, identity_collection: IdentityCollection) {
            val existingId = identity_collection.getKey(searchViewModel)
            // A key of -1 means this instance has not yet been written in this pass. Otherwise
            // only its existing key is emitted.
            if (existingId != -1) {
                out.writeInt(existingId)
            } else {
                // put registers the instance and returns its new key, which read uses to match
                // later references.
                out.writeInt(identity_collection.put(searchViewModel))
                // Field order here is searchType, arrivalPlace, currentSearchStep, departureDate,
                // communityId, departurePlace, arrivalDate, and read consumes them in exactly that
                // order.
                val searchType = InjectionUtil.getField<SearchViewModel.TYPE>(SearchViewModel.TYPE::class.java, SearchViewModel::class.java,
                        searchViewModel, "searchType")
                // Enums travel as their constant name. A null enum writes a null string, which
                // read turns back into null.
                out.writeString(searchType?.name)
                val arrivalPlace = InjectionUtil.getField<PlaceResultItem>(PlaceResultItem::class.java, SearchViewModel::class.java,
                        searchViewModel, "arrivalPlace")
                // Nested places go through their own wrapper with the same identity collection. If
                // both place fields point to one object, the second write emits only its id.
                `PlaceResultItem$$Parcelable`.write(arrivalPlace, out, flags, identity_collection)
                val currentSearchStep = InjectionUtil.getField<SearchViewModel.TYPE>(SearchViewModel.TYPE::class.java, SearchViewModel::class.java,
                        searchViewModel, "currentSearchStep")
                out.writeString(currentSearchStep?.name)
                // Dates are written as Serializable objects, so null is preserved.
                out.writeSerializable(InjectionUtil.getField<Date>(Date::class.java, SearchViewModel::class.java,
                        searchViewModel, "departureDate"))
                out.writeString(InjectionUtil.getField<String>(String::class.java, SearchViewModel::class.java,
                        searchViewModel, "communityId"))
                val departurePlace = InjectionUtil.getField<PlaceResultItem>(PlaceResultItem::class.java, SearchViewModel::class.java,
                        searchViewModel, "departurePlace")
                `PlaceResultItem$$Parcelable`.write(departurePlace, out, flags, identity_collection)
                out.writeSerializable(InjectionUtil.getField<Date>(Date::class.java, SearchViewModel::class.java,
                        searchViewModel, "arrivalDate"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity_collection: IdentityCollection): SearchViewModel {
            val existingId = parcel.readInt()
            if (identity_collection.containsKey(existingId)) {
                // A reserved id means that instance is still being constructed, so meeting it
                // again would mean an unresolvable loop.
                if (identity_collection.isReserved(existingId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    @Suppress("UNCHECKED_CAST")
                    return identity_collection.get(existingId) as SearchViewModel
                }
            }
            // The id is reserved and the empty instance is stored at once. A nested read that
            // refers back to it then gets this object instead of recursing.
            val parcel_id = identity_collection.reserve()
            val searchViewModel = SearchViewModel()
            identity_collection.put(parcel_id, searchViewModel)

            // valueOf throws IllegalArgumentException if the stored name matches no TYPE constant.
            val searchType = parcel.readString()?.let { SearchViewModel.TYPE.valueOf(it) }
            InjectionUtil.setField(SearchViewModel::class.java, searchViewModel, "searchType", searchType)

            val arrivalPlace = `PlaceResultItem$$Parcelable`.read(parcel, identity_collection)
            InjectionUtil.setField(SearchViewModel::class.java, searchViewModel, "arrivalPlace", arrivalPlace)

            val currentSearchStep = parcel.readString()?.let { SearchViewModel.TYPE.valueOf(it) }
            InjectionUtil.setField(SearchViewModel::class.java, searchViewModel, "currentSearchStep", currentSearchStep)

            InjectionUtil.setField(SearchViewModel::class.java, searchViewModel, "departureDate", parcel.readSerializable() as Date?)

            InjectionUtil.setField(SearchViewModel::class.java, searchViewModel, "communityId", parcel.readString())

            val departurePlace = `PlaceResultItem$$Parcelable`.read(parcel, identity_collection)
            InjectionUtil.setField(SearchViewModel::class.java, searchViewModel, "departurePlace", departurePlace)

            InjectionUtil.setField(SearchViewModel::class.java, searchViewModel, "arrivalDate", parcel.readSerializable() as Date?)

            // The instance is also stored under the id read from the stream, so later occurrences
            // of that id return it.
            identity_collection.put(existingId, searchViewModel)

            return searchViewModel
        }
    }
}
