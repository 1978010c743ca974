package com.velnolor.idvroom.data.local

import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Service to manage local database access
 */
interface LocalDatabaseService {

    /**
     * @return a list of phone formats
     */
    fun getPhoneFormats(): Single<List<PhoneFormat>>

    /**
     * save a list of phone formats
     */
    fun insertPhoneFormats(phoneFormats: List<PhoneFormat>?): Single<Boolean>

    /**
     * Save departure and arrival of the search in history
     */
    fun saveSearchHistory(departure: PlaceResultItem, arrival: PlaceResultItem)

    /**
     * Emits pairs of departure and arrival places from the stored trip searches, re-emitting
     * whenever the underlying history changes.
     */
    fun observeLastSearchHistory(): Flowable<List<Pair<PlaceResultItem, PlaceResultItem>>>

    /**
     * Clear all user data in database
     */
    fun clearAllUserData(): Completable
}
