/*
 * Implements the local database service on top of AppDatabase, turning DAO entities into app
 * models and back. Phone formats are read and written inside Rx Single.create blocks, so the DAO
 * calls run only on subscription and on the subscriber's thread. Search history is saved
 * synchronously on the caller's thread and observed as a Flowable from the DAO.
 */
package com.velnolor.idvroom.data.local.room

import com.velnolor.idvroom.data.local.LocalDatabaseService
import com.velnolor.idvroom.data.local.room.entities.PhoneFormatBlockEntity
import com.velnolor.idvroom.data.local.room.entities.PhoneFormatEntity
import com.velnolor.idvroom.data.local.room.entities.TripSearchEntity
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import com.velnolor.idvroom.utils.ListUtils
import com.velnolor.idvroom.utils.LogUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.ArrayList
import java.util.Date

/**
 * Implementation of calls to local database
 */
class RoomService(
        private val appDatabase: AppDatabase) : LocalDatabaseService {

    override fun getPhoneFormats(): Single<List<PhoneFormat>> {
        return Single.create { emitter ->
            emitter.onSuccess(appDatabase.phoneFormatDao()
                    .getAll().map { phoneFormatWithBlock -> phoneFormatWithBlock.toPhoneFormat() })
        }
    }

    override fun insertPhoneFormats(phoneFormats: List<PhoneFormat>?): Single<Boolean> {
        // An empty or null list short-circuits to false without touching the database.
        return if (ListUtils.isEmptyOrNull(phoneFormats)) {
            Single.just(false)
        } else {
            Single.create { emitter ->
                val phoneFormatEntities = ArrayList<PhoneFormatEntity>(phoneFormats!!.size)
                val phoneFormatBlockEntities = ArrayList<PhoneFormatBlockEntity>()
                phoneFormats.forEach {
                    phoneFormatEntities.add(PhoneFormatEntity(it))
                    // Each national block becomes its own row tied to its format by isoCode; a
                    // null block list adds no rows.
                    it.national.block?.forEach { block ->
                        phoneFormatBlockEntities.add(PhoneFormatBlockEntity(it.isoCode, block))
                    }
                }
                appDatabase.phoneFormatDao().insertPhoneFormatEntities(phoneFormatEntities)
                // All block rows are deleted before the new ones are inserted, so blocks from an
                // earlier save do not pile up alongside the new ones.
                appDatabase.phoneFormatDao().deleteAllPhoneFormatBlockEntities()
                appDatabase.phoneFormatDao().insertPhoneFormatBlockEntities(phoneFormatBlockEntities)
                emitter.onSuccess(true)
            }
        }
    }

    override fun saveSearchHistory(departure: PlaceResultItem, arrival: PlaceResultItem) {
        // Matches on the two search-field names, so a repeated search only refreshes its date
        // instead of adding a duplicate row.
        val previousSearch = appDatabase.tripSearchDao().getByNames(departure.nameInSearchField, arrival.nameInSearchField)
        if (previousSearch == null) {
            val tripSearchEntity = TripSearchEntity(departure, arrival)
            appDatabase.tripSearchDao().insertTripSearch(tripSearchEntity)
            LogUtils.LOGD("Sauvegarde de la recherche dans l'historique : $tripSearchEntity")
        } else {
            previousSearch.date = Date()
            appDatabase.tripSearchDao().updateTripSearch(previousSearch)
            LogUtils.LOGD("Mise à jour de la date de la recherche dans l'historique : $previousSearch")
        }
    }

    override fun observeLastSearchHistory(): Flowable<List<Pair<PlaceResultItem, PlaceResultItem>>> {
        return appDatabase.tripSearchDao().observeLast().map { tripSearchEntities ->
            ListUtils.map(tripSearchEntities) {
                it.toPlaceResultItems()
            }
        }
    }

    override fun clearAllUserData(): Completable {
        // Only the trip search table is cleared; stored phone formats are kept.
        return Completable.create {
            appDatabase.tripSearchDao().deleteAllTripSearch()
            it.onComplete()
        }
    }
}
