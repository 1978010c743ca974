/*
 * Room access to stored phone formats and their number blocks. Format rows are replaced when the
 * isoCode already exists, but block rows get fresh generated ids, so refreshing blocks needs the
 * delete query first or old rows remain beside new ones.
 */
package com.velnolor.idvroom.data.local.room.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.velnolor.idvroom.data.local.room.entities.PhoneFormatBlockEntity
import com.velnolor.idvroom.data.local.room.entities.PhoneFormatEntity
import com.velnolor.idvroom.data.local.room.entities.PhoneFormatWithBlock

@Dao
interface PhoneFormatDao {

    /**
     * REPLACE overwrites any existing row with the same isoCode primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhoneFormatEntities(phoneFormats: List<PhoneFormatEntity>)

    @Insert
    fun insertPhoneFormatBlockEntities(phoneFormatBlocks: List<PhoneFormatBlockEntity>)

    @Query("DELETE FROM PhoneFormatBlock")
    fun deleteAllPhoneFormatBlockEntities()

    /**
     * The transaction makes the format query and Room's follow-up block query read consistent
     * data.
     */
    @Transaction
    @Query("SELECT * FROM PhoneFormat")
    fun getAll(): List<PhoneFormatWithBlock>
}
